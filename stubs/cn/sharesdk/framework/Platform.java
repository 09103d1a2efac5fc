package cn.sharesdk.framework;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

/**
 * Stand-in for a share platform. The WeChat and QQ apps can't run here, so a share goes to the
 * platform's app as the send intent that it would take, and completes with what was shared.
 */
public abstract class Platform {
    public static final int ACTION_SHARE = 9;
    private final String name;
    private final String appPackage;
    private PlatformActionListener listener;

    protected Platform(String name, String appPackage) {
        this.name = name;
        this.appPackage = appPackage;
    }

    public String getName() {
        return name;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void share(Context context, String title, String text, String url) {
        context.startActivity(new Intent(Intent.ACTION_SEND).setPackage(appPackage).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, title).putExtra(Intent.EXTRA_TEXT, text + " " + url)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        HashMap<String, Object> shared = new HashMap<>();
        shared.put("title", title);
        shared.put("text", text);
        shared.put("url", url);
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(this, ACTION_SHARE, shared));
    }
}
