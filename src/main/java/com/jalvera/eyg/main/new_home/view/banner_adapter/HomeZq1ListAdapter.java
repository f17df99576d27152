/*
 * Binds home sections that each show a title above an auto-playing image banner, one view holder
 * per HomeTitleBean. convert writes the section name, then bindBanner builds a fresh banner
 * adapter over the section's list and sets up its indicator and tap handling. A tap on any slide
 * opens the section's own target, whatever image was tapped.
 */
package com.jalvera.eyg.main.new_home.view.banner_adapter;

import androidx.lifecycle.LifecycleOwner;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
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
        // The context is cast to LifecycleOwner, so this adapter must be used in a host, such as
        // an activity, that implements it, or the cast throws.
        bannerView.setAdapter(new BannerImageAdapter(titleBean.list))
                .addBannerLifecycleObserver((LifecycleOwner) getContext());
        bannerView.setLoopTime(5000);
        bannerView.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                // The tapped data and position are ignored; navigation depends only on the
                // section's target_type and url.
                JumpRouter.openByType(getContext(),titleBean.target_type,titleBean.url);
            }
        });
        bannerView.setIndicatorWidth(DensityUtil.dp2px(getContext(),8),DensityUtil.dp2px(getContext(),10));
        bannerView.setIndicatorSelectedColor(getContext().getResources().getColor(R.color.C1));
        bannerView.addBannerLifecycleObserver((LifecycleOwner) getContext());
        bannerView.setIndicatorSpace(DensityUtil.dp2px(getContext(),6));
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeTitleBean item) {
        helper.setText(R.id.view_zq1_title, item.name);
        bindBanner(helper, item);
    }

    protected HomeZq1ListAdapter() {
        super(0);
        // Taps on the more view are delivered to the child click listener that the owner of this
        // adapter sets.
        addChildClickViewIds(R.id.view_zq1_more);
    }
}
