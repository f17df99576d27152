/*
 * Wraps a Tencent VOD player in a view group with play and cover buttons, a seek bar, time labels,
 * a loading spinner and a control bar that hides itself. onInitViews looks up the child views and
 * onInitListeners wires their listeners. startPlayback lazily creates the video surface, cache
 * config and player, and from then on the player's event callback drives the UI: the prepared
 * event seeks to the saved position and resumes, progress events update the labels and seek bar,
 * and end or error events stop playback. The flags paused, stopped and seeking, together with
 * durationMs and position, are shared between those callbacks and the public controls. release
 * drops the player and surface, so the next start rebuilds them.
 */
package com.gardevan.live.view.replay;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jalvera.eyg.tools.xx_tool.xxbase.BaseXViewGroup;
import com.tencent.liteav.base.ThreadUtils;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.Timer;
import java.util.TimerTask;

import com.jalvera.eyg.tools.xx_tool.SafeClickListener;
import app.im.DrawableRes;
import app.im.IdRes;
import app.im.ImResourceIds;

public class NewVideoView extends BaseXViewGroup {

    private ImageView coverButton;
    private ImageView screenButton;
    private ImageView fmView;
    private ProgressBar loadingBar;

    private TextView currentTimeView;
    private TextView durationView;

    private SeekBar seekBar;
    private ImageView playButton;
    private LinearLayout controlBar;
    private TXCloudVideoView videoView;

    private TXVodPlayer player;
    private TXVodPlayConfig playConfig;

    /**
     * Last duration reported by a progress event, in milliseconds. It stays 0 until the first such
     * event, and the seek bar math is skipped while it is 0.
     */
    public int durationMs;
    /**
     * Start point handed to player.seek when the player reports it is prepared. It is set by
     * setStartTime and refreshed from each progress event.
     */
    public int position;

    /**
     * Play-button toggle state. It is flipped after each pause or resume through the play button,
     * and stopPlayback sets it to true.
     */
    private boolean paused;
    /**
     * True while the user drags the seek bar, so progress events do not move the thumb under the
     * finger.
     */
    private boolean seeking = false;
    /**
     * Set by stopPlayback and cleared by startPlayback. While it is set, isPlaying reports false
     * even though the player object still exists.
     */
    private boolean stopped = false;

    public String url;
    /**
     * Read only when the player is created, so setIsLoop affects the next player and not one
     * already running.
     */
    boolean loop = true;


    private Timer hideTimer = new Timer();

    public NewVideoView(Context context) {
        super(context);
    }

    public NewVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Shows the control bar; returns whether it was already shown.
     */
    private boolean toggleControls() {
        if (controlBar.getVisibility() == GONE) {
            showControls();
            return false;
        } else {
            showControls();
            return true;
        }
    }

    private void resetViews() {
        hideLoading();
        currentTimeView.setText("00:00:00");
        durationView.setText("00:00:00");
        seekBar.setProgress(0);
        coverButton.setImageResource(DrawableRes.PLAY);
        playButton.setVisibility(VISIBLE);
    }

