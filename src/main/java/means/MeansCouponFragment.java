/*
 * Hosts three coupon lists behind a three-tab TabLayout and swaps the chosen list into a child
 * container. onCreateView inflates the layout and sets it up only once, keeping it in rootView.
 * initViews creates the three CouponItemFragment instances with different arguments and builds the
 * tabs, and initTabListener then restyles the tabs and swaps fragments as the user selects them.
 * The fragments are kept in fields, so each tab always reuses the same instance.
 */
package means;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.jalvera.eyg.R;
import com.jalvera.eyg.module.means.fragment.CouponItemFragment;
import com.jalvera.eyg.tools.xx_tool.TabItemHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 我的优惠券
 */
public class MeansCouponFragment extends Fragment {

    private View rootView;

    private Fragment allFragment;
    private Fragment usedFragment;
    private Fragment expiredFragment;

    private TabLayout tabLayout;

    public static MeansCouponFragment newInstance() {
        Bundle args = new Bundle();

        MeansCouponFragment fragment = new MeansCouponFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached, so returning to this fragment reuses it without rebuilding
        // the tabs or adding a second listener.
        if( rootView == null ) {
            rootView = inflater.inflate(R.layout.fragment_means_coupon, container, false);

            initViews();
            // Attached after setupTabs, so the first tab's initial selection is not delivered to
            // the listener; setupTabs styles that tab and shows its fragment itself.
            initTabListener();
        }

        return rootView;
    }

    private void initViews() {
        tabLayout = rootView.findViewById(R.id.coupon_means_tab);

        allFragment = CouponItemFragment.newInstance(0);
        usedFragment = CouponItemFragment.newInstance(1);
        expiredFragment = CouponItemFragment.newInstance(-1);


        setupTabs();
    }

    private void setupTabs() {
        List<String> emList = new ArrayList<>();
        // Clears any existing tabs so that a repeat call does not append a second set.
        tabLayout.removeAllTabs();
        emList.add("");
        emList.add("");
        emList.add("");
        for( int i = 0; i < emList.size(); i++ ) {
            TabLayout.Tab itemEm = tabLayout.newTab();
            itemEm.setId(i);
            itemEm.setText(emList.get(i));
            tabLayout.addTab(itemEm);
        }
        // A second pass, run after all tabs exist, gives each tab the custom text layout at size
        // 13; the first tab is then marked selected at size 14 and its list is shown.
        for( int i = 0; i < emList.size(); i++ ) {
            TabLayout.Tab itemEm = tabLayout.getTabAt(i);
            itemEm.setCustomView(R.layout.tab_item_text);
            View customView = itemEm.getCustomView();
            // Fails fast with a NullPointerException if the custom layout yields no view, because
            // TabItemHelper needs it.
            Objects.requireNonNull(customView);
            TabItemHelper th = new TabItemHelper(customView);
            th.setText(emList.get(i));
            th.setTextSize( 13);
            if( i == 0 ) {
                th.setSelected(true, true);
                th.setTextSize(14);
                showFragment(allFragment);
            }
        }
    }

    private void initTabListener() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            //选中
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TabItemHelper th = new TabItemHelper(tab.getCustomView());
                th.setSelected(true, true);
                th.setTextSize(14);

                // Positions 0, 1 and 2 map to the all, used and expired fragments in that order;
                // any other position only changes the styling.
                switch (tab.getPosition()) {
                    case 0:
                        showFragment(allFragment);
                        break;
                    case 1:
                        showFragment(usedFragment);
                        break;
                    case 2:
                        showFragment(expiredFragment);
                        break;
                }
            }
            //未选中
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Resets the tab that lost selection to the unselected, size-13 style, so only one
                // tab looks active.
                TabItemHelper th2 = new TabItemHelper(tab.getCustomView());
                th2.setSelected(false, false);
                th2.setTextSize(13);
            }
            //再次选中
            @Override
            public void onTabReselected(TabLayout.Tab tab) {}
        });
    }

    /**
     * Replaces whatever is in the child container; commit schedules the swap rather than
     * performing it immediately.
     */
    public void showFragment(Fragment fragment) {
        getChildFragmentManager().beginTransaction().replace(R.id.fragment_coupon, fragment).commit();
    }
}
