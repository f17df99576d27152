/*
 * Shows an auto-playing image banner at the top of a promotion page, with a strip indicator under
 * it. onCreateView inflates the layout once and caches it, then builds the views, attaches the
 * page listener and runs the first refresh. setItems replaces the contents of the list the
 * BannerAdapter was built on, so refresh only needs to ask the adapter to reload and then resync
 * the indicator. The carousel plays between onResume and onPause.
 */
package app.promotion;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.home.banner.BannerAdapter;

import com.lornelio.xbase.view.StripSlide;
import com.jalvera.eyg.R;
import com.jalvera.eyg.bean.common.HomeItem;

import java.util.ArrayList;
import java.util.List;

import app.carousel.AdvCarousel;
import com.jalvera.eyg.tools.DensityUtil;
import app.pager.StripOffsets;
import app.config.ImageRatio;

public class BannerFragment extends Fragment {

    private View rootView;

    private LinearLayout bannerContainer;
    private ViewPager viewPager;
    private BannerAdapter bannerAdapter;
    private StripSlide indicator;
    private AdvCarousel autoPlay; // 轮播控制
    /**
     * This one list instance is passed to BannerAdapter in initViews, so it is always changed in
     * place and never reassigned.
     */
    private List<HomeItem> items = new ArrayList<>();

    /**
     * On each page selection, the indicator gets the current item count and the offset
     * StripOffsets computes from the pager position and that count.
     */
    private void addPageListener() {

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                indicator.setIcount(items.size());
                indicator.setOffset(StripOffsets.offsetOf(position, items.size()));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initViews() {

        bannerContainer = rootView.findViewById(R.id.ll_adv);
        viewPager = rootView.findViewById(R.id.viewpage);
        indicator = rootView.findViewById(R.id.v_ss);

        bannerAdapter = new BannerAdapter(getContext(), items);
        viewPager.setAdapter(bannerAdapter);

        autoPlay = new AdvCarousel(viewPager);

        DisplayMetrics metrics = getResources().getDisplayMetrics();

        // banner height follows the screen width at a fixed aspect ratio
        ViewGroup.LayoutParams params = bannerContainer.getLayoutParams();
        // Subtracts a 22.5 dp margin, converted to pixels, from the screen width, then scales by
        // ImageRatio.height / ImageRatio.width. The integer math multiplies before dividing, so
        // the value is only truncated once at the end. For example, a 1080 px screen with a 60 px
        // margin and a 1:2 ratio would give 1020 * 1 / 2 = 510 px.
        params.height = (metrics.widthPixels - DensityUtil.dp2px(getContext(), 22.5f)) * ImageRatio.height / ImageRatio.width;
        bannerContainer.setLayoutParams(params);
    }

    public static BannerFragment newInstance() {
        Bundle args = new Bundle();
        BannerFragment fragment = new BannerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Needs bannerAdapter, which initViews creates. The visibility is decided from the adapter's
     * count and the whole banner is hidden when it has no data. The adapter then reloads, on a
     * first refresh the pager jumps to the adapter's start position, and finally the indicator is
     * synced to whatever item is now current.
     */
    private void refresh(boolean first) {

        // Returns early while the fragment is not attached to a context.
        if (getContext() == null) return;

        if (bannerAdapter.getDataCount() > 0) {
            rootView.setVisibility(View.VISIBLE);
        } else {
            rootView.setVisibility(View.GONE);
        }

        bannerAdapter.refreshData();

        // Jumping only on a first refresh keeps the user's current page when new data has the same
        // count.
        if (first) {
            viewPager.setCurrentItem(bannerAdapter.getStartPosition());
        }

        indicator.setIcount(items.size());
        indicator.setOffset(StripOffsets.offsetOf(viewPager.getCurrentItem(), items.size()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across view recreation, so setup and the first refresh run
        // only once for each fragment instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_promtion_top_adv, container, false);
            initViews();
            addPageListener();
            refresh(true);
        }
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the automatic page flipping while the fragment is not visible.
        autoPlay.stopPlay();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the automatic page flipping whenever the fragment comes back to the front.
        autoPlay.startPlay();
    }

    public void setItems(List<HomeItem> items) {
        if (items != null) {
            // the pager only jumps back to its start position when the item count changes
            boolean notSame = items.size() != this.items.size();
            this.items.clear();
            this.items.addAll(items);
            refresh(notSame);
        } else {
            // A null list clears the banner and refreshes without moving the pager, so the root
            // becomes hidden if the adapter reports no data.
            this.items.clear();
            refresh(false);
        }
    }
}
