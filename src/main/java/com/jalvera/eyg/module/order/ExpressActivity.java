/*
 * Shows the shipments of one order. It reads the order id from the launching intent, fetches the
 * shipment list from the logistics API and fills a RecyclerView through ExpDelAdapter. With
 * several shipments, each row opens ExpressDelActivity with that shipment's traces. With exactly
 * one, its traces are added below it as a footer, and with none an empty view offers a reload.
 * initArgs must run first, because initViews, initListeners and the load callback all use the
 * adapter and list it creates.
 */
package com.jalvera.eyg.module.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lornelio.xbase.qk.bean.ERR;
import com.jalvera.eyg.R;
import com.jalvera.eyg.bean.base.ResponseData;
import com.jalvera.eyg.module.order.adapter.ExpDelAdapter;
import com.jalvera.eyg.tools.xx_tool.SafeClickListener;
import com.jalvera.eyg.tools.xx_tool.xxbase.BaseXActivity;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiRequests;
import app.request.JsonCallback;
import com.jalvera.eyg.bean.common.ExpressInfo;
import com.jalvera.eyg.bean.common.ExpressTrace;

/*
* 物流信息
* */
public class ExpressActivity extends BaseXActivity {


    private RecyclerView recycler;

    private String orderId = "";

    /**
     * Replaced by each successful response. The item click handler indexes into it, so it must
     * stay the same list the adapter shows.
     */
    private List<ExpressInfo> expressList;

    private ExpDelAdapter adapter;

    private View createEmptyView() {
        View view = View.inflate(this, R.layout.express_empty_view, null);
        // Tapping the empty view retries the request and shows the loading view until the callback
        // hides it.
        view.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                showLoadingView();
                loadExpressInfo();
            }
        });
        return view;
    }

    private void loadExpressInfo() {
        ApiRequests.getLogistics(orderId).submit(new JsonCallback<ResponseData<List<ExpressInfo>>>() {

            @Override
            public void onFailure(ERR err) {
                // A failure only hides the loading view, so the previous list or the empty view
                // stays as it was.
                hideLoadingView();
            }

            @Override
            public void onSuccess(ResponseData<List<ExpressInfo>> dat) {
                hideLoadingView();
                // Any code other than "000000" leaves the list untouched.
                if (dat.getCode().equals("000000")) {
                    expressList = dat.getContent();
                    // Two shipments appear as two tappable rows, and one shipment appears with its
                    // traces appended as a footer. Zero shipments leave the adapter's empty view
                    // showing.
                    if (expressList.size() > 1) {
                        adapter.setNewData(expressList);
                    } else {
                        adapter.setNewData(expressList);
                        // 只有一条物流时直接在底部展示物流轨迹
                        if (!expressList.isEmpty()) {
                            adapter.setFooterView(createExpressListView(expressList.get(0).LogisticsInfo));
                        }
                    }
                }

            }
        });
    }

    private ExpressDelListView createExpressListView(List<ExpressTrace> traces) {
        ExpressDelListView view = new ExpressDelListView(this);
        view.setList(traces);
        // Disabled so the nested trace list scrolls with the outer RecyclerView instead of on its
        // own.
        view.getRecycler().setNestedScrollingEnabled(false);
        return view;
    }

    public static void start(Context context, String order) {
        Intent intent = new Intent(context, ExpressActivity.class);
        intent.putExtra("orderId", order);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        super.initData();
        showLoadingView();
        loadExpressInfo();
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps do nothing when there is only one shipment, because its traces already show
                // in the footer.
                if (expressList.size() > 1) {
                    ExpressDelActivity.start(ExpressActivity.this, expressList.get(position).LogisticsInfo);
                }
            }
        });
    }

    @Override
    protected void initViews() {
        super.initViews();
        recycler = findViewById(R.id.exp_re);
        recycler.setAdapter(adapter);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        adapter.setEmptyView(createEmptyView());
    }

    @Override
    protected void initArgs(Bundle bundle) {
        super.initArgs(bundle);
        setTopVisible(true);
        setTitleText("物流信息");
        orderId = getIntent().getStringExtra("orderId");
        expressList = new ArrayList<>();
        adapter = new ExpDelAdapter(expressList);
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_order_exp;
    }

}
