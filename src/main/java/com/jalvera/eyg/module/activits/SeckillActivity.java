/*
 * Runs a flash-sale screen made of a horizontal row of session tabs, one SeckillFragment per
 * session, a banner, and a load view with loading, empty and failed states. loadSeckillItems
 * fetches the sessions. bindItems then copies them, derives a server-clock offset, builds the
 * fragments and picks the first tab to show. While the screen is resumed, a CountDownHelper
 * listener calls updateStatuses, which recomputes each session's status from server time and moves
 * the selection to a session that newly reached status 1. The fragments follow the order of items,
 * and tab positions index directly into fragments.
 */
package com.jalvera.eyg.module.activits;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.ui.load.DefaultLoadView;
import com.lornelio.xbase.ui.load.RefreshListener;
import com.jalvera.eyg.R;
import com.jalvera.eyg.base.BaseActivity;
import com.jalvera.eyg.bean.base.ResponseData;
import com.jalvera.eyg.bean.common.HomeUnit;
import com.jalvera.eyg.bean.common.SeckillItem;
import com.jalvera.eyg.module.activits.fragment.SeckillFragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import countdown.CountDownHelper;
import app.request.JsonCallback;
import app.util.ToastUtils;
import adapter.SeckillTabAdapter;
import app.promotion.BannerFragment;
import popup.AnchorPopup;
import app.api.ApiRequests;
import app.dialog.ShortcutMenu;

