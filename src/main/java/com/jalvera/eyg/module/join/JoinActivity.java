/*
 * Shows a franchise page that, once the current user passes a join check, fills a top section with
 * grouped ad content and a paged, category-filtered goods list below it. initContent binds views,
 * builds the tabs and listeners, then checkJoinAndLoad either shows a blocking popup that closes
 * the activity or starts both requests. loadHomeData feeds topView through buildJoinList, and
 * loadGoods feeds buttonView; each ends in stopLoading. The fields pageNum and tabIndex are set by
 * tab selection and load-more before each goods request, and loadGoods rolls pageNum back when a
 * request fails. A scroll listener pins the tab strip by moving its Y, the refresh header listener
 * shifts it further while dragging, and onViewChange routes incoming action codes to detail
 * screens or a purchase dialog.
 */
package com.jalvera.eyg.module.join;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lornelio.xbase.qk.bean.ERR;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.jalvera.eyg.R;
import com.jalvera.eyg.base.BaseActivity;
import com.jalvera.eyg.base.loading.LoadingView;
import com.jalvera.eyg.bean.base.ResponseData;
import com.jalvera.eyg.bean.common.HomeItem;
import com.jalvera.eyg.bean.common.HomeUnit;
import com.jalvera.eyg.bean.common.JoinLiatAll;
import com.jalvera.eyg.bean.goods.Goods;
import com.jalvera.eyg.dialog.NewBuyGoodsDialog;
import com.jalvera.eyg.module.goods.GoodsDetailActivity;
import com.jalvera.eyg.module.goods.pop.GoodsJoinPop;
import com.jalvera.eyg.module.hunt.HuntActivity;
import com.jalvera.eyg.module.join.view.JoinButView;
import com.jalvera.eyg.module.join.view.JoinTopView;
import com.jalvera.eyg.tools.AppSession;
import com.jalvera.eyg.tools.JumpRouter;
import com.jalvera.eyg.tools.xx_tool.ListUtils;
import com.jalvera.eyg.tools.xx_tool.ListenedScrollView;
import com.jalvera.eyg.tools.xx_tool.OnViewChangeListener;
import com.jalvera.eyg.tools.xx_tool.xxbase.BaseXPopup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import app.api.ApiRequests;
import app.core.UserStateManager;
import app.dialog.ShortcutMenu;
import app.request.JsonCallback;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.util.ToastUtils;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import com.scwang.smart.refresh.layout.listener.OnMultiListener;

public class JoinActivity extends BaseActivity implements OnViewChangeListener{
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    private JoinTopView topView;
    private JoinButView buttonView;
    private SmartRefreshLayout refreshLayout;
    private ListenedScrollView scrollView;
    private RelativeLayout pinnedLayout;
    private TabLayout tabLayout;
    /**
     * Last Y given to tabLayout while pinned; onHeaderMoving adds the header drag offset to it.
     */
    private int tabOffset;

    private ShortcutMenu morePopup;
    private LoadingView loadingView;

    /**
     * Replaced with a new list on every buildJoinList call.
     */
    private List<JoinLiatAll> joinLists;

    /**
     * Page index sent to listGoods; 0 makes loadGoods replace the shown goods instead of
     * appending.
     */
    private int pageNum = 0;
    private int tabIndex = 0;
    /**
     * True while the tab strip is pinned, so header dragging knows whether to move it.
     */
    private boolean tabStuck = false;

