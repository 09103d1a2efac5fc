package com.dueeeke.videoplayer.player;

import android.content.Context;
import android.os.SystemClock;
import android.widget.FrameLayout;

/**
 * Stand-in for the video player's view: no video decodes here, so it keeps the player's state
 * (its URL, playing or not, the position that playing time moves on) and draws nothing.
 */
public class VideoView extends FrameLayout {
    public String curUrl;
    private boolean playing;
    private boolean fullScreen;
    private long position;
    private long startedAt;

    public VideoView(Context context) {
        super(context);
    }

    public void setUrl(String url) {
        curUrl = url;
        position = VideoViewManager.getConfig().mProgressManager.getSavedProgress(url);
    }

    public void start() {
        if (curUrl != null && !playing) {
            playing = true;
            startedAt = SystemClock.uptimeMillis();
        }
    }

    public void pause() {
        position = getCurrentPosition();
        playing = false;
    }

    public void release() {
        pause();
        curUrl = null;
        position = 0;
    }

    public boolean isPlaying() {
        return playing;
    }

    public long getCurrentPosition() {
        return playing ? position + SystemClock.uptimeMillis() - startedAt : position;
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public void startFullScreen() {
        fullScreen = true;
    }

    public void stopFullScreen() {
        fullScreen = false;
    }
}
