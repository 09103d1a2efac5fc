package cn.sharesdk.framework;

import java.util.HashMap;

/**
 * Stand-in for the share library's listener.
 */
public interface PlatformActionListener {
    void onComplete(Platform platform, int action, HashMap<String, Object> result);

    /**
     * This stub's Platform.share only calls onComplete, never onCancel or onError, which the
     * library uses for a cancelled or failed share.
     */
    void onCancel(Platform platform, int action);

    void onError(Platform platform, int action, Throwable throwable);
}
