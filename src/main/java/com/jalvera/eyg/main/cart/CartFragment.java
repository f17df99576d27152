/*
 * Runs the shopping-cart screen around a CartPresenter that loads the cart and reports back
 * through the CartView callbacks here. Those callbacks switch the load view between loading,
 * failure, empty and content states, redraw the expandable list and refresh prices. A horizontal
 * strip of tabs filters the cart: the chosen tab's goodsLabel is kept in selectedGoodsLabel and
 * passed to every loadCart call. Checkout runs checkOrder, then checkoutWithCouponCheck, which may
 * offer coupons first, then placeOrder, which settles the selection with the server and opens
 * OrderSureActivity. A coupon reminder bar is refreshed after each price update, and
 * couponRequesting keeps at most one reminder request in flight.
 */
package com.jalvera.eyg.main.cart;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.api.ApiRequests;
import app.request.JsonCallback;

import app.dialog2.DialogHelper;
import app.dialog2.LoadingDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.ui.load.DefaultLoadView;
import com.lornelio.xbase.ui.load.LoadLayoutProvider;
import com.lornelio.xbase.ui.load.RefreshListener;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.jalvera.eyg.R;
import com.jalvera.eyg.bean.base.ResponseData;
import com.jalvera.eyg.bean.common.CartTop;
import com.jalvera.eyg.bean.common.CheckOrderBean;
import com.jalvera.eyg.bean.common.ChoiceGoods;
import com.jalvera.eyg.bean.common.CouponBean;
import com.jalvera.eyg.bean.common.CouponItem;
import com.jalvera.eyg.bean.common.PlaceSureData;
import com.jalvera.eyg.dialog.CouponReceiveDialog;
import com.jalvera.eyg.main.MainActivity;
import com.jalvera.eyg.main.cart.adapter.CartTopAdapter;
import com.jalvera.eyg.module.coupon.CouponActivity;
import com.jalvera.eyg.module.place.OrderSureActivity;
import com.jalvera.eyg.tools.PriceFormatter;
import com.jalvera.eyg.tools.xx_tool.BeanConverter;
import com.jalvera.eyg.tools.xx_tool.ListUtils;
import com.jalvera.eyg.tools.xx_tool.SafeClickListener;
import com.jalvera.eyg.tools.xx_tool.xxbase.BaseContentFragment;
import com.jalvera.eyg.views.TextBannerView;

import presenter.CartPresenter;
import presenter.CartView;

import adapter.CartAdapter;

import java.util.ArrayList;
import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.util.ToastUtils;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import log.Logger;

/**
 * 购物车
 */
