/*
 * Lists the combination promotions as a vertical list, loading them once when the page first
 * becomes visible, and opens a combination's page on tap. The base class runs initData, then
 * initViews, then bindListeners when the layout is ready. initData reads the colour and builds the
 * adapter, initViews attaches that adapter and applies the colour, and bindListeners sets the
 * click handler. onLazyLoad then fills the adapter from the server.
 */
package zone;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lornelio.xbase.qk.bean.ERR;
import com.jalvera.eyg.R;
import com.jalvera.eyg.bean.base.ResponseData;
import com.jalvera.eyg.bean.common.RelationBean;
import com.jalvera.eyg.module.relation.RelationDetailActivity;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiRequests;
import app.api.ImageLoader;
import app.request.JsonCallback;
import app.util.ToastUtils;

/**
 * 组合实惠专区：列出进行中的组合促销，点击进入该组合的商品页
 */
public class CombZoneFragment extends BaseZoneFragment {

    /**
     * The list given to the adapter at construction; it starts empty until the server reply
     * arrives.
     */
    private final List<RelationBean> combinations = new ArrayList<>();
    private BaseQuickAdapter<RelationBean, BaseViewHolder> adapter;
    /**
     * A colour string from the arguments, for the page background; it is null when no arguments
     * were set.
     */
    private String color;

    /**
     * The colour is stored under the key "color", which initData reads back.
     */
    public static CombZoneFragment newInstance(String color) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("color", color);
        CombZoneFragment fragment = new CombZoneFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_zone_comb;
    }

    /**
     * The base calls this only on the first visibility, so the list is requested once per fragment
     * instance.
     */
    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // The loading view is hidden on both the success and the failure path; a failure shows no
        // message.
        showLoadingView();
        ApiRequests.getCombinationSaleList().submit(new JsonCallback<ResponseData<List<RelationBean>>>() {
            @Override
            public void onFailure(ERR err) {
                hideLoadingView();
            }

            @Override
            public void onSuccess(ResponseData<List<RelationBean>> response) {
                hideLoadingView();
                // Only the code "000000" replaces the adapter's rows with the returned list; any
                // other code keeps the current rows and toasts the server message.
                if (response.getCode().equals("000000")) {
                    adapter.setNewData(response.getContent());
                } else {
                    ToastUtils.showToast(getContext(), response.getMessage());
                }
            }
        });
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row is read from the adapter's current data; its numeric id is turned into a
                // string for the detail screen, for example 42 becomes "42".
                RelationBean bean = (RelationBean) adapter.getData().get(position);
                RelationDetailActivity.start(getContext(), bean.id + "", bean.name);
            }
        });
    }

    @Override
    protected void initViews() {
        super.initViews();
        LinearLayout layout = findView(R.id.view_zone_lyout);
        RecyclerView recycler = findView(R.id.zone_comb_re);
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter already exists here because initData runs before initViews.
        recycler.setAdapter(adapter);
        // An empty or missing colour keeps the layout's own background; any other value must be a
        // form Color.parseColor accepts, such as "#FF8800".
        if (!TextUtils.isEmpty(color)) {
            layout.setBackgroundColor(Color.parseColor(color));
        }
    }

    @Override
    protected void initData(View view) {
        super.initData(view);
        Bundle bundle = getArguments();
        if (bundle != null) {
            color = (String) bundle.getSerializable("color");
        }
        // Each row shows the cover picture, the name and the description of one combination.
        adapter = new BaseQuickAdapter<RelationBean, BaseViewHolder>(R.layout.re_zone_comb_item, combinations) {
            @Override
            protected void convert(BaseViewHolder helper, RelationBean item) {
                ImageLoader.load((ImageView) helper.getView(R.id.re_zcom_img), item.appCoverPictureUrl);
                helper.setText(R.id.re_zcom_title, item.name);
                helper.setText(R.id.re_zcom_msg, item.description);
            }
        };
    }
}
