package app.im;

import com.jalvera.eyg.R;

/**
 * View ids of the replay player's layout (ImResourceIds.app_im_second).
 */
public final class IdRes {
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
}
