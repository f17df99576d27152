package com.gardevan.live.view.red_rain;

/*
 * This interface defines the methods which should be implemented by a class
 * for it to be driven by the RainHandler.
 * */
public interface RainController {
    /**
     * Runs on the handler's looper thread for message 1.
     */
    void drawFrame();

    /**
     * Runs for message 2.
     */
    void stopDrawing();

}
