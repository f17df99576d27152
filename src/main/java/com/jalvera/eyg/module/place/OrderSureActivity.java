/*
 * Shows an order confirmation screen built from a settlement result passed in by start, loads the
 * delivery address, and leads the user through invoice and payment choices to a placed order.
 * initContent reads the intent, renders the goods fragment and amount rows, and starts the address
 * request; refreshOrder asks the server to settle the order again and re-renders the same way.
 * Submitting checks the invoice choice, asks the server for the allowed payment methods and shows
 * them in a dialog; picking 0, 1 or 4 settles the order again and then places it through
 * submitOrder. The fields remark, recommendCode, salesmanCode and submitInvoice carry the form
 * values from toSubmit across these asynchronous calls. The settlement's message dialog is
 * attempted once, after the address has loaded and the activity has resumed.
 */
package com.jalvera.eyg.module.place;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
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
import com.lornelio.xbase.ui.load.RefreshListener;
import com.google.gson.reflect.TypeToken;
import com.jalvera.eyg.R;
import com.jalvera.eyg.base.BaseActivity;
import com.jalvera.eyg.bean.base.AmountItem;
import com.jalvera.eyg.bean.base.ResponseData;
import com.jalvera.eyg.bean.common.CheckOrderBean;
import com.jalvera.eyg.bean.common.ChoiceGoods;
import com.jalvera.eyg.bean.common.PlaceAddress;
import com.jalvera.eyg.bean.common.PlaceOrder;
import com.jalvera.eyg.bean.common.PlaceSureData;
import com.jalvera.eyg.bean.common.XPoint;
import com.jalvera.eyg.dialog.PlaceSurePayTypeDialog;
import com.jalvera.eyg.module.place.view.SureJfView;
import com.jalvera.eyg.tools.PriceFormatter;
import com.jalvera.eyg.tools.xx_tool.BeanConverter;
import com.jalvera.eyg.tools.xx_tool.OnViewChangeListener;

import app.api.ApiRequests;
import app.request.JsonCallback;
import app.dialog.DownListDialog;
import app.dialog.DownListListener;
import app.dialog.ShortcutMenu;

import app.dialog2.DialogHelper;
import app.dialog2.LoadingDialog;

import guard.SubmitGuard;

import app.util.ToastUtils;

import fragment.OrderGoodsFragment;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 订单确认页面
 */

