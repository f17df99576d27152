package scan;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.Result;
import com.google.zxing.LuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.jalvera.eyg.module.qr.CaptureActivity;

import java.util.Map;

public final class DecodeHandler extends Handler {

    private static final String TAG = DecodeHandler.class.getSimpleName();

    private final MultiFormatReader multiFormatReader;
    private boolean running = true;
    private final CaptureActivity activity;

    DecodeHandler(CaptureActivity activity, Map<DecodeHintType, Object> hints) {
        multiFormatReader = new MultiFormatReader();
        multiFormatReader.setHints(hints);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (!running) {
            return;
        }
        switch (msg.what) {
            case 1: // decode request
                decode((byte[]) msg.obj, msg.arg1, msg.arg2);
                break;
            case 5: // quit
                running = false;
                Looper.myLooper().quit();
                break;
        }
    }

    /**
     * Decode the data within the viewfinder rectangle. For efficiency,
     * reuse the same reader objects from one decode to the next.
     *
     * @param data30   The YUV preview frame.
     * @param width    The width of the preview frame.
     * @param height   The height of the preview frame.
     */
    private void decode(byte[] data30, int width, int height) {
        byte[] data = new byte[data30.length];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++)
                data[x * height + height - y - 1] = data30[x + y * width];
        }
        int tmp = width; // the rotated frame has width and height swapped
        width = height;
        height = tmp;


        Result rawResult = null;
        LuminanceSource source = activity.getCameraManager().buildLuminanceSource(data, width, height);

        if (source != null) {
            BinaryBitmap bitmap1 = new BinaryBitmap(new HybridBinarizer(source));
            try {
                rawResult = multiFormatReader.decodeWithState(bitmap1);
            } catch (ReaderException re) {
                // continue
            } finally {
                multiFormatReader.reset();
            }
        }

        Handler handler = activity.getCaptureHandler();
        if (rawResult != null) {
            if (handler != null) {
                // decode succeeded
                Message message = Message.obtain(handler, 3, rawResult);
                message.sendToTarget();
            }

        } else {
            if (handler != null) {
                // decode failed
                Message message = Message.obtain(handler, 2);
                message.sendToTarget();
            }
        }
    }

}
