/*
 * Shows one goods item's detail page inside a fragment. onCreateView inflates the layout once,
 * binds views with ButterKnife, sets up the banner and recommendation list, then starts three
 * separate requests: detail, recommendations and the HTML instruction. The detail response goes
 * through setGoodsDetail into onGoodsLoaded, which stores the GoodsDetail in a field that the
 * binding code and the click handlers read afterwards: prices, promotions, stock and quantity
 * limits, attribute rows and favorite state. mediaList is shared by the banner adapter and the
 * banner listeners, so it is refilled in place rather than replaced.
 */
package com.jalvera.eyg.module.goods.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.ui.load.DefaultLoadView;
import com.jalvera.eyg.R;
import com.jalvera.eyg.base.activits.CartActivity;
import com.jalvera.eyg.bean.base.LadderPrice;
import com.jalvera.eyg.bean.base.ResponseData;
import com.jalvera.eyg.bean.base.UserData;
import com.jalvera.eyg.bean.common.GoodsMedia;
import com.jalvera.eyg.bean.common.GoodsWords;
import com.jalvera.eyg.bean.common.HomeUnit;
import com.jalvera.eyg.bean.goods.Goods;
import com.jalvera.eyg.bean.goods.GoodsDetail;
import com.jalvera.eyg.module.goods.pop.GoodsJoinPop;
import com.jalvera.eyg.module.goods.pop.ImageFdPop;
import com.jalvera.eyg.module.product.GoodListActivity;
import com.jalvera.eyg.module.relation.RelationDetailActivity;
import com.jalvera.eyg.tools.DateTimeUtils;
import com.jalvera.eyg.tools.HtmlImageGetter;
import com.jalvera.eyg.tools.PriceFormatter;
import com.jalvera.eyg.tools.QuantityUtils;
import com.jalvera.eyg.tools.QuantityWatcher;
import com.jalvera.eyg.tools.item.GoodsTabsView;
import com.jalvera.eyg.views.TextBannerView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.listener.OnPageChangeListener;

import app.dialog2.DialogHelper;

import app.api.ApiRequests;
import app.api.ImageLoader;
import app.core.UserStateManager;
import app.request.JsonCallback;

import adapter.BannerImageAdapter;
import adapter.RecommendAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util.ToastUtils;

import log.Logger;

public class GoodFragment extends Fragment {
    /**
     * Created in bindStockAndQuantity once the detail arrives; addToCart returns early while it is
     * null and compares against its last quantity to choose a rounding direction.
     */
    private QuantityWatcher quantityWatcher;

    @BindView(R.id.banner)
    Banner banner;
    /**
     * Built over mediaList in initViews, so later changes to that list are what the banner
     * displays.
     */
    private BannerImageAdapter bannerAdapter;

    @BindView(R.id.rv_recommend)
    RecyclerView rvRecommend;

    @BindView(R.id.tlContent)
    TableLayout tlContent;

    @BindView(R.id.tv_price_sell)
    TextView tvPriceSell;
    @BindView(R.id.tv_price_cost)
    TextView tvPriceCost;
    @BindView(R.id.tv_price_info)
    TextView tvPriceInfo;
    @BindView(R.id.ll_price)
    LinearLayout llPrice;

    @BindView(R.id.ll_one)
    LinearLayout llPriceShop;
    @BindView(R.id.tv_price_shop)
    TextView tvPriceShop;

    @BindView(R.id.ll_tzg)
    LinearLayout llBuyFixed;
    @BindView(R.id.tv_tzg_name)
    TextView tvBuyFixed;

    @BindView(R.id.llLadderPrice)
    LinearLayout llLadderPrice;
    @BindView(R.id.llLadderPriceCost)
    LinearLayout llLadderPriceCost;
    @BindView(R.id.tvLadderPriceCost)
    TextView tvLadderPriceCost;

    @BindView(R.id.view_del_tab)
    GoodsTabsView view_del_tabs;

    @BindView(R.id.iv_img_nm)
    TextView view_gdel_num;

