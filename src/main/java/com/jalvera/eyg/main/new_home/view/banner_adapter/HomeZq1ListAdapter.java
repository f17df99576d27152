package com.jalvera.eyg.main.new_home.view.banner_adapter;

import androidx.lifecycle.LifecycleOwner;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvera.eyg.R;
import com.jalvera.eyg.bean.common.HomeTitleBean;
import com.jalvera.eyg.tools.DensityUtil;
import com.jalvera.eyg.tools.JumpRouter;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import homebanner.BannerImageAdapter;

public class HomeZq1ListAdapter extends BaseQuickAdapter<HomeTitleBean,BaseViewHolder> {

    private void bindBanner(BaseViewHolder helper,HomeTitleBean titleBean){
        Banner bannerView = helper.getView(R.id.view_zq1_banner);
        bannerView.setAdapter(new BannerImageAdapter(titleBean.list))
                .addBannerLifecycleObserver((LifecycleOwner) mContext);
        bannerView.setLoopTime(5000);
        bannerView.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                JumpRouter.openByType(mContext,titleBean.target_type,titleBean.url);
            }
        });
        bannerView.setIndicatorWidth(DensityUtil.dp2px(mContext,8),DensityUtil.dp2px(mContext,10));
        bannerView.setIndicatorSelectedColor(mContext.getResources().getColor(R.color.C1));
        bannerView.addBannerLifecycleObserver((LifecycleOwner) mContext);
        bannerView.setIndicatorSpace(DensityUtil.dp2px(mContext,6));
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeTitleBean item) {
        helper.setText(R.id.view_zq1_title, item.name);
        helper.addOnClickListener(R.id.view_zq1_more);
        bindBanner(helper, item);
    }

    protected HomeZq1ListAdapter() {
        super(0);
    }
}
