/*
 * Runs a plain red packet popup with no code entry. Tapping open spins the button and requests a
 * grab with the packet id, room id and category. It shows the prize panel when the reply code is
 * "000000" and fail_code is 0, and fades to the fail panel otherwise. The caller supplies a
 * RedRainMessage and room id through initArgs; onInitListeners finds the views and shows the start
 * panel before onInitData binds the buttons. A reply reaching onSuccess starts an 11 second
 * countdown whose end closes the popup, and each closePopup call reports code 114 to the listener.
 */
package com.jalvera.eyg.module.live_zb.pop;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.api.ApiRequests;
import app.request.JsonCallback;

import com.lornelio.xbase.qk.bean.ERR;
import com.jalvera.eyg.R;
import com.jalvera.eyg.bean.base.ResponseData;
import com.jalvera.eyg.bean.live_bean.VideoRedBean;
import com.jalvera.eyg.module.live_zb.tools.ViewAnimators;
import com.jalvera.eyg.tools.xx_tool.OnViewChangeListener;
import com.jalvera.eyg.tools.xx_tool.SafeClickListener;
import com.jalvera.eyg.tools.xx_tool.xxbase.BaseXPopup;

import com.jalvera.eyg.bean.live_bean.RedInfo;
import live.RedRainMessage;
import live.RedRainPacket;

public class LiveRedPtPop extends BaseXPopup {
    private RedRainMessage redRainData;
    private String roomId;
    private FrameLayout startLayout;
    private ImageView openButton;
    private ImageView noButton;
    private FrameLayout okLayout;
    private FrameLayout noLayout;
    private TextView acceptText;
    private TextView knowText;
    private TextView priceText;
    /**
     * Set by the open tap before the request is sent, so both callbacks find it ready to pause.
     */
    private ObjectAnimator pulseAnimator;
    private PtCountDown countDown;

    public LiveRedPtPop(Context context, Object... args) {
        super(context, 2,args);
    }

    /**
     * Only a "000000" reply with fail_code 0 returns early with the prize shown. A "000000" reply
     * with any other fail_code falls through to the fail panel, as does any other code.
     */
    private void submitRequest() {
        RedRainPacket redRainBean = redRainData.redRain;

        ApiRequests.grabRedRainWithCategory(redRainBean.live_packet_id,roomId,redRainBean.category).submit(new JsonCallback<ResponseData<VideoRedBean>>() {
            @Override
            public void onFailure(ERR err) {
                pulseAnimator.pause();
                showFailState();
            }

            @Override
            public void onSuccess(ResponseData<VideoRedBean> response) {
                pulseAnimator.pause();
                // Starts one 11000 ms timer that ticks every 1000 ms; a later reply finds it set
                // and leaves it running.
                if(countDown==null){
                    countDown=new PtCountDown(11*1000,1000);
                    countDown.start();
                }

                if(response.getCode().equals("000000")){
                    if(response.getContent().fail_code==0){
                        TextView view=priceText;
                        RedInfo info=response.getContent().info;
                        view.setText(""+info.prize);
                        startLayout.setVisibility(View.GONE); okLayout.setVisibility(View.VISIBLE);
                        return;
                    }
                    showFailState();
                }else{
                    showFailState();
                }
            }
        });
    }

    private void showStartState(){
        okLayout.setVisibility(View.GONE);
        noLayout.setVisibility(View.GONE);
        startLayout.setVisibility(View.VISIBLE);

        ViewAnimators.fadeIn(startLayout,250);
    }

    /**
     * Waits for the 250 ms fade-out of the start panel before swapping in the fail panel, so the
     * fail panel appears only after the start panel is gone.
     */
    private void showFailState(){
        ViewAnimators.fadeOutAndHide(startLayout,250, new OnViewChangeListener() {
            @Override
            public void onViewChange(int position, Object... args) {
                startLayout.setVisibility(View.GONE);
                okLayout.setVisibility(View.GONE);
                noLayout.setVisibility(View.VISIBLE);
                ViewAnimators.fadeIn(noLayout,250);
            }
        });
    }

    @Override
    public void closePopup() {
        super.closePopup();
        if(countDown!=null){
            countDown.cancel();
            countDown=null;
        }

        getListener().onViewChange(114);
    }

    @Override
    public void initArgs(Object... args) {
        super.initArgs(args);
        redRainData=(RedRainMessage)args[0];
        roomId=(String)args[1];
    }

    @Override
    protected void onViewInflated() {
        super.onViewInflated();
        setBackPressEnabled(false);
    }

    @Override
    protected void onInitData() {
        super.onInitData();
        openButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                pulseAnimator=ViewAnimators.rotateForever(openButton);
                submitRequest();
            }
        });
        noButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // The win and fail panel buttons route here through performClick, so they close
                // the popup the same way the no button does.
                ViewAnimators.fadeOutAndHide(startLayout,250, new OnViewChangeListener() {
                    @Override
                    public void onViewChange(int position, Object... args) {
                        closePopup();
                    }
                });
            }
        });
        knowText.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                noButton.performClick();
            }
        });
        acceptText.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                noButton.performClick();
            }
        });
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();
        startLayout=(FrameLayout)findViewById(R.id.pop_zb_redst);
        openButton=(ImageView)findViewById(R.id.pop_zb_redst_ok);
        noButton=(ImageView)findViewById(R.id.pop_zb_redst_no);
        okLayout=(FrameLayout)findViewById(R.id.pop_zb_redok);
        priceText=(TextView)findViewById(R.id.pop_zb_redok_price);
        acceptText=(TextView)findViewById(R.id.pop_zb_redok_ok);
        noLayout=(FrameLayout)findViewById(R.id.pop_zb_redno);
        knowText=(TextView)findViewById(R.id.pop_zb_redno_ok);

        showStartState();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.pop_zb_red_pt;
    }

    /**
     * Counts down on the result panels. Each tick rewrites both button labels with the seconds
     * left, and the end closes the popup through closePopup.
     */
    class PtCountDown extends CountDownTimer{
        public PtCountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // For example, 9600 ms left gives 9600/1000 = 9, shown as (9) on both buttons.
            long time=millisUntilFinished/1000;

            acceptText.setText("收下("+time+")");
            knowText.setText("知道了("+time+")");
        }

        @Override
        public void onFinish() {
            closePopup();
        }
    }
}
