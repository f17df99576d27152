/*
 * Shows a red-envelope rain popup that opens itself: it fills in the count from the
 * RedRainMessage, fades in the start panel, spins the open button and, one second later, asks the
 * server to grab an envelope for the room. The reply picks the panel: code "000000" with a zero
 * fail_code shows the prize panel, and anything else, including a failed request, fades to the
 * empty panel. Either outcome starts an 11-second countdown that labels both result buttons and
 * closes the popup when it runs out. Every close cancels that timer and sends event 114 to the
 * popup's listener.
 */
package com.jalvera.eyg.module.live_zb.pop;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.request.JsonCallback;

import com.lornelio.xbase.qk.bean.ERR;
import com.jalvera.eyg.R;
import com.jalvera.eyg.bean.base.ResponseData;
import com.jalvera.eyg.bean.live_bean.VideoRedBean;
import com.jalvera.eyg.module.live_zb.tools.ViewAnimators;
import com.jalvera.eyg.tools.xx_tool.OnViewChangeListener;
import com.jalvera.eyg.tools.xx_tool.SafeClickListener;
import com.jalvera.eyg.tools.xx_tool.xxbase.BaseXPopup;

import live.RedRainMessage;

import app.api.ApiRequests;

public class LiveRedYuPop extends BaseXPopup {

    /**
     * Room id from the second argument, sent with the grab request.
     */
    private String roomId;
    /**
     * Rotation started by startOpenAnimation; both request callbacks pause it, so it must be set
     * before the reply arrives.
     */
    private ObjectAnimator okAnimator;
    private RedRainMessage rainInfo;
    /**
     * Created on the first reply and cleared in closePopup; the null checks in fetchRedRain keep a
     * repeat start from making a second timer.
     */
    private RedCountdownTimer countdownTimer;

    private FrameLayout redStartLayout;
    private FrameLayout redOkLayout;
    private FrameLayout redNoLayout;
    private ImageView closeButton;
    private ImageView openButton;
    private TextView numText;
    private TextView priceText;
    private TextView receiveText;
    private TextView knowText;

    public LiveRedYuPop(Context context,Object...args) {
        super(context, 2, args);
    }

    @Override
    public void initArgs(Object... args) {
        super.initArgs(args);
        // Arguments are positional: args[0] must be a RedRainMessage and args[1] a String, or
        // these casts throw ClassCastException.
        rainInfo = (RedRainMessage) args[0];
        roomId = (String) args[1];
    }

    @Override
    protected void onViewInflated() {
        super.onViewInflated();
        // Back press is turned off, so the popup leaves only through its own buttons or the
        // countdown.
        setBackPressEnabled(false);
    }

    @Override
    protected void onInitData() {
        super.onInitData();
        // Fades the start panel out over 250 ms and only then closes; closeButton must already
        // have been found in onInitListeners.
        closeButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View view) {
                ViewAnimators.fadeOutAndHide(redStartLayout, 250, new OnViewChangeListener() {
                    @Override
                    public void onViewChange(int seq, Object... params) {
                        closePopup();
                    }
                });
            }
        });
        // Both result buttons reuse the close button's click, so every manual exit takes the same
        // fade-and-close path.
        knowText.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View view) {
                closeButton.performClick();
            }
        });
        receiveText.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View view) {
                closeButton.performClick();
            }
        });
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();
        redStartLayout = findViewById(R.id.pop_play_redst);
        openButton = findViewById(R.id.pop_play_redst_ok);
        closeButton = findViewById(R.id.pop_play_redst_no);
        numText = findViewById(R.id.pop_play_redst_num);
        redOkLayout = findViewById(R.id.pop_play_redok);
        priceText = findViewById(R.id.pop_play_redok_price);
        receiveText = findViewById(R.id.pop_play_redok_ok);

        redNoLayout = findViewById(R.id.pop_play_redno);
        knowText = findViewById(R.id.pop_play_redno_ok);

        // Concatenation turns the int count into text; passing the int straight to setText would
        // be read as a resource id.
        numText.setText(""+rainInfo.redRain.count);
        showStartPanel();
        // The spin starts here, before the delayed request, which is what makes okAnimator
        // non-null when fetchRedRain's callbacks pause it.
        startOpenAnimation();
    }

    //初始化布局
    @Override
    protected int getContentLayoutId() {
        return R.layout.pop_play_red;
    }

    //红包倒计时
    class RedCountdownTimer extends CountDownTimer {
        //millisInFuture: 总时长（ms）
        //countDownInterval: 更新时间（ms）
        public RedCountdownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division floors the time left, e.g. 10990 ms shows as 10.
            long second = millisUntilFinished/1000;
            receiveText.setText("收下("+second+")");
            knowText.setText("知道了("+second+")");
        }

        @Override
        public void onFinish() {
            // When the 11 seconds run out the popup closes, which also cancels and clears this
            // timer.
            closePopup();
        }
    }


    private void fetchRedRain(){
        ApiRequests.grabRedRainWithData(rainInfo,roomId).submit(new JsonCallback<ResponseData<VideoRedBean>>() {
            @Override
            public void onSuccess(ResponseData<VideoRedBean> responseData) {
                // The spin stops whatever the outcome.
                okAnimator.pause();
                if (countdownTimer == null) {
                    countdownTimer = new RedCountdownTimer(11000, 1000);
                    countdownTimer.start();
                }
                // The prize shows only when the code is "000000" and fail_code is 0; that panel is
                // swapped in directly, with no fade.
                if(responseData.getCode().equals("000000")){
                    if(responseData.getContent().fail_code==0){
                        priceText.setText(""+responseData.getContent().info.prize);
                        redStartLayout.setVisibility(View.GONE); redOkLayout.setVisibility(View.VISIBLE);
                    }else{
                        showResultPanel();
                    }
                }else{
                    showResultPanel();
                }
            }
            @Override
            public void onFailure(ERR err) {
                // Failures also start the countdown, so the empty panel closes on its own after 11
                // seconds.
                if (countdownTimer == null) {
                    countdownTimer = new RedCountdownTimer(11000, 1000);
                    countdownTimer.start();
                }
                okAnimator.pause();
                showResultPanel();
            }
        });
    }



    private void showStartPanel(){
        redOkLayout.setVisibility(View.GONE);
        redNoLayout.setVisibility(View.GONE);
        redStartLayout.setVisibility(View.VISIBLE);
        ViewAnimators.fadeIn(redStartLayout,250);
    }
    /**
     * Fades the start panel out over 250 ms, then hides the other panels and fades the
     * empty-result panel in.
     */
    private void showResultPanel(){
        ViewAnimators.fadeOutAndHide(redStartLayout, 250, new OnViewChangeListener() {
            @Override
            public void onViewChange(int seq, Object... params) {
                redStartLayout.setVisibility(View.GONE);
                redOkLayout.setVisibility(View.GONE);
                redNoLayout.setVisibility(View.VISIBLE);
                ViewAnimators.fadeIn(redNoLayout,250);
            }
        });
    }
    private void startOpenAnimation(){
        okAnimator = ViewAnimators.rotateForever(openButton);
        // The no-argument Handler posts to the current thread's looper; the one-second delay lets
        // the spin show before the request is sent.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
              fetchRedRain();
            }
        },1000);
    }

    @Override
    public void closePopup() {
        // Cancelling stops further ticks and the finish callback after the popup has closed.
        super.closePopup();
        if(countdownTimer!=null){
            countdownTimer.cancel();
            countdownTimer = null;
        }
        // Event 114 reaches the listener on every close, whether from a button or the countdown.
        getListener().onViewChange(114);
    }
}
