/*
 * Horizontal strip of coupons with a "more" link and a receive-all button, hidden until setData
 * gets a non-empty list. The adapter wraps the items list, which setData refills in place. The
 * receive button sends the ids of all items currently held to ApiRequests.getCouponsByIds. On a
 * success code the strip is emptied and hidden; any other code, or a failure, only shows a toast.
 */
package com.jalvera.eyg.main.new_home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.api.ApiRequests;
import app.request.JsonCallback;

import com.lornelio.xbase.qk.bean.ERR;
import com.jalvera.eyg.R;
import com.jalvera.eyg.app.MyApp;
import com.jalvera.eyg.bean.base.ResponseData;
import com.jalvera.eyg.bean.common.HomeItem;
import com.jalvera.eyg.main.new_home.adapter.HomeCoupAdapter;
import com.jalvera.eyg.module.coupon.CouponActivity;
import com.jalvera.eyg.module.login.XLoginActivity;
import com.jalvera.eyg.tools.xx_tool.ListUtils;
import com.jalvera.eyg.tools.xx_tool.SafeClickListener;
import com.jalvera.eyg.tools.xx_tool.xxbase.BaseXViewGroup;

import app.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeCouponsView extends BaseXViewGroup {

    /**
     * The same list instance the adapter was built with; setData clears and refills it, and a
     * successful receive clears it.
     */
    private List<HomeItem> items;
    private HomeCoupAdapter couponAdapter;
    private TextView receiveButton;
    private TextView moreButton;
    private RecyclerView couponRecycler;

    public HomeCouponsView(Context context) {
        super(context);
    }

    public HomeCouponsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeCouponsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_coup;
    }

    @Override
    public void onInitContext(Context context) {
        super.onInitContext(context);
        items = new ArrayList<>();
        couponAdapter = new HomeCoupAdapter(items);
    }

    /**
     * 初始化UI
     */
    @Override
    public void onInitViews() {
        super.onInitViews();
        receiveButton = (TextView) findView(R.id.tv_btn_receive);
        moreButton = (TextView) findView(R.id.tv_btn_more);
        couponRecycler = (RecyclerView) findView(R.id.coup_re);
        couponRecycler.setAdapter(couponAdapter);
        // A single row that scrolls horizontally.
        couponRecycler.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
        couponRecycler.setNestedScrollingEnabled(false);
        setVisibility(GONE);
    }

    /**
     * 事件处理
     */
    @Override
    public void onInitListeners() {
        super.onInitListeners();
        moreButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                CouponActivity.start(HomeCouponsView.this.getContext());
            }
        });

        //绑定：一键领取
        receiveButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {

                // Receiving requires login; otherwise the login screen opens and no request is
                // sent.
                if (!MyApp.getInstance().isLogin()) {
                    XLoginActivity.start(HomeCouponsView.this.getContext());
                    return;
                }

                List<Integer> list = new ArrayList<>();

                // Collects one id per displayed coupon, in list order; with no items the request
                // carries an empty list.
                for (HomeItem resource : items) {
                    list.add(resource.getId());
                }

                ApiRequests.getCouponsByIds(list).submit(new JsonCallback<ResponseData<String>>() {
                    @Override
                    public void onSuccess(ResponseData<String> data) {
                        // Only the code "000000" counts as success; getCode() must be non-null
                        // here because equals is called on it.
                        if(data.getCode().equals("000000")){
                            ToastUtils.showToast(HomeCouponsView.this.getContext(),"");
                            // Clears the shared list in place, notifies the adapter, then hides
                            // the strip, so it stays hidden until setData brings coupons again.
                            items.clear();
                            couponAdapter.notifyDataSetChanged();
                            HomeCouponsView.this.setVisibility(GONE);
                        }else {
                            ToastUtils.showToast(HomeCouponsView.this.getContext(),data.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(ERR err) {
                        ToastUtils.showToast(HomeCouponsView.this.getContext(),"");
                    }

                });

            }
        });
    }

    public void setData(List<HomeItem> coupList){
        // A null or empty list returns at once, leaving the current items and visibility as they
        // are.
        if(ListUtils.isEmpty(coupList)){
            return;
        }
        items.clear();
        items.addAll(coupList);
        couponAdapter.setNewData(items);
        setVisibility(VISIBLE);
    }
}