    @BindView(R.id.rl_tix)
    RelativeLayout goods_del_tixlyout;
    @BindView(R.id.ll_hg)
    LinearLayout goods_del_hgl;
    @BindView(R.id.ll_mz)
    LinearLayout goods_del_mzl;
    @BindView(R.id.tv_tx_price)
    TextView goods_del_hgprice;
    @BindView(R.id.tv_tx_msg)
    TextView goods_del_hgmsg;

    @BindView(R.id.ll_activit_info)
    LinearLayout llActivitInfo;
    @BindView(R.id.ll_activit_cx)
    LinearLayout llActivitCx;
    @BindView(R.id.tv_activit_cx_title)
    TextView tvActivitCxTitle;
    @BindView(R.id.tbv_activit_cx)
    TextBannerView tbvActivitCx;
    @BindView(R.id.ll_activit_bpj)
    LinearLayout llActivitBpj;
    @BindView(R.id.tbv_activit_bpj)
    TextBannerView tbvActivitBpj;
    @BindView(R.id.ll_activit_zhg)
    LinearLayout llActivitZhg;
    @BindView(R.id.tv_activit_zhg)
    TextView tvActivitZhg;

    @BindView(R.id.ll_activit_pp_lyout)
    LinearLayout llactivitPPlyout;

