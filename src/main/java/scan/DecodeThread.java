/*
 * Runs a dedicated looper thread that owns a DecodeHandler built with hints for format choice,
 * UTF-8 text and a result-point callback. Callers start the thread, then call getHandler, which
 * waits until run has created the handler.
 */
package scan;

import android.os.Handler;
import android.os.Looper;

import com.google.zxing.DecodeHintType;
import com.google.zxing.ResultPointCallback;
import com.jalvera.eyg.module.qr.CaptureActivity;

import java.util.Hashtable;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;

/**
 * This thread does all the heavy lifting of decoding the images.
 */
public final class DecodeThread extends Thread {

    private final CaptureActivity activity;
    private final Hashtable<DecodeHintType, Object> hints;
    private Handler handler;
    /**
     * Counted down once in run after handler is assigned, so getHandler never returns before that
     * point unless interrupted.
     */
    private final CountDownLatch handlerInitLatch;


    public DecodeThread(CaptureActivity activity, ResultPointCallback resultPointCallback) {

        this.activity = activity;
        handlerInitLatch = new CountDownLatch(1);

        hints = new Hashtable<>();

        Vector decodeFormats = new Vector<>();
        // Barcode formats are added only when the config enables them; QR and Data Matrix formats
        // are added in every case.
        if (activity.zxingConfig.isDecodeBarCode()) {//是否支持扫描条形码
            decodeFormats.addAll(DecodeFormatManager.BAR_CODE_FORMATS);
        }
        decodeFormats.addAll(DecodeFormatManager.QR_CODE_FORMATS);
        decodeFormats.addAll(DecodeFormatManager.DATA_MATRIX_FORMATS);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, resultPointCallback);

    }

    public Handler getHandler() {
        try {
            // An interrupt is swallowed and the current handler value, possibly still null, is
            // returned.
            handlerInitLatch.await();
        } catch (InterruptedException ie) {
        }
        return handler;
    }

    @Override
    public void run() {
        // The looper is prepared before the handler is built so the handler binds to this thread's
        // message queue.
        Looper.prepare();
        handler = new DecodeHandler(activity, hints);
        handlerInitLatch.countDown();
        Looper.loop();
    }

}
