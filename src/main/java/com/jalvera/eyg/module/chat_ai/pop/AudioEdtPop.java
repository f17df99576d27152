/*
 * Runs speech recognition while the popup is open: onInitData creates the recognizer and starts
 * listening with this class as the listener, volume callbacks drive the HuntWaveView bars, and
 * each result is parsed with ResultParser and appended to the popup's text view. isListening
 * tracks whether a session is active so handleResult can restart listening after one ends. On
 * dismiss the collected text goes to the listener with type 100, then the recognizer is stopped,
 * destroyed and released and the wave animation stops.
 */
package com.jalvera.eyg.module.chat_ai.pop;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.iflytek.cloud.RecognizerResult;
import com.jalvera.eyg.R;
import com.jalvera.eyg.tools.xx_tool.xxbase.BaseXPopup;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechUtility;

import parser.ResultParser;

import log.Logger;

public class AudioEdtPop extends BaseXPopup implements RecognizerListener {
    private SpeechRecognizer recognizer;
    private HuntWaveView waveView;
    private TextView resultText;
    /**
     * Set when a session starts or restarts; cleared by a final result, onEndOfSpeech or a
     * non-null error.
     */
    private boolean isListening = false;

    public AudioEdtPop(Context context) {
        super(context, 2);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.pop_det_audio;
    }

    @Override
    protected void onInitData() {
        super.onInitData();
        // Failures here are only logged, so the popup still shows, and isListening stays false if
        // startListening was not reached.
        try {
            SpeechUtility.createUtility(context, "appid=YOUR_APP_ID");
            // 创建识别器
            recognizer = SpeechRecognizer.createRecognizer(getContext(), new InitListener() {
                @Override
                public void onInit(int i) {
                    // A non-zero init code is only logged; listening is still started below.
                    if (i != 0) {
                        Logger.log("SpeechRecognizer init failed, code: " + i);
                    }
                }
            });

            if (recognizer != null) {
                // 设置语言参数
                recognizer.setParameter("language", "");
                recognizer.setParameter("accent", "mandarin");// 普通话

                recognizer.setParameter("", "0");

                // Starts the first session right after setup, with this popup receiving every
                // recognizer callback.
                recognizer.startListening(this);
                isListening = true;
            }
        } catch (Exception e) {
            Logger.log(e);
        }
    }


    @Override
    protected void onViewInflated() {
        super.onViewInflated();
        resultText = (TextView) findViewById(R.id.pop_audio_edt);
        waveView = (HuntWaveView) findViewById(R.id.pop_audio_admin);
        // The wave animates from inflation on; bar heights follow volume only once onVolumeChanged
        // calls arrive.
        waveView.startAnimation();
    }


    @Override
    public void onEvent(int i, int i1, int i2, Bundle bundle) {

    }

    @Override
    public void onBeginOfSpeech() {

    }

    /**
     * 停止识别并释放识别器
     */
    private void stopRecognition() {
        // The recognizer is nulled after destroy so handleResult can no longer restart it;
        // waveView must have been found in onViewInflated.
        if (recognizer != null) {
            recognizer.stopListening();
            recognizer.destroy();
            recognizer = null;
        }
        isListening = false;
        waveView.stopAnimation();
    }

    /**
     * 处理识别结果并更新界面
     */
    private void handleResult(RecognizerResult recognizerResult) {
        // An empty parse leaves the text unchanged and skips the restart check.
        String text = ResultParser.parse(recognizerResult.getResultString());
        if (TextUtils.isEmpty(text)) {
            return;
        }

        // New text is appended directly after the trimmed current text.
        String oldText = getInputText();
        if (TextUtils.isEmpty(oldText)) {
            resultText.setText(text);
        } else {
            resultText.setText(oldText + "" + text);
        }

        // onResult clears isListening only after this runs, so a restart here happens when
        // onEndOfSpeech or onError already cleared the flag, keeping dictation going until
        // dismiss.
        if (!isListening && recognizer != null) {
            recognizer.startListening(this);
            isListening = true;
        }
    }


    /**
     * Returns the trimmed text, or an empty string before inflation or when reading fails.
     */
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
    public void onVolumeChanged(int i, byte[] bytes) {
        // The raw volume is passed on; HuntWaveView caps it.
        waveView.setCurrentNumber(i);
    }

    @Override
    public void onResult(RecognizerResult recognizerResult, boolean b) {
        handleResult(recognizerResult);
        // b marks the last result of a session.
        if (b) {
            isListening = false;
        }
    }

    @Override
    public void onError(SpeechError error) {
        if (error != null) {
            Logger.log("Speech recognition error: " + error.getErrorDescription());
            isListening = false;
        }
    }

    @Override
    public void onEndOfSpeech() {
        isListening = false;
    }

    @Override
    public void showPopup() {
        super.showPopup();
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // The text is read before stopRecognition and is sent even when empty; ChatAiActivity's
        // listener ignores empty text.
        getListener().onViewChange(100, getInputText());
        stopRecognition();
    }
}
