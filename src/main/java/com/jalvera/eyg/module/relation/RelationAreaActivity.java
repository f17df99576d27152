/*
 * Shows the combination-purchase area: a banner whose image and background colour come from the
 * ads endpoint, above a refreshable list of RelationBean cards. Each card has a description, a
 * countdown, a cover and a nested GoodsListItemView of up to three goods. initContent binds the
 * views and installs the card binder, then calls reload, which reaches loadRelationList through
 * loadPage; the banner request runs separately. The server time from the first list entry sets
 * timeOffset, and every card's countdown adds it to the local clock. Tapping a card's
 * item_list_go_zm opens RelationDetailActivity, and tapping a goods row opens GoodsDetailActivity.
 */
package com.jalvera.eyg.module.relation;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiRequests;
import app.api.ImageLoader;
import app.request.JsonCallback;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lornelio.xbase.qk.bean.ERR;
import com.jalvera.eyg.R;
import com.jalvera.eyg.base.BaseActivity;
import com.jalvera.eyg.base.new_list.YygSuperListView;
import com.jalvera.eyg.bean.base.ResponseData;
import com.jalvera.eyg.bean.common.HomeItem;
import com.jalvera.eyg.bean.common.HomeUnit;
import com.jalvera.eyg.bean.common.RelationBean;
import com.jalvera.eyg.module.goods.GoodsDetailActivity;
import com.jalvera.eyg.module.relation.view.GoodsTimeView;
import com.jalvera.eyg.tools.DateTimeUtils;
import com.jalvera.eyg.tools.DensityUtil;
import com.jalvera.eyg.tools.xx_tool.OnViewChangeListener;

import java.util.HashMap;
import java.util.List;

import app.util.ToastUtils;
import adapter.ViewHolder;
import adapter.WrapperAdapter;

/**
 * 组合购专区
 */
public class RelationAreaActivity extends BaseActivity implements OnViewChangeListener {

    private ImageView backButton;
    private TextView titleCenter;
    private ImageView topImage;
    private RelativeLayout colorLayout;
    private YygSuperListView listView;
    /**
     * Server time minus local time, in milliseconds. It is 0 until a non-empty list has loaded and
     * is recomputed on each such load.
     */
    private long timeOffset = 0L;

    /**
     * Fetches every combination set in one request and always delivers the result as page 0, so
     * there is no paging. A failure or an unsuccessful code still hands null to the list, so the
     * list always receives a result.
     */
    private void loadRelationList() {
        ApiRequests.getCombinationSaleList()
                .submit(new JsonCallback<ResponseData<List<RelationBean>>>() {
                    @Override
                    public void onFailure(ERR err) {
                        listView.handleResultNoPayload(0, null);
                    }

                    @Override
                    public void onSuccess(ResponseData<List<RelationBean>> response) {
                        // Only the code 000000 counts as success; any other code shows the server
                        // message as a toast.
                        if (response.getCode().equals("000000")) {
                            List<RelationBean> hashMap = response.getContent();
                            // An empty or null list is handed over before the offset step, because
                            // that step reads element 0.
                            if (hashMap == null || hashMap.size() == 0) {
                                listView.handleResultNoPayload(0, hashMap);
                                return;
                            }

                            // The first entry's now string is parsed as milliseconds; for example,
                            // now "10500" against a local clock of 10000 gives an offset of 500.
                            timeOffset = Long.parseLong(response.getContent().get(0).now) - DateTimeUtils.currentMillis();

                            // The offset is set before the data is handed over, so cards bound
                            // from this data count down from server-corrected time.
                            listView.handleResultNoPayload(0, response.getContent());
                        } else {
                            listView.handleResultNoPayload(0, null);
                            ToastUtils.showToast(RelationAreaActivity.this, response.getMessage());
                        }
                    }
                });

    }