    private void showControls() {
        controlBar.setVisibility(VISIBLE);
        // Cancelling the old timer first makes each call restart the full countdown, so an earlier
        // timer cannot hide the bar early.
        if (hideTimer != null) {
            hideTimer.cancel();
            hideTimer = null;
        }
        hideTimer = new Timer();
        // TimerTask runs on the timer's background thread, so hiding the bar is posted to the UI
        // thread after 5000 ms.
        hideTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        controlBar.setVisibility(GONE);
                    }
                });
            }
        }, 5000);
    }

    private void showLoading() {
        if (playButton.getVisibility() == VISIBLE) {
            playButton.setVisibility(GONE);
        }
        if (loadingBar != null && loadingBar.getVisibility() == GONE) {
            loadingBar.setVisibility(VISIBLE);
        }
    }

    private void hideLoading() {
        if (loadingBar != null && loadingBar.getVisibility() == VISIBLE) {
            loadingBar.setVisibility(GONE);
        }
    }

    public String padTwoDigits(int num) {
        // Pads only single digits; values of 100 or more, such as 120 hours, print as three
        // digits.
        return num < 10 ? "0" + num : "" + num;
    }

    public String formatTime(int milliseconds) {
        // Splits the time into hours, minutes within the hour and seconds within the minute. For
        // 3725000 ms: 1 h, then 125000 / 60000 = 2 min, then 3725000 % 60000 / 1000 = 5 s, giving
        // "01:02:05".
        int hours = (milliseconds / 3600000);
        int remainingMilliseconds = milliseconds % 3600000;
        int minutes = (remainingMilliseconds / 60000);
        remainingMilliseconds = milliseconds % 60000;
        int seconds = (remainingMilliseconds / 1000);
        return padTwoDigits(hours) + ":" + padTwoDigits(minutes) + ":" + padTwoDigits(seconds);
    }

    public boolean isPlaying() {
        if (this.player == null) {
            return false;
        }
        // Checked before asking the player, because stopPlayback keeps the player object around.
        if (stopped) {
            return false;
        }
        return this.player.isPlaying();
    }

    public void pausePlayback() {
        // Does nothing before a player exists. It does not touch paused, because the play button
        // flips that flag itself.
        if (this.player == null) {
            return;
        }
        coverButton.setImageResource(DrawableRes.PLAY);
        playButton.setVisibility(VISIBLE);
        hideLoading();
        this.player.pause();
    }


    public void startPlayback() {
        // Returns early without a URL or while already playing, so repeated calls do not restart
        // the stream.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (isPlaying()) {
            return;
        }
        stopped = false;
        // The surface is looked up lazily here and nulled by release, so it is fetched again after
        // a release.
        if (videoView == null) {
            videoView = findViewById(IdRes.VIDEO_VIEW);
            videoView.setOnClickListener(new SafeClickListener() {
                @Override
                protected void onSafeClick(View v) {
                    // A tap while the bar is hidden only reveals it; a tap while the bar is shown
                    // acts like pressing the play button.
                    if (!toggleControls()) {
                        return;
                    }
                    playButton.performClick();
                }
            });
        }

        if (this.playConfig == null) {
            this.playConfig = new TXVodPlayConfig();
            // Cached media goes under the app's external files directory, limited to 10 items.
            this.playConfig.setCacheFolderPath(getContext().getExternalFilesDir(null).getPath() + "/txcache");
            this.playConfig.setMaxCacheItems(10);
        }

        if (this.player == null) {
            this.player = new TXVodPlayer(getContext());
            this.player.setAudioPlayoutVolume(100);
            this.player.enableHardwareDecode(false);
            this.player.setRenderRotation(TXLiveConstants.RENDER_ROTATION_PORTRAIT);
            this.player.setRenderMode(TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION);
            // With autoplay off, playback only starts when the prepared event seeks to position
            // and calls resumePlayback.
            this.player.setAutoPlay(false);
            this.player.setLoop(loop);
            this.player.setBitrateIndex(-1);
            this.player.setPlayerView(videoView);
            this.player.setConfig(playConfig);
            this.player.setVodListener(new ITXVodPlayListener() {
                @Override
                public void onPlayEvent(TXVodPlayer p, int event, Bundle param) {
                    switch (event) {
                        // -2305 is handled the same way as a network disconnect: the UI is reset
                        // and playback stops with the last frame cleared.
                        case -2305:
                        case TXLiveConstants.PLAY_ERR_NET_DISCONNECT: {
                            Log.e("ssss", "ssss");
                            hideLoading();
                            resetViews();
                            stopPlayback(true);
                            break;
                        }
                        // At the end the last frame is kept and stopped becomes true, so the next
                        // play press starts from the URL again.
                        case TXLiveConstants.PLAY_EVT_PLAY_END: {
                            hideLoading();
                            stopPlayback(false);
                            break;
                        }
                        case TXLiveConstants.PLAY_EVT_PLAY_LOADING: {
                            showLoading();
                            break;
                        }
                        case TXLiveConstants.PLAY_EVT_VOD_PLAY_PREPARED:
                            // Skips the seek when already playing, so a repeated prepared event
                            // does not jump back.
                            if (isPlaying()) {
                                break;
                            }
                            player.seek(position);
                            resumePlayback();
                            break;
                        case TXLiveConstants.PLAY_EVT_PLAY_PROGRESS: {
                            NewVideoView.this.durationMs = param.getInt(TXLiveConstants.EVT_PLAY_DURATION_MS);
                            int time = param.getInt(TXLiveConstants.EVT_PLAY_PROGRESS_MS);
                            currentTimeView.setText((formatTime(time)));
                            durationView.setText(formatTime(durationMs));

                            if (!seeking) {
                                if (durationMs > 0) {
                                    // Progress is scaled to 0..10000 of the duration. The 10000L
                                    // keeps the product in long range, since 10000 * time
                                    // overflows an int beyond about 214748 ms. For example, 30000
                                    // of 120000 ms gives 2500.
                                    seekBar.setProgress((int) (10000L * time / durationMs));
                                    position = param.getInt(TXLiveConstants.EVT_PLAY_PROGRESS);
                                    // fmView is hidden once a progress event with a known duration
                                    // arrives.
                                    fmView.setVisibility(GONE);
                                }
                            }
                            break;
                        }
                        case TXLiveConstants.PLAY_EVT_PLAY_BEGIN: {
                            hideLoading();
                            coverButton.setImageResource(DrawableRes.PAUSE);
                            playButton.setVisibility(GONE);
                            break;
                        }
                    }
                }

                @Override
                public void onNetStatus(TXVodPlayer p, Bundle param) {

                }
            });
        }
        // The loading state and pause icon are shown right away; the begin event later hides the
        // spinner.
        player.startPlay(url);
        showLoading();
        coverButton.setImageResource(DrawableRes.PAUSE);
        playButton.setVisibility(GONE);
    }

    public void resumePlayback() {
        if (this.player == null) {
            return;
        }
        // Because of this guard, calling it during playback leaves both the icons and the player
        // unchanged.
        if (isPlaying()) {
            return;
        }

        coverButton.setImageResource(DrawableRes.PAUSE);
        playButton.setVisibility(GONE);
        this.player.resume();
    }

    public ImageView getFmView() {
        return fmView;
    }

    public void stopPlayback(boolean clearFrame) {
        // clearFrame is passed on to stopPlay: the error path passes true and the end-of-play path
        // passes false.
        coverButton.setImageResource(DrawableRes.PLAY);
        playButton.setVisibility(VISIBLE);
        hideLoading();
        if (this.player != null) {
            this.player.stopPlay(clearFrame);
        }
        stopped = true;
        paused = true;
    }

    @Override
    protected int getLayoutId() {
        return ImResourceIds.app_im_second;
    }

    @Override
    public void onInitListeners() {
        super.onInitListeners();
        this.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                seeking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seek target in whole seconds from the bar. For durationMs 125000 and progress
                // 5000: 125 * 5000 / 10000 = 62. Nothing seeks before a duration is known, but
                // seeking is still cleared.
                if (durationMs > 0) {
                    NewVideoView.this.player.seek(durationMs / 1000 * seekBar.getProgress() / 10000);
                    resumePlayback();
                }
                seeking = false;
            }
        });

        this.playButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // As with the video surface, a tap on a hidden bar only shows it.
                if (!toggleControls()) {
                    return;
                }
                // A missing or stopped player restarts from the URL. Otherwise the tap pauses or
                // resumes and then flips paused.
                if (player == null) {
                    startPlayback();
                } else {
                    if (stopped) {
                        startPlayback();
                    } else {
                        if (paused) {
                            resumePlayback();
                        } else {
                            pausePlayback();
                        }

                        paused = !paused;
                    }
                }
            }
        });

        this.coverButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // Forwards to the play button, so both buttons share the same toggle logic.
                playButton.performClick();
            }
        });
    }

    @Override
    public void onInitViews() {
        super.onInitViews();
        fmView = findViewById(IdRes.FM_VIEW);
        currentTimeView = findViewById(IdRes.CURRENT_TIME);
        durationView = findViewById(IdRes.DURATION);
        seekBar = findViewById(IdRes.SEEK_BAR);
        screenButton = findViewById(IdRes.SCREEN_BUTTON);
        loadingBar = findViewById(IdRes.LOADING);
        playButton = findViewById(IdRes.PLAY_BUTTON);
        coverButton = findViewById(IdRes.COVER_BUTTON);
        controlBar = findViewById(IdRes.CONTROL_BAR);
        // The bar starts hidden, so the first tap only reveals it.
        controlBar.setVisibility(GONE);
        resetViews();
    }

    public View getScreen() {
        return screenButton;
    }

    public TXCloudVideoView getVideoView() {
        return videoView;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching releases the player and surface, so after reattaching playback needs a new
        // startPlayback.
        release();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == VISIBLE) {
            if (isPlaying()) {
                return;
            }
            // A null surface means playback never started or was released, so it starts fresh.
            // Otherwise the click goes through the play button, which only shows the controls if
            // they are hidden.
            if (videoView == null) {
                startPlayback();
            } else {
                playButton.performClick();
            }
        } else {
            // Any non-visible state pauses playback and leaves the player in place.
            pausePlayback();
        }
    }

    public void setBtnScreen(boolean isVertical) {
        if (isVertical) {
            screenButton.setImageResource(DrawableRes.SCREEN_ON);
        } else {
            screenButton.setImageResource(DrawableRes.SCREEN_OFF);
        }
    }

    public void setData(String path) {
        url = path;
    }

    public void setIsLoop(boolean b) {
        loop = b;
    }

    public void setScreenImg(int imgId) {
        screenButton.setImageResource(imgId);
    }

    public void setStartTime(int seek) {
        position = seek;
    }

    public void setVisFM(boolean canSee) {
        if (canSee) {
            fmView.setVisibility(VISIBLE);
        } else {
            fmView.setVisibility(GONE);
        }
    }

    public void setVisHP(boolean canSee) {
        if (canSee) {
            screenButton.setVisibility(VISIBLE);
        } else {
            screenButton.setVisibility(GONE);
        }
    }

    public void release() {
        // Clears the last frame, destroys the surface and drops the config, so startPlayback
        // rebuilds all three.
        if (this.player != null) {
            this.player.stopPlay(true);
            this.player = null;
        }

        if (this.videoView != null) {
            this.videoView.onDestroy();
            this.videoView = null;
        }

        if (this.playConfig != null) {
            this.playConfig = null;
        }

        resetViews();
    }
}