public class SeckillActivity extends BaseActivity {

    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.iv_btn_more)
    ImageView ivBtnMore;
    @BindView(R.id.rv_item)
    RecyclerView rvItem;
    @BindView(R.id.v_load)
    DefaultLoadView vLoad;

    private LinearLayoutManager layoutManager;

    SeckillTabAdapter tabAdapter;
    private ShortcutMenu sharePanel;
    private AnchorPopup anchorPopup;
    private BannerFragment bannerFragment;

    /**
     * Working copy of the sessions; bindItems refills it, and updateStatuses rewrites each status
     * in place.
     */
    private List<SeckillItem> items = new ArrayList<>();
    /**
     * Holds one fragment per entry of items, in the same order, so a tab position picks its
     * fragment directly.
     */
    private List<SeckillFragment> fragments = new ArrayList<>();
    private CountDownHelper countDown;
    /**
     * Parses the session start and end strings, using the device's default time zone.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Milliseconds added to the device clock to get server time; it stays zero until bindItems
     * receives a non-empty list.
     */
    private long serverTimeOffset;

    public static void start(Context context) {
        Intent starter = new Intent(context, SeckillActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_activits_seckill);
        ButterKnife.bind(this);

        // setupViews must come first, because setListeners dereferences tabAdapter and the load
        // callbacks use bannerFragment and layoutManager, all created there.
        setupViews();
        setListeners();
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (anchorPopup != null) {
            anchorPopup.dismiss();
        }
        // The countdown is cancelled here as well as in onStop.
        if (countDown != null) {
            countDown.cancel();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Started on each resume and cancelled in onStop, so status checks run only between those
        // calls. The total is 4 × 60 × 60 × 1000 = 14,400,000 ms, with 200 passed as the step, and
        // each tick rechecks every session.
        countDown.start(4 * 60 * 60 * 1000, 200, new CountDownHelper.CountDownListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                updateStatuses();
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (countDown != null) {
            countDown.cancel();
        }
    }

    /**
     * Recomputes each session's status from server time: 0 once the end has passed, 1 once the
     * start has passed but not the end, and 2 otherwise. Example: a session from 10:00 to 10:30
     * gives 1 at 10:05 and 0 at 10:31.
     */
    private void updateStatuses() {
        int changedIndex = -1;
        boolean changed = false;
        for (int i = 0; i < items.size(); i++) {
            SeckillItem item = items.get(i);
            try {
                // Both comparisons are strict, so at exactly the end time a session still gets 1,
                // and at exactly the start time it gets 2.
                if ((getServerTime() - dateFormat.parse(item.getEndTime()).getTime()) > 0) {
                    if (item.getStatus() != 0) {
                        item.setStatus(0);
                        changed = true;
                    }
                } else if ((getServerTime() - dateFormat.parse(item.getStartTime()).getTime()) > 0) {
                    if (item.getStatus() != 1) {
                        item.setStatus(1);
                        // Only a change into status 1 records an index; if several sessions change
                        // into 1 in one pass, the last of them is used.
                        changedIndex = i;
                        changed = true;
                    }
                } else {
                    if (item.getStatus() != 2) {
                        item.setStatus(2);
                        changed = true;
                    }
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // Any change refreshes the tab row, but the selection and content only move when a session
        // newly reached status 1 and has a fragment.
        if (changed && tabAdapter != null) {
            if (changedIndex > -1 && changedIndex < fragments.size()) {
                tabAdapter.setSelectedPosition(changedIndex);
                showFragment(fragments.get(changedIndex));
                scrollToItem(changedIndex);
            }
            tabAdapter.notifyDataSetChanged();
        }
    }

    private void bindItems(List<SeckillItem> items) {
        this.items.clear();
        // A null list leaves items empty instead of being copied.
        if (items != null) {
            this.items.addAll(items);
        }

        // The old fragments are dropped and a new one is built for every session, so tab fragments
        // from an earlier load are not reused.
        fragments.clear();

        int selectedIndex = -1;
        boolean upcomingPicked = false;


        // Example: if the first session's now is 1,000,000 and the device clock reads 998,000, the
        // offset is 1,000,000 + 400 − 998,000 = 2,400. Only the first session's now value is used.
        if (this.items.size() > 0) {
            // 计算服务器时间偏移量
            serverTimeOffset = this.items.get(0).getNow() + 400 - System.currentTimeMillis();
        }

        for (int i = 0; i < this.items.size(); i++) {
            SeckillItem item = this.items.get(i);

            SeckillFragment fragment = SeckillFragment.newInstance();
            fragment.bindSeckill(item);
            fragments.add(fragment);

            // The statuses here are the ones the server sent, not ones recomputed by
            // updateStatuses.
            if (item.getStatus() == 1) {
                selectedIndex = i;
            }
            if (item.getStatus() == 2 && !upcomingPicked) {
                try {
                    long endTime = dateFormat.parse(item.getEndTime()).getTime();
                    if (endTime - getServerTime() > 0) {
                        // Accepts a status-2 session whose end is still ahead and whose start is
                        // less than 30 × 60 × 1000 = 1,800,000 ms away; a start that has already
                        // passed also meets this test.
                        if (dateFormat.parse(item.getStartTime()).getTime() - getServerTime() < 30 * 60 * 1000) {
                            selectedIndex = i;
                            upcomingPicked = true;
                        }
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }

        // 选中排在最后的进行中场次或首个半小时内开始的场次（取靠后者），都没有时选第一个
        int index = selectedIndex >= 0 ? selectedIndex : 0;
        // Example: statuses [0, 1, 2 starting in ten minutes, 1] select index 3. Statuses [0, 2 in
        // ten minutes, 2 in five minutes] select index 1, the first match. With no match, index 0
        // is selected.
        tabAdapter.setSelectedPosition(index);
        showFragment(fragments.get(index));
        scrollToItem(index);
    }

    private void loadData() {
        // Only the session request drives the load view; the banner request runs alongside it
        // without touching vLoad.
        vLoad.showLoading();
        loadSeckillItems();
        loadBanner();
    }

    private void setListeners() {
        // A retry from the load view refetches only the sessions, not the banner.
        vLoad.setLoadRefresh(new RefreshListener() {
            @Override
            public void onRefresh() {
                vLoad.showLoading();
                loadSeckillItems();
            }
        });
        // Tab taps go through onItemSelected, which guards the position against the fragment list.
        tabAdapter.setOnItemClickListener(position -> {
            onItemSelected(position);
        });
    }

    private void setupViews() {
        tvTitleCenter.setText("");
        ivBtnMore.setVisibility(View.VISIBLE);
        anchorPopup = new AnchorPopup(this, findViewById(R.id.iv_btn_more));

        bannerFragment = BannerFragment.newInstance();
        // Only the banner is attached now; fragment_content is filled by showFragment once
        // sessions arrive.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_adv, bannerFragment).commit();

        layoutManager = new LinearLayoutManager(this);
        // scrollToItem relies on this manager's first and last visible positions to decide how far
        // to scroll.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvItem.setLayoutManager(layoutManager);

        tabAdapter = new SeckillTabAdapter(this, items);
        rvItem.setAdapter(tabAdapter);

        // Created here but only started in onResume.
        countDown = new CountDownHelper();
    }

    private void onItemSelected(int position) {
        // Positions beyond the fragment list are ignored, including taps before any sessions are
        // bound.
        if (position < fragments.size()) {
            showFragment(fragments.get(position));
            scrollToItem(position);
        }
    }

    @OnClick({R.id.iv_btn_back, R.id.iv_btn_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_back:
                this.finish();
                break;
            case R.id.iv_btn_more:
                if (sharePanel == null) {
                    sharePanel = new ShortcutMenu(this);
                }
                sharePanel.show();
                break;
        }
    }

    private void loadBanner() {
        ApiRequests.getAdsByPage("flashSale")
                .submit(new JsonCallback<ResponseData<HashMap<String,HomeUnit>>>() {
                    @Override
                    public void onSuccess(ResponseData<HashMap<String,HomeUnit>> data) {
                        if (data.getCode().equals("000000")) {
                            // Only the "000000" code fills the banner, from the "flashSalePoster"
                            // entry; other codes show the server's message.
                            bannerFragment.setItems(data.getContent().get("flashSalePoster").getItems());
                        }else {
                            ToastUtils.showToast(SeckillActivity.this,data.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(ERR err) {

                    }
                });
    }

    private void loadSeckillItems() {
        ApiRequests.getGroupAndGoods()
                .submit(new JsonCallback<ResponseData<List<SeckillItem>>>() {
                    @Override
                    public void onFailure(ERR err) {
                        vLoad.showFail();
                        ToastUtils.showToast(SeckillActivity.this,"");
                    }

                    @Override
                    public void onSuccess(ResponseData<List<SeckillItem>> data) {
                        if (data.getCode().equals("000000")) {
                            // A reply with code "000000" but no sessions shows the empty state and
                            // closes the screen.
                            if (data.getContent() == null || data.getContent().size() < 1) {
                                vLoad.showEmpty();
                                ToastUtils.showToast(SeckillActivity.this,"");
                                finish();
                                return;
                            }
                            // Any exception from binding is printed, and the content view is shown
                            // anyway.
                            try {
                                bindItems(data.getContent());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            vLoad.showContent();
                        }else if ("".equals(data.getCode())) {
                            vLoad.showEmpty();
                            ToastUtils.showToast(SeckillActivity.this, data.getMessage());
                            finish();
                        } else {
                            vLoad.showFail();
                            ToastUtils.showToast(SeckillActivity.this, data.getMessage());
                        }
                    }
                });
    }

    /**
     * 尝试滚动到指定Item的位置
     */
    private void scrollToItem(int index) {
        try {
            // The first three tabs all scroll the row to its start. Further right, the row is
            // nudged so a neighbour of the chosen tab is visible: index − 1 if it lies left of the
            // first visible tab, otherwise index + 1, capped at the last tab, if it lies right of
            // the last visible one. Example: index 5, with tabs 2–5 visible and 6 tabs in total,
            // scrolls to 5.
            if (index < 3) {
                rvItem.scrollToPosition(0);
            } else {
                int moveBackIndex = index - 1;
                if (moveBackIndex < layoutManager.findFirstVisibleItemPosition()) {
                    rvItem.scrollToPosition(moveBackIndex);
                } else {
                    int moveFrontIndex = index + 1;
                    if (moveFrontIndex > layoutManager.findLastVisibleItemPosition()) {
                        if (moveFrontIndex >= tabAdapter.getItemCount()) {
                            rvItem.scrollToPosition(tabAdapter.getItemCount() - 1);
                        } else {
                            rvItem.scrollToPosition(moveFrontIndex);
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Each call replaces whatever is in fragment_content with the given session's fragment, in its
     * own commit.
     */
    private void showFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_content, fragment)
                .commit();
    }

    /**
     * Device clock plus the offset set in bindItems; before any sessions are bound, this is just
     * the device clock.
     */
    public long getServerTime() {
        return System.currentTimeMillis() + serverTimeOffset;
    }
}
