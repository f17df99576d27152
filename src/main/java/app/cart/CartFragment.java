/*
 * Shows a shopping cart screen whose rows live in a CartListView and whose data and server updates
 * go through static CartManager calls. Clicks on rows, the bottom bar and the category tabs become
 * CartManager calls, and totals are refreshed through showPrice. The first time the cart is shown,
 * through onVisible or onHiddenChanged and guarded by loaded, it refreshes the list and fetches
 * the checkout coupon tip, the coupon banner state and the tab list. Plus and minus taps change
 * the number on screen at once but send it only after an 800 ms pause, so a burst of taps sends
 * one update. Checkout runs checkOrder and then placeOrder, which settles the selected goods and
 * opens the order confirmation screen; when a coupon tip is stored, the user is first offered the
 * coupon dialog.
 */
package app.cart;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lornelio.xbase.qk.bean.ERR;
import com.gyf.immersionbar.ImmersionBar;
import com.jalvera.eyg.R;
import com.jalvera.eyg.bean.base.JpfPageResult;
import com.jalvera.eyg.bean.base.ResponseData;
import com.jalvera.eyg.bean.common.BaseCartBean;
import com.jalvera.eyg.bean.common.CartPrice;
import com.jalvera.eyg.bean.common.CartTop;
import com.jalvera.eyg.bean.common.CheckOrderBean;
import com.jalvera.eyg.bean.common.ChoiceGoods;
import com.jalvera.eyg.bean.common.CouponBean;
import com.jalvera.eyg.bean.common.CouponItem;
import com.jalvera.eyg.bean.common.PlaceSureData;
import com.jalvera.eyg.bean.goods.CartGoods;
import com.jalvera.eyg.dialog.CouponReceiveDialog;
import com.jalvera.eyg.dialog.NumInputPop;
import com.jalvera.eyg.main.MainActivity;
import com.jalvera.eyg.main.cart.adapter.CartTopAdapter;
import com.jalvera.eyg.main.cart.new_cart.CartListView;
import com.jalvera.eyg.module.coupon.CouponActivity;
import com.jalvera.eyg.module.goods.GoodsDetailActivity;
import com.jalvera.eyg.module.place.OrderSureActivity;
import com.jalvera.eyg.tools.PriceFormatter;
import com.jalvera.eyg.tools.QuantityUtils;
import com.jalvera.eyg.tools.SwipeLinearLayout;
import com.jalvera.eyg.tools.xx_tool.BeanConverter;
import com.jalvera.eyg.tools.xx_tool.ListUtils;
import com.jalvera.eyg.tools.xx_tool.SafeClickListener;
import com.jalvera.eyg.tools.xx_tool.xxbase.BaseContentFragment;

import app.dialog2.DialogHelper;
import app.api.ApiRequests;
import app.request.JsonCallback;
import app.util.ToastUtils;
import log.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The cart tab adapter is built in onCreate, which Android runs before the view exists, so
 * initView can attach it to the tab strip.
 */
public class CartFragment extends BaseContentFragment {

    /**
     * Becomes true on the first visible or unhidden call, so the list refresh and the three
     * network fetches run only that first time.
     */
    public boolean loaded = false;

    /**
     * goodsLabel of the tapped tab, passed to cartListView before each refresh; it is 0 until a
     * tab is tapped and goes back to 0 whenever the tab list is reloaded.
     */
    private int label = 0;

    /**
     * Replaced on every plus or minus tap; cancelling the previous instance drops its pending
     * quantity submission.
     */
    private Timer updateTimer = new Timer();

    private LinearLayout couponCardLayout;

    private TextView yhPriceText;

    private TextView yhText;

    private LinearLayout couponHintLayout;

    private LinearLayout couponLayout;

    private TextView couponInfoText;

    private TextView getCouponButton;

    private LinearLayout cartHintLayout;

    private TextView cartHintText;

    /**
     * Read from the arguments in onCreate; 0 hides the back button, any other value shows it.
     */
    private int type;

    private LinearLayout backLayout;

    private TextView titleText;

    private TextView rightTitleText;

    private LinearLayout editLayout;

    private TextView priceText;

    private TextView couponPriceText;

    private RecyclerView cartTopRecycler;

    private CartTopAdapter cartTopAdapter;

    private CartListView cartListView;

    private ImageView checkAllImg;