    /**
     * 结束刷新与加载视图
     */
    private void stopLoading(){
        // Both loaders call this when their request ends, on success, error code or failure alike.
        loadingView.dismiss();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    /**
     * 加载更多的商品数据
     */
    private void loadGoods(){
        // Fixed page size; every load-more asks for the next four goods.
        int pageSize = 4;
        ApiRequests.listGoods( pageNum, tabIndex,pageSize).submit(new JsonCallback<ResponseData<List<Goods>>>() {
            @Override
            public void onSuccess(ResponseData<List<Goods>> response) {
                // Only this code counts as success; any other code is shown as a toast with the
                // server message.
                if(response.getCode().equals("000000")){
                    tabLayout.setVisibility(View.VISIBLE);
                    // Page 0 (first load or a newly selected tab) replaces the list; later pages
                    // append to it.
                    if(pageNum == 0){
                        buttonView.setData(response.getContent());
                    }else{
                        buttonView.addGoods(response.getContent());
                    }
                }else{
                    // Undoes the increment from onLoadMore, e.g. a failed page 2 sets pageNum back
                    // to 1 so the next load-more asks for page 2 again.
                    pageNum--;
                    ToastUtils.showToast(JoinActivity.this, response.getMessage());
                }
                stopLoading();
            }
            @Override
            public void onFailure(ERR err) {
                // A failed first page clears the list, so goods from the previously selected tab
                // are not left on screen.
                if(pageNum == 0){
                    buttonView.setData(new ArrayList<Goods>());
                }else{
                    pageNum--;
                }
                stopLoading();
            }
        });
    }

    /**
     * 加载轮播图和品牌展示数据
     */
    private void loadHomeData(){
        // Expects the content map to hold all three keys read below.
        ApiRequests.getAdsByPage("franchise").submit(new JsonCallback<ResponseData<HashMap<String,HomeUnit>>>() {
            @Override
            public void onSuccess(ResponseData<HashMap<String,HomeUnit>> response) {
                if(response.getCode().equals("000000")){
                    List<HomeUnit> homeUnitListAll = response.getContent().get("franchiseBrand").getSubTopic();
                    List<HomeUnit> homeUnitListSelect = response.getContent().get("franchiseSelection").getSubTopic();
                    List<HomeUnit> homeUnitListRecom = response.getContent().get("franchiseRecommend").getSubTopic();
                    // Section order and filtering are decided in buildJoinList.
                    topView.setData(buildJoinList(homeUnitListAll,homeUnitListSelect,homeUnitListRecom));
                }else{
                    ToastUtils.showToast(JoinActivity.this, response.getMessage());
                }
                stopLoading();
            }
            @Override
            public void onFailure(ERR err) {
                stopLoading();
            }
        });
    }

    /**
     * 获取广告轮播图数据
     *
     * @param units 服务端返回未经处理的广告数据
     * @return 提取出来的广告轮播图
     */
    private List<HomeItem> getBannerItems(List<HomeUnit> units) {
        // Collects the items of every unit whose position contains "Banner" (case-sensitive),
        // keeping unit order.
        List<HomeItem> bannerItems = new ArrayList<>();
        for (int i = 0; i < units.size(); i++) {
            if (units.get(i).getPosition().contains("Banner")) {
                bannerItems.addAll(units.get(i).getItems());
            }
        }
        return bannerItems;
    }

    /**
     * Builds up to three sections in the order selection, brand, recommend; a group is kept only
     * if it is non-empty and yields at least one banner or list item. E.g. selection with only a
     * "List" unit, an empty brand group and a recommend group with only a "Banner" unit gives two
     * entries.
     */
    private List<JoinLiatAll> buildJoinList(List<HomeUnit> homeUnitListAll, List<HomeUnit> homeUnitListSelect, List<HomeUnit> homeUnitListRecom){
        joinLists = new ArrayList<>();
        if(!ListUtils.isEmpty(homeUnitListSelect) && (!ListUtils.isEmpty(getBannerItems(homeUnitListSelect)) || !ListUtils.isEmpty(getListItems(homeUnitListSelect)))){
            JoinLiatAll home = new JoinLiatAll(homeUnitListSelect);
            home.img = R.drawable.icon_add_join;
            home.name = "加盟专区";
            joinLists.add(home);
        }
        if(!ListUtils.isEmpty(homeUnitListAll) && (!ListUtils.isEmpty(getBannerItems(homeUnitListAll)) || !ListUtils.isEmpty(getListItems(homeUnitListAll)))){
            JoinLiatAll notes = new JoinLiatAll(homeUnitListAll);
            notes.img = R.drawable.icon_add_join2;
            notes.name = "加盟专属";
            joinLists.add(notes);
        }

        if(!ListUtils.isEmpty(homeUnitListRecom) && (!ListUtils.isEmpty(getBannerItems(homeUnitListRecom)) || !ListUtils.isEmpty(getListItems(homeUnitListRecom)))){
            JoinLiatAll join = new JoinLiatAll(homeUnitListRecom);
            join.img = R.drawable.icon_add_join3;
            join.name = "店铺热销";
            joinLists.add(join);
        }
        return joinLists;
    }

    /**
     * 获取列表展示数据
     *
     * @param units 服务端返回未经处理的广告数据
     * @return 提取出来的展示列表
     */
    private List<HomeItem> getListItems(List<HomeUnit> units) {
        // Same walk as getBannerItems but for positions containing "List"; a unit whose position
        // contains both words is counted by both.
        List<HomeItem> listItems = new ArrayList<>();
        for (int i = 0; i < units.size(); i++) {
            if (units.get(i).getPosition().contains("List")) {
                listItems.addAll(units.get(i).getItems());
            }
        }
        return listItems;
    }

    /**
     * 检查用户状态，允许进入页面，则自动加载数据
     */
    private void checkJoinAndLoad() {
        // A user who has not joined gets a popup instead of data, and any action reported by it
        // closes this activity.
        if (!UserStateManager.getInstance().getUser().join) {
            BaseXPopup popup = new GoodsJoinPop(this, true );
            // Outside taps and back are both disabled, so the popup's own action is the only way
            // out.
            popup.setOutSideDismiss(false).setBackPressEnable(false);
            popup.setOnViewChangeListener((action, data) -> {
                finish();
            });
            popup.showPopupWindow();
        } else {
            loadingView.repeatAction(2);
            loadHomeData();
            loadGoods();
        }
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, which looks up views in it; initViews
        // must also run before setListeners and checkJoinAndLoad, which use the fields it assigns.
        this.setContentView(R.layout.activity_join);
        ButterKnife.bind(this);
        loadingView = new LoadingView(this);
        tvTitleCenter.setText("加盟专区");

        initViews();
        setListeners();
        checkJoinAndLoad();
    }

    private void initViews() {
        topView = findViewById(R.id.join_top_view);
        buttonView = findViewById(R.id.join_but_view);
        refreshLayout = findViewById(R.id.join_refresh);
        pinnedLayout = findViewById(R.id.join_relyout);
        scrollView = findViewById(R.id.join_scroll);
        tabLayout = findViewById(R.id.join_but_tab);
        initTabs();

        // Pull-down refresh is turned off, leaving load-more as the gesture that requests more
        // goods.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableOverScrollBounce(false);

        findViewById(R.id.iv_btn_more).setVisibility(View.VISIBLE);
        findViewById(R.id.iv_btn_hunt).setVisibility(View.VISIBLE);
    }

    /**
     * 在构建TabLayout结构时，tab主要用于筛选商品分类。
     */
    private void initTabs() {
        // Each tab's position is sent to listGoods as the category index, so this order matters;
        // position 0 is "all".
        List<String> tabList = new ArrayList();
        tabList.add("全部");
        tabList.add("西药");
        tabList.add("中药");
        tabList.add("保健品");
        tabList.add("器械");
        for (int i = 0; i < tabList.size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(tabList.get(i)));
        }
        //设置自定义tab布局及文字样式
        for (int i = 0; i < tabList.size(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            // TabLayout selects the first tab added before the selection listener exists, so its
            // selected styling is applied here by hand.
            tab.setCustomView(R.layout.tab_item_text);
            TabViewHolder holder = new TabViewHolder(Objects.requireNonNull(tab.getCustomView()));
            holder.textView.setText(tabList.get(i));
            holder.textView.setTextSize(14.f);
            if(i == 0){
                holder.textView.setSelected(true);
                holder.textView.setTextSize(16.f);
                holder.textView.getPaint().setFakeBoldText(true);
            }
        }
    }

    /**
     * Wraps a tab's custom view to reach its text; a fresh holder is built on each use rather than
     * cached.
     */
    class TabViewHolder {
        TextView textView;

        public TabViewHolder(View view) {
            textView = view.findViewById(R.id.tv_tab_name);
        }
    }

    private void setListeners() {
        //监听商品栏是否滚动至顶部，来控制TabLayout的位置
        scrollView.setOnScrollListener(new ListenedScrollView.OnScrollListener() {
            @Override
            public void onScrollStop() {
            }

            @Override
            public void onScrollStateChanged(ListenedScrollView view, int state) {
            }

            @Override
            public void onScrollChanged(int x, int y, int oldx, int oldy) {
                // Once the scroll passes pinnedLayout's top, tabLayout is moved down by the
                // overshoot so it stays in view, e.g. top 600 and y 650 give Y 50; above that it
                // returns to 0.
                if(y >= pinnedLayout.getTop()){
                    tabLayout.setY(tabOffset = y - pinnedLayout.getTop());
                    tabStuck = true;
                }else{
                    tabLayout.setY(0);
                    tabStuck = false;
                }
            }
        });
        //监听TabLayout选中状态
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Restyles the new tab, then restarts paging at 0 for the chosen category and
                // shows the loading view before requesting.
                TabViewHolder holder = new TabViewHolder(tab.getCustomView());
                holder.textView.setSelected(true);
                holder.textView.setTextSize(16.f);
                holder.textView.getPaint().setFakeBoldText(true);

                pageNum = 0;
                tabIndex = tab.getPosition();
                loadingView.showPopupWindow();
                loadGoods();
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TabViewHolder holder = new TabViewHolder(tab.getCustomView());
                holder.textView.setSelected(false);
                holder.textView.setTextSize(14.f);
                holder.textView.getPaint().setFakeBoldText(false);
            }
        });
        //监听下拉和上拉状态
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advances the page before the request; loadGoods undoes this if the request
                // fails.
                pageNum++;
                loadGoods();
            }
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Reloads both sections from the first page.
                pageNum = 0;
                loadHomeData();
                loadGoods();
            }
        });
        //监听下拉的滑动距离
        refreshLayout.setOnMultiListener(new OnMultiListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            }
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

            }

            @Override
            public void onHeaderFinish(@NonNull RefreshHeader refreshHeader, boolean isDragging) {
            }
            @Override
            public void onHeaderReleased(@NonNull RefreshHeader refreshHeader, int height, int maxDragHeight) {
            }
            @Override
            public void onHeaderStartAnimator(@NonNull RefreshHeader refreshHeader, int height, int maxDragHeight) {

            }
            @Override
            public void onFooterMoving(@NonNull RefreshFooter refreshFooter, boolean isDragging, float percent, int offset, int footerHeight, int maxDragHeight) {
            }
            @Override
            public void onFooterReleased(@NonNull RefreshFooter refreshFooter, int height, int maxDragHeight) {
            }
            @Override
            public void onFooterStartAnimator(@NonNull RefreshFooter refreshFooter, int height, int maxDragHeight) {
            }
            @Override
            public void onFooterFinish(@NonNull RefreshFooter refreshFooter, boolean success) {
            }
            @Override
            public void onHeaderMoving(@NonNull RefreshHeader refreshHeader, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
                // While the tab is pinned, adds the header drag offset to tabOffset so the tab
                // moves along with the dragged content; an offset of 0 changes nothing.
                if(offset == 0){
                } else {
                    if(tabStuck == true){
                        tabLayout.setY(tabOffset + offset);
                    }
                }
            }
            @Override
            public void onStateChanged(@NonNull RefreshLayout refreshLayout, RefreshState oldState, @NonNull RefreshState newState) {
            }
        });
    }

    @OnClick({R.id.iv_btn_back, R.id.iv_btn_more, R.id.iv_btn_hunt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
            case R.id.iv_btn_more:
                // Created on first tap and reused afterwards.
                if(morePopup == null){
                    morePopup = new ShortcutMenu(this);
                }
                morePopup.show();
                break;
            case R.id.iv_btn_hunt:
                HuntActivity.startWithWords(JoinActivity.this, AppSession.getHuntWords());
                break;
        }
    }

    @Override
    public void onViewChange(int action, Object... data) {
        // data[0] must match the code: a HomeItem for 101 and 104, a Goods for 102 and 103, or the
        // cast throws.
        switch (action) {
            case 101:
                GoodsDetailActivity.start( this, ((HomeItem) data[0]).getId());
                break;
            // 商品项点击
            case 102:
                GoodsDetailActivity.start( this, ((Goods) data[0]).getId());
                break;
            // 商品购买按钮点击
            case 103:
                Goods goods = (Goods) data[0];
                UserStateManager.getInstance().getUser();
                // The buy dialog opens only when stock is positive; zero or less shows an
                // out-of-stock toast.
                if(goods.getStockNum() > 0){
                    new NewBuyGoodsDialog(this, goods).showPopupWindow();
                }else{
                    ToastUtils.showToast(this,"该产品已无库存");
                }
                break;
            case 104:
                JumpRouter.openHomeItem( this, (HomeItem) data[0]);
                break;
        }
    }
}
