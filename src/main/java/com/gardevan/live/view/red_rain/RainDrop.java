package com.gardevan.live.view.red_rain;

import android.graphics.Bitmap;

import java.util.List;

/*
 * This class defines the generic properties of a RainDrop
 * */

public class RainDrop {
    public float x, y, speed;
    public float angle;
    public int index;
    /**
     * True once tapped: the drop plays its open frames instead of falling.
     */
    public boolean landed;

    public Bitmap bitmap;

    public List<Bitmap> frames;
    public int frameTick, frameDelay, frameIndex;
}
