/*
 * Displays one promoted product as a card that stays hidden until setShopData supplies a
 * GoodsListEvent, then shows its image, name and yen price. When the event's time is positive the
 * card is fully opaque and an inner CountDownTimer runs for that many milliseconds. When the time
 * runs out, or was never positive, the card is dimmed to 0.6 alpha with a disabled background
 * colour. Tapping the card reports code 120 with the current event.
 */
package com.jalvera.eyg.module.live_zb.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jalvera.eyg.R;
import com.jalvera.eyg.tools.xx_tool.SafeClickListener;
import com.jalvera.eyg.tools.xx_tool.xxbase.BaseXViewGroup;

import live.GoodsInfoEvent;
import live.GoodsListEvent;

public class LiveShopUpView extends BaseXViewGroup {

    private LinearLayout rootLayout;
    private LinearLayout clickLayout;

    private ImageView image;
    private TextView nameView;
    private TextView priceView;

    private GoodsListEvent shop;
    private Countdown countdown;

    public LiveShopUpView(Context context) {
        super(context);
    }

    public LiveShopUpView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveShopUpView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_live_up_shop;
    }

    @Override
    public void onInitViews() {
        super.onInitViews();
        rootLayout= (LinearLayout) findViewById(R.id.pop_sup_root);
        clickLayout= (LinearLayout) findViewById(R.id.pop_sup_lyout);

        image=(ImageView) findViewById(R.id.pop_sup_img);
        nameView=(TextView) findViewById(R.id.pop_sup_name);
        priceView=(TextView) findViewById(R.id.pop_sup_price);
        // Hidden until the first setShopData call makes it visible.
        rootLayout.setVisibility(GONE);
    }

    @Override
    public void onInitListeners() {
        super.onInitListeners();
        clickLayout.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // Passes the same GoodsListEvent object, so a time zeroed by the countdown is seen
                // by the receiver.
                getListener().onViewChange(120,shop);
            }
        });
    }

    public void setShopData(GoodsListEvent shop){
        this.shop=shop;
        // Cancels the timer from earlier data so it cannot dim the card shown for the new event.
        if (countdown!=null){
            countdown.cancel();
        }
        GoodsInfoEvent info=shop.goods;
        rootLayout.setVisibility(View.VISIBLE);
        Glide.with(getContext()).load(shop.goods.image).into(image);
        nameView.setText(shop.goods.name);
        priceView.setText("¥ "+shop.goods.price);
        if (shop.time>0){
            rootLayout.setAlpha(1f);
            // priceType 0 picks the low-price colour and any other value the normal one; onFinish
            // follows the same split for its dimmed colours.
            int p=shop.goods.priceType==0?R.color.live_shop_up_lowBut:R.color.live_shop_up_but;
            image.setBackgroundResource(p);
            countdown=new Countdown();
            countdown.start();
        }else {
            rootLayout.setAlpha(0.6f);
            image.setBackgroundResource(R.color.live_shop_up_disab);
        }
    }


    class Countdown extends CountDownTimer {

        protected Countdown() {
            // Reads shop.time when built, so the timer runs for the current event's milliseconds
            // and ticks about once a second, e.g. 5000 gives five ticks.
            super(shop.time, 1000);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            rootLayout.setVisibility(View.VISIBLE);
            rootLayout.setAlpha(1f);
            if (shop.time<=0){
                onFinish();
            }
        }

        @Override
        public void onFinish() {
           // Zeroes the event's time in place, so passing the same object to setShopData again
           // shows the dimmed state without starting a timer.
           shop.time=0;
           rootLayout.setAlpha(0.6f);
           int p=shop.goods.priceType==0?R.color.live_shop_up_disab_low:R.color.live_shop_up_disab;
            image.setBackgroundResource(p);
        }
    }
}
