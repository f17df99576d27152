/*
 * Holds the R.id view ids as named constants, so the replay player and red-packet rain code look
 * up their views through this class.
 */
package app.im;

import com.jalvera.eyg.R;

/**
 * View ids of the live views' layouts: the replay player (ImResourceIds.app_im_second) and the red-packet rain.
 */
public final class IdRes {
    /**
     * Every new_video_* id belongs to the player's layout, and each one must exist there for
     * findViewById to return the view.
     */
    public static final int VIDEO_VIEW = R.id.new_video_view;
    public static final int FM_VIEW = R.id.new_video_fm;
    public static final int CURRENT_TIME = R.id.new_video_current;
    public static final int DURATION = R.id.new_video_duration;
    public static final int SEEK_BAR = R.id.new_video_seek;
    public static final int SCREEN_BUTTON = R.id.new_video_screen;
    public static final int LOADING = R.id.new_video_loading;
    public static final int PLAY_BUTTON = R.id.new_video_play;
    public static final int COVER_BUTTON = R.id.new_video_cover;
    public static final int CONTROL_BAR = R.id.new_video_control;
    /**
     * These two ids belong to the red-packet rain's layout and not to the player's.
     */
    public static final int redRainRotateImage = R.id.play_redyu_rotate;
    public static final int redRainSurface = R.id.play_redyu_surface;
}