public class OrderSureActivity extends BaseActivity {
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.iv_btn_more)
    ImageView ivBtnMore;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_post)
    TextView tvPost;
    @BindView(R.id.tv_post_info)
    TextView tvPostInfo;
    @BindView(R.id.tv_btn_open)
    TextView tvBtnOpen;

    @BindView(R.id.ll_price_content)
    LinearLayout llPriceContent;
    @BindView(R.id.tv_price_yh)
    TextView tvPriceYh;
    @BindView(R.id.edit_remark)
    EditText etRemark;
    @BindView(R.id.tv_invoice)
    TextView tvInvoice;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.tv_price_sum)
    TextView tvPriceSum;
    @BindView(R.id.tv_pay_sum)
    TextView tvPaySum;
    @BindView(R.id.tv_sure_submit)
    TextView tvSureSubmit;
    @BindView(R.id.vLoad)
    DefaultLoadView vLoad;
    @BindView(R.id.ll_recommend)
    LinearLayout llRecommend;
    @BindView(R.id.ll_salesman_code)
    LinearLayout llSalesmanCode;
    @BindView(R.id.iv_help_invoice)
    ImageView ivHelpInvoice;
    @BindView(R.id.ll_post_info)
    LinearLayout llPostInfo;
    @BindView(R.id.iv_help_post)
    ImageView ivHelpPost;

    @BindView(R.id.iv_ads)
    ImageView ivAds;

    @BindView(R.id.et_recommend)
    EditText etRecommend;
    @BindView(R.id.et_salesman_code)
    EditText etSalesmanCode;
    @BindView(R.id.view_jf_sure)
    SureJfView view_jf_sure;

    /**
     * Recreated on every renderSureData call, so it always points at the fragment most recently
     * put into R.id.fragment_goods.
     */
    private OrderGoodsFragment goodsFragment;
    //loadingDialog
    private LoadingDialog loadingDialog;

    /**
     * Latest settlement result: first read from the intent, then replaced by each successful
     * refreshOrder. Its point selection is also changed in place by the points view before a
     * recalculation.
     */
    private PlaceSureData sureData;
    /**
     * Set only by showAddress after a successful address request; toSubmit and the message dialog
     * do nothing useful while it is still null.
     */
    private PlaceAddress address;

    //选择更多
    private ShortcutMenu moreMenu;

    /**
     * Form values captured in toSubmit and read later by refreshOrder when it goes on to
     * submitOrder, so they reflect the inputs at the moment submit was pressed.
     */
    private String remark;
    private String recommendCode;
    private String salesmanCode;

    //商品信息
    private List<ChoiceGoods> choiceGoods;
    /**
     * From the "isSalesmanCode" extra, -1 when absent; only the value 1 shows the salesman-code
     * row and sends "2" to the payment-method request.
     */
    private int salesmanFlag;

    /**
     * Invoice picked in the drop-down (0 to 2), -1 until the user picks one; used only when the
     * address leaves the invoice open (invoice == -1).
     */
    private int invoiceType = -1;
    /**
     * Overwritten with the server's payment method on each render and with the dialog choice on
     * submit; sent with both the settlement and the order request.
     */
    private int payType = -1;
    /**
     * Invoice value resolved in toSubmit, either fixed by the address or chosen by the user, and
     * passed to submitOrder.
     */
    int submitInvoice = -1;
    /**
     * messageShown is true while the message dialog has not been attempted yet; resumed records
     * that onResume has run. The dialog needs both resumed and a loaded address.
     */
    boolean resumed = false, messageShown = true;
    /**
     * tryAcquire in toSubmit blocks repeated taps while the payment-method request runs; every
     * response path of that request and of submitOrder calls release.
     */
    private SubmitGuard submitGuard = new SubmitGuard();

    /**
     * @param context
     * @param sureData    商品数据
     * @param goodsString 支持购物车的下单参数
     * @param isShowGlk   是否需要填写推荐人、销售人员
     */
    public static void start(Context context, PlaceSureData sureData, String goodsString, int isShowGlk) {
        // Goods arrive as a JSON string that readIntent parses back into a list, while the
        // settlement data travels as a Serializable extra.
        Intent intent = new Intent(context, OrderSureActivity.class);
        intent.putExtra("placeData", sureData);
        intent.putExtra("choiceGoods", goodsString);
        intent.putExtra("isSalesmanCode", isShowGlk);
        context.startActivity(intent);

    }


    /**
     * Sends the current goods, payType and point count (-1 when no point object is set) to the
     * server for a new settlement. With beSubmit true the loading dialog stays up on success and
     * the order is placed straight after re-rendering.
     */
    public void refreshOrder(boolean beSubmit) {
        loadingDialog.show();
        int usePointNumber = -1;
        if (sureData.getMoneyDetail().getPoint() != null) {
            usePointNumber = sureData.getMoneyDetail().getPoint().pointNumber;
        }
        ApiRequests.settleCartAccount(choiceGoods, payType, usePointNumber).submit(new JsonCallback<ResponseData<PlaceSureData>>() {
            @Override
            public void onFailure(ERR err) {
                loadingDialog.dismiss();
                ToastUtils.showToast(OrderSureActivity.this, "");
            }

            @Override
            public void onSuccess(ResponseData<PlaceSureData> bean) {
                // When submitting, the dialog is left showing for submitOrder, whose callbacks
                // dismiss it.
                if (!beSubmit) loadingDialog.dismiss();
                if (bean.getCode().equals("000000")) {
                    PlaceSureData sureData = bean.getContent();
                    // The server result has no goods list of its own here, so the list parsed from
                    // the intent is attached; submitOrder sends this attached list.
                    sureData.setChoiceGoods(choiceGoods);
                    OrderSureActivity.this.sureData = sureData;
                    renderSureData();
                    // Re-rendering also reloads the address through refreshPayment, so showAddress
                    // runs again after every recalculation.
                    bindRefresh();
                    refreshPayment();
                    if (beSubmit) {
                        // Uses the values stored by toSubmit, not fresh ones from the form.
                        submitOrder(submitInvoice, remark, recommendCode, salesmanCode);
                    }

                } else {
                    loadingDialog.dismiss();
                    ToastUtils.showToast(OrderSureActivity.this, bean.getMessage());
                }
            }
        });
    }

    /**
     * Order matters: views must be bound before readIntent sets the title, and sureData must be
     * read before renderSureData uses it.
     */
    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_order_sure);
        ButterKnife.bind(this);
        readIntent();
        renderSureData();
        bindRefresh();
        refreshPayment();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // If the address has already loaded, this call shows the pending message dialog; otherwise
        // the address callback shows it later.
        resumed = true;
        showMessageDialog();
    }

    /**
     * Places the order with the given invoice and form values plus the current payType and point
     * count. On success it moves on to the placed-order screen; both result paths release
     * submitGuard.
     */
    private void submitOrder(int invoiceType, String remark, String recommendCode, String salesmanCode) {
        int usePointNumber = -1;
        if (sureData.getMoneyDetail().getPoint() != null) {
            usePointNumber = sureData.getMoneyDetail().getPoint().pointNumber;
        }
        ApiRequests.submitOrder(sureData.getChoiceGoods(), invoiceType, payType, usePointNumber, remark, recommendCode, salesmanCode)
                .submit(new JsonCallback<ResponseData<PlaceOrder>>() {
                    @Override
                    public void onFailure(ERR err) {

                        loadingDialog.dismiss();
                        submitGuard.release();
                        ToastUtils.showToast(OrderSureActivity.this, "");
                    }

                    @Override
                    public void onSuccess(ResponseData<PlaceOrder> bean) {
                        loadingDialog.dismiss();
                        submitGuard.release();
                        if (bean.getCode().equals("000000")) {
                            goToPlaceOrder(bean.getContent());
                        } else {
                            loadingDialog.dismiss();
                            ToastUtils.showToast(OrderSureActivity.this, bean.getMessage());
                        }
                    }
                });
    }

    /**
     * A response code other than "000000" closes the screen, since confirmation cannot go on
     * without an address.
     */
    private void loadAddress() {
        ApiRequests.getDeliveryAddress().submit(new JsonCallback<ResponseData<PlaceAddress>>() {
            @Override
            public void onFailure(ERR err) {
                ToastUtils.showToast(OrderSureActivity.this, "");
            }

            @Override
            public void onSuccess(ResponseData<PlaceAddress> bean) {
                if (bean.getCode().equals("000000")) {
                    showAddress(bean.getContent());
                    // Covers the case where onResume ran before the address arrived.
                    showMessageDialog();
                } else {
                    finish();
                    ToastUtils.showToast(OrderSureActivity.this, bean.getMessage());
                }
            }
        });
    }

    private void goToPlaceOrder(PlaceOrder order) {
        OrderPlaceActivity.launch(this, order);
        // Finishing keeps the back button from returning to an order that has already been placed.
        finish();
    }

    /**
     * Runs after renderSureData, which copies the server's payment method into payType, so the
     * default of 1 applies only when payType is still -1, such as when sureData is null or the
     * server returned -1.
     */
    private void refreshPayment() {
        loadAddress();
        if (payType == -1) {
            payType = 1;
            tvPayType.setText("");
        }
    }

    private void readIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            // finish() only schedules the activity to close, so the title setup below still runs
            // when sureData is missing.
            sureData = (PlaceSureData) intent.getSerializableExtra("placeData");
            // TypeToken keeps the List<ChoiceGoods> element type, which a plain List.class would
            // lose when parsing.
            Type underlyingType = new TypeToken<List<ChoiceGoods>>() {
            }.getType();
            choiceGoods = (List<ChoiceGoods>) BeanConverter.fromJson(intent.getStringExtra("choiceGoods"), underlyingType);
            salesmanFlag = intent.getIntExtra("isSalesmanCode", -1);
        }
        if (sureData == null) {
            finish();
        }
        tvTitleCenter.setText("");
        ivBtnMore.setVisibility(View.VISIBLE);
    }

    /**
     * The load view's retry only repeats the address request, not the settlement.
     */
    private void bindRefresh() {
        vLoad.setLoadRefresh(new RefreshListener() {
            @Override
            public void onRefresh() {
                loadAddress();
            }
        });
    }

    /**
     * Rebuilds the whole summary: a new goods fragment shown collapsed, the amount rows, points,
     * totals and payment label. The recommend row is hidden here and shown again only by
     * showAddress for new customers.
     */
    private void renderSureData() {
        goodsFragment = OrderGoodsFragment.newInstance();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_goods, goodsFragment)
                .commit();
        goodsFragment.setExpanded(false);
        // Created once and reused, because refreshOrder and toSubmit show and dismiss the same
        // dialog.
        if (loadingDialog == null) loadingDialog = new LoadingDialog(this);
        llRecommend.setVisibility(View.GONE);
        if (sureData != null) {
            //goods
            goodsFragment.setPlaceGoods(sureData.getList());
            //money
            PlaceSureData.Amount amount = sureData.getMoneyDetail();
            List<AmountItem> items = new ArrayList<>();
            // The middle argument is the sign type: 0 shows no sign, a negative value shows "- "
            // for deductions and a positive value shows "+ ", used only for freight.
            items.add(new AmountItem("可使用优惠券金额", 0, amount.getCouponEnabledAmount()));
            items.add(new AmountItem("", 0, amount.getTotalAmount()));
            items.add(new AmountItem("", -1, amount.getCouponAmount()));
            items.add(new AmountItem("", -1, amount.getPreferentialAmount()));
            items.add(new AmountItem("", -1, amount.getCombinationSaleAmount()));
            items.add(new AmountItem("", -1, amount.getSingleReduceAmount()));
            items.add(new AmountItem("", -1, amount.getDiscountAmount()));
            items.add(new AmountItem("", -1, amount.getGoldCoinAmount()));
            items.add(new AmountItem("", -1, amount.getRedPacketAmount()));
            items.add(new AmountItem("", -1, amount.getDebitAmount()));
            items.add(new AmountItem("", -1, amount.getAccountAmount()));
            items.add(new AmountItem("", -1, amount.getCreditAmount()));
            items.add(new AmountItem("", 1, amount.getFreightAmount()));
            llPriceContent.removeAllViews();
            for (AmountItem item : items) {
                // Only amounts above zero get a row. For example, freight 8.5 with type 1 shows "+
                // " followed by the formatted 8.5 in colour C1, while a coupon amount of 0 is
                // skipped.
                if (item.getValue() > 0) {
                    View itemView = LayoutInflater.from(this).inflate(R.layout.item_place_amount, llPriceContent, false);
                    TextView tvTitle = itemView.findViewById(R.id.tv_title);
                    TextView tvPrice = itemView.findViewById(R.id.tv_price);
                    tvTitle.setText(item.getName());
                    tvPrice.setText((item.getType() == 0 ? "" : (item.getType() > 0 ? "+ " : "- ")) + PriceFormatter.format(item.getValue()));
                    tvPrice.setTextColor(getResources().getColor(item.getType() > 0 ? R.color.C1 : R.color.C11));
                    llPriceContent.addView(itemView);
                }
            }
            view_jf_sure.setData(sureData.getMoneyDetail().getPoint());
            view_jf_sure.setOnViewChangeListener(new OnViewChangeListener() {
                @Override
                public void onViewChange(int pos, Object... params) {
                    // The view passes the chosen point object as params[0]; storing it before
                    // refreshOrder lets the request read its pointNumber.
                    sureData.getMoneyDetail().setPoint((XPoint) params[0]);
                    refreshOrder(false);
                }
            });

            tvPaySum.setText(PriceFormatter.format(amount.getPayAmount()));
            tvPriceSum.setText(PriceFormatter.format(amount.getPayAmount()));
            tvPriceYh.setText(PriceFormatter.format(amount.getPreferentialAmount()));
            int payment = sureData.getMoneyDetail().getPaymentMethod();
            payType = payment;
            // Only methods 0, 1 and 4 change the label; any other value still becomes payType but
            // leaves the previous label in place.
            switch (payment) {
                case 0:
                    tvPayType.setText("");
                    break;
                case 1:
                    tvPayType.setText("");
                    break;
                case 4:
                    tvPayType.setText("");
                    break;
            }
        }
        // Applied even when sureData is null, since it depends only on the intent flag.
        llSalesmanCode.setVisibility(salesmanFlag == 1 ? View.VISIBLE : View.GONE);
    }


    /**
     * Fills the consignee, address and delivery rows and sets the invoice label for the fixed
     * invoice values 0 to 2; any other value, such as -1, leaves the label for the user's choice
     * in onViewClicked.
     */
    private void showAddress(PlaceAddress address) {
        OrderSureActivity.this.address = address;
        tvName.setText(address.getConsignee() + " " + address.getMobile());
        tvAddress.setText(address.getDistrict() + " " + address.getAddress());
        tvPost.setText(address.getExpressDeliveryName());
        // The description counts only if it is non-empty after trimming; a string of spaces hides
        // the info row.
        if (!TextUtils.isEmpty(address.getFreightDescription()) && !TextUtils.isEmpty(address.getFreightDescription().trim())) {
            tvPostInfo.setText("*" + address.getFreightDescription().trim());
            llPostInfo.setVisibility(View.VISIBLE);
        } else {
            tvPostInfo.setText("");
            llPostInfo.setVisibility(View.GONE);
        }
        if (address.getInvoice() == 0) {
            tvInvoice.setText("");
            tvInvoice.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else if (address.getInvoice() == 1) {
            tvInvoice.setText("");
            tvInvoice.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else if (address.getInvoice() == 2) {
            tvInvoice.setText("增值专用税发票");
            tvInvoice.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        if (address.getIsNewCustomer() == 1) {
            llRecommend.setVisibility(View.VISIBLE);
        } else {
            llRecommend.setVisibility(View.GONE);
        }
    }

    /**
     * Fires only once: messageShown is cleared as soon as address and resumed are both set, even
     * when there is no message to show. Confirming the dialog closes the screen and cancelling
     * keeps it open.
     */
    private synchronized void showMessageDialog() {
        if (messageShown == false) return;
        if (address != null && resumed == true) {
            messageShown = false;
            if (sureData != null && sureData.getMoneyDetail() != null && !TextUtils.isEmpty(sureData.getMoneyDetail().getMsg())) {
                DialogHelper.showCustomConfirmDialog(OrderSureActivity.this, "", sureData.getMoneyDetail().getMsg(), "", "", new DialogHelper.DialogListener() {
                    @Override
                    public void onConfirm(DialogInterface dialog) {
                        finish();
                    }

                    @Override
                    public void onCancel(DialogInterface dialog) {
                        dialog.dismiss();
                    }
                });
            }
        }
    }

    @OnClick({R.id.iv_btn_back, R.id.iv_btn_more, R.id.tv_btn_open, R.id.tv_invoice,
            R.id.iv_help_invoice, R.id.iv_help_post})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
            case R.id.iv_btn_more:
                if (moreMenu == null) {
                    moreMenu = new ShortcutMenu(OrderSureActivity.this);
                }
                moreMenu.show();
                break;
            case R.id.tv_btn_open:
                // The expand state is read from the button's current text, so the text set in each
                // branch is what switches the next tap to the other branch.
                if ("".equals(tvBtnOpen.getText().toString())) {
                    tvBtnOpen.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.icon_up_2), null);
                    tvBtnOpen.setText("");
                    goodsFragment.setExpanded(true);
                } else {
                    tvBtnOpen.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.icon_down_2), null);
                    tvBtnOpen.setText("");
                    goodsFragment.setExpanded(false);
                }
                break;
            case R.id.tv_invoice:
                // The picker opens only when the address leaves the invoice open (-1); fixed
                // invoice types cannot be changed here.
                if (address != null && address.getInvoice() == -1) {
                    DownListDialog dialog = new DownListDialog(this);
                    dialog.setCancelable(true).setItems("", "", "增值专用税发票")
                            .setSelectedIndex(invoiceType).setListener(new DownListListener() {
                        @Override
                        public void onItemSelected(Dialog dialog, int pos) {
                            // Positions 0 to 2 map straight to invoiceType 0 to 2.
                            if (pos == 0) {
                                tvInvoice.setText("");
                                invoiceType = 0;
                            } else if (pos == 1) {
                                invoiceType = 1;
                                tvInvoice.setText("");
                            } else if (pos == 2) {
                                invoiceType = 2;
                                tvInvoice.setText("增值专用税发票");
                            }
                            dialog.dismiss();
                        }

                        @Override
                        public void onDismiss() {
                        }

                        @Override
                        public void onCancel(Dialog dialog) {
                            dialog.dismiss();
                        }
                    }).create().show();
                }
                break;
            case R.id.iv_help_invoice:
                DialogHelper.showConfirmDialog(OrderSureActivity.this, "发票选择后只能由客服人员修改，如需修改请联系客服。 选择增值税专用发票，请先下载开增值税专票需要信息，填好信息后打印盖上公章截图给客服人员", "", new DialogHelper.DialogListener() {
                    @Override
                    public void onConfirm(DialogInterface dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancel(DialogInterface dialog) {
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.iv_help_post:
                DialogHelper.showConfirmDialog(OrderSureActivity.this, "配送方式只能由客服人员修改，\n如需修改请联系客服", "", new DialogHelper.DialogListener() {
                    @Override
                    public void onConfirm(DialogInterface dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancel(DialogInterface dialog) {
                        dialog.dismiss();
                    }
                });
                break;
        }
    }

    /**
     * Checks the address and invoice, stores the trimmed form values, then asks which payment
     * methods are allowed. A missing address closes the screen instead of submitting.
     */
    @OnClick(R.id.tv_sure_submit)
    public void toSubmit() {
        //如果地址是空，不再继续
        if (address == null) {
            finish();
            return;
        }
        // An invoice fixed on the address (0 or above) wins over the user's pick; with -1 on the
        // address and no pick, submitInvoice stays -1 and submission stops.
        if (address.getInvoice() >= 0) {
            submitInvoice = address.getInvoice();
        } else {
            submitInvoice = invoiceType;
        }
        if (submitInvoice < 0) {
            ToastUtils.showToast(this, "");
            return;
        }
        remark = etRemark.getText().toString().trim();
        recommendCode = etRecommend.getText().toString().trim();
        salesmanCode = etSalesmanCode.getText().toString().trim();
        // Checked after validation, so a rejected form never takes the guard.
        if (!submitGuard.tryAcquire()) {
            ToastUtils.showToast(this, "");
            return;
        }
        loadingDialog.show();
        // Sends "2" when the salesman row is shown (flag 1) and "1" otherwise, together with the
        // salesman code typed in.
        ApiRequests.getPaymentMethod(salesmanFlag == 1 ? "2" : "1", salesmanCode).submit(new JsonCallback<ResponseData<CheckOrderBean>>() {
            @Override
            public void onFailure(ERR err) {
                submitGuard.release();
                loadingDialog.dismiss();
                ToastUtils.showToast(OrderSureActivity.this, err.msg);
            }

            @Override
            public void onSuccess(ResponseData<CheckOrderBean> bean) {

                submitGuard.release();
                loadingDialog.dismiss();
                if (bean.getCode().equals("000000")) {
                    showPayTypeDialog(bean.getContent().getPaymentMethodList());
                } else {
                    ToastUtils.showToast(OrderSureActivity.this, bean.getMessage());
                }
            }
        });
    }

    /**
     * The dialog's position becomes payType. Only 0, 1 and 4 update the label and go on to settle
     * and submit; any other position is stored without further action.
     */
    private void showPayTypeDialog(List<Integer> types) {
        PlaceSurePayTypeDialog popView = new PlaceSurePayTypeDialog(OrderSureActivity.this, types);
        popView.setOnViewChangeListener(new OnViewChangeListener() {
            @Override
            public void onViewChange(int pos, Object... params) {
                payType = pos;
                switch (payType) {
                    case 0:
                        tvPayType.setText("");
                        // refreshOrder(true) settles the order again with the new payType and then
                        // calls submitOrder.
                        refreshOrder(true);
                        break;
                    case 1:
                        tvPayType.setText("");
                        refreshOrder(true);
                        break;
                    case 4:
                        tvPayType.setText("");
                        refreshOrder(true);
                        break;
                }
            }
        });
        popView.showPopupWindow();
    }
}