    @BindView(R.id.ll_activit_pp)
    LinearLayout llActivitPP;
    @BindView(R.id.img_activit_pp)
    ImageView imgActivitPP;
    @BindView(R.id.tv_activit_pp)
    TextView tvActivitPPtext;

    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.tv_jhy)
    TextView tv_jhy;

    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.ll_info)
    LinearLayout detailLyout;
    @BindView(R.id.tv_stock)
    TextView tvStock;

    @BindView(R.id.ll_precase_one)
    LinearLayout llbuySpe;

    @BindView(R.id.tv_precase_spe)
    TextView tvbuySpetext;
    @BindView(R.id.tv_precase_eff)
    TextView tvbuyEfftext;
    @BindView(R.id.tv_xianggou)
    TextView tvXG;
    @BindView(R.id.tv_collect)
    TextView tvCollect;
    @BindView(R.id.tv_cart)
    TextView tvCart;

    @BindView(R.id.tv_btn_addcart)
    TextView tvBtnAddCart;

    @BindView(R.id.ll_recommend)
    LinearLayout llRecommend;
    private RecommendAdapter recommendAdapter;

    /**
     * Read from the fragment arguments in onCreate, defaulting to -1 when absent; it keys the
     * detail, instruction, recommendation and favorite requests.
     */
    private int goodsId;

    /**
     * Looked up by id in initViews rather than bound; it switches between loading, content and
     * failure states, and its refresh action reruns the detail request.
     */
    private DefaultLoadView loadView;

    @BindView(R.id.et_num_in)
    EditText etNumIn;

    /**
     * Index i reported by the banner listeners maps straight into this list, so its order must
     * match what was handed to banner.setDatas.
     */
    private List<GoodsMedia> mediaList = new ArrayList<>();
    private View rootView;

    /**
     * Null until the first successful detail response; the binding methods and click handlers that
     * read it rely on that load having happened.
     */
    private GoodsDetail goodsDetail;

    /**
     * Starts the three requests without waiting on each other; each callback updates its own part
     * of the layout, so the order they return in does not matter.
     */
    private void initData() {

        requestDetail();
        loadRecommend();
        requestDetailHtml();

    }


    /**
     * Must run after initViews, because the refresh action is set on loadView, which initViews
     * looks up.
     */
    private void bindListeners() {
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object o, int i) {
                // Type 1 is the video entry built in buildMediaList; every other type opens the
                // full-size image popup for that entry's URL.
                if (mediaList.get(i).getType() != 1) {
                    //大图片预览
                    ImageFdPop imageFdPop = new ImageFdPop(getContext(), mediaList.get(i).getUrl());
                    imageFdPop.showPopup();

                }

            }
        });
        banner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                Logger.log(i);
            }

            @Override
            public void onPageSelected(int i) {
                // Converts the zero-based page index to a one-based number before appending the
                // total media count.
                view_gdel_num.setText((i + 1) + "" + mediaList.size());

            }

            @Override
            public void onPageScrollStateChanged(int i) {

                Logger.log(i);
            }
        });
        // Only the detail request is retried; the recommendation and HTML sections keep whatever
        // they last showed.
        loadView.setLoadRefresh(() -> {
            reloadDetail();
        });
    }

    /**
     * Runs after ButterKnife.bind, since it configures bound fields such as banner and
     * rvRecommend.
     */
    private void initViews() {
        loadView = rootView.findViewById(R.id.v_load);

        // The retail price is drawn struck through so it reads as the original price beside the
        // selling price.
        tvPriceCost.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        bannerAdapter = new BannerImageAdapter(getContext(), mediaList);
        banner.setAdapter(bannerAdapter);
        banner.isAutoLoop(false);
        banner.setLoopTime(3000);
        // Horizontal orientation makes the recommendation list scroll sideways.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvRecommend.setLayoutManager(linearLayoutManager);
        recommendAdapter = new RecommendAdapter(getContext());
        rvRecommend.setAdapter(recommendAdapter);

    }

    private void reloadDetail() {
        requestDetail();
    }


    /**
     * Puts goodsId into the arguments Bundle so it survives fragment recreation; onCreate reads it
     * back with the same key.
     */
    public static GoodFragment newInstance(int goodsId) {
        Bundle args = new Bundle();
        GoodFragment fragment = new GoodFragment();
        args.putInt("", goodsId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Shows the loading view, then on a transport failure shows the failure view so its refresh
     * action can retry; a response with a non-success code shows the server message and closes the
     * host activity.
     */
    private void requestDetail() {
        loadView.showLoad();
        ApiRequests.getGoodsDetail(goodsId, null, null).submit(new JsonCallback<ResponseData<GoodsDetail>>() {
            @Override
            public void onFailure(ERR e) {
                ToastUtils.showToast(getContext(), "");
                loadView.showFail();
            }

            @Override
            public void onSuccess(ResponseData<GoodsDetail> result) {
                // "000000" is the success code checked by every callback in this class.
                if (result.getCode().equals("000000")) {
                    loadView.showContent();
                    GoodsDetail data = result.getContent();
                    setGoodsDetail(data);
                } else {
                    ToastUtils.showToast(getContext(), result.getMessage());
                    // getActivity returns null once the fragment is detached; in that case the
                    // failure view is shown instead of finishing.
                    Activity activity = getActivity();
                    if (activity == null) {
                        loadView.showFail();
                    } else {
                        activity.finish();
                    }
                }
            }
        });
    }

    /**
     * Fills the name, the price block, coupon text, market price, specification and expiry,
     * promotion rows, tabs and brand row from the goodsDetail field, so setGoodsDetail must have
     * run first.
     */
    private void bindGoodsInfo(Context context) {
        tvName.setText(goodsDetail.getName());

        //阶梯价和正常售价二选一展示
        if (goodsDetail.getTieredPricingList() != null && goodsDetail.getTieredPricingList().size() > 0) {
            // A non-empty tiered pricing list switches to ladder mode, hiding the normal price
            // block; otherwise the opposite views are shown.
            llLadderPrice.setVisibility(View.VISIBLE);
            llLadderPriceCost.setVisibility(View.VISIBLE);
            llPrice.setVisibility(View.GONE);

            //移除列表
            for (int i = llLadderPrice.getChildCount() - 1; i > 0; i--) {
                llLadderPrice.removeViewAt(i);
            }

            for (LadderPrice ladderPrice : goodsDetail.getTieredPricingList()) {
                // Inflated with attachToRoot false so the row gets the container's layout params
                // and is then added explicitly.
                View view = LayoutInflater.from(context).inflate(R.layout.item_goods_detail_ladder_price, llLadderPrice, false);
                TextView tvPrice = view.findViewById(R.id.tv_price);
                TextView tvNum = view.findViewById(R.id.tv_num);
                tvPrice.setText(PriceFormatter.format(ladderPrice.getPrice()));
                tvNum.setText("" + ladderPrice.getQuantity());

                llLadderPrice.addView(view);
            }

            // In ladder mode the selling price is still shown, in its own row beside the tiers.
            tvLadderPriceCost.setText(PriceFormatter.format(goodsDetail.getSellingPrice()));

        } else {
            llLadderPrice.setVisibility(View.GONE);
            llLadderPriceCost.setVisibility(View.GONE);
            llPrice.setVisibility(View.VISIBLE);

            if (goodsDetail.isPriceEnable()) {//显示价格
                tvPriceSell.setText(PriceFormatter.format(goodsDetail.getSellingPrice()));
            } else {//显示空
                tvPriceSell.setText("");
            }

            // The selling price arrives as text; if it cannot be parsed, sellPrice stays 0, which
            // later hides the struck-through retail price.
            double sellPrice = 0d;
            try {
                sellPrice = Double.parseDouble(goodsDetail.getSellingPrice());
            } catch (Exception e) {
            }

            // Retail is shown only when it exists, the selling price is above 0.009 and retail
            // exceeds it; e.g. sell 12.5 with retail 15.0 shows 15.0, while sell 0 or retail 12.0
            // hides it.
            if (goodsDetail.getRetailPrice() != null && sellPrice > 0.009 && goodsDetail.getRetailPrice() > sellPrice) {
                tvPriceCost.setVisibility(View.VISIBLE);
                tvPriceCost.setText(PriceFormatter.format(goodsDetail.getRetailPrice()));
            } else {
                tvPriceCost.setVisibility(View.GONE);

            }
        }


        if (!TextUtils.isEmpty(goodsDetail.getCouponMsg())) {

            tv_jhy.setVisibility(View.VISIBLE);
            tv_jhy.setText(goodsDetail.getCouponMsg());
        } else {


            tv_jhy.setVisibility(View.GONE);
        }
        // Market price is a boxed value, so null and non-positive both hide its row.
        if (goodsDetail.getMarketPrice() != null && goodsDetail.getMarketPrice() > 0) {
            llPriceShop.setVisibility(View.VISIBLE);
            tvPriceShop.setText(PriceFormatter.format(goodsDetail.getMarketPrice()));
        } else {
            llPriceShop.setVisibility(View.GONE);
        }


        // The specification row needs both values to be non-null; an empty expiry string still
        // shows the row with blank expiry text.
        if (goodsDetail.getExpirationDate() == null || goodsDetail.getSpecification() == null) {
            llbuySpe.setVisibility(View.GONE);
        } else {

            llbuySpe.setVisibility(View.VISIBLE);
            tvbuySpetext.setText(goodsDetail.getSpecification() + "");
            tvbuyEfftext.setText("" +
                    (TextUtils.isEmpty(goodsDetail.getExpirationDate()) ? "" : goodsDetail.getExpirationDate()));

            // Expiry text turns color C8 when the date falls within six months.
            if (DateTimeUtils.isWithinSixMonths(goodsDetail.getExpirationDate())) {
                tvbuyEfftext.setTextColor(context.getResources().getColor(R.color.C8));
            }

        }


        // The fixed-purchase row is hidden on every bind.
        llBuyFixed.setVisibility(View.GONE);

        //活动信息
        if (goodsDetail.getLabel() != null) {
            // Branches are tested in order and only the first match fills the promotion banner;
            // the first three show the gift rule and the last shows the single-reduction text. If
            // the label list exists but no branch matches, llActivitCx keeps its previous
            // visibility.
            if (goodsDetail.getLabel().contains("") && goodsDetail.getLabel().contains("")) {

                llActivitCx.setVisibility(View.VISIBLE);

                tvActivitCxTitle.setText("");
                tbvActivitCx.setDatas(Arrays.asList(goodsDetail.getGiftRule() + ""));
                tbvActivitCx.startScroll();
            } else if (goodsDetail.getLabel().contains("")) {

                llActivitCx.setVisibility(View.VISIBLE);

                tvActivitCxTitle.setText("");
                tbvActivitCx.setDatas(Arrays.asList(goodsDetail.getGiftRule() + ""));
                tbvActivitCx.startScroll();
            } else if (goodsDetail.getLabel().contains("")) {

                llActivitCx.setVisibility(View.VISIBLE);

                tvActivitCxTitle.setText("");
                tbvActivitCx.setDatas(Arrays.asList(goodsDetail.getGiftRule() + ""));
                tbvActivitCx.startScroll();
            } else if (goodsDetail.getLabel().contains("")) {

                llActivitCx.setVisibility(View.VISIBLE);

                tvActivitCxTitle.setText("");
                tbvActivitCx.setDatas(Arrays.asList(goodsDetail.getSingle_reduce_info() + ""));
                tbvActivitCx.startScroll();
            }
        } else {

            llActivitCx.setVisibility(View.GONE);
        }

        //利用判断详情 的标签
        if (goodsDetail.getLabel() != null && (goodsDetail.getLabel().contains("") || goodsDetail.getLabel().contains(""))) {
            // When both inner checks match, the second runs last and wins, showing the price row
            // with the gift price and hiding the other row.
            goods_del_tixlyout.setVisibility(View.VISIBLE);
            if (goodsDetail.getLabel().contains("")) {
                goods_del_hgl.setVisibility(View.GONE);
                goods_del_mzl.setVisibility(View.VISIBLE);
                goods_del_hgmsg.setText(goodsDetail.getGiftRule());
            }
            if (goodsDetail.getLabel().contains("")) {
                goods_del_hgl.setVisibility(View.VISIBLE);
                goods_del_mzl.setVisibility(View.GONE);
                goods_del_hgprice.setText(PriceFormatter.format(goodsDetail.getGiftPrice()));
                goods_del_hgmsg.setText(goodsDetail.getGiftRule());
            }
        } else {
            goods_del_tixlyout.setVisibility(View.GONE);
        }


        //判断过期
        if (goodsDetail.getLabel() != null && DateTimeUtils.isWithinSixMonths(goodsDetail.getExpirationDate())) {
            // Adds a label to the detail's own list before addGoodsTabs runs, so the tab view
            // built next includes it.
            goodsDetail.getLabel().add("");
        }

        view_del_tabs.addGoodsTabs(goodsDetail, 13);


        // The in-vogue banner needs both a positive coin amount and a non-empty description.
        if (goodsDetail.getInVogueCoin() > 0 && !TextUtils.isEmpty(goodsDetail.getInVogueDesc())) {
            llActivitBpj.setVisibility(View.VISIBLE);
            tbvActivitBpj.setDatas(Arrays.asList(goodsDetail.getInVogueDesc() + ""));
            tbvActivitBpj.startScroll();
        } else {
            llActivitBpj.setVisibility(View.GONE);
        }
        // The bundle row needs the label list, a matching label and a non-empty description; its
        // click handler separately checks the bundle id and name.
        if (goodsDetail.getLabel() == null || !goodsDetail.getLabel().contains("") || TextUtils.isEmpty(goodsDetail.getDescription())) {
            llActivitZhg.setVisibility(View.GONE);
        } else {
            llActivitZhg.setVisibility(View.VISIBLE);
            tvActivitZhg.setText(goodsDetail.getDescription());
        }
        //品牌保
        if (TextUtils.isEmpty(goodsDetail.getBrandName()) || goodsDetail.getBrandId() <= 0) {
            llActivitPP.setVisibility(View.GONE);
        } else {
            llActivitPP.setVisibility(View.VISIBLE);
            ImageLoader.load(imgActivitPP, goodsDetail.getLogo());
            tvActivitPPtext.setText(goodsDetail.getBrandName());
        }
    }

    /**
     * Returns early when there is no detail or the fragment is detached. A status other than 1
     * schedules a confirm dialog 300 ms later but the page is still bound; confirming calls
     * onBackPressed on the captured context cast to Activity.
     */
    private void onGoodsLoaded() {
        Context context = getContext();
        if (goodsDetail == null) return;
        if (context == null) return;
        if (goodsDetail.getGoodsStatus() != 1) {
            // new Handler() uses the calling thread's looper, so the dialog is posted to the
            // thread that delivered the detail.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    DialogHelper.showConfirmDialog(getActivity(), "", "", new DialogHelper.DialogListener() {
                        @Override
                        public void onConfirm(DialogInterface dialog) {
                            ((Activity) context).onBackPressed();
                        }

                        @Override
                        public void onCancel(DialogInterface dialog) {
                            dialog.dismiss();
                        }
                    });


                }
            }, 300);


        }

        // Clearing and refilling keeps the same list instance that bannerAdapter and the listeners
        // hold.
        mediaList.clear();
        mediaList.addAll(buildMediaList(goodsDetail));
        // Until the first page change, the indicator shows only the total count.
        view_gdel_num.setText(mediaList.size() + "");
        banner.setDatas(mediaList);
        banner.start();
        // The media list is built before the info and stock bindings; bindStockAndQuantity needs
        // the context passed down because it creates the QuantityWatcher.
        bindGoodsInfo(context);

        bindStockAndQuantity(context);

        // Each entry in each map of getDesc becomes one key/value row appended to tlContent.
        for (Map<String, String> hashMap : goodsDetail.getDesc()) {
            for (String key : hashMap.keySet()) {
                View view = LayoutInflater.from(context).inflate(R.layout.item_goods_detail_attr, tlContent, false);
                TextView tvKey = view.findViewById(R.id.tv_key);
                TextView tvVal = view.findViewById(R.id.tv_val);
                tvKey.setText(key);
                tvVal.setText(hashMap.get(key));
                tlContent.addView(view);
            }
        }

        // The icon follows the server's favorite status; later toggles change it through
        // updateChangeCollect.
        updateCollectIcon(context, goodsDetail.getFavoriteStatus());
    }

    /**
     * Puts the video first, at index 0, when getHasVideo is 1, then one type 2 entry per picture
     * using its watermark URL; e.g. a video with three pictures gives four entries and an
     * indicator count of 4.
     */
    private List<GoodsMedia> buildMediaList(GoodsDetail goodsDetail) {
        List<GoodsMedia> mediaList = new ArrayList<>();
        if (goodsDetail.getHasVideo() == 1) {
            mediaList.add(new GoodsMedia(1, "", goodsDetail.getVideo(), goodsDetail.getCover()));
        }

        for (Goods.Img img : goodsDetail.getPictures()) {
            mediaList.add(new GoodsMedia(2, "", img.getWatermark(), ""));
        }

        return mediaList;
    }

    /**
     * Failures are ignored; the detail section becomes visible only on success with content that
     * is neither empty nor a single space.
     */
    public void requestDetailHtml() {
        ApiRequests.getInstruction(goodsId, null).submit(new JsonCallback<ResponseData<String>>() {

            @Override
            public void onFailure(ERR e) {

            }

            @Override
            public void onSuccess(ResponseData<String> result) {
                if (result.getCode().equals("000000") && !TextUtils.isEmpty(result.getContent()) &&
                        !result.getContent().equals(" ")) {
                    // HtmlImageGetter, given tvInfo, supplies the drawables for img tags while the
                    // HTML is converted to a Spanned.
                    Spanned useHtml = Html.fromHtml(result.getContent(), new HtmlImageGetter(tvInfo), null);
                    tvInfo.setText(useHtml);
                    detailLyout.setVisibility(View.VISIBLE);

                }
            }
        });
    }


    /**
     * Entry point for a new detail: it replaces the field and rebinds the whole page through
     * onGoodsLoaded.
     */
    public void setGoodsDetail(GoodsDetail goodsDetail) {
        this.goodsDetail = goodsDetail;
        onGoodsLoaded();
    }

    /**
     * Status 1 shows the collected top drawable and any other value shows the uncollected one; the
     * favorite toggle calls this both to flip the icon early and to revert it.
     */
    public void updateCollectIcon(Context context, int isCollect) {
        if (context == null) return;
        if (isCollect == 1) {
            tvCollect.setCompoundDrawablesWithIntrinsicBounds(null, context.getResources().getDrawable(R.drawable.icon_good_detail_collect), null, null);
            tvCollect.setText("");
        } else {
            tvCollect.setCompoundDrawablesWithIntrinsicBounds(null, context.getResources().getDrawable(R.drawable.icon_good_detail_uncollect), null, null);
            tvCollect.setText("");
        }
    }

    //库存和限购
    public void bindStockAndQuantity(Context context) {

        //库存
        if (goodsDetail.getQuantity() > 0) {
            // Stock above 800 and stock from 1 to 800 get different texts; zero or negative stock
            // falls through to the else branch.
            tvStock.setText("" + (goodsDetail.getQuantity() > 800 ? "" : ""));
        } else {
            tvStock.setText("");
        }

        //限购
        if (goodsDetail.getMaximum() <= 0 || !goodsDetail.isRestriction()) {
            // The limit text appears only when the maximum is positive and the restriction flag is
            // set.
            tvXG.setText("");
        } else {
            tvXG.setText("" + goodsDetail.getMaximum() + "");
        }

        // The field starts at the effective minimum from QuantityUtils and is set before the
        // watcher is constructed.
        etNumIn.setText("" + QuantityUtils.getEffectiveMin(goodsDetail));

        // A new watcher is created on each detail bind; addToCart reads its last quantity.
        quantityWatcher = new QuantityWatcher(context, etNumIn, goodsDetail);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // goodsId stays -1 when the argument is missing, and that value is then sent to the
            // requests.
            goodsId = bundle.getInt("", -1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is cached, so a view recreated from the back stack reuses the same views and
        // does not request the data again; the order inside is binding, view setup, listeners,
        // then requests.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_detail_goods, container, false);
            ButterKnife.bind(this, rootView);
            initViews();
            bindListeners();
            initData();
        }

        return rootView;
    }


    /**
     * All these handlers read goodsDetail, so they assume the detail has loaded.
     */
    @OnClick({R.id.tv_btn_addcart, R.id.tv_cart, R.id.iv_btn_cut, R.id.iv_btn_add, R.id.ll_activit_pp_lyout, R.id.ll_activit_zhg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cart:
                CartActivity.start(getContext());
                break;
            case R.id.tv_btn_addcart:
                UserData userData = UserStateManager.getInstance().getUser();
                // For a matching label, a user whose join flag is false gets the join popup
                // instead of the cart request; other goods go straight to addToCart.
                if (goodsDetail.getLabel() != null && (goodsDetail.getLabel().contains(""))) {
                    if (!userData.join) {
                        GoodsJoinPop goodsJoinPop = new GoodsJoinPop(getActivity());
                        goodsJoinPop.showPopup();
                    } else {

                        addToCart();
                    }
                } else {
                    addToCart();
                }
                break;
            case R.id.iv_btn_cut:
                // Text that does not parse as a number leaves 0, and QuantityUtils.decrease works
                // out the corrected value from there.
                int myNumOne = 0;

                try {
                    myNumOne = Integer.parseInt(etNumIn.getText().toString());
                } catch (Exception e) {
                }


                QuantityUtils.QuantityResult resultOne = QuantityUtils.decrease(getContext(), goodsDetail, myNumOne);

                etNumIn.setText("" + resultOne.value);
                // Moves the cursor to the end of the rewritten number so further typing appends.
                etNumIn.setSelection(etNumIn.getText().toString().length());
                break;
            case R.id.iv_btn_add:
                // Same parse-and-fallback as the decrease case, but through
                // QuantityUtils.increase.
                int myNumTwo = 0;

                try {
                    myNumTwo = Integer.parseInt(etNumIn.getText().toString());
                } catch (Exception e) {
                }


                QuantityUtils.QuantityResult resultTwo = QuantityUtils.increase(getContext(), goodsDetail, myNumTwo);

                etNumIn.setText("" + resultTwo.value);
                etNumIn.setSelection(etNumIn.getText().toString().length());
                break;
            case R.id.ll_activit_pp_lyout:
                //品牌保
                if (TextUtils.isEmpty(goodsDetail.getBrandName()) || goodsDetail.getBrandId() == 0) {
                    return;
                } else {
                    GoodsWords goodsWords = new GoodsWords();
                    goodsWords.brandId = "" + goodsDetail.getBrandId();

                    GoodListActivity.launch(getContext(), goodsDetail.getBrandName(), goodsWords);
                }

                break;
            case R.id.ll_activit_zhg:
                // Without a bundle id or name the click is ignored; otherwise the bundle detail
                // opens with the id as a string.
                if (goodsDetail.getCombinationSaleId() == 0 || TextUtils.isEmpty(goodsDetail.getCombinationSaleName())) {
                    return;
                } else {
                    RelationDetailActivity.start(getContext(), goodsDetail.getCombinationSaleId() + "", goodsDetail.getCombinationSaleName());
                }
                break;

        }
    }

    /**
     * Set to 1 while a favorite request is in flight; both callbacks reset it to 0, so taps in
     * between are ignored.
     */
    private int collecting = 0;

    @OnClick(R.id.tv_collect)
    public void updateChangeCollect() {
        if (collecting == 1) return;
        collecting = 1;
        // The icon is flipped before the request; goodsDetail's status changes only on success.
        // E.g. status 0 shows the collected icon at once and sends 1; on failure the icon goes
        // back to match the unchanged 0.
        updateCollectIcon(getContext(), goodsDetail.getFavoriteStatus() == 1?0:1);
        // The second argument is the target state: 1 when the goods is not currently a favorite,
        // otherwise 0.
        ApiRequests.updateFavorites(goodsId, goodsDetail.getFavoriteStatus() != 1 ? 1 : 0, 1, null).submit(new JsonCallback<ResponseData<String>>() {

            @Override
            public void onFailure(ERR e) {
                updateCollectIcon(getContext(), goodsDetail.getFavoriteStatus());
                if (goodsDetail.getFavoriteStatus() == 1) {
                    ToastUtils.showToast(getContext(), "");
                } else {
                    ToastUtils.showToast(getContext(), "");
                }

                collecting = 0;
            }

            @Override
            public void onSuccess(ResponseData<String> result) {
                if (result.getCode().equals("000000")) {
                    goodsDetail.setFavoriteStatus(goodsDetail.getFavoriteStatus() == 1 ? 0 : 1);

                } else {
                    updateCollectIcon(getContext(), goodsDetail.getFavoriteStatus());
                    ToastUtils.showToast(getContext(), result.getMessage());
                }

                collecting = 0;
            }
        });
    }

    /**
     * Parses the typed quantity, validates it with QuantityUtils, writes back any corrected value,
     * rejects non-positive input, then submits the validated quantity.
     */
    public void addToCart() {
        int num;
        try {
            num = Integer.parseInt(etNumIn.getText().toString().trim());

        } catch (Exception e) {
            ToastUtils.showToast(getContext(), "");
            return;
        }

        // Without a watcher the detail has not been bound yet, so nothing is sent.
        if (quantityWatcher == null) return;

        // The direction is 1 when the typed number exceeds the watcher's last quantity, else -1;
        // e.g. last 5 and typed 7 gives 1, typed 5 gives -1.
        QuantityUtils.QuantityResult result = QuantityUtils.validateQuantity(getContext(), goodsDetail, num, num - quantityWatcher.getLastQuantity() > 0 ? 1 : -1);

        if (result.value != num) {
            etNumIn.setText("" + result.value);
            etNumIn.setSelection(etNumIn.getText().toString().length());
        }

        // This check uses the typed number, not the validated one.
        if (num <= 0) {
            ToastUtils.showToast(getContext(), "");
            return;
        }

        // Sends result.value, the validated quantity, together with the detail's own id and basket
        // type.
        ApiRequests.addCart(goodsDetail.getId(), result.value, goodsDetail.getCartBasketType()).submit(new JsonCallback<ResponseData<String>>() {

            @Override
            public void onFailure(ERR e) {
                ToastUtils.showToast(getContext(), "");
            }

            @Override
            public void onSuccess(ResponseData<String> result) {
                if (result.getCode().equals("000000")) {
                    ToastUtils.showToast(getContext(), "");

                } else {
                    ToastUtils.showToast(getContext(), result.getMessage());
                }
            }
        });
    }

    /**
     * Failures are ignored; the recommendation section is made visible only when the chosen unit
     * has at least one item, and otherwise keeps its current visibility.
     */
    public void loadRecommend() {
        ApiRequests.getDetailAds(goodsId).submit(new JsonCallback<ResponseData<HashMap<String, HomeUnit>>>() {
            @Override
            public void onFailure(ERR e) {

            }

            @Override
            public void onSuccess(ResponseData<HashMap<String, HomeUnit>> result) {
                if (result.getCode().equals("000000")) {
                    HomeUnit homeUnit = result.getContent().get("");
                    if (homeUnit.getItems().size() > 0) {
                        llRecommend.setVisibility(View.VISIBLE);
                        recommendAdapter.setItems(homeUnit.getItems());
                    }
                }
            }
        });
    }


}
