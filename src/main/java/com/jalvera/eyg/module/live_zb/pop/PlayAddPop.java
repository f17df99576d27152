/*
 * Shows one live-room product with its image, name, maker, spec, expiry, stock, price and order
 * limits, and lets the user pick a quantity and add it to the live cart. The quantity box starts
 * at the product's minimum; the plus and minus buttons and a QuantityWatcher keep it in range
 * through QuantityUtils. Confirming validates the number again, sends the corrected amount with
 * the source type to the server and, on success, marks the product bought, sends event 102 to the
 * listener and closes.
 */
package com.jalvera.eyg.module.live_zb.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.request.JsonCallback;

import com.lornelio.xbase.qk.bean.ERR;
import com.jalvera.eyg.R;
import com.jalvera.eyg.bean.base.ResponseData;
import com.jalvera.eyg.bean.live_bean.VideoPShopBean;
import com.jalvera.eyg.tools.PriceFormatter;
import com.jalvera.eyg.tools.QuantityUtils;
import com.jalvera.eyg.tools.QuantityWatcher;
import com.jalvera.eyg.tools.xx_tool.SafeClickListener;
import com.jalvera.eyg.tools.xx_tool.xxbase.BaseXPopup;

import app.util.ToastUtils;


import log.Logger;

import app.api.ApiRequests;
import app.api.ImageLoader;

public class PlayAddPop extends BaseXPopup {

    private VideoPShopBean shopItem;
    /**
     * Optional second argument; stays 0 when only the product is passed, and is sent with the cart
     * request.
     */
    private int sourceType;
    private ImageView closeButton;
    private TextView sequenceText;
    private ImageView thumbImage;
    private TextView nameText;
    private TextView manufacturerText;
    private TextView specText;

    private TextView expiryText;
    private TextView priceText;
    private TextView stockText;

    private TextView msgText;
    private TextView confirmButton;

    private ImageView minusButton;
    private ImageView plusButton;
    private EditText numberInput;
    /**
     * Copied from the product's minimum and used as the box's starting value.
     */
    private int minQuantity = 0;
    /**
     * Built after the box is filled; submitPurchase reads its last accepted quantity and returns
     * early while it is null.
     */
    private QuantityWatcher quantityController;

    public PlayAddPop(Context context,Object...args) {
        super(context, 2, args);
    }

    @Override
    public void initArgs(Object... args) {
        super.initArgs(args);
        shopItem = (VideoPShopBean) args[0];
        Logger.log(args.length);
        if(args.length>1){
            // The cast unboxes, so args[1] must be an Integer.
            sourceType = (int) args[1];
        }
    }

