/*
 * Shows one order's details by its id. It fetches the order, then renders its status banner, price
 * breakdown and info rows, and sets which action buttons appear; a child fragment shows the goods
 * list, which comes from a separate request. Every successful order fetch ends in bindOrder, which
 * stores the result in the order field that the click handlers, the pay-event handler and the
 * balance submission all read. Cancel, re-buy and balance deduction share one loading dialog that
 * is created on first use. Cancel updates the order locally, while a successful deduction or a
 * matching payment event fetches the order again without fetching goods.
 */
package com.jalvera.eyg.module.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.ui.load.DefaultLoadView;
import com.jalvera.eyg.R;
import com.jalvera.eyg.base.BaseActivity;
import com.jalvera.eyg.base.activits.ReceiptActivity;
import com.jalvera.eyg.bean.base.AmountItem;
import com.jalvera.eyg.bean.base.NameVal;
import com.jalvera.eyg.bean.base.ResponseData;
import com.jalvera.eyg.bean.common.OrderCommon;
import com.jalvera.eyg.bean.common.OrderPay;
import com.jalvera.eyg.bean.goods.OrderGoods;
import com.jalvera.eyg.tools.PayHelper;
import com.jalvera.eyg.tools.PriceFormatter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import fragment.OrderGoodsFragment;

import app.api.ApiRequests;
import app.dialog2.LoadingDialog;
import app.request.JsonCallback;
import app.util.ToastUtils;

public class OrderDetailActivity extends BaseActivity {

    @BindView(R.id.iv_btn_more)
    ImageView ivBtnMore;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;

