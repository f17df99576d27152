package com.jalvera.eyg.module.chat_ai.pop;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.iflytek.cloud.RecognizerResult;
import com.jalvera.eyg.R;
import com.jalvera.eyg.tools.xx_tool.xxbase.BaseXPopup;

import i6.a_2;
import i6.b_2;
import i6.c_2;
import i6.e_2;
import i6.h_2;

import parser.ResultParser;

import log.Logger;

public class AudioEdtPop extends BaseXPopup implements b_2 {
    private e_2 recognizer;
    private HuntWaveView waveView;
    private TextView resultText;
    private boolean isListening = false;

    public AudioEdtPop(Context context) {
        super(context, 2);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.pop_det_audio;
    }

    @Override
    protected void initData() {
        super.initData();
        try {
            h_2.l(context, "appid=YOUR_APP_ID");
            // 创建识别器
            recognizer = e_2.i(getPopupContext(), new a_2() {
                @Override
                public void a(int i) {
                    if (i != 0) {
                        Logger.log("SpeechRecognizer init failed, code: " + i);
                    }
                }
            });

            if (recognizer != null) {
                // 设置语言参数
                recognizer.d("language", "");
                recognizer.d("accent", "mandarin");// 普通话

                recognizer.d("", "0");

                recognizer.k(this);
                isListening = true;
            }
        } catch (Exception e) {
            Logger.log(e);
        }
    }


    @Override
    protected void initViews() {
        super.initViews();
        resultText = (TextView) findView(R.id.pop_audio_edt);
        waveView = (HuntWaveView) findView(R.id.pop_audio_admin);
        waveView.startAnimation();
    }


    @Override
    public void e(int i, int i1, int i2, Bundle bundle) {

    }

    @Override
    public void i() {

    }

    /**
     * 停止识别并释放识别器
     */
    private void stopRecognition() {
        if (recognizer != null) {
            recognizer.h();
            recognizer.a();
            recognizer = null;
        }
        isListening = false;
        waveView.stopAnimation();
    }

    /**
     * 处理识别结果并更新界面
     */
    private void handleResult(RecognizerResult recognizerResult) {
        String text = ResultParser.parse(recognizerResult.d());
        if (TextUtils.isEmpty(text)) {
            return;
        }

        String oldText = getInputText();
        if (TextUtils.isEmpty(oldText)) {
            resultText.setText(text);
        } else {
            resultText.setText(oldText + "" + text);
        }

        if (!isListening && recognizer != null) {
            recognizer.k(this);
            isListening = true;
        }
    }


    public String getInputText() {
        if (resultText == null) {
            return "";
        }
        String str = "";
        try {
            str = resultText.getText().toString().trim();
            if (TextUtils.isEmpty(str)) {
                str = "";
            }
        } catch (Exception e) {
            Logger.log(e);
            str = "";
        }
        return str;
    }

    @Override
    public void g(int i, byte[] bytes) {
        waveView.setCurrentNumber(i);
    }

    @Override
    public void h(RecognizerResult recognizerResult, boolean b) {
        handleResult(recognizerResult);
        if (b) {
            isListening = false;
        }
    }

    @Override
    public void a(c_2 error) {
        if (error != null) {
            Logger.log("Speech recognition error: " + error.getErrorDescription());
            isListening = false;
        }
    }

    @Override
    public void f() {
        isListening = false;
    }

    @Override
    public void hideSoftInput() {
        super.hideSoftInput();
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        getListener().onViewChange(100, getInputText());
        stopRecognition();
    }
}
