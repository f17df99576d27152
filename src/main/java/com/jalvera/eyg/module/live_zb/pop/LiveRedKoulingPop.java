/*
 * Runs a keyword red packet popup over three panels: a start panel with a code input, a win panel
 * with the prize and a fail panel. The caller passes a RedRainMessage and a room id, which
 * initArgs reads; onInitListeners finds the views and shows the start panel, and onInitData binds
 * the buttons. Opening submits the code while the open button spins. A "000000" reply with
 * fail_code 0 shows the prize, fail_code 4 reopens the input with the server message, and anything
 * else fades to the fail panel. A reply reaching onSuccess starts an 11 second countdown that
 * closes the popup.
 */
package com.jalvera.eyg.module.live_zb.pop;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

import live.RedRainMessage;
import live.RedRainPacket;

public class LiveRedKoulingPop extends BaseXPopup {
    /**
     * Set from args[0]. Its redRain packet supplies the packet id and category for the grab
     * request.
     */
    private RedRainMessage redRainData;
    private String roomId;
    private FrameLayout startLayout;
    private ImageView openButton;
    private ImageView noButton;
    private FrameLayout redOkLayout;
    private FrameLayout redNoLayout;
    private TextView acceptText;
    private TextView knowText;
    private TextView priceText;

    private LinearLayout koulingLayout;
    private TextView msgText;
    private TextView openText;
    private EditText codeEdit;
    /**
     * Created on each open tap and paused when the reply arrives. The submitCode callbacks assume
     * a tap has already set it.
     */
    private ObjectAnimator pulseAnimator;
    /**
     * Non-null while the post-reply countdown runs. closePopup cancels and clears it so a later
     * close does not touch a stale timer.
     */
    private KoulingCountDown countDown;

    public LiveRedKoulingPop(Context context, Object... args) {
        super(context, 2, args);
    }

    private void submitCode(String code) {
        RedRainPacket redRainBean = redRainData.redRain;

        ApiRequests.grabRedRainWithKeywords(redRainBean.live_packet_id, roomId, redRainBean.category, code).submit(new JsonCallback<ResponseData<VideoRedBean>>() {
            @Override
            public void onFailure(ERR err) {
                pulseAnimator.pause();
                showFailState();
            }

            @Override
            public void onSuccess(ResponseData<VideoRedBean> response) {
                pulseAnimator.pause();
                // The null check starts the timer only once, even if the user resubmits after a
                // fail_code 4 reply.
                if (countDown == null) {
                    countDown = new KoulingCountDown(11 * 1000, 1000);
                    countDown.start();
                }

                if (response.getCode().equals("000000")) {
                    if (response.getContent().fail_code == 0) {
                        priceText.setText("" + response.getContent().info.prize);
                        startLayout.setVisibility(View.GONE); redOkLayout.setVisibility(View.VISIBLE);
                    } else if (response.getContent().fail_code == 4) {
                        msgText.setText(response.getContent().msg);
                        koulingLayout.setVisibility(View.VISIBLE);
                        openButton.setVisibility(View.GONE);
                    } else {
                        showFailState();
                    }
                } else {
                    showFailState();
                }
            }
        });
    }

    private void showStartState() {
        redOkLayout.setVisibility(View.GONE);
        redNoLayout.setVisibility(View.GONE);
        startLayout.setVisibility(View.VISIBLE);

        ViewAnimators.fadeIn(startLayout, 250);
    }

    /**
     * Fades the start panel out over 250 ms. Once that animation reports back, it hides the win
     * panel and fades the fail panel in.
     */
    private void showFailState() {
        ViewAnimators.fadeOutAndHide(startLayout, 250, new OnViewChangeListener() {
            @Override
            public void onViewChange(int position, Object... args) {
                startLayout.setVisibility(View.GONE);
                redOkLayout.setVisibility(View.GONE);
                redNoLayout.setVisibility(View.VISIBLE);
                ViewAnimators.fadeIn(redNoLayout, 250);
            }
        });
    }

    @Override
    public void closePopup() {
        super.closePopup();
        if (countDown != null) {
            countDown.cancel();
            countDown = null;
        }

        getListener().onViewChange(114);
    }

    @Override
    public void initArgs(Object... args) {
        super.initArgs(args);
        redRainData = (RedRainMessage) args[0];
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
        openText.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // Delegates to the open button so the text link runs the same empty check and
                // submit.
                openButton.performClick();
            }
        });
        openButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // The code is trimmed before the check, so input of only spaces shows the prompt
                // instead of being sent.
                String code = codeEdit.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    msgText.setText("请输入口令");
                } else {
                    msgText.setText("");
                    koulingLayout.setVisibility(View.GONE);
                    openButton.setVisibility(View.VISIBLE);
                    pulseAnimator = ViewAnimators.rotateForever(openButton);
                    submitCode(code);
                }
            }
        });
        noButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // Closes only after the start panel has faded out. The win and fail panel buttons
                // reuse this path through performClick.
                ViewAnimators.fadeOutAndHide(startLayout, 250, new OnViewChangeListener() {
                    @Override
                    public void onViewChange(int position, Object... args) {
                        closePopup();
                    }
                });
            }
        });
        acceptText.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                noButton.performClick();
            }
        });
        knowText.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                noButton.performClick();
            }
        });
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();
        startLayout = (FrameLayout) findViewById(R.id.pop_zb_redst);
        openButton = (ImageView) findViewById(R.id.pop_zb_redst_ok);
        noButton = (ImageView) findViewById(R.id.pop_zb_redst_no);
        redOkLayout = (FrameLayout) findViewById(R.id.pop_zb_redok);
        priceText = (TextView) findViewById(R.id.pop_zb_redok_price);
        acceptText = (TextView) findViewById(R.id.pop_zb_redok_ok);
        redNoLayout = (FrameLayout) findViewById(R.id.pop_zb_redno);
        knowText = (TextView) findViewById(R.id.pop_zb_redno_ok);

        koulingLayout = (LinearLayout) findViewById(R.id.pop_zb_redst_kouling);
        msgText = (TextView) findViewById(R.id.pop_zb_redok_open_txt);
        openText = (TextView) findViewById(R.id.pop_zb_redok_open);
        codeEdit = (EditText) findViewById(R.id.pop_zb_redst_edt);

        showStartState();

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.pop_zb_red_kl;
    }

    class KoulingCountDown extends CountDownTimer {
        public KoulingCountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Gives whole seconds left by integer division; for example, 7400 ms left shows (7) on
            // both buttons.
            long time = millisUntilFinished / 1000;

            acceptText.setText("收下(" + time + ")");
            knowText.setText("知道了(" + time + ")");
        }

        @Override
        public void onFinish() {
            closePopup();
        }
    }
}
