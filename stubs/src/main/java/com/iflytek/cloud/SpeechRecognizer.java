package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for iFlytek MSC's dictation engine (com.iflytek.cloud; a vendor jar with native code and a cloud, not
 * served). It keeps the engine state (parameters, listening or not) and reports to its listener on the main thread
 * as the SDK does: begin of speech, then for what is heard the volume and a dictation result in the SDK's JSON
 * ({"sn","ls","ws":[{"cw":[{"w"}]}]}), or error 10118 ("no speech") when nothing is heard for vad_bos ms.
 * There is no microphone here: {@link #hear(String)} is what the user says into it (a test speaks through it).
 */
public class SpeechRecognizer {
    private static final int ERROR_NO_SPEECH = 10118;
    private static final String VAD_BOS = "vad_bos";
    private static final int DEFAULT_VAD_BOS = 5000;

    /** The recognizer the microphone feeds now, or null. */
    private static SpeechRecognizer listeningNow;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, String> params = new HashMap<>();
    private RecognizerListener listener;
    private boolean listening;
    private boolean heardSome;
    private int sentences;

    private SpeechRecognizer() {
    }

    public static SpeechRecognizer createRecognizer(Context context, InitListener initListener) {
        SpeechRecognizer recognizer = new SpeechRecognizer();
        if (initListener != null) {
            recognizer.mainHandler.post(() -> initListener.onInit(0));
        }
        return recognizer;
    }

    /** What the user says into the microphone: the listening recognizer hears it; nobody does when none listens. */
    public static void hear(String words) {
        SpeechRecognizer recognizer = listeningNow;
        if (recognizer != null && recognizer.listening) {
            recognizer.heardSome = true;
            RecognizerListener l = recognizer.listener;
            recognizer.mainHandler.post(() -> {
                if (recognizer.listener == l && recognizer.listening) {
                    l.onVolumeChanged(Math.min(30, words.length() * 3), new byte[0]);
                    l.onResult(new RecognizerResult(recognizer.result(words)), false);
                }
            });
        }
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
        heardSome = false;
        listeningNow = this;
        mainHandler.post(() -> {
            if (listener == recognizerListener && listening) {
                recognizerListener.onBeginOfSpeech();
            }
        });
        mainHandler.postDelayed(() -> {
            if (listener == recognizerListener && listening && !heardSome) {
                listening = false;
                recognizerListener.onError(new SpeechError(ERROR_NO_SPEECH, "您好像没有说话哦"));
            }
        }, vadBos());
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
        if (listeningNow == this) {
            listeningNow = null;
        }
        return true;
    }

    private int vadBos() {
        try {
            return Integer.parseInt(params.get(VAD_BOS));
        } catch (NumberFormatException e) {
            return DEFAULT_VAD_BOS;
        }
    }

    private String result(String words) {
        try {
            JSONObject result = new JSONObject();
            result.put("sn", ++sentences);
            result.put("ls", false);
            result.put("ws", new JSONArray().put(new JSONObject()
                    .put("cw", new JSONArray().put(new JSONObject().put("w", words).put("sc", 0)))));
            return result.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