public class CartFragment extends BaseContentFragment implements CartView,
        CompoundButton.OnCheckedChangeListener {


    @BindView(R.id.v_load)
    DefaultLoadView loadView;
    @BindView(R.id.check_all)
    CheckBox checkAll;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_price_119)
    TextView tvPrice119;
    @BindView(R.id.tv_price_es)
    TextView tvPriceEs;
    @BindView(R.id.tv_btn_submit)
    TextView tvBtnSubmit;
    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.elv_cart)
    ExpandableListView elvCart;
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.ll_edit)
    LinearLayout llEdit;
    @BindView(R.id.tbv_cart_hint)
    TextBannerView tbvCartHint;
    @BindView(R.id.ll_cart_hint)
    LinearLayout llCartHint;
    @BindView(R.id.ll_yh_lyout)
    LinearLayout ll_yh_lyout;
    @BindView(R.id.ll_yh_cd)
    LinearLayout ll_yh_cd;
    @BindView(R.id.tv_yh_text)
    TextView tv_yh_text;
    @BindView(R.id.iv_btn_back)
    LinearLayout ivBtnBack;
    @BindView(R.id.tv_btn_get)
    TextView tvBtnGet;
    @BindView(R.id.tv_coupon_info)
    TextView tvCouponTips;
    @BindView(R.id.ll_coupon)
    LinearLayout llCoupon;
    @BindView(R.id.tv_couprice)
    TextView tv_couprice;
    @BindView(R.id.ll_price_119)
    LinearLayout llPrice119;
    @BindView(R.id.ll_price_es)
    LinearLayout llPriceEs;
    @BindView(R.id.cart_top_re)
    RecyclerView cart_top_re;

    /**
     * Created in initView; onResume, onViewInflated and every listener call through it, so
     * initView must run before them.
     */
    private CartPresenter cartPresenter;
    private CartAdapter cartAdapter;
    private LoadingDialog progressDialog;
    private CartTopAdapter topAdapter;
    private List<CartTop> topItems;
    /**
     * goodsLabel of the selected top tab. It starts at 0, is reset to 0 when the tabs load, and is
     * sent with every loadCart.
     */
    int selectedGoodsLabel = 0;
    /**
     * Read from the "type" argument, 0 when absent; 0 hides the back button in initView, and any
     * other value shows it.
     */
    int pageType;
    /**
     * Kept so showCouponDialog can dismiss the previous dialog before opening a new one.
     */
    private CouponReceiveDialog couponDialog;

    /**
     * True while no coupon reminder request is pending; loadCouponInfo clears it before sending,
     * and each outcome sets it back.
     */
    boolean couponRequesting = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            pageType = bundle.getInt("type", 0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only when the presenter's last load is over 6000 ms old. Returning after 4 s
        // keeps the current cart; returning after 10 s reloads cart and coupons with the current
        // tab's label.
        if (System.currentTimeMillis() - cartPresenter.lastLoadTime > 6000) {
            cartPresenter.loadCart(selectedGoodsLabel);
            cartPresenter.loadCoupons(false);
        }
        ImmersionBar.with(getActivity()).statusBarDarkFont(true).init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cart;
    }

    @Override
    protected void onContentViewReady(View view) {
        super.onContentViewReady(view);
        // Fills the @BindView fields and registers the @OnClick handler; every method here that
        // touches a view relies on this having run.
        ButterKnife.bind(this, view);
    }

    @Override
    protected void onViewInflated() {
        // First load: the cart for the current label, coupons with false (true is passed only
        // after a user asks to receive them), then the tab strip.
        cartPresenter.loadCart(selectedGoodsLabel);
        cartPresenter.loadCoupons(false);
        loadCartTops();
    }


    /**
     * 加载购物车顶部
     **/
    private void loadCartTops() {
        ApiRequests.getCartTabs().submit(new JsonCallback<ResponseData<List<CartTop>>>() {
            @Override
            public void onSuccess(ResponseData<List<CartTop>> topResp) {
                // A non-empty tab list selects the first tab and replaces topItems, so the click
                // handler and the adapter index the same list; an empty list hides the strip. A
                // failure leaves the strip as it was.
                if (!ListUtils.isEmpty(topResp.getContent())) {
                    cart_top_re.setVisibility(View.VISIBLE);
                    topResp.getContent().get(0).isClick = true;
                    topItems = topResp.getContent();
                    topAdapter.setNewData(topItems);
                    selectedGoodsLabel = 0;
                } else {
                    cart_top_re.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(ERR err) {

            }
        });
    }

    @Override
    protected void loadData() {
        // Retry from the failure view reloads the cart with the current tab.
        loadView.setLoadRefresh(new RefreshListener() {
            @Override
            public void onRefresh() {
                cartPresenter.loadCart(selectedGoodsLabel);
            }
        });
        loadView.setLoadMutual(new LoadLayoutProvider() {

            // Stops the empty view's own spinner at once, because the reload reports its result
            // through loadView and refreshLayout, never through this one.
            private void refreshCart(SwipeRefreshLayout smartRefreshLayout) {
                smartRefreshLayout.setRefreshing(false);
                cartPresenter.loadCart(selectedGoodsLabel);
            }

            @Override
            public View createEmptyView(ViewGroup parent) {
                View emptyView = LayoutInflater
                        .from(getContext())
                        .inflate(R.layout.layout_list_empty_cart, parent, false);
                TextView tvOk = emptyView.findViewById(R.id.tv_ok);
                SwipeRefreshLayout refreshLayout = emptyView.findViewById(R.id.srl_refresh);
                refreshLayout.setOnRefreshListener(() -> refreshCart(refreshLayout));
                tvOk.setOnClickListener(new SafeClickListener() {
                    @Override
                    protected void onSafeClick(View v) {
                        // Leaves the empty cart by opening MainActivity with 0.
                        MainActivity.start(getContext(), 0);
                    }
                });
                return emptyView;
            }
        });

        elvCart.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true consumes group clicks, so a group cannot be collapsed by tapping;
                // refreshCartList expands every group after each update.
                return true;
            }
        });
        ivBtnBack.setOnClickListener(view -> onBackClicked(view));

        tvTitleRight.setOnClickListener(view -> onEditClicked(view));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                cartPresenter.loadCart(selectedGoodsLabel);
            }
        });
        topAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //判断当前点击项是否为已选中项
                boolean isClick = topItems.get(position).isClick;
                // Tapping the tab that is already selected does nothing, so the same filter is not
                // reloaded.
                if (isClick) {
                    return;
                }
                // Clears every flag before setting the tapped one, so exactly one tab shows as
                // selected; tapping index 2, for example, stores that tab's goodsLabel and reloads
                // the cart with it.
                for (int i = 0; i < topItems.size(); i++) {
                    topItems.get(i).isClick = false;
                }
                topItems.get(position).isClick = true;
                selectedGoodsLabel = topItems.get(position).goodsLabel;
                topAdapter.notifyDataSetChanged();
                cartPresenter.loadCart(selectedGoodsLabel);
            }
        });

        // Registered last; updatePrice detaches and reattaches this same listener around its own
        // programmatic changes.
        checkAll.setOnCheckedChangeListener(this);
    }

    private void onBackClicked(View view) {
        getActivity().finish();
    }

    private void onEditClicked(View view) {
        // Toggles the edit bar: when the bar is hidden it is shown and the button reads 完成,
        // otherwise it is hidden and the button goes back to 编辑.
        if (llEdit.getVisibility() == View.GONE) {
            tvTitleRight.setText("完成");
            llEdit.setVisibility(View.VISIBLE);
        } else {
            tvTitleRight.setText("编辑");
            llEdit.setVisibility(View.GONE);
        }
    }


    @Override
    protected void initView() {
        cartPresenter = new CartPresenter(getActivity(), this);
        cartAdapter = new CartAdapter(getContext(), cartPresenter);
        progressDialog = new LoadingDialog(getActivity());
        elvCart.setAdapter(cartAdapter);

        // The tab strip starts with an empty list and scrolls horizontally; loadCartTops fills it
        // later.
        topItems = new ArrayList<>();
        topAdapter = new CartTopAdapter(topItems);
        cart_top_re.setAdapter(topAdapter);
        cart_top_re.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        cart_top_re.setNestedScrollingEnabled(false);

        refreshLayout.setEnableOverScrollDrag(true);
        refreshLayout.setEnableLoadMore(false);
        tvTitleCenter.setText("购物车");
        tvTitleRight.setText("编辑");

        if (pageType == 0) {
            ivBtnBack.setVisibility(View.GONE);
        } else {
            ivBtnBack.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void showFailView() {
        loadView.showFail();
        // Each end state calls finishRefresh, so a pull-to-refresh spinner stops whatever the
        // outcome.
        refreshLayout.finishRefresh();
    }

    @Override
    public void showLoadingView() {
        loadView.showLoading();
    }

    @Override
    public void showLoadView() {
        loadView.showLoad();
    }

    @Override
    public void showEmptyView() {
        loadView.showEmpty();
        refreshLayout.finishRefresh();
        // Both the empty and the content state hide the cart hint bar.
        llCartHint.setVisibility(View.GONE);
    }

    @Override
    public void showContentView() {
        refreshLayout.finishRefresh();
        loadView.showContent();
        llCartHint.setVisibility(View.GONE);
    }

    @Override
    public void exitEditMode() {
        tvTitleRight.setText("编辑");
        llEdit.setVisibility(View.GONE);
    }

    @Override
    public void updatePrice(boolean allChecked, double totalPrice, double price,
                            double costPrice) {
        // Detaching the listener first keeps setChecked from firing onCheckedChanged, which would
        // call back into the presenter's setAllChecked.
        checkAll.setOnCheckedChangeListener(null);
        checkAll.setChecked(allChecked);
        checkAll.setOnCheckedChangeListener(this);
        // 设置总价格

        tvPrice.setText(PriceFormatter.format(totalPrice));
        tv_couprice.setText(PriceFormatter.format(costPrice));

        // The second price row shows only when price is above -1 and below the total. Total 120
        // with price 100 shows 100 and 已省 plus 20; a price of -1, or of 120 or more, hides both
        // rows.
        if (price > -1 && totalPrice > price) {
            llPrice119.setVisibility(View.VISIBLE);
            llPriceEs.setVisibility(View.VISIBLE);
            tvPrice119.setText(PriceFormatter.format(price));
            tvPriceEs.setText("已省" + PriceFormatter.format(totalPrice - price));
        } else {
            llPrice119.setVisibility(View.GONE);
            llPriceEs.setVisibility(View.GONE);
        }


        // runOnUiThread runs loadCouponInfo at once when already on the main thread and otherwise
        // posts it there.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadCouponInfo();
            }
        });
    }


    public void loadCouponInfo() {
        Logger.log(couponRequesting);
        // Skips while a previous reminder request is pending; the flag is set back on an empty
        // selection, on success and on failure.
        if (!couponRequesting) {
            return;
        }
        couponRequesting = false;

        List<ChoiceGoods> choiceGoodsList = cartPresenter.getChoiceGoods();

        // With nothing selected there is nothing to price, so the bar is hidden and the flag
        // released without sending a request.
        if (choiceGoodsList.size() <= 0) {
            couponRequesting = true;
            ll_yh_lyout.setVisibility(View.GONE);
            return;
        }


        ApiRequests.getCouponAmount(choiceGoodsList)
                .submit(new JsonCallback<ResponseData<CouponBean>>() {
                    @Override
                    public void onSuccess(ResponseData<CouponBean> couponBeanResponse) {
                        couponRequesting = true;
                        progressDialog.dismiss();
                        // The bar shows only for code 000000 with content and a non-empty
                        // reminder, which is rendered as HTML; every other outcome hides it.
                        if (couponBeanResponse.getCode().equals("000000")
                                && couponBeanResponse.getContent() != null) {
                            //提示
                            if (TextUtils.isEmpty(couponBeanResponse.getContent().reminder)) {
                                ll_yh_lyout.setVisibility(View.GONE);
                            } else {
                                ll_yh_lyout.setVisibility(View.VISIBLE);
                                Spanned sp = Html.fromHtml(couponBeanResponse.getContent().reminder);
                                tv_yh_text.setText(sp);
                            }
                        } else {
                            ll_yh_lyout.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(ERR e) {
                        couponRequesting = true;
                        progressDialog.dismiss();
                        ll_yh_lyout.setVisibility(View.GONE);
                    }
                });
    }

    @Override
    public void refreshCartList() {
        cartAdapter.notifyDataSetChanged();
        // Reads the group count once and expands each group, since consumed group clicks cannot
        // expand them; then the presenter recomputes totals.
        for (int i = 0, count = cartAdapter.getGroupCount(); i < count; i++) {
            elvCart.expandGroup(i);
        }
        cartPresenter.calculateTotal();
    }

    @Override
    public void showCouponTips(boolean showCoupon, String tips) {
        if (showCoupon) {
            //优惠券提示语，点击进入领卷中心
            tvCouponTips.setText(tips);
            // Empty tips label the button 前往领券中心, otherwise 立即领取; onViewClicked branches on the
            // same emptiness of tvCouponTips to decide where the button leads.
            if (TextUtils.isEmpty(tips)) {
                tvBtnGet.setText("前往领券中心");
            } else {
                tvBtnGet.setText("立即领取");
            }
            llCoupon.setVisibility(View.VISIBLE);
        } else {
            llCoupon.setVisibility(View.GONE);
        }
    }


    public void placeOrder(int type) {
        // The selection is read once and captured by the callback, so the list sent to the server
        // is the one attached to the result and passed to OrderSureActivity.
        List<ChoiceGoods> choiceGoodsList = cartPresenter.getChoiceGoods();
        if (choiceGoodsList.size() <= 0) {
            ToastUtils.showToast(getContext(), "暂无选择商品");
            return;
        }
        progressDialog.show();
        ApiRequests.settleCartAccount(choiceGoodsList,-1,-1)
                .submit(new JsonCallback<ResponseData<PlaceSureData>>() {
                    @Override
                    public void onSuccess(ResponseData<PlaceSureData> sureResp) {
                        progressDialog.dismiss();
                        // On code 000000 the settlement result carries the selection into
                        // OrderSureActivity, along with BeanConverter's conversion of it and the
                        // type from checkOrder. Any other code reloads the cart with the current
                        // tab and shows the server message.
                        if (sureResp.getCode().equals("000000")) {
                            sureResp.getContent().setChoiceGoods(choiceGoodsList);
                            OrderSureActivity.start(getContext(), sureResp.getContent(),
                                    BeanConverter.convert(choiceGoodsList), type);
                        } else {
                            cartPresenter.loadCart(selectedGoodsLabel);
                            ToastUtils.showToast(getContext(), sureResp.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(ERR err) {
                        progressDialog.dismiss();
                        ToastUtils.showToast(getContext(), "提交失败,请检查网络是否通畅");
                    }
                });

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // User toggles of the select-all box go to the presenter for every item; programmatic
        // changes are filtered out in updatePrice.
        cartPresenter.setAllChecked(isChecked);
    }

    private void checkoutWithCouponCheck(int type) {

        // Checks the selection before any dialog, so an empty selection gets the toast instead of
        // a coupon prompt.
        if (cartPresenter.getChoiceGoods().size() <= 0) {
            ToastUtils.showToast(getContext(), "暂无选择商品");
            return;
        }
        // couponTipType 1 asks first. Confirming goes to coupons, loading them when the presenter
        // has none yet; cancelling checks out directly. Any other type checks out at once.
        if (cartPresenter.couponTipType == 1) {
            DialogHelper.showCustomConfirmDialog(getActivity(), "温馨提示",
                    cartPresenter.couponTipMessage + "", "直接结算", "前往领取",
                    new DialogHelper.DialogListener() {
                        @Override
                        public void onConfirm(DialogInterface dialog) {
                            // 前往领取
                            List<CouponItem> list = cartPresenter.getCouponItems();
                            if (list.size() == 0) {
                                cartPresenter.loadCoupons(true);
                            } else {
                                showCouponDialog(list);
                            }
                        }

                        @Override
                        public void onCancel(DialogInterface dialog) {
                            placeOrder(type);
                        }
                    });
        } else {
            placeOrder(type);
        }
    }

    private void checkOrder() {
        // Runs a server check before checkout. Only a 000000 response whose content is valid
        // proceeds, carrying its type through to placeOrder; otherwise the message is shown as a
        // toast.
        progressDialog.show();
        ApiRequests.checkCartOrder().submit(new JsonCallback<ResponseData<CheckOrderBean>>() {
            @Override
            public void onSuccess(ResponseData<CheckOrderBean> resp) {
                progressDialog.dismiss();
                if (resp.getCode().equals("000000")) {
                    if (resp.getContent().isValid()) {
                        checkoutWithCouponCheck(resp.getContent().getType());
                    } else {
                        ToastUtils.showToast(requireActivity(), resp.getMessage());
                    }
                } else {
                    ToastUtils.showToast(requireActivity(), resp.getMessage());
                }
            }

            @Override
            public void onFailure(ERR err) {
                progressDialog.dismiss();
                ToastUtils.showToast(requireActivity(), err.msg);
            }
        });

    }

    public void showCouponDialog(List<CouponItem> list) {
        // Returns when the fragment is detached, since the dialog is built on the Activity.
        if (getActivity() == null) return;
        // Dismisses any earlier dialog, so at most one is shown.
        if (couponDialog != null) {
            couponDialog.dismiss();
        }
        couponDialog = new CouponReceiveDialog(getActivity(), list);
        couponDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (cartPresenter.getCouponItems().size() == 0) {
                    cartPresenter.loadCoupons(false);
                }
            }
        });
        couponDialog.show();
    }

    @OnClick({R.id.tv_btn_get, R.id.tv_btn_submit, R.id.tv_btn_clear, R.id.tv_btn_addcollect, R.id.tv_btn_dell})
    public void onViewClicked(View view) {
        // The cases cover exactly the five ids bound in @OnClick.
        switch (view.getId()) {
            case R.id.tv_btn_clear:
                //清空失效商品
                cartPresenter.clearInvalidGoods();
                break;
            case R.id.tv_btn_addcollect:
                //移入收藏
                cartPresenter.moveToCollect();
                break;
            case R.id.tv_btn_dell:
                //删除商品
                cartPresenter.deleteSelectedGoods();
                break;
            // Submit does not place the order directly; it starts the checkOrder chain.
            case R.id.tv_btn_submit:
                checkOrder();
                break;
            // Empty tips open CouponActivity, matching the 前往领券中心 label set in showCouponTips;
            // otherwise coupons are loaded on demand or shown from the presenter's list.
            case R.id.tv_btn_get:
                //前往领券or立即领取
                if (TextUtils.isEmpty(tvCouponTips.getText().toString())) {
                    CouponActivity.start(getActivity());
                } else {
                    List<CouponItem> list = cartPresenter.getCouponItems();
                    if (list.size() == 0) {
                        cartPresenter.loadCoupons(true);
                    } else {
                        showCouponDialog(list);
                    }
                }
                break;
        }
    }
}
