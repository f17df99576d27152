/*
 * Shows group-buy activities as a horizontal strip of titles above a ViewPager, with one
 * ZonePtItemFragment page per activity. initData reads the background color and creates the empty
 * title, fragment and tab lists along with the tab adapter. initViews attaches that adapter and a
 * horizontal CenterLayoutManager to the title RecyclerView. onLazyLoad runs getPinTuan, which
 * replaces the tab list and rebuilds the pages. Tapping a tab and swiping a page both go through
 * selectTitle, so exactly one tab is marked isClick and the strip scrolls to it.
 */
package zone;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lornelio.xbase.qk.bean.ERR;
import com.jalvera.eyg.R;
import com.jalvera.eyg.bean.base.ResponseData;
import com.jalvera.eyg.bean.zone_bean.ZPtTopListBean;
import com.jalvera.eyg.module.zone_all.adapter.ZonePtTopAdapter;
import com.jalvera.eyg.tools.CenterLayoutManager;
import app.api.ApiRequests;
import app.request.JsonCallback;
import pager.ZonePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ZonePtFragment extends BaseZoneFragment {
    private RecyclerView titleRecycler;
    private CenterLayoutManager layoutManager;
    private ZonePtTopAdapter tabAdapter;
    /**
     * Starts as the empty list given to tabAdapter; getPinTuan swaps in the server's list and
     * hands it to the adapter with setNewData, and selectTitle reads whichever list is current.
     */
    private List<ZPtTopListBean> tabList;
    private ViewPager viewPager;
    private ZonePagerAdapter pagerAdapter;
    /**
     * fragments and titles are parallel lists: index i holds the page and the label for tabList
     * entry i, and both are cleared and refilled together.
     */
    private ArrayList<Fragment> fragments;
    private ArrayList<String> titles;
    private String color;
    private LinearLayout layout;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_zone_pt;
    }

    /**
     * 拼团
     */
    private void getPinTuan() {
        // A failed request leaves the existing tabs and pages untouched.
        ApiRequests.listActivityGroups()
                .submit(new JsonCallback<ResponseData<List<ZPtTopListBean>>>() {
                    @Override
                    public void onFailure(ERR err) {

                    }

                    @Override
                    public void onSuccess(ResponseData<List<ZPtTopListBean>> responseData) {
                        if (responseData.getCode().equals("000000")) {
                            tabList = responseData.getContent();
                            // On an empty list nothing is marked, the pager gets an adapter with
                            // no pages, and the strip is empty.
                            if (!tabList.isEmpty()) {
                                tabList.get(0).isClick = true;
                            }
                            fragments.clear();
                            titles.clear();
                            for (int i = 0; i < tabList.size(); i++) {
                                titles.add(tabList.get(i).title);
                                fragments.add(ZonePtItemFragment.newInstance(tabList.get(i)));
                            }
                            // A new pager adapter is built on every successful load, using the
                            // child fragment manager so the pages belong to this fragment.
                            pagerAdapter = new ZonePagerAdapter(getChildFragmentManager(), fragments, titles);
                            viewPager.setAdapter(pagerAdapter);
                            // This is done after the pager is set up, so tab index i always lines
                            // up with page i by the time the tabs can be tapped.
                            tabAdapter.setNewData(tabList);
                        }
                    }
                });
    }

    public static ZonePtFragment newInstance(String color) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("color", color);
        ZonePtFragment fragment = new ZonePtFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Clears isClick on every tab and then sets it on the one at position, so only one tab is ever
     * marked; position must be within tabList.
     */
    private void selectTitle(int position) {
        for (int i = 0; i < tabList.size(); i++) {
            tabList.get(i).isClick = false;
        }
        tabList.get(position).isClick = true;
        tabAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        getPinTuan();
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
        tabAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectTitle(position);
                // When this changes the page, ViewPager also calls onPageSelected, which runs the
                // selection and scroll a second time for the same index.
                viewPager.setCurrentItem(position);
                // Scrolls the title strip toward the chosen index, so a tab near the edge stays
                // visible.
                layoutManager.smoothScrollToPosition(titleRecycler, new RecyclerView.State(), position);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                // Keeps the tab strip in step with swipes, marking the tab whose index matches the
                // new page.
                selectTitle(i);
                layoutManager.smoothScrollToPosition(titleRecycler, new RecyclerView.State(), i);
            }

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    protected void initViews() {
        super.initViews();
        layout = findView(R.id.zone_lyout);
        titleRecycler = findView(R.id.zone_title_re);
        // tabAdapter is created in initData, so initData must run before this line, or the
        // RecyclerView gets a null adapter.
        titleRecycler.setAdapter(tabAdapter);
        layoutManager = new CenterLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        titleRecycler.setLayoutManager(layoutManager);

        viewPager = findView(R.id.zone_pager);

        // A null or empty color keeps the layout's own background; any other value must be a
        // string that Color.parseColor accepts.
        if (TextUtils.isEmpty(color)) return;
        layout.setBackgroundColor(Color.parseColor(color));
    }

    @Override
    protected void initData(View view) {
        super.initData(view);
        Bundle bundle = getArguments();
        if (bundle != null) {
            color = (String) bundle.getSerializable("color");
        }
        titles = new ArrayList<>();
        fragments = new ArrayList<>();
        tabList = new ArrayList<>();
        // The adapter is created on the initial empty list, so the strip is empty until getPinTuan
        // delivers tabs.
        tabAdapter = new ZonePtTopAdapter(tabList);
    }
}
