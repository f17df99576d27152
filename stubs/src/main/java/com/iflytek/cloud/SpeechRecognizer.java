package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for iFlytek MSC's dictation engine (com.iflytek.cloud; a vendor jar with native code and a cloud, not
 * served). It keeps the engine state (parameters, listening or not) and reports to its listener on the main thread;
 * with no speech service here a session ends with error 20001 (no network), as the SDK reports when offline.
 */
public class SpeechRecognizer {
    private static final int ERROR_NO_NETWORK = 20001;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, String> params = new HashMap<>();
    private RecognizerListener listener;
    private boolean listening;

    private SpeechRecognizer() {
    }

    public static SpeechRecognizer createRecognizer(Context context, InitListener initListener) {
        SpeechRecognizer recognizer = new SpeechRecognizer();
        if (initListener != null) {
            recognizer.mainHandler.post(() -> initListener.onInit(0));
        }
        return recognizer;
    }

    public boolean setParameter(String key, String value) {
        if (value == null) {
            params.remove(key);
        } else {
            params.put(key, value);
        }
        return true;
    }

    public int startListening(RecognizerListener recognizerListener) {
        listener = recognizerListener;
        listening = true;
        mainHandler.post(() -> {
            if (listener == recognizerListener && listening) {
                recognizerListener.onBeginOfSpeech();
                listening = false;
                recognizerListener.onError(new SpeechError(ERROR_NO_NETWORK, "no speech service reachable"));
            }
        });
        return 0;
    }

    public void stopListening() {
        if (listening && listener != null) {
            listening = false;
            RecognizerListener l = listener;
            mainHandler.post(l::onEndOfSpeech);
        }
    }

    public boolean destroy() {
        listening = false;
        listener = null;
        params.clear();
        return true;
    }
}
