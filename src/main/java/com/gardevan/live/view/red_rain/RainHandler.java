package com.gardevan.live.view.red_rain;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class RainHandler extends Handler {
    private RainController callback;
    private int unusedCount = 0;

    public RainHandler(Looper looper, RainController callback) {
        super(looper);
        this.callback = callback;
    }

    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {
            // drawFrame re-sends 1 itself, so a single message keeps the loop going.
            case 1:
                //Draw the frame if the surface should remain active.
                callback.drawFrame();
                break;

            // Drops any pending draw messages.
            case 2:
                //Send signal to remove message from queue.
                callback.stopDrawing();
                break;

            default:
                break;

        }
    }
}
