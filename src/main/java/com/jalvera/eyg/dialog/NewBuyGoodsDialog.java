/*
 * Shows a product's picture, name, maker, spec, purchase limits, date and price in a popup, lets
 * the user pick a quantity, and adds that quantity to the cart through ApiRequests.addCart. The
 * minus and plus buttons and the final check in addToCart all pass the current good to
 * QuantityUtils, which decides the allowed value. bindGoods fills the views and creates
 * numWatcher, so it must run after onInitListeners has looked the views up and before addToCart
 * reads numWatcher. On a successful add, the optional BuyResultListener is told and the popup
 * closes.
 */
package com.jalvera.eyg.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.api.ApiRequests;
import app.api.ImageLoader;
import app.request.JsonCallback;
import app.util.ToastUtils;

import com.lornelio.xbase.qk.bean.ERR;
import com.jalvera.eyg.R;
import com.jalvera.eyg.bean.base.ResponseData;
import com.jalvera.eyg.bean.goods.IGood;
import com.jalvera.eyg.tools.PriceFormatter;
import com.jalvera.eyg.tools.QuantityUtils;
import com.jalvera.eyg.tools.QuantityWatcher;
import com.jalvera.eyg.tools.xx_tool.KeyboardUtils;
import com.jalvera.eyg.tools.xx_tool.SafeClickListener;
import com.jalvera.eyg.tools.xx_tool.xxbase.BaseXPopup;

/**购买*/
public class NewBuyGoodsDialog extends BaseXPopup {
    private TextView timeText;
    private TextView priceText;
    private IGood good;
    private ImageView goodsImage;
    private TextView nameText;
    private TextView companyText;
    private TextView modelText;
    private TextView infoText;
    private EditText numInput;
    /**
     * Null when the two-argument constructor is used, which is why addToCart checks it before
     * calling.
     */
    private BuyResultListener listener2;

    /**
     * Created by bindGoods; addToCart compares against its last quantity to choose the direction
     * passed to validation.
     */
    private QuantityWatcher numWatcher;


    private ConstraintLayout buyDialogLayout;

    /**
     * Empty or unparseable text counts as 0, and QuantityUtils.decrease returns the value to show;
     * the cursor is then moved to the end of the new text.
     */
    private void decreaseNum(View view) {
        int quantity = 0;
        try {
            quantity = Integer.parseInt(numInput.getText().toString());
        } catch (Exception e) {

        }

        QuantityUtils.QuantityResult result = QuantityUtils.decrease(context, good, quantity);
        numInput.setText(result.value + "");
        numInput.setSelection(numInput.getText().toString().length());

    }

    /**
     * Parses the same way as decreaseNum, with QuantityUtils.increase choosing the new value.
     */
    private void increaseNum(View view) {
        int quantity = 0;
        try {
            quantity = Integer.parseInt(numInput.getText().toString());
        } catch (Exception e) {

        }

        QuantityUtils.QuantityResult result = QuantityUtils.increase(context, good, quantity);
        numInput.setText(result.value + "");
        numInput.setSelection(numInput.getText().toString().length());

    }

    public NewBuyGoodsDialog(Activity context, IGood good) {
        super(context, 2);
        this.good = good;

        // bindGoods reads the view fields, so they must already be assigned when the base
        // constructor returns.
        bindGoods();
    }

    public NewBuyGoodsDialog(Activity context, IGood good, BuyResultListener listener) {
        super(context, 2);
        this.good = good;
        this.listener2 = listener;
        bindGoods();

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.dialog_layout_buy_goods;
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();
        goodsImage = findViewById(R.id.iv_img);
        nameText = findViewById(R.id.tv_name);
        companyText = findViewById(R.id.tv_company);
        modelText = findViewById(R.id.tv_model);

        timeText = findViewById(R.id.tv_time);

        priceText = findViewById(R.id.tv_price);

        infoText = findViewById(R.id.tv_info);

        numInput = findViewById(R.id.et_in);

        buyDialogLayout = findViewById(R.id.buy_dialog_layout);
        adjustResize();
    }

