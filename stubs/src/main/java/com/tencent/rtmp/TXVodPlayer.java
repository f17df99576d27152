package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import network.RequestManager;

import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Stand-in for LiteAV's on-demand player (com.tencent.rtmp; its native decoder can't run here). It decodes nothing:
 * it keeps the play state (url, prepared, playing, paused) and the position, which advances with the clock while
 * playing, and reports the SDK's events (prepared, begin, progress each second while playing and on seek, end on
 * stop or at the end without loop) to its listener on the main thread. The duration is what an HLS playlist (.m3u8)
 * at the url gives (its segments' #EXTINF), read before prepared; for other media it is unknown and progress carries none.
 */
public class TXVodPlayer {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ITXVodPlayListener listener;
    private TXCloudVideoView playerView;
    private TXVodPlayConfig config;
    private String url;
    private boolean autoPlay = true;
    private boolean loop;
    private boolean playing;
    private int volume = 100;
    private int renderRotation;
    private int renderMode;
    private int bitrateIndex;
    private boolean hardwareDecode;
    /** Position in ms when playing last started or stopped, and the clock time it started. */
    private long positionMs;
    private long startedAt;
    /** The media's duration in ms (0: unknown), and which startPlay it was read for. */
    private long durationMs;
    private int opened;
    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            if (playing && !loop && durationMs > 0 && getPositionMs() >= durationMs) {
                pause();
                event(TXLiveConstants.PLAY_EVT_PLAY_END, null);
            } else if (playing) {
                reportProgress();
                mainHandler.postDelayed(this, 1000);
            }
        }
    };

    public TXVodPlayer(Context context) {
    }

    public void setVodListener(ITXVodPlayListener listener) {
        this.listener = listener;
    }

    public void setPlayerView(TXCloudVideoView view) {
        playerView = view;
    }

    public void setConfig(TXVodPlayConfig config) {
        this.config = config;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public void setAudioPlayoutVolume(int volume) {
        this.volume = volume;
    }

    public boolean enableHardwareDecode(boolean enable) {
        hardwareDecode = enable;
        return true;
    }

    public void setRenderRotation(int rotation) {
        renderRotation = rotation;
    }

    public void setRenderMode(int mode) {
        renderMode = mode;
    }

    public void setBitrateIndex(int index) {
        bitrateIndex = index;
    }

    /** Opens a url: reads its duration, then reports it prepared, and begins playing when auto-play is on. */
    public int startPlay(String playUrl) {
        if (playUrl == null || playUrl.isEmpty()) {
            return -1;
        }
        url = playUrl;
        positionMs = 0;
        durationMs = 0;
        playing = false;
        int open = ++opened;
        Thread prepare = new Thread(() -> {
            long duration = readDuration(playUrl);
            mainHandler.post(() -> {
                if (open == opened && url != null) {
                    durationMs = duration;
                    event(TXLiveConstants.PLAY_EVT_VOD_PLAY_PREPARED, null);
                    if (autoPlay) {
                        resume();
                    }
                }
            });
        }, "vod-prepare");
        prepare.setDaemon(true);
        prepare.start();
        return 0;
    }

    /** The summed #EXTINF seconds of an HLS playlist at the url (shop urls go to the stand-in), in ms; 0 if none. */
    private static long readDuration(String playUrl) {
        double seconds = 0;
        try {
            HttpURLConnection media = (HttpURLConnection) new URL(RequestManager.resolve(playUrl)).openConnection();
            media.setConnectTimeout(3000);
            media.setReadTimeout(3000);
            try (BufferedReader lines = new BufferedReader(new InputStreamReader(media.getInputStream(), StandardCharsets.UTF_8))) {
                for (String line = lines.readLine(); line != null; line = lines.readLine()) {
                    if (line.startsWith("#EXTINF:")) {
                        seconds += Double.parseDouble(line.substring(8).split(",")[0].trim());
                    }
                }
            }
        } catch (Exception e) {
            return 0; // not to be had or not a playlist: the duration stays unknown
        }
        return Math.round(seconds * 1000);
    }

    public int stopPlay(boolean clearLastFrame) {
        if (url == null) {
            return -1;
        }
        pause();
        mainHandler.removeCallbacksAndMessages(null); // a stopped playback reports nothing more of itself
        url = null;
        positionMs = 0;
        durationMs = 0;
        if (clearLastFrame && playerView != null) {
            playerView.invalidate();
        }
        event(TXLiveConstants.PLAY_EVT_PLAY_END, null);
        return 0;
    }

    public void pause() {
        mainHandler.removeCallbacks(progress);
        if (playing) {
            positionMs = getPositionMs();
            playing = false;
        }
    }

    public void resume() {
        if (url == null || playing) {
            return;
        }
        startedAt = SystemClock.uptimeMillis();
        playing = true;
        event(TXLiveConstants.PLAY_EVT_PLAY_BEGIN, null);
        mainHandler.postDelayed(progress, 1000);
    }

    /** Moves to a position in seconds and reports the new position. */
    public void seek(int seconds) {
        positionMs = Math.max(0, seconds) * 1000L;
        if (durationMs > 0) {
            positionMs = Math.min(positionMs, durationMs);
        }
        startedAt = SystemClock.uptimeMillis();
        reportProgress();
    }

    private void reportProgress() {
        Bundle param = new Bundle();
        param.putInt(TXLiveConstants.EVT_PLAY_PROGRESS, (int) (getPositionMs() / 1000));
        param.putInt(TXLiveConstants.EVT_PLAY_PROGRESS_MS, (int) getPositionMs());
        param.putInt(TXLiveConstants.EVT_PLAY_DURATION_MS, (int) durationMs);
        event(TXLiveConstants.PLAY_EVT_PLAY_PROGRESS, param);
    }

    public boolean isPlaying() {
        return playing;
    }

    /** The position; with a known duration it stops at the end, or starts again from 0 when looping. */
    private long getPositionMs() {
        long position = playing ? positionMs + SystemClock.uptimeMillis() - startedAt : positionMs;
        if (durationMs <= 0) {
            return position;
        }
        return loop ? position % durationMs : Math.min(position, durationMs);
    }

    private void event(int event, Bundle param) {
        ITXVodPlayListener l = listener;
        if (l != null) {
            Bundle bundle = param != null ? param : new Bundle();
            mainHandler.post(() -> l.onPlayEvent(this, event, bundle));
        }
    }
}