    /**
     * Reads the CombinationSaleBanner unit of the CombinationSale ad page and styles the header
     * from its first item only. Failures are ignored, so the header keeps its layout defaults.
     */
    private void loadTopBanner() {

        ApiRequests.getAdsByPage("CombinationSale")
                .submit(new JsonCallback<ResponseData<HashMap<String, HomeUnit>>>() {
                    @Override
                    public void onSuccess(ResponseData<HashMap<String, HomeUnit>> response) {
                        if (response.getCode().equals("000000")) {

                            HomeUnit unit = response.getContent() == null ? null : response.getContent().get("CombinationSaleBanner");
                            // Returns quietly when the map, the unit or its item list is missing
                            // or empty, so get(0) below runs only when there is at least one item.
                            if (unit == null || unit.getItems() == null || unit.getItems().isEmpty()) return;
                            List<HomeItem> list = unit.getItems();
                            if (!TextUtils.isEmpty(list.get(0).getImg()))
                                ImageLoader.load(topImage, list.get(0).getImg());

                            if (!TextUtils.isEmpty(list.get(0).getBackgroundColor()))
                                colorLayout.setBackgroundColor(Color.parseColor("#" + list.get(0).getBackgroundColor()));

                        } else {
                            ToastUtils.showToast(RelationAreaActivity.this, response.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(ERR err) {

                    }
                });
    }

    /**
     * Handles child clicks on the outer list, and only item_list_go_zm reacts. It opens the detail
     * screen with the set's id turned into a string and its name as the title.
     */
    private void setupItemClick() {
        listView.getAdapter().setOnItemChildClickListener(new WrapperAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(RecyclerView.Adapter adapter, View view, int position) {
                RelationBean bean = (RelationBean) listView.getItem(position);
                int id = view.getId();

                if (id == R.id.item_list_go_zm) {   //点击进入详情
                    RelationDetailActivity.start(RelationAreaActivity.this, bean.id + "", bean.name);
                }
            }
        });
    }

    /**
     * Looks up the views, installs the card binder and calls reload last, which triggers loadPage
     * and so the first list request.
     */
    private void initViews() {
        backButton = findViewById(R.id.iv_btn_back);
        titleCenter = findViewById(R.id.tv_title_center);
        topImage = findViewById(R.id.rela_list_top);
        colorLayout = findViewById(R.id.rela_list_color);
        listView = findViewById(R.id.rela_list_re);

        titleCenter.setText("组合购专区");
        listView.setEachInter(new YygSuperListView.SuperListFooterItem() {

            // Builds a solid drawable with 8 dp corners. Unlike the banner colour, colorString
            // goes to Color.parseColor unchanged, so it must already start with #.
            private GradientDrawable createCardBackground(String colorString) {
                int radiusPx = DensityUtil.dp2px(RelationAreaActivity.this, 8.0F);
                int color = Color.parseColor(colorString);
                GradientDrawable gd = new GradientDrawable();
                gd.setColor(color);
                gd.setCornerRadius(radiusPx);
                return gd;
            }

            // Shows the top divider only on the first card and the bottom divider only on the last
            // one, counted over getAllData; with a single card both are visible.
            private void updateDividers(ViewHolder holder, int position) {
                // 控制分割线显示
                if (position == 0) {
                    holder.getView(R.id.item_list_rel_view).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.item_list_rel_view).setVisibility(View.GONE);
                }

                if (listView.getAllData().size() - 1 == position) {
                    holder.getView(R.id.item_list_rel_butview).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.item_list_rel_butview).setVisibility(View.GONE);
                }
            }

            @Override
            public void loadPage(int page) {
                loadRelationList();
            }

            @Override
            public int getItemLayoutId(int itemType) {
                return R.layout.item_list_relation;
            }

            @Override
            protected void bindItem(ViewHolder holder, int position) {
                RelationBean bean = (RelationBean) listView.getItem(position);

                holder.setText(R.id.item_list_rel_msg, bean.description);

                GoodsTimeView tv_time = (GoodsTimeView) holder.getView(R.id.item_list_rel_time);
                // Counts down from server-corrected now, which is local time plus timeOffset,
                // toward bean.endDate.
                tv_time.startCountdown(DateTimeUtils.currentMillis() + timeOffset, bean.endDate);

                holder.addOnClickListener(R.id.item_list_go_zm);

                // A non-empty appCoverColor gives a rounded card in that colour; otherwise the
                // default card drawable is used.
                if (!TextUtils.isEmpty(bean.appCoverColor)) {
                    holder.getView(R.id.item_list_rel_lyout).setBackground(createCardBackground(bean.appCoverColor));
                } else {
                    holder.getView(R.id.item_list_rel_lyout).setBackgroundResource(R.drawable.bg_card_f1f2f6_8dp);
                }

                // Without a cover URL the placeholder is set explicitly, so a recycled row does
                // not keep the previous card's picture.
                if (!TextUtils.isEmpty(bean.appCoverPictureUrl)) {
                    ImageLoader.load((ImageView) holder.getView(R.id.item_list_rel_img), bean.appCoverPictureUrl);
                } else {
                    ((ImageView) holder.getView(R.id.item_list_rel_img)).setImageResource(R.drawable.icon_relation_list_empty);
                }

                updateDividers(holder, position);

                final GoodsListItemView itemView = (GoodsListItemView) holder.getView(R.id.item_list_rel_re);

                // With no goods the nested list is hidden. Otherwise it is filled as page 0, and a
                // new listener is attached on each bind so that taps resolve against this card's
                // bean.
                if (bean.goods == null || bean.goods.size() == 0) {
                    itemView.setVisibility(View.GONE);
                } else {
                    itemView.setVisibility(View.VISIBLE);
                    itemView.setPageData(0, bean.goods, true);

                    itemView.getAdapter().setOnItemChildClickListener(new WrapperAdapter.OnItemChildClickListener() {
                        @Override
                        public void onItemChildClick(RecyclerView.Adapter adapter, View view, int position) {
                            int id = view.getId();
                            if (id == R.id.item_list_go_xq) {
                                // This position is the index within the nested list, so it indexes
                                // bean.goods directly; that list shows at most three rows.
                                GoodsDetailActivity.start(RelationAreaActivity.this, bean.goods.get(position).id);
                            }
                        }
                    });

                }

            }

            @Override
            protected boolean isRefreshEnabled() {
                return true;
            }
        });
        listView.reload();
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, RelationAreaActivity.class));
    }


    /**
     * initViews must run first, because it assigns listView, which setupItemClick and the card
     * binder read.
     */
    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_area_relation);
        // Through RelationAreaActivity_ViewBinding this wires only the back and title clicks; the
        // other views are found with findViewById.
        ButterKnife.bind(this);

        initViews();
        setupItemClick();
        loadTopBanner();
    }

    /**
     * Both views are bound, but only the back button acts, by finishing the screen; a title tap
     * does nothing.
     */
    @OnClick({R.id.iv_btn_back, R.id.tv_title_center})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_btn_back) {
            finish();
        }
    }


    /**
     * Only event code 101 is handled, by reloading the list with its empty-state view; other codes
     * are ignored.
     */
    @Override
    public void onViewChange(int what, Object... objs) {
        if (what == 101) {
            listView.reloadWithEmptyState();
        }
    }
}
