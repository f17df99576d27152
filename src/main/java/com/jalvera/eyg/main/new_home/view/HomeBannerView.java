/*
 * Auto-scrolling image carousel for home banners, hidden until setAdvDatas receives a non-empty
 * list. onInitContext creates the backing lists. onInitViews sizes the Banner to the screen width
 * and gives it rounded corners and an indicator. setAdvDatas copies the banners, extracts their
 * image URLs into a new adapter and sets the click handler. banners and imageUrls share indices,
 * so a clicked position maps directly to its HomeBanner.
 */
package com.jalvera.eyg.main.new_home.view;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;

import androidx.lifecycle.LifecycleOwner;

import com.jalvera.eyg.R;
import com.jalvera.eyg.app.MyApp;
import com.jalvera.eyg.bean.home_bean.HomeBanner;
import com.jalvera.eyg.module.login.XLoginActivity;
import com.jalvera.eyg.tools.DensityUtil;
import com.jalvera.eyg.tools.JumpRouter;
import com.jalvera.eyg.tools.xx_tool.ListUtils;
import com.jalvera.eyg.tools.xx_tool.xxbase.BaseXViewGroup;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import adapter.ImageBannerAdapter;

public class HomeBannerView extends BaseXViewGroup{

    /**
     * Kept index-aligned with imageUrls; cleared and refilled on each non-empty setAdvDatas call.
     */
    private List<HomeBanner> banners;
    private List<String> imageUrls;

    private Banner banner;
    private ImageBannerAdapter bannerAdapter;

    public HomeBannerView(Context context) {
        super(context);
    }

    public HomeBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_adv_top;
    }

    @Override
    public void onInitContext(Context context) {
        banners = new ArrayList<>();
        imageUrls = new ArrayList<>();
        setVisibility(GONE);
    }

    @Override
    public void onInitViews() {
        banner = findViewById(R.id.v_banner);
        DisplayMetrics dm = this.getResources().getDisplayMetrics();
        ViewGroup.LayoutParams params = banner.getLayoutParams();
        // Height is 55% of the screen width, truncated to int: for example, 1080 px wide gives 594
        // px, independent of this view's own width.
        params.height = (int) (dm.widthPixels * 0.55);
        banner.setLayoutParams(params);
        banner.setIndicator(new CircleIndicator(getContext()));
        banner.setLoopTime(5000L);
        // Outline is a rounded rectangle with 10dp corners; setClipToOutline below makes the
        // outline cut the banner content.
        banner.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), DensityUtil.dp2px(getContext(),10f));  //  设置圆角
            }
        });
        banner.setClipToOutline(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // During a drag, asks the parent not to intercept further events, so a scrolling container
        // does not take over swipes on the banner.
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.onTouchEvent(event);
    }

    public void setAdvDatas(List<HomeBanner> datas){
        // A null or empty list hides the view and keeps the previous data.
        if(ListUtils.isEmpty(datas)){
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        banners.clear();
        imageUrls.clear();
        banners.addAll(datas);
        for (int i = 0; i < datas.size(); i++) {
            imageUrls.add(datas.get(i).img);
        }

        bannerAdapter = new ImageBannerAdapter(imageUrls);
        // The cast requires this view to be created with a LifecycleOwner context, such as an
        // activity; any other context throws ClassCastException here.
        banner.setAdapter(bannerAdapter).addBannerLifecycleObserver((LifecycleOwner) getContext());
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                // When not logged in, this opens the login screen instead of following the banner.
                if(!MyApp.getInstance().isLogin()) {
                    XLoginActivity.start(getContext());
                    return;
                }
                JumpRouter.openBanner(getContext(),banners.get(position));
            }
        });

        banner.setIndicatorWidth(DensityUtil.dp2px(getContext(),8),DensityUtil.dp2px(getContext(),10));
        banner.setIndicatorSelectedColor(getResources().getColor(R.color.C1));
        banner.addBannerLifecycleObserver((LifecycleOwner) getContext());
        banner.setIndicatorSpace(DensityUtil.dp2px(getContext(),6));
    }
}
