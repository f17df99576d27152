/*
 * Shows one goods item for purchase: its image, name, maker, specification, base price and a row
 * for each tiered price, plus a quantity field, and adds the chosen quantity to the cart.
 * bindViews binds the views, fills them from the Goods and builds a QuantityWatcher for the field.
 * The plus and minus buttons send the parsed count through QuantityUtils. The buy button calls
 * submitPurchase, which validates the count before posting addCart. Any dismissal hides the
 * keyboard through onDismiss.
 */
package com.jalvera.eyg.dialog;

import app.base.BaseDialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.api.ApiRequests;
import app.api.ImageLoader;
import app.request.JsonCallback;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lornelio.xbase.qk.bean.ERR;
import com.jalvera.eyg.R;
import com.jalvera.eyg.bean.base.LadderPrice;
import com.jalvera.eyg.bean.base.ResponseData;
import com.jalvera.eyg.bean.goods.Goods;
import com.jalvera.eyg.tools.xx_tool.KeyboardUtils;
import com.jalvera.eyg.tools.PriceFormatter;
import com.jalvera.eyg.tools.QuantityUtils;
import com.jalvera.eyg.tools.QuantityWatcher;

import app.util.ToastUtils;

public class BuyLadderGoodsDialog extends BaseDialog implements DialogInterface.OnDismissListener {

