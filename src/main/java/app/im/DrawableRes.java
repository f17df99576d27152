package app.im;

import com.jalvera.eyg.R;

/**
 * Icons of the replay player's controls.
 */
public final class DrawableRes {
    public static final int PLAY = R.drawable.icon_video_play;
    public static final int PAUSE = R.drawable.icon_video_pause;
    public static final int SCREEN_ON = R.drawable.icon_video_screen_on;
    public static final int SCREEN_OFF = R.drawable.icon_video_screen_off;
}