    /**
     * The same list object the tab adapter shows until loadCartTops swaps in the server list;
     * isClick marks the single selected tab.
     */
    private List<CartTop> cartTops;

    /**
     * Holds a message only after loadCouponTip gets code 200926; showCouponHint(false, ...)
     * empties it; when empty, submit goes straight to checkOrder without the coupon prompt.
     */
    private String couponTip;

    /**
     * The type goes into the arguments Bundle rather than a field, so Android restores it when it
     * re-creates the fragment and onCreate can read it back.
     */
    public static CartFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        CartFragment fragment = new CartFragment();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onViewInflated() {
        super.onViewInflated();
        // Type 0 hides the back button; any other value shows it and lets iv_btn_back finish the
        // activity.
        if (type == 0) {
            backLayout.setVisibility(View.GONE);
        } else {
            backLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // The dark status bar font is set on every visible call, not only the first.
        ImmersionBar.with(getActivity()).statusBarDarkFont(true).init();
        // Same first-load block as onHiddenChanged; whichever runs first sets loaded and the other
        // skips it.
        if (!loaded) {
            loaded = true;
            cartListView.refreshData();
            loadCouponTip();
            loadCouponState();
            loadCartTops();
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Row positions from the adapter index straight into CartManager.getCartItems(), so that
        // list must stay in step with what the adapter shows.
        cartListView.getAdapter().setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.check_0:
                        CartGoods baseBean = (CartGoods) ((BaseCartBean) CartManager.getCartItems().get(position)).baseBean;
                        // Flips the selection: 1 becomes 0, and 0 or any other value becomes 1.
                        baseBean.setSelection(baseBean.getSelection() == 1 ? 0 : 1);
                        cartListView.getAdapter().notifyDataSetChanged();
                        updateCheckAll();
                        showPrice(CartManager.calculateTotal());
                        // The change is made locally and redrawn first, then the full checked list
                        // is sent to the server.
                        CartManager.updateCheckState(CartManager.getCheckGoods());
                        break;
                    case R.id.et_num_in:
                        CartGoods cartGoods = (CartGoods) ((BaseCartBean) CartManager.getCartItems().get(position)).baseBean;
                        // Rows whose getIsUpdateNumber is not 1 ignore quantity edits, both here
                        // and on the plus and minus buttons.
                        if (cartGoods.getIsUpdateNumber() != 1) {
                            return;
                        }
                        // The number and id are copied before the popup opens, so the callback can
                        // compare them with the state at confirm time.
                        int tempNumber = cartGoods.getCartTempNumber();
                        int goodsId = cartGoods.getId();

                        NumInputPop.newInstance(getActivity(), tempNumber, new NumInputPop.ConfirmListener() {
                            @Override
                            public void onConfirm(int num) {
                                QuantityUtils.QuantityResult result;
                                // The sign of the difference picks the direction for validation;
                                // for example, 3 changed to 5 gives diff 2 and direction 1, while
                                // 3 changed to 1 gives direction -1.
                                int diff = num - tempNumber;
                                result = QuantityUtils.validateQuantity(getContext(), cartGoods, num, diff > 0 ? 1 : -1);
                                // The result is applied only if the goods still has the id seen
                                // when the popup opened, and only if validation returned a new
                                // number; if validateQuantity turns 3 typed as 5 back into 3,
                                // nothing happens.
                                if (cartGoods != null && cartGoods.getId() == goodsId) {
                                    if (result.value == tempNumber) {
                                        return;
                                    }
                                    cartGoods.setCartTempNumber(result.value);
                                    cartGoods.setCartNumber(result.value);
                                    showPrice(CartManager.calculateTotal());
                                    // Unlike the plus and minus buttons, a typed number is sent at
                                    // once and the total is redrawn here.
                                    CartManager.updateGoodsNumber(cartGoods);
                                }
                            }
                        }).showPopup();
                        break;
                    case R.id.tv_delete:
                        // The swiped row is reset through scrollToState(1) only when its view is
                        // found; the delete still goes ahead either way.
                        SwipeLinearLayout swipeLinearLayout = (SwipeLinearLayout) adapter.getViewByPosition(position, R.id.ll_swipe);
                        if (swipeLinearLayout != null) {
                            swipeLinearLayout.scrollToState(1);
                        }
                        CartGoods deleteGoods = (CartGoods) ((BaseCartBean) CartManager.getCartItems().get(position)).baseBean;
                        List<ChoiceGoods> choiceGoods = new ArrayList<>();
                        // A single row is deleted by passing a one-item list to updateChoiceGoods,
                        // the same call the bulk delete and clear actions use.
                        choiceGoods.add(new ChoiceGoods(deleteGoods));
                        CartManager.updateChoiceGoods(choiceGoods);
                        break;
                    case R.id.iv_btn_add:
                        final CartGoods cartGoods2 = (CartGoods) ((BaseCartBean) CartManager.getCartItems().get(position)).baseBean;
                        if (cartGoods2.getIsUpdateNumber() != 1) {
                            return;
                        }
                        // If increase returns the current number, the method returns without
                        // redrawing or starting a timer.
                        QuantityUtils.QuantityResult result = QuantityUtils.increase(getContext(), cartGoods2, cartGoods2.getCartTempNumber());

                        if (result.value == cartGoods2.getCartTempNumber()) {
                            return;
                        }
                        cartGoods2.setCartTempNumber(result.value);
                        cartGoods2.setCartNumber(result.value);
                        // Only this row is redrawn; the new number reaches the server later from
                        // the timer.
                        cartListView.getAdapter().notifyItemChanged(position);
                        // 延迟提交数量，连续点击时只提交最后一次
                        if (updateTimer != null) {
                            updateTimer.cancel();
                        }
                        // For example, taps at 0, 300 and 600 ms cancel the first two timers, so a
                        // single update with the final number is sent at about 1400 ms.
                        updateTimer = new Timer();
                        updateTimer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                // The task runs on the timer's own thread, and the fragment may be
                                // detached by then; in that case the update is dropped, otherwise
                                // it is sent back to the main thread.
                                Activity activity = getActivity();
                                if (activity == null) {
                                    return;
                                }
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        CartManager.updateGoodsNumber(cartGoods2);
                                    }
                                });
                            }
                        }, 800);
                        break;
                    case R.id.iv_btn_cut:
                        final CartGoods cartGoods3 = (CartGoods) ((BaseCartBean) CartManager.getCartItems().get(position)).baseBean;
                        if (cartGoods3.getIsUpdateNumber() != 1) {
                            return;
                        }
                        // Works like the plus button but uses decrease and shares the same
                        // updateTimer and 800 ms delay.
                        QuantityUtils.QuantityResult result2 = QuantityUtils.decrease(getContext(), cartGoods3, cartGoods3.getCartTempNumber());

                        if (result2.value == cartGoods3.getCartTempNumber()) {
                            return;
                        }
                        cartGoods3.setCartTempNumber(result2.value);
                        cartGoods3.setCartNumber(result2.value);
                        cartListView.getAdapter().notifyItemChanged(position);
                        // 延迟提交数量，连续点击时只提交最后一次
                        if (updateTimer != null) {
                            updateTimer.cancel();
                        }
                        updateTimer = new Timer();
                        updateTimer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                Activity activity = getActivity();
                                if (activity == null) {
                                    return;
                                }
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        CartManager.updateGoodsNumber(cartGoods3);
                                    }
                                });
                            }
                        }, 800);
                        break;
                    case R.id.tv_btn_clear:
                        // After confirmation, the items from getGiftChoices are sent through
                        // updateChoiceGoods; the same dialog is reachable from the bottom bar
                        // clear button.
                        DialogHelper.showCustomConfirmDialog(getActivity(), "温馨提示", "是否确定清除无效商品", "取消", "确定", new DialogHelper.DialogListener() {
                            @Override
                            public void onConfirm(DialogInterface dialog) {
                                dialog.dismiss();
                                CartManager.updateChoiceGoods(CartManager.getGiftChoices());
                            }

                            @Override
                            public void onCancel(DialogInterface dialog) {
                                dialog.dismiss();
                            }
                        });
                        break;
                    case R.id.ll_item:
                        CartGoods baseBean3 = (CartGoods) ((BaseCartBean) CartManager.getCartItems().get(position)).baseBean;
                        // The detail screen is opened with getCartGoodsId, not with the cart row
                        // id getId used elsewhere.
                        GoodsDetailActivity.start(getContext(), baseBean3.getCartGoodsId());
                        break;
                }
            }
        });

        couponCardLayout.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View view) {
                // Starts MainActivity with argument 0.
                MainActivity.start(getContext(), 0);
            }
        });

        cartTopAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the tab that is already selected does nothing, so the list is not
                // reloaded again.
                if (cartTops.get(position).isClick) {
                    return;
                }
                // Every flag is cleared before the tapped one is set, keeping a single tab
                // selected; tapping tab 2 clears all flags, marks tab 2, copies its goodsLabel
                // into label and refreshes the list with it.
                for (int i = 0; i < cartTops.size(); i++) {
                    cartTops.get(i).isClick = false;
                }
                cartTops.get(position).isClick = true;
                label = cartTops.get(position).goodsLabel;
                cartTopAdapter.notifyDataSetChanged();
                // The label is set before refreshData so the reload uses the new tab.
                cartListView.setLabel(label);
                cartListView.refreshData();
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        couponCardLayout = findView(R.id.ll_yh_cd);
        yhPriceText = findView(R.id.tv_yh_price);
        yhText = findView(R.id.tv_yh_text);
        couponHintLayout = findView(R.id.ll_yh_lyout);
        couponLayout = findView(R.id.ll_coupon);
        couponInfoText = findView(R.id.tv_coupon_info);
        getCouponButton = findView(R.id.tv_btn_get);
        cartHintLayout = findView(R.id.ll_cart_hint);
        cartHintText = findView(R.id.tbv_cart_hint);
        checkAllImg = findView(R.id.check_all_img);

        cartListView = findView(R.id.cart_list_view);
        // The list view gets this fragment and the current label, and is registered with
        // CartManager before any load, because CartManager results are drawn through it.
        cartListView.setFragment(this);
        cartListView.setLabel(label);
        CartManager.setCartListView(cartListView);
        backLayout = findView(R.id.iv_btn_back);
        titleText = findView(R.id.tv_title_center);
        rightTitleText = findView(R.id.tv_title_right);
        titleText.setText("购物车");
        rightTitleText.setText("编辑");
        editLayout = findView(R.id.ll_edit);
        priceText = findView(R.id.tv_price);
        couponPriceText = findView(R.id.tv_couprice);
        cartTopRecycler = findView(R.id.cart_top_re);
        // cartTopAdapter and cartTops were created in onCreate; loadCartTops later updates the
        // same adapter with setNewData.
        cartTopRecycler.setAdapter(cartTopAdapter);
        cartTopRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        cartTopRecycler.setNestedScrollingEnabled(false);

        // Clicks on these ids are routed to onClick below.
        setOnClick(new int[]{
                R.id.tv_btn_get,
                R.id.tv_btn_clear,
                R.id.tv_btn_addcollect,
                R.id.iv_btn_back,
                R.id.tv_btn_dell,
                R.id.check_all,
                R.id.tv_title_right,
                R.id.tv_btn_submit
        });
    }

    /**
     * 加载优惠券信息
     */
    public void loadCoupons() {
        Logger.log(canLoadCoupon);
        // canLoadCoupon prevents overlapping requests: while one is out, further calls return at
        // once; it is set back to true on the empty case, on failure and on success.
        if (!canLoadCoupon) return;
        canLoadCoupon = false;
        List<ChoiceGoods> choices = CartManager.getPriceChoices();
        // With no items to price, the discount hint is hidden and no request is made.
        if (choices.size() <= 0) {
            canLoadCoupon = true;
            couponHintLayout.setVisibility(View.GONE);
            return;
        }
        ApiRequests.getCouponAmount(choices).submit(new JsonCallback<ResponseData<CouponBean>>() {
            @Override
            public void onFailure(ERR err) {
                canLoadCoupon = true;
                hideLoadingView();
                couponHintLayout.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(ResponseData<CouponBean> data) {
                canLoadCoupon = true;
                hideLoadingView();
                // Only code 000000 with content counts as success; any other result hides the
                // hint.
                if (!data.getCode().equals("000000") || data.getContent() == null) {
                    couponHintLayout.setVisibility(View.GONE);
                    return;
                }
                if (TextUtils.isEmpty(data.getContent().reminder)) {
                    couponHintLayout.setVisibility(View.GONE);
                } else {
                    couponHintLayout.setVisibility(View.VISIBLE);
                    // The reminder text is rendered as HTML, so markup sent by the server appears
                    // styled in yhText.
                    Spanned sp = Html.fromHtml(data.getContent().reminder);
                    yhText.setText(sp);
                }
            }
        });
    }

    /**
     * 加载结算时的领券提示
     */
    public void loadCouponTip() {
        ApiRequests.getOrderNotReceivedTips().submit(new JsonCallback<ResponseData<Boolean>>() {
            @Override
            public void onSuccess(ResponseData<Boolean> data) {
                // Only code 200926 stores the server message as the checkout tip; any other code
                // clears it. A failure leaves the previous value unchanged.
                if (data.getCode().equals("200926")) {
                    couponTip = data.getMessage();
                } else {
                    couponTip = "";
                }
            }

            @Override
            public void onFailure(ERR err) {

            }
        });
    }

    /**
     * 加载可领取优惠券的状态信息
     */
    public void loadCouponState() {
        ApiRequests.getNotReceivedCouponTips().submit(new JsonCallback<ResponseData<Boolean>>() {
            @Override
            public void onSuccess(ResponseData<Boolean> data) {
                // Code 000000 hides the banner; 200926 shows it with the server message and an
                // immediate-claim button; 200986 shows it with empty text, which makes the button
                // open the coupon center; any other code hides it. A failure leaves the banner as
                // it was.
                if (data.getCode().equals("000000")) {
                    // Because showCouponHint(false, ...) also empties couponTip, the tip that
                    // checkout sees depends on which of loadCouponTip and this call answers last.
                    showCouponHint(false, "");
                } else if (data.getCode().equals("200926")) {
                    showCouponHint(true, data.getMessage());
                } else if (data.getCode().equals("200986")) {
                    showCouponHint(true, "");
                } else {
                    showCouponHint(false, "");
                }
            }

            @Override
            public void onFailure(ERR err) {
            }
        });
    }

    public void showCouponDialog() {
        // Shows the loading view, which every callback hides before doing anything else.
        showLoadingView();
        ApiRequests.getNotReceivedCoupons().submit(new JsonCallback<ResponseData<JpfPageResult<CouponItem>>>() {
            @Override
            public void onFailure(ERR err) {
                hideLoadingView();
                ToastUtils.showToast(getContext(), "优惠券列表获取失败,请检查网络是否通畅");
            }

            @Override
            public void onSuccess(ResponseData<JpfPageResult<CouponItem>> data) {
                hideLoadingView();
                if (data.getCode().equals("000000")) {
                    // The fragment may have been detached before the response arrived, so the
                    // dialog opens only while an activity is still attached.
                    if (getActivity() != null) {
                        CouponReceiveDialog dialog = new CouponReceiveDialog(getActivity(), data.getContent().getData());
                        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                // Closing the dialog reloads the banner state, so the banner
                                // matches the coupons that were just claimed.
                                loadCouponState();
                            }
                        });
                        dialog.show();
                    }
                } else {
                    ToastUtils.showToast(getContext(), data.getMessage());
                }
            }
        });
    }

    public void updateCheckAll() {
        // Only swaps the check-all icon; selection flags are changed elsewhere.
        if (CartManager.isAllSelected()) {
            checkAllImg.setImageResource(R.drawable.icon_checkbox_regist_h);
        } else {
            checkAllImg.setImageResource(R.drawable.icon_checkbox_cart_un);
        }
    }

    public void refreshCoupons() {
        // Goes through loadCoupons, so the call is dropped while another coupon request is still
        // out.
        loadCoupons();
    }

    /**
     * orderType comes from the checkOrder response.
     */
    public void placeOrder(int orderType) {
        List<ChoiceGoods> choiceGoodsList = CartManager.getSelectedChoiceList();
        // An empty selection shows a toast and sends nothing.
        if (choiceGoodsList.size() <= 0) {
            ToastUtils.showToast(getContext(), "暂无选择商品");
            return;
        }
        showLoadingView();
        ApiRequests.settleCartAccount(choiceGoodsList, -1, -1).submit(new JsonCallback<ResponseData<PlaceSureData>>() {
            @Override
            public void onFailure(ERR err) {
                hideLoadingView();
                ToastUtils.showToast(getContext(), "提交失败,请检查网络是否通畅");
            }

            @Override
            public void onSuccess(ResponseData<PlaceSureData> data) {
                hideLoadingView();
                if (data.getCode().equals("000000")) {
                    // The selected list is attached to the settlement result and also passed in
                    // converted form to the confirmation screen.
                    data.getContent().setChoiceGoods(choiceGoodsList);
                    OrderSureActivity.start(getContext(), data.getContent(), BeanConverter.convert(choiceGoodsList), orderType);
                } else {
                    // When the server refuses the settlement, the cart list is reloaded before the
                    // message is shown.
                    cartListView.retryLoad();
                    ToastUtils.showToast(getContext(), data.getMessage());
                }
            }
        });
    }

    public void showPrice(CartPrice price) {
        priceText.setText(PriceFormatter.format(price.price));
        couponPriceText.setText(PriceFormatter.format(price.couPrice));
    }

    /**
     * The button text is used as state: onClick for tv_btn_get compares it with "立即领取" to choose
     * between the claim dialog and the coupon center, so both strings must stay the same.
     */
    public void showCouponHint(boolean show, String text) {
        if (show) {
            couponInfoText.setText(text);
            if (TextUtils.isEmpty(text)) {
                getCouponButton.setText("前往领券中心");
            } else {
                getCouponButton.setText("立即领取");
            }
            couponLayout.setVisibility(View.VISIBLE);
        } else {
            // Hiding the banner also clears the checkout tip, so the submit prompt is skipped
            // afterwards.
            couponTip = "";
            couponLayout.setVisibility(View.GONE);
        }
    }

    private void checkOrder() {
        showLoadingView();
        ApiRequests.checkCartOrder().submit(new JsonCallback<ResponseData<CheckOrderBean>>() {
            @Override
            public void onFailure(ERR err) {
                hideLoadingView();
                ToastUtils.showToast(requireActivity(), err.msg);
            }

            @Override
            public void onSuccess(ResponseData<CheckOrderBean> data) {
                hideLoadingView();
                // placeOrder runs only when the code is 000000 and the content reports isValid;
                // every other case only shows the server message.
                if (data.getCode().equals("000000")) {
                    if (data.getContent().isValid()) {
                        placeOrder(data.getContent().getType());
                    } else {
                        ToastUtils.showToast(requireActivity(), data.getMessage());
                    }
                } else {
                    ToastUtils.showToast(requireActivity(), data.getMessage());
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.check_all:
                // If both goods and pack lists are empty, check-all does nothing.
                if (ListUtils.isEmpty(CartManager.getGoodsItems()) && ListUtils.isEmpty(CartManager.getPackItems())) {
                    return;
                }
                // If everything is already selected, every goods and pack item is cleared;
                // otherwise every one is selected, so partly selected carts become fully selected.
                if (CartManager.isAllSelected()) {
                    for (int i = 0; i < CartManager.getGoodsItems().size(); i++) {
                        CartManager.getGoodsItems().get(i).setSelection(0);
                    }

                    for (int i = 0; i < CartManager.getPackItems().size(); i++) {
                        CartManager.getPackItems().get(i).setSelection(0);
                    }
                } else {
                    for (int i = 0; i < CartManager.getGoodsItems().size(); i++) {
                        CartManager.getGoodsItems().get(i).setSelection(1);
                    }
                    for (int i = 0; i < CartManager.getPackItems().size(); i++) {
                        CartManager.getPackItems().get(i).setSelection(1);
                    }
                }
                // The new state is sent and coupons are reloaded; the icon and price are not
                // redrawn in this branch.
                CartManager.updateCheckState(CartManager.getCheckGoods());
                refreshCoupons();
                break;
            case R.id.iv_btn_back:
                getActivity().finish();
                break;
            case R.id.tv_btn_addcollect:
                if (ListUtils.isEmpty(CartManager.getSelectedGoods())) {
                    ToastUtils.showToast(getContext(), "还未选择产品");
                    return;
                }
                // Once something is selected, this button calls CartManager.deleteSelectedGoods
                // directly, without a confirmation dialog.
                CartManager.deleteSelectedGoods();
                break;
            case R.id.tv_btn_get:
                // Chooses between the claim dialog and the coupon center by reading the label that
                // showCouponHint set.
                if (getCouponButton.getText().toString().equals("立即领取")) {
                    showCouponDialog();
                } else {
                    CouponActivity.start(getContext());
                }
                break;
            case R.id.tv_btn_clear:
                // Shows a toast instead of the dialog when getGiftGoods is empty; the row button
                // tv_btn_clear skips this check.
                if (ListUtils.isEmpty(CartManager.getGiftGoods())) {
                    ToastUtils.showToast(getContext(), "无失效产品");
                    return;
                }
                DialogHelper.showCustomConfirmDialog(getActivity(), "温馨提示", "是否确定清除无效商品", "取消", "确定", new DialogHelper.DialogListener() {
                    @Override
                    public void onConfirm(DialogInterface dialog) {
                        dialog.dismiss();
                        CartManager.updateChoiceGoods(CartManager.getGiftChoices());
                    }

                    @Override
                    public void onCancel(DialogInterface dialog) {
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.tv_btn_dell:
                if (ListUtils.isEmpty(CartManager.getSelectedGoods())) {
                    ToastUtils.showToast(getContext(), "还未选择产品");
                    return;
                }
                // Only after confirmation are the selected items sent through updateChoiceGoods,
                // the same path used by the single-row delete.
                DialogHelper.showCustomConfirmDialog(getActivity(), "温馨提示", "是否确定删除这些商品", "取消", "确定", new DialogHelper.DialogListener() {
                    @Override
                    public void onConfirm(DialogInterface dialog) {
                        dialog.dismiss();
                        CartManager.updateChoiceGoods(CartManager.getSelectedChoiceList());
                    }

                    @Override
                    public void onCancel(DialogInterface dialog) {
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.tv_title_right:
                // Toggles the edit bar and switches the title button between its two labels; the
                // visibility of editLayout is the only state kept.
                if (editLayout.getVisibility() == View.GONE) {
                    rightTitleText.setText("完成");
                    editLayout.setVisibility(View.VISIBLE);
                } else {
                    rightTitleText.setText("编辑");
                    editLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_btn_submit:
                if (ListUtils.isEmpty(CartManager.getSelectedGoods())) {
                    ToastUtils.showToast(getContext(), "还未选择产品");
                    return;
                }
                // With no tip, checkout starts at once; with a tip, the dialog's confirm button
                // opens the coupon dialog and its cancel button goes on to checkOrder.
                if (TextUtils.isEmpty(couponTip)) {
                    checkOrder();
                } else {
                    DialogHelper.showCustomConfirmDialog(getActivity(), "温馨提示", "" + couponTip, "直接结算", "前往领取", new DialogHelper.DialogListener() {
                        @Override
                        public void onConfirm(DialogInterface dialog) {
                            dialog.dismiss();
                            showCouponDialog();
                        }

                        @Override
                        public void onCancel(DialogInterface dialog) {
                            dialog.dismiss();
                            checkOrder();
                        }
                    });
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, type keeps its default 0 and the back button stays hidden.
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt("type", 0);
        }
        cartTops = new ArrayList();
        cartTopAdapter = new CartTopAdapter(cartTops);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Covers fragments switched with show and hide, where visibility changes arrive here;
        // loaded keeps this from repeating the first load.
        if (!hidden && !loaded) {
            loaded = true;
            cartListView.refreshData();
            loadCouponTip();
            loadCouponState();
            loadCartTops();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cart_new;
    }

    /**
     * Guards loadCoupons against overlapping requests; it starts true so the first call can
     * proceed.
     */
    boolean canLoadCoupon = true;

    private void loadCartTops() {
        ApiRequests.getCartTabs().submit(new JsonCallback<ResponseData<List<CartTop>>>() {
            @Override
            public void onSuccess(ResponseData<List<CartTop>> data) {
                // A non-empty list marks its first tab as selected, replaces cartTops and resets
                // label to 0 rather than to that tab's goodsLabel; an empty or missing list hides
                // the tab strip. A failure changes nothing.
                if (!ListUtils.isEmpty(data.getContent())) {
                    cartTopRecycler.setVisibility(View.VISIBLE);
                    data.getContent().get(0).isClick = true;
                    // The field is replaced, so the tab click listener, which reads cartTops,
                    // works on the server list from now on.
                    cartTops = data.getContent();
                    cartTopAdapter.setNewData(cartTops);
                    label = 0;
                } else {
                    cartTopRecycler.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(ERR err) {

            }
        });
    }

}
