package com.dueeeke.videoplayer.player;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the video player's manager: its config, whose progress manager keeps each URL's
 * saved position for as long as the process lives.
 */
public class VideoViewManager {
    private static final Config config = new Config();

    public static Config getConfig() {
        return config;
    }

    public static class Config {
        public final ProgressManager mProgressManager = new ProgressManager();
    }

    public static class ProgressManager {
        private final Map<String, Long> progress = new HashMap<>();

        public void saveProgress(String url, long position) {
            progress.put(url, position);
        }

        public long getSavedProgress(String url) {
            Long position = progress.get(url);
            return position == null ? 0 : position;
        }
    }
}
