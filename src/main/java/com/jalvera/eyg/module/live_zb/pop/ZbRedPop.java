/*
 * Runs a red-envelope popup for a room and live id that waits for the user: the start panel fades
 * in, and only a tap on the open button spins it and sends the grab request. Code "000000" with
 * fail_code 0 shows the prize, anything else fades to the empty panel, and a reply starts an
 * 11-second countdown that labels the result buttons and closes the popup at zero. A failed
 * request shows the empty panel without a countdown. Closing cancels the timer and sends event
 * 114.
 */
package com.jalvera.eyg.module.live_zb.pop;

import android.animation.ObjectAnimator;
import android.os.CountDownTimer;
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

import app.api.ApiRequests;

public class ZbRedPop extends BaseXPopup {

    private String roomId;
    private String liveId;
    private ObjectAnimator okAnimator;
    private ZbRedCountdownTimer countdownTimer;

    private FrameLayout redStartLayout;
    private FrameLayout redOkLayout;
    private FrameLayout redNoLayout;
    private ImageView closeButton;
    private ImageView openButton;
    private TextView priceText;
    private TextView receiveText;
    private TextView knowText;

    protected ZbRedPop(){
        super(null, 0);
    }
    @Override
    public void initArgs(Object... args) {
        super.initArgs(args);
        // Positional String arguments: args[0] is the room id and args[1] the live id, both sent
        // with the grab request.
        roomId = (String) args[0];
        liveId = (String) args[1];
    }

    @Override
    protected void onViewInflated() {
        super.onViewInflated();
        // Back press is off, so exits go through the buttons or the countdown.
        setBackPressEnabled(false);
    }

    @Override
    protected void onInitData() {
        super.onInitData();
        openButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View view) {
                // The animator is made on the tap, right before the request, so okAnimator is set
                // before either callback pauses it.
                okAnimator = ViewAnimators.rotateForever(openButton);
                fetchRedRain();
            }
        });

        closeButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View view) {
                // Fades the start panel out over 250 ms before closing.
                ViewAnimators.fadeOutAndHide(redStartLayout, 250, new OnViewChangeListener() {
                    @Override
                    public void onViewChange(int seq, Object... params) {
                        closePopup();
                    }
                });
            }
        });
        // Both result buttons reuse the close path, so each manual exit fades and closes the same
        // way.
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
        redStartLayout = findViewById(R.id.pop_zb_redst);
        openButton = findViewById(R.id.pop_zb_redst_ok);
        closeButton = findViewById(R.id.pop_zb_redst_no);
        redOkLayout = findViewById(R.id.pop_zb_redok);
        priceText = findViewById(R.id.pop_zb_redok_price);
        receiveText = findViewById(R.id.pop_zb_redok_ok);

        redNoLayout = findViewById(R.id.pop_zb_redno);
        knowText = findViewById(R.id.pop_zb_redno_ok);
        showStartPanel();
    }

    //初始化布局
    @Override
    protected int getContentLayoutId() {
        return R.layout.pop_zb_red;
    }

    //红包倒计时
    class ZbRedCountdownTimer extends CountDownTimer {
        //millisInFuture: 总时长（ms）
        //countDownInterval: 更新时间（ms）
        public ZbRedCountdownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Time left is floored to seconds, e.g. 10990 ms becomes 10.
            long second = millisUntilFinished/1000;
            receiveText.setText("收下("+second+")");
            knowText.setText("知道了("+second+")");
        }

        @Override
        public void onFinish() {
            // Running out closes the popup; closePopup then cancels and clears the timer.
            closePopup();
        }
    }


    private void fetchRedRain(){
        ApiRequests.grabRedRain(roomId,liveId).submit(new JsonCallback<ResponseData<VideoRedBean>>() {
            @Override
            public void onSuccess(ResponseData<VideoRedBean> responseData) {
                okAnimator.pause();
                // The null check keeps one timer even if more than one reply arrives.
                if (countdownTimer == null) {
                    countdownTimer = new ZbRedCountdownTimer(11000, 1000);
                    countdownTimer.start();
                }
                // The prize shows only when the code is "000000" and fail_code is 0; that panel is
                // swapped in with no fade.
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
                // No countdown starts on failure, so the empty panel stays until its button is
                // tapped.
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
    private void showResultPanel(){
      // Fades the start panel out, then hides the others and fades the empty panel in over 250 ms.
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

    @Override
    public void closePopup() {
        super.closePopup();
        // Cancelling stops further ticks and the finish callback; clearing the field lets a later
        // reply start a new timer.
        if(countdownTimer!=null){
            countdownTimer.cancel();
            countdownTimer = null;
        }
        // Event 114 is sent on every close path.
        getListener().onViewChange(114);
    }
}