    /**
     * 添加购物车
     */
    public void addToCart() {

        int quantity = 0;

        // Text that does not parse shows a toast and stops without sending a request.
        try {
            quantity = Integer.parseInt(numInput.getText().toString().trim());
        } catch (Exception e) {
            ToastUtils.showToast(context, "");
            return;
        }

        // The direction is 1 when the typed value is above the watcher's last quantity, otherwise
        // -1; with a last quantity of 10, typing 15 gives 1, and typing 10 or 8 gives -1.
        QuantityUtils.QuantityResult result = QuantityUtils.validateQuantity(context, good, quantity, quantity - numWatcher.getLastQuantity() > 0 ? 1 : -1);


        // When validation changed the number, the field is rewritten so the user sees the value
        // that will be sent.
        if (result.value != quantity) {
            numInput.setText(result.value + "");
            numInput.setSelection(numInput.getText().toString().length());
        }

        // This check uses the typed quantity, not result.value, so typing 0 stops here even if
        // validation rewrote the field.
        if (quantity <= 0) {
            ToastUtils.showToast(context, "");
            return;
        }
        // The request carries the validated result.value, not the raw typed number.
        ApiRequests.addCart(good.getGoodsId(), result.value, good.getCartBasketType())
                .submit(new JsonCallback<ResponseData<String>>() {
                    @Override
                    public void onFailure(ERR err) {
                        // A failed request only shows a toast; the listener is not called and the
                        // popup stays open.
                        ToastUtils.showToast(context, "");
                    }

                    @Override
                    public void onSuccess(ResponseData<String> data) {
                        // Only the code "000000" counts as success; any other code shows the
                        // server's message and leaves the popup open.
                        if (data.getCode().equals("000000")) {
                            ToastUtils.showToast(context, "");

                            // Only true is ever passed to the listener in this class.
                            if (listener2 != null) {
                                listener2.onResult(true);
                            }

                            closePopup();
                        } else {
                            ToastUtils.showToast(context, data.getMessage());
                        }

                    }
                });
    }

    public void bindGoods() {
        ImageLoader.load(goodsImage, good.getImg());
        nameText.setText(good.getName());
        companyText.setText(good.getManufacturerName());
        modelText.setText(good.getSpecification());

        // Starts empty. The minimum part is added only when getMinNum is above 0, and the maximum
        // part only when getBuyMax is above 0 and isRestriction is true. With neither part added,
        // the info line is hidden.
        String info = "";
        if (good.getMinNum() > 0) {
            info += good.getMinNum() + good.getUnit() + "";
        }
        if (good.getBuyMax() > 0 && good.isRestriction()) {
            info += "" + good.getBuyMax() + good.getUnit();
        }

        if (info != null && info.length() > 0) {
            infoText.setText(info);
            infoText.setVisibility(View.VISIBLE);
        } else {
            infoText.setVisibility(View.GONE);
        }

        // A null or empty date hides the time line.
        if (TextUtils.isEmpty(good.getDateTime())) {
            timeText.setVisibility(View.GONE);
        } else {
            timeText.setVisibility(View.VISIBLE);
            timeText.setText("" + good.getDateTime());
        }

        // When price display is off, the price text is set to an empty string.
        if (good.isPriceEnable()) {
            priceText.setText(PriceFormatter.format(good.getBuyPrice()));
        } else {
            priceText.setText("");
        }

        // The field starts at the good's effective minimum with the cursor at the end and takes
        // focus, which is why onDismiss hides the keyboard.
        int initialCount = QuantityUtils.getEffectiveMin(good);

        numInput.setText(initialCount + "");
        numInput.setSelection(numInput.getText().toString().length());
        numInput.requestFocus();

        // A new watcher is made on each call, after the input already holds the starting value.
        numWatcher=new QuantityWatcher(context, numInput,good);

    }

    @Override
    protected void onInitData() {
        super.onInitData();

        //关闭
        findViewById(R.id.iv_btn_close).setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View view) {
                closePopup();
            }
        });
        // Minus and plus use plain method references, without the SafeClickListener wrapper used
        // by the close and buy buttons.
        findViewById(R.id.iv_btn_cut).setOnClickListener(this::decreaseNum);
        findViewById(R.id.iv_btn_add).setOnClickListener(this::increaseNum);

        findViewById(R.id.tv_btn).setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View view) {
                addToCart();
            }
        });
    }

    @Override
    protected void onInitFinished() {

    }

    @Override
    public void onDismiss() {
        super.onDismiss();

        KeyboardUtils.hideKeyboard(numInput);
    }


    /**
     * Receives the buy result; this class calls it only with true, after a successful add.
     */
    public interface BuyResultListener {
        void onResult(boolean isSuccess);
    }
}