    @Override
    protected void onInitData() {
        super.onInitData();
        minusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty or non-numeric input counts as 0 before QuantityUtils lowers it; the
                // result is written back and the caret moved to the end.
                int qty = 0;
                try {
                    qty = Integer.parseInt(numberInput.getText().toString());
                }catch (Exception e){
                }
                QuantityUtils.QuantityResult result = QuantityUtils.decrease(getContext(),shopItem,qty);
                numberInput.setText(""+result.value);
                numberInput.setSelection(numberInput.getText().toString().length());
            }
        });
        plusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int qty = 0;
                try {
                    qty = Integer.parseInt(numberInput.getText().toString());
                }catch (Exception e){

                }
                // Works like minus but raises the amount; an empty box starts from 0.
                QuantityUtils.QuantityResult result = QuantityUtils.increase(getContext(),shopItem,qty);
                numberInput.setText(""+result.value);
                numberInput.setSelection(numberInput.getText().toString().length());
            }
        });

        confirmButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View view) {
                submitPurchase(shopItem);
            }
        });

        closeButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View view) {
                closePopup();
            }
        });
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();
        closeButton = findViewById(R.id.pop_play_clear);
        sequenceText = findViewById(R.id.pop_play_index);
        thumbImage = findViewById(R.id.pop_play_img);
        nameText = findViewById(R.id.pop_play_name);
        manufacturerText = findViewById(R.id.pop_play_gs);
        specText = findViewById(R.id.pop_play_gg);
        expiryText = findViewById(R.id.pop_play_zzb);
        priceText = findViewById(R.id.pop_play_price);
        stockText = findViewById(R.id.pop_play_kc);
        msgText = findViewById(R.id.pop_play_msg);
        confirmButton = findViewById(R.id.pop_play_ok);
        numberInput = findViewById(R.id.pop_play_num);
        minusButton = findViewById(R.id.pop_play_min);
        plusButton = findViewById(R.id.pop_play_add);

        ImageLoader.load(thumbImage,shopItem.thumbnail);
        nameText.setText(shopItem.name);
        sequenceText.setText(shopItem.sequence);
        manufacturerText.setText(shopItem.manufacturerName);
        specText.setText("规格:"+shopItem.specification);
        // A missing expiry date shows "暂无" instead of a blank.
        expiryText.setText("有效期至:"+(TextUtils.isEmpty(shopItem.expirationDate)?"暂无":shopItem.expirationDate));
        stockText.setText(shopItem.quantity);
        // With minimum 2 and maximum 10 this reads "2盒起订，最多购买10盒".
        msgText.setText(shopItem.minimum+"盒起订，最多购买"+shopItem.maximum+"盒");
        priceText.setText(PriceFormatter.format(shopItem.price));

        minQuantity=shopItem.minimum;
        numberInput.setText(""+minQuantity);
        numberInput.requestFocus();
        quantityController = new QuantityWatcher(context,numberInput,shopItem);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.pop_play_add;
    }

    private void submitPurchase(VideoPShopBean shopBean){
        // A maximum of 0 is read as nothing more may be bought, so no request is sent.
        if(shopBean.maximum==0){
            ToastUtils.showToast(getContext(),"该商品可购买数量已达上限");
            return;
        }
        int qty = 0;
        try {
            // Input is trimmed first; any parse failure, such as empty text or a number too big
            // for int, shows a toast and stops.
            qty = Integer.parseInt(numberInput.getText().toString().trim());
        }catch (Exception e){
            ToastUtils.showToast(getContext(),"请输入正确的购买数量");
            return;
        }
        if(quantityController==null){
            return;
        }
        // Direction for validation: +1 when the typed amount is above the last accepted one, else
        // -1; e.g. last 5 and typed 8 gives +1, typed 5 or 3 gives -1.
        int delta = qty-quantityController.getLastQuantity()>0 ? 1 : -1;
        QuantityUtils.QuantityResult result = QuantityUtils.validateQuantity(getContext(),shopBean,qty,delta);
        // The box is rewritten only when validation changed the amount; the request below sends
        // result.value, not the typed qty.
        if(result.value!=qty){
            numberInput.setText(""+result.value);
            numberInput.setSelection(numberInput.getText().toString().length());
        }
        // Zero or negative typed amounts stop here, whatever value validation produced.
        if(qty <=0){
            ToastUtils.showToast(getContext(),"购买数量不能为0");
            return;
        }
        ApiRequests.addLiveCart(shopBean.id,shopBean.liveRoomId, shopBean.quantity
                , shopBean.goodsId
                , result.value, sourceType).submit(new JsonCallback<ResponseData<Boolean>>() {
            @Override
            public void onSuccess(ResponseData<Boolean> responseData) {
                switch (responseData.getCode()){
                    case "000000":{
                        // True content means the add went through; status 1 is the value
                        // handleCartClick answers with its already-bought toast, and event 102 is
                        // sent before the popup closes. False content shows the server's message.
                        if(responseData.getContent()){
                            shopBean.cartBasketStatus = 1;
                            getListener().onViewChange(102);
                            ToastUtils.showToast(getContext(), "抢购成功");
                            closePopup();
                        }else{
                            ToastUtils.showToast(getContext(), responseData.getMessage());
                        }
                        break;
                    }
                    default:{
                        ToastUtils.showToast(getContext(), responseData.getMessage());
                        break;
                    }
                }
            }

            @Override
            public void onFailure(ERR err) {
                // Request failures show a fixed toast and leave the popup open for another try.
                ToastUtils.showToast(getContext(), "抢购失败");
            }
        });

    }
}