    @BindView(R.id.ll_status)
    LinearLayout llStatus;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_order)
    TextView tvOrder;

    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.ll_price_content)
    LinearLayout llPriceContent;
    @BindView(R.id.ll_content)
    LinearLayout llContent;

    /**
     * Both of these rows are set to GONE at the end of every bindOrder call.
     */
    @BindView(R.id.ll_zjye_in)
    LinearLayout llZjyeIn;
    @BindView(R.id.ll_zjye_all)
    LinearLayout llZjyeAll;
    @BindView(R.id.et_balance)
    EditText etBalance;
    @BindView(R.id.tv_balance)
    TextView tvBalance;

    @BindView(R.id.tv_btn_buy)
    TextView tvBtnBuy;
    @BindView(R.id.tv_btn_cancel)
    TextView tvBtnCancel;
    @BindView(R.id.tv_pay_title)
    TextView tvPayTitle;
    @BindView(R.id.tv_pay_price)
    TextView tvPayPrice;
    @BindView(R.id.tv_btn_pay)
    TextView tvBtnPay;
    @BindView(R.id.tv_btn_up)
    TextView tvBtnUp;
    @BindView(R.id.tv_btn_open)
    TextView tvBtnOpen;

    @BindView(R.id.loading_view)
    DefaultLoadView loadingView;

    /**
     * Read once from the "orderId" extra that start puts in; every request for the order and for
     * its goods uses it.
     */
    private String orderId;
    /**
     * Null until the first successful fetch, and set back to null if the server's success response
     * carries null content.
     */
    private OrderCommon order;
    /**
     * Created in initViews and placed in the fragment_goods container; it receives the goods list
     * and the expanded flag.
     */
    private OrderGoodsFragment goodsFragment;
    /**
     * Created by whichever of cancel, re-buy or balance submission runs first, then reused by the
     * others.
     */
    private LoadingDialog loadingDialog;

    /**
     * Set only after a successful goods fetch. The expand toggle checks it, so goods are requested
     * again only while no fetch has succeeded yet.
     */
    private boolean goodsLoaded;

    /**
     * Stores the id under the "orderId" key that initData reads; an empty id makes the new screen
     * finish at once.
     */
    public static void start(Context context, String orderId) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        // Binding must come before initViews and initData, which touch the bound views. initViews
        // must also run before initData, since initData calls setExpanded on the fragment that
        // initViews creates.
        setContentView(R.layout.activity_order_detail);
        ButterKnife.bind(this);
        initViews();
        initLoadView();
        initData();
        // Registration comes after initData, so it still happens when initData finishes the
        // activity for a missing id; onDestroy unregisters in either case.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Receives OrderPay events posted through EventBus and delivered on the main thread. Only
     * status 0 for the order number currently shown triggers a refresh, and passing true keeps the
     * goods list as it is. Events that arrive before the first order is bound are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageWxPay(OrderPay orderPay) {
        if (orderPay.getStatus() == 0
                && order != null
                && orderPay.getOrderNumber().equals(order.getOrderNumber())) {
            // 刷新订单
            loadOrder(true);
        }
    }

    @OnClick({R.id.iv_btn_back,
            R.id.tv_btn_order,
            R.id.tv_btn_buy,
            R.id.tv_btn_cancel,
            R.id.tv_btn_pay,
            R.id.tv_btn_up,
            R.id.tv_btn_balance_all,
            R.id.tv_btn_balance,
            R.id.tv_btn_open
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
            case R.id.tv_btn_order:
                if (order != null) {
                    // Copies the order number shown in the header; before the order has loaded the
                    // tap does nothing.
                    PayHelper.copyToClipboard(this, order.getOrderNumber());
                    ToastUtils.showToast(this, "复制成功");
                }
                break;
            case R.id.tv_btn_buy:
                if (order!=null) {
                    reBuy();
                }
                break;
            case R.id.tv_btn_cancel:
                cancelOrder();
                break;
            case R.id.tv_btn_pay:
                if (order != null) {
                    // Category 0 passes the list 1, 2, 3 to the pay helper and any other category
                    // passes only 3. The amount is the payable amount from the order last bound.
                    if (order.getCategory() == 0) {
                        PayHelper.startPay(this, 1, order.getId() + "", order.getOrderNumber(), order.getPayableAmount(), Arrays.asList(1, 2, 3));
                    } else {
                        PayHelper.startPay(this, 1, order.getId() + "", order.getOrderNumber(), order.getPayableAmount(), Arrays.asList(3));
                    }
                }
                break;
            case R.id.tv_btn_up:
                ReceiptActivity.start(this, order.getOrderNumber());
                break;
            case R.id.tv_btn_balance_all:
                // Fills the input with the smaller of maxBalance and the payable amount. For
                // example, maxBalance 50 and payable 30 puts 30, formatted by PriceFormatter, in
                // the field.
                if (maxBalance > order.getPayableAmount()) {
                    etBalance.setText(PriceFormatter.format(order.getPayableAmount()));
                } else {
                    etBalance.setText(PriceFormatter.format(maxBalance));
                }
                break;
            case R.id.tv_btn_balance: {
                submitBalance();
                break;
            }
            case R.id.tv_btn_open:
                // While no goods fetch has succeeded, each tap requests goods again. The toggle
                // below runs at once without waiting for the reply.
                if (!goodsLoaded) {
                    loadGoods();
                }
                // The button's own text holds the toggle state. "展开" means the list is collapsed
                // now, so the tap expands the fragment and switches to "收起" with the up icon;
                // otherwise it collapses and switches back.
                if ("展开".equals(tvBtnOpen.getText().toString())) {
                    tvBtnOpen.setCompoundDrawablesWithIntrinsicBounds(null, null,
                            getResources().getDrawable(R.drawable.icon_up_2), null);
                    tvBtnOpen.setText("收起");
                    goodsFragment.setExpanded(true);
                } else {
                    tvBtnOpen.setCompoundDrawablesWithIntrinsicBounds(null, null,
                            getResources().getDrawable(R.drawable.icon_down_2), null);
                    tvBtnOpen.setText("展开");
                    goodsFragment.setExpanded(false);
                }
                break;
            default:
        }
    }

    private void initViews() {
        tvTitleCenter.setText("订单详情");
        ivBtnMore.setVisibility(View.GONE);

        // Created here, before initData, so that initData's setExpanded call has a target.
        goodsFragment = OrderGoodsFragment.newInstance();
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_goods,goodsFragment).commit();
    }

    private void initLoadView() {
        // The retry action shows the loading state and fetches with false, so the goods are
        // requested again too.
        loadingView.setLoadRefresh(() -> {
            loadingView.showLoad();
            loadOrder(false);
        });
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            orderId = intent.getStringExtra("orderId");
        }
        // Without an id nothing can be fetched, so the screen closes before any request or view
        // setup.
        if (TextUtils.isEmpty(orderId)) {
            finish();
            return;
        }

        // Sets the starting collapsed state that the expand toggle later reads from the button
        // text.
        tvBtnOpen.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.icon_down_2), null);
        tvBtnOpen.setText("展开");
        goodsFragment.setExpanded(false);

        loadingView.showLoad();
        // Passing false makes loadOrder also request the goods once the order arrives.
        loadOrder(false);
    }

    private void cancelOrder() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.show();
        // A server code of "000000" counts as success here and in every other callback in this
        // class; any other code shows the server's message as a toast.
        ApiRequests.cancelOrder(order.getOrderNumber()).submit(new JsonCallback<ResponseData<String>>() {
            @Override
            public void onFailure(ERR err) {
                loadingDialog.dismiss();
                ToastUtils.showToast(OrderDetailActivity.this, "订单取消失败，请检查网络是否通畅");
            }

            @Override
            public void onSuccess(ResponseData<String> result) {
                loadingDialog.dismiss();
                if (result.getCode().equals("000000")) {
                    ToastUtils.showToast(OrderDetailActivity.this, "取消成功");
                    // The status is set to -1 locally instead of fetching again. bindOrder then
                    // shows "已取消" for any payment value and hides the pay bar and pay button,
                    // since both need a status above -1.
                    order.setStatus(-1);
                    bindOrder(order);
                } else {
                    ToastUtils.showToast(OrderDetailActivity.this, result.getMessage());
                }
            }
        });
    }

    private void reBuy() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.show();
        // Sends only the order number. The order itself is left unchanged and is not bound again.
        ApiRequests.addGoodsByOrderNumber(order.getOrderNumber()).submit(new JsonCallback<ResponseData<String>>() {
            @Override
            public void onFailure(ERR err) {
                loadingDialog.dismiss();
                ToastUtils.showToast(OrderDetailActivity.this, "再次购买失败，请检查网络是否通畅");
            }

            @Override
            public void onSuccess(ResponseData<String> result) {
                loadingDialog.dismiss();
                if (result.getCode().equals("000000")) {
                    ToastUtils.showToast(OrderDetailActivity.this, "已添加到购物车");
                } else {
                    ToastUtils.showToast(OrderDetailActivity.this, result.getMessage());
                }
            }
        });
    }

    // doGoods 为 false 时同时加载商品列表
    private void loadOrder(final boolean doGoods) {
        ApiRequests.getOrderItem(orderId).submit(new JsonCallback<ResponseData<OrderCommon>>() {
            @Override
            public void onFailure(ERR err) {
                // A network failure and a non-success code both switch the load view to its fail
                // state, whose retry action from initLoadView calls loadOrder(false).
                loadingView.showFail();
                ToastUtils.showToast(OrderDetailActivity.this, "加载失败，请检查网络是否通畅");
            }

            @Override
            public void onSuccess(ResponseData<OrderCommon> result) {
                if (result.getCode().equals("000000")) {
                    loadingView.showContent();
                    // Goods are requested only after the order fetch succeeds, just before
                    // bindOrder runs. The goods reply is separate and can arrive at any later
                    // point.
                    if (!doGoods) {
                        loadGoods();
                    }
                    bindOrder(result.getContent());
                } else {
                    loadingView.showFail();
                    ToastUtils.showToast(OrderDetailActivity.this,
                            result.getMessage());
                }
            }
        });
    }

    private void loadGoods() {
        ApiRequests.getTransactionGoods(orderId).submit(new JsonCallback<ResponseData<List<OrderGoods>>>() {
            @Override
            public void onFailure(ERR err) {
                ToastUtils.showToast(OrderDetailActivity.this, "商品数据加载失败，请检查网络是否通畅");
            }

            @Override
            public void onSuccess(ResponseData<List<OrderGoods>> result) {
                // On success the list goes to the fragment and goodsLoaded stops later toggles
                // from fetching again; on any failure goodsLoaded stays false.
                if (result.getCode().equals("000000")) {
                    goodsFragment.setGoods(result.getContent());
                    goodsLoaded = true;
                } else {
                    ToastUtils.showToast(OrderDetailActivity.this,
                            result.getMessage());
                }
            }
        });
    }

    public void submitBalance() {
        // Checks run in this order, and each failure stops with a toast: empty input, unparsable
        // number, more than two decimals, above the payable amount, above maxBalance. The
        // deduction is sent only after all of them pass.
        String value = etBalance.getText().toString().trim();
        if (TextUtils.isEmpty(value)) {
            ToastUtils.showToast(OrderDetailActivity.this, "请输入追加余额");
        } else {
            double balance = 0;
            try {
                balance = Double.parseDouble(value);
            } catch (Exception e) {
                ToastUtils.showToast(OrderDetailActivity.this, "请输入正确的金额");
                return;
            }
            // 金额最多两位小数
            if (balance * 100 % 1 > 0) {
                ToastUtils.showToast(OrderDetailActivity.this, "请输入正确的金额");
                return;
            }
            // The payable-amount check comes before the maxBalance check, so an input above both
            // limits gets the payable-amount message.
            if (balance > order.getPayableAmount()) {
                ToastUtils.showToast(OrderDetailActivity.this, "追加余额不能超过应付金额");
                return;
            }
            if (balance > maxBalance) {
                ToastUtils.showToast(OrderDetailActivity.this, "最大追加余额为" + PriceFormatter.format(maxBalance));
                return;
            }
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(this);
            }
            loadingDialog.show();
            double finalBalance = balance;
            ApiRequests.deductAccount(order.getOrderNumber(), finalBalance).submit(new JsonCallback<ResponseData<String>>() {
                @Override
                public void onFailure(ERR err) {
                    loadingDialog.dismiss();
                    ToastUtils.showToast(OrderDetailActivity.this, "订单取消失败，请检查网络是否通畅");
                }

                @Override
                public void onSuccess(ResponseData<String> result) {
                    loadingDialog.dismiss();
                    if (result.getCode().equals("000000")) {
                        // After a deduction the order is fetched again with true, so the amounts
                        // and buttons update while the goods list stays as it is.
                        loadingView.showLoading();
                        loadOrder(true);
                    } else {
                        ToastUtils.showToast(OrderDetailActivity.this, result.getMessage());
                    }
                }
            });
        }
    }

    /**
     * Upper limit for a balance top-up, read by the fill-all button and by submitBalance.
     * bindOrder sets it to 0 on every call.
     */
    private double maxBalance = 0;

    public void bindOrder(OrderCommon order) {
        // The field is assigned before the null check, so a null response also clears the order
        // stored earlier.
        this.order = order;
        if (order == null) {
            return;
        }
        tvName.setText(order.getConsignee() + " " + order.getMobile());
        tvAddress.setText(order.getAddress() + "");
        tvOrder.setText(order.getOrderNumber() + "");
        // Status text, icon and banner color depend first on the payment value and then on the
        // status. With payment 1, a status below 0 shows "已取消", 0 shows "待处理", 1 to 3 "待出库", 4 to
        // 5 "已出库" and 6 "已完成". A status of 7 or more, or a payment value other than 1, 0 or -1,
        // sets nothing, so the banner keeps what it showed before.
        if (order.getPayment() == 1) {
            // 已付款
            if (order.getStatus() < 0) {
                // 订单关闭
                tvStatus.setText("已取消");
                tvStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_order_status_00, 0, 0, 0);
                llStatus.setBackgroundColor(getResources().getColor(R.color.C11));
            } else if (order.getStatus() == 0) {
                tvStatus.setText("待处理");
                tvStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_order_status_1, 0, 0, 0);
                llStatus.setBackgroundColor(getResources().getColor(R.color.C1));
            } else if (order.getStatus() < 4) {
                // 出库中
                tvStatus.setText("待出库");
                tvStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_order_status_3, 0, 0, 0);
                llStatus.setBackgroundColor(getResources().getColor(R.color.C1));
            } else if (order.getStatus() < 6) {
                tvStatus.setText("已出库");
                tvStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_order_status_2, 0, 0, 0);
                llStatus.setBackgroundColor(getResources().getColor(R.color.C1));
            } else if (order.getStatus() < 7) {
                // 已完成
                tvStatus.setText("已完成");
                tvStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_order_status_4, 0, 0, 0);
                llStatus.setBackgroundColor(getResources().getColor(R.color.C1));
            }
        } else if (order.getPayment() == 0) {
            // 未付款
            if (order.getStatus() < 0) {
                // 订单关闭
                tvStatus.setText("已取消");
                tvStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_order_status_00, 0, 0, 0);
                llStatus.setBackgroundColor(getResources().getColor(R.color.C11));
            } else {
                // 待付款
                tvStatus.setText("待付款");
                tvStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_order_status_0, 0, 0, 0);
                llStatus.setBackgroundColor(getResources().getColor(R.color.C1));
            }
        } else if (order.getPayment() == -1) {
            // Payment -1 shows "已退款" unless the status is below 0; both cases use the same icon
            // and color.
            if (order.getStatus() < 0) {
                // 订单关闭
                tvStatus.setText("已取消");
                tvStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_order_status_00, 0, 0, 0);
                llStatus.setBackgroundColor(getResources().getColor(R.color.C11));
            } else {
                tvStatus.setText("已退款");
                tvStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_order_status_00, 0, 0, 0);
                llStatus.setBackgroundColor(getResources().getColor(R.color.C11));
            }
        }
        // Rows are added in display order. Type 0 shows the value without a sign, a negative type
        // adds "- " in front and a positive type adds "+ ".
        List<AmountItem> amountItems = new ArrayList<>();
        // 商品总额合计
        amountItems.add(new AmountItem("商品合计", 0, order.getTotalAmount()));
        // -优惠券
        amountItems.add(new AmountItem("优惠券", -1, order.getCouponAmount()));
        // -组合购优惠
        amountItems.add(new AmountItem("组合购优惠", -1, order.getCombinationSaleAmount()));
        // -活动优惠
        amountItems.add(new AmountItem("活动优惠", -1, order.getDiscountAmount()));
        // -单品满减
        amountItems.add(new AmountItem("单品满减", -1, order.getSingleReduceAmount()));
        // -金币优惠
        amountItems.add(new AmountItem("金币", -1, order.getGoldCoinAmount()));
        // -红包
        amountItems.add(new AmountItem("红包", -1, order.getRedPacketAmount()));
        // -充值余额
        amountItems.add(new AmountItem("充值余额", -1, order.getDebitAmount()));
        // -账户余额
        amountItems.add(new AmountItem("账户余额", -1, order.getAccountAmount()));
        // -账期余额
        amountItems.add(new AmountItem("账期余额", -1, order.getCreditAmount()));
        // 配送费
        amountItems.add(new AmountItem("运费", 1, order.getFreightAmount()));
        // -优惠金额
        amountItems.add(new AmountItem("优惠金额", -1, order.getPreferentialAmount()));
        // 积分优惠（需要考虑退款的情况）
        if (order.getPointAmount() > 0) {
            // Compares the status text set just above, so this block must stay after the status
            // block. A cancelled or refunded order gets the returned-points note; any other order
            // gets the points-used note.
            if (tvStatus.getText().equals("已取消") || tvStatus.getText().equals("已退款")) {
                amountItems.add(new AmountItem("积分抵扣", -1, order.getPointAmount(), "订单存在退款，" + order.getRefundPointNumber() + "积分已返还至您的积分账户"));
            } else {
                amountItems.add(new AmountItem("积分抵扣", -1, order.getPointAmount(), order.getPointNumber() + "积分抵扣" + order.getPointAmount() + "元"));
            }

        }

        // 应付金额
        amountItems.add(new AmountItem("未付款金额", 0, order.getPayableAmount()));
        // 已付款金额
        amountItems.add(new AmountItem("已付款金额", 0, order.getPaidAmount()));

        // Clearing first stops rows from piling up when bindOrder runs again after a cancel,
        // payment or deduction.
        llPriceContent.removeAllViews();

        for (AmountItem amountItem : amountItems) {
            // Only positive amounts get a row, so zero discounts and an unpaid amount of 0 are
            // left out. For example, freight 8 shows "+ " and the formatted 8, while a coupon of 0
            // shows no row.
            if (amountItem.getValue() > 0) {
                View itemView = LayoutInflater.from(this).inflate(R.layout.item_place_amount, llPriceContent, false);
                TextView textTitle = itemView.findViewById(R.id.tv_title);
                TextView textPrice = itemView.findViewById(R.id.tv_price);
                TextView textMsg = itemView.findViewById(R.id.tv_price_msg);
                textTitle.setText(amountItem.getName());
                textPrice.setText((amountItem.getType() == 0 ? "" : ((amountItem.getType() > 0 ? "+ " : "- "))) + PriceFormatter.format(amountItem.getValue()));
                textMsg.setVisibility(TextUtils.isEmpty(amountItem.getMsg()) ? View.GONE : View.VISIBLE);
                textMsg.setText(amountItem.getMsg());
                llPriceContent.addView(itemView);
            }
        }

        List<NameVal> nameVals = new ArrayList<>();
        // Payment methods outside 1 to 4 and invoice types outside 0 to 2 add no row.
        switch (order.getPaymentMethod()) {
            case 1:
                nameVals.add(new NameVal("支付方式", "在线支付"));
                break;
            case 2:
                nameVals.add(new NameVal("支付方式", "余额"));
                break;
            case 3:
                nameVals.add(new NameVal("支付方式", "货到付款"));
                break;
            case 4:
                nameVals.add(new NameVal("支付方式", "账期"));
                break;
        }
        switch (order.getElectronicInvoice()) {
            case 0:
                nameVals.add(new NameVal("发票类型", "增值税普通发票"));
                break;
            case 1:
                nameVals.add(new NameVal("发票类型", "纸质发票"));
                break;
            case 2:
                nameVals.add(new NameVal("发票类型", "增值税专用发票"));
                break;
            default:
        }
        nameVals.add(new NameVal("下单时间", order.getCreateTime()));
        // An empty referral id and "0" both show "无"; the remark below works the same way, with an
        // empty value or "-".
        if (TextUtils.isEmpty(order.getReferralUserId()) || "0".equals(order.getReferralUserId())) {
            nameVals.add(new NameVal("推荐码", "无"));
        } else {
            nameVals.add(new NameVal("推荐码", order.getReferralUserId()));
        }
        if (TextUtils.isEmpty(order.getRemark()) || "-".equals(order.getRemark())) {
            nameVals.add(new NameVal("备注留言", "无"));
        } else {
            nameVals.add(new NameVal("备注留言", order.getRemark()));
        }

        // Cleared for the same reason as the price rows, since bindOrder can run several times.
        llContent.removeAllViews();
        for (NameVal nameVal : nameVals) {
            View itemView = LayoutInflater.from(this).inflate(R.layout.item_order_detail_info, llContent, false);
            TextView textTitle = itemView.findViewById(R.id.tv_title);
            TextView textVal = itemView.findViewById(R.id.tv_val);
            textTitle.setText(nameVal.getName());
            textVal.setText(nameVal.getValue());
            llContent.addView(itemView);
        }

        // The pay bar shows the payable amount only for an unpaid order that is not cancelled.
        if (order.getStatus() > -1 && order.getPayment() == 0) {
            tvPayPrice.setText(PriceFormatter.format(order.getPayableAmount()));
            tvPayTitle.setVisibility(View.VISIBLE);
            tvPayPrice.setVisibility(View.VISIBLE);
        } else {
            tvPayTitle.setVisibility(View.GONE);
            tvPayPrice.setVisibility(View.GONE);
        }
        // Re-buy is hidden exactly for unpaid orders that are not cancelled. It is shown for every
        // other combination, including payment values the status block does not handle.
        if (order.getPayment() == 0 && order.getStatus() >= 0) {
            tvBtnBuy.setVisibility(View.GONE);
        } else {
            tvBtnBuy.setVisibility(View.VISIBLE);
        }
        if (order.getStatus() > -1 && order.getPayment() == 0) {
            // Payment method 4 keeps the pay button hidden even while the order is unpaid and
            // open.
            if (order.getPaymentMethod() != 4) {
                tvBtnPay.setVisibility(View.VISIBLE);
            } else {
                tvBtnPay.setVisibility(View.GONE);
            }
        } else {
            tvBtnPay.setVisibility(View.GONE);
        }
        if (order.getStatus() > -1
                && order.getStatus() < 2
                && order.getPayment() == 0
                && order.getPaymentMethod() != 3
                && order.getPaymentMethod() != 4) {
            tvBtnCancel.setVisibility(View.GONE);
        } else {
            tvBtnCancel.setVisibility(View.GONE);
        }
        // The receipt upload button needs category 1, a status of 5 or more and a payment value
        // other than -1.
        if (order.getStatus() > -1
                && order.getCategory() == 1
                && order.getStatus() > 4
                && order.getPayment() != -1) {
            tvBtnUp.setVisibility(View.VISIBLE);
        } else {
            tvBtnUp.setVisibility(View.GONE);
        }
        // 账期余额追加区域始终隐藏
        maxBalance = 0;
        // Both top-up rows are hidden here whatever the order's state.
        llZjyeIn.setVisibility(View.GONE);
        llZjyeAll.setVisibility(View.GONE);
    }

}