    @BindView(R.id.iv_img)
    ImageView ivImg;

    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.tv_company)
    TextView tvCompany;

    @BindView(R.id.tv_model)
    TextView tvModel;

    @BindView(R.id.tv_price_0)
    TextView tvPrice0;

    @BindView(R.id.ll_ladder_price)
    LinearLayout llLadderPrice;

    @BindView(R.id.et_in)
    EditText etIn;

    /**
     * Holds the activity passed to the constructor. Ladder-price rows are inflated from it, and
     * onDismiss casts it back to reach its window.
     */
    private Context context;
    private Goods goods;
    /**
     * Created at the end of bindViews. It must exist before submitPurchase runs, because that
     * method reads its last quantity to choose the validation direction.
     */
    private QuantityWatcher quantityWatcher;

    /**
     * Stores the activity and goods only. Views are bound later in bindViews.
     */
    public BuyLadderGoodsDialog(Activity activity, Goods goods) {
        super(activity, R.style.dialog_goods_buy);
        context = activity;
        this.goods = goods;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_layout_buy_ladder_goods;
    }

    @Override
    protected void fillData() {

    }

    @Override
    protected void bindViews() {
        // Binding must come before any view access below, because the annotated fields stay null
        // until ButterKnife fills them.
        ButterKnife.bind(this);

        // A null goods closes the dialog at once and skips all view setup, so none of the fields
        // below are filled.
        if (goods == null) {
            dismiss();
            return;
        }

        // Uses the thumbnail of the first list entry as the image. An absent or empty list falls
        // back to the default goods icon.
        if (goods.getList() != null && goods.getList().size() > 0)
            ImageLoader.load(ivImg, goods.getList().get(0).getThumbnail());
        else
            ivImg.setImageResource(R.drawable.icon_default_goods);

        tvName.setText(goods.getName());
        tvCompany.setText(goods.getManufacturerName());
        tvModel.setText(goods.getSpecification());
        tvPrice0.setText("" + PriceFormatter.format(goods.getSellingPrice()));

        //显示阶梯价格
        for (LadderPrice lp : goods.getTieredPricingList()) {
            // Inflates one row per tier into the ladder container. The parent is passed with
            // attach false so its layout params apply, while addView does the attaching. An empty
            // tier list adds no rows, but the list itself must be non-null for the loop.
            View v = LayoutInflater.from(context).inflate(R.layout.item_goods_buy_ladder_price, llLadderPrice, false);
            TextView tvPrice = v.findViewById(R.id.tv_price);
            TextView tvNum = v.findViewById(R.id.tv_num);
            tvPrice.setText(PriceFormatter.format(lp.getPrice()));
            tvNum.setText("" + lp.getQuantity());
            llLadderPrice.addView(v);

        }

        // The field starts at the effective minimum QuantityUtils gives for these goods. The
        // cursor is placed after the text and the field takes focus.
        int effectiveQuantity = QuantityUtils.getEffectiveMin(goods);
        etIn.setText("" + effectiveQuantity);
        etIn.setSelection(etIn.getText().toString().length());
        etIn.requestFocus();
        // The watcher is created only after the field holds its starting value.
        quantityWatcher = new QuantityWatcher(context, etIn, goods);

        // Registers this dialog as its own dismiss listener, so closing by any path, including a
        // successful purchase, hides the keyboard.
        setOnDismissListener(this);

    }

    /**
     * 购买提交
     */
    public void submitPurchase() {
        // Parses the trimmed field text. Any non-number, including an empty field, ends with a
        // toast and sends no request.
        int qq;
        try {
            qq = Integer.parseInt(etIn.getText().toString().trim());
        } catch (Exception e) {
            ToastUtils.showToast(context, "");
            return;
        }
        // Direction is 1 when the typed count is above the watcher's last quantity, and -1
        // otherwise. For example, a last quantity of 10 with 13 typed gives 1, while 10 or 7 typed
        // gives -1. QuantityUtils uses this with the goods to produce the value that is sent.
        QuantityUtils.QuantityResult r = QuantityUtils.validateQuantity(context, goods, qq, qq - quantityWatcher.getLastQuantity() > 0 ? 1 : -1);
        // When validation changes the count, the field is rewritten with the corrected value and
        // the cursor moves to the end, so the user sees what will be submitted.
        if (r.value != qq) {
            etIn.setText("" + r.value);
            etIn.setSelection(etIn.getText().toString().length());
        }
        // This check uses the typed number qq, so a typed 0 or less stops here with a toast even
        // after the field shows the validated value.
        if (qq <= 0) {
            ToastUtils.showToast(context, "");
            return;
        }

        // Posts the validated count r.value with the goods id and cart basket type. A response
        // code equal to the fixed string shows a toast and dismisses the dialog. Any other code
        // shows the server message, and a transport failure only shows a toast.
        ApiRequests.addCart(goods.getId(), r.value, goods.getCartBasketType()).submit(new JsonCallback<ResponseData<String>>() {
            @Override
            public void onSuccess(ResponseData<String> data) {
                if (data.getCode().equals("000000")) {
                    ToastUtils.showToast(getContext(), "");
                    dismiss();
                } else
                    ToastUtils.showToast(getContext(), data.getMessage());
            }

            @Override
            public void onFailure(ERR e) {
                ToastUtils.showToast(getContext(), "");
            }
        });
    }

    protected void release() {

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The cast holds because the constructor accepts only an Activity. The keyboard is hidden
        // against that window's decor view.
        KeyboardUtils.hideKeyboard(((Activity) context).getWindow().getDecorView());
    }

    /**
     * Shared handler for close, plus, buy and minus, reached through the four debouncing listeners
     * that the generated binding attaches.
     */
    @OnClick({R.id.iv_btn_close, R.id.tv_btn, R.id.iv_btn_cut, R.id.iv_btn_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_close:
                dismiss();
                break;

            //加数量
            case R.id.iv_btn_add:
                // Text that fails to parse counts as 0 before QuantityUtils increases it. Unlike
                // in submitPurchase, the text is not trimmed, so surrounding spaces also fall back
                // to 0. The result is written back with the cursor at the end.
                int qq = 0;
                try {
                    qq = Integer.parseInt(etIn.getText().toString());
                } catch (Exception e) {
                }
                QuantityUtils.QuantityResult r1 = QuantityUtils.increase(getContext(), goods, qq);
                etIn.setText("" + r1.value);
                etIn.setSelection(etIn.getText().toString().length());
                break;
            //立即购买
            case R.id.tv_btn:
                submitPurchase();
                break;

            //减数量
            case R.id.iv_btn_cut:
                // Works like the plus case: text that fails to parse, untrimmed, becomes 0,
                // QuantityUtils decreases it, and the field is rewritten with the cursor at the
                // end.
                int qq2 = 0;
                try {
                    qq2 = Integer.parseInt(etIn.getText().toString());
                } catch (Exception e) {
                }
                QuantityUtils.QuantityResult r2 = QuantityUtils.decrease(getContext(), goods, qq2);
                etIn.setText("" + r2.value);
                etIn.setSelection(etIn.getText().toString().length());
                break;

        }
    }
}
