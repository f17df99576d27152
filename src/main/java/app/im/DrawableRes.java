/*
 * Holds the R.drawable ids as named constants, so the player controls and the red-packet rain
 * refer to their icons through one class and not through R directly.
 */
package app.im;

import com.jalvera.eyg.R;

/**
 * Icons of the replay player's controls and the red-packet rain's frames.
 */
public final class DrawableRes {
    /**
     * PLAY/PAUSE and SCREEN_ON/SCREEN_OFF come in pairs, one per state of the same control.
     */
    public static final int PLAY = R.drawable.icon_video_play;
    public static final int PAUSE = R.drawable.icon_video_pause;
    public static final int SCREEN_ON = R.drawable.icon_video_screen_on;
    public static final int SCREEN_OFF = R.drawable.icon_video_screen_off;
    /**
     * The five openFrame ids are numbered 1 to 5 after their drawables.
     */
    public static final int redPacket = R.drawable.icon_red_rain_packet;
    public static final int openFrame1 = R.drawable.icon_red_rain_open1;
    public static final int openFrame2 = R.drawable.icon_red_rain_open2;
    public static final int openFrame3 = R.drawable.icon_red_rain_open3;
    public static final int openFrame4 = R.drawable.icon_red_rain_open4;
    public static final int openFrame5 = R.drawable.icon_red_rain_open5;
}
