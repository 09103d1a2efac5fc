/*
 * Drives ShareToMakeMoneyDialogUtil on the app's main screen under Robolectric, tapping the
 * dialog's views by id and idling the main looper after each tap or alert answer. Each test then
 * reads what the dialog left behind: toasts, the clipboard, the next started activity, lines under
 * the "MobclickAgent" log tag, DailyTaskEvent posts on the default EventBus and the share ids that
 * the API server records. Sharing is checked for each platform and through the storage-permission
 * alert, where a refusal keeps the dialog open and starts nothing.
 */
package com.quasanex.app.huov7.share.ui.dialog;

import static android.content.DialogInterface.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.os.Looper;

import com.game.sdk.util.GsonUtil;
import com.quasanex.app.huov7.*;
import com.quasanex.app.huov7.base.BaseAppUtil;
import com.quasanex.app.huov7.model.ShareResultBean;
import com.quasanex.app.huov7.task.model.DailyTaskEvent;

import org.greenrobot.eventbus.*;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;

public class ShareDialogTest extends AppTest {
    /**
     * Granted or denied on the shadow application before launch, and in one test granted again
     * partway through.
     */
    private static final String STORAGE = "android.permission.MANAGE_EXTERNAL_STORAGE";
    private final Application app = RuntimeEnvironment.getApplication();

    public static class Tasks {
        int got;
        @Subscribe public void on(DailyTaskEvent e) { got++; }
    }

    private static Dialog show(Activity main, String title, String id) {
        new ShareToMakeMoneyDialogUtil().show(main, id == null ? null : GsonUtil.getGson().fromJson("{\"sharetext\":\"来玩\",\"title\":\""
                + title + "\",\"url\":\"http://s.x/" + id + "\",\"shareid\":\"" + id + "\"}", ShareResultBean.DateBean.class));
        return ShadowDialog.getLatestDialog();
    }

    /** Idling after each tap also lets the debouncing listener take the next one. */
    private static void tap(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void answer(int button) {
        // Fails at once if the alert is not up, rather than clicking a button on a hidden dialog.
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(ask.isShowing());
        ask.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean logged(String msg) {
        // Only whole messages match, so a log of "share: 邀请好友_WechatMoments" does not count as
        // "share: 邀请好友_Wechat".
        return ShadowLog.getLogsForTag("MobclickAgent").stream().anyMatch(l -> l.msg.equals(msg));
    }

    @Test
    public void showOpensAFullWidthDialogOnlyWithShareInfo() throws Exception {
        Activity main = launchApp();
        // With no share info nothing is shown and a toast explains why.
        assertNull(show(main, null, null));
        assertEquals("暂未获取到分享信息，请稍后再试", ShadowToast.getTextOfLatestToast());
        Dialog dialog = show(main, "标题", "s");
        assertTrue(dialog.isShowing());
        assertEquals(BaseAppUtil.getDeviceWidth(main), dialog.getWindow().getAttributes().width);
        // Tapping the space above the panel closes the dialog.
        tap(dialog, R.id.space_top);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void copyLink() throws Exception {
        Dialog dialog = show(launchApp(), "标题", "c");
        Tasks tasks = new Tasks();
        EventBus.getDefault().register(tasks);
        tap(dialog, R.id.ll_copy);
        // Unregistered right after the tap so the counter does not stay on the shared default bus
        // for later tests; exactly one event must have arrived.
        EventBus.getDefault().unregister(tasks);
        assertEquals(1, tasks.got);
        ClipData clip = ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip();
        assertEquals("http://s.x/c", clip.getItemAt(0).getText().toString());
        assertEquals("链接已复制到剪贴板", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eachPlatformShares() throws Exception {
        shadowOf(app).grantPermissions(STORAGE);
        Activity main = launchApp();
        Object[][] platforms = {{R.id.ll_wx, "Wechat", "com.tencent.mm"}, {R.id.ll_wx_circle, "WechatMoments", "com.tencent.mm"},
                {R.id.ll_qq, "QQ", "com.tencent.mobileqq"}, {R.id.ll_qzone, "QZone", "com.qzone"}};
        for (Object[] p : platforms) {
            // A fresh id for each share lets the server check match only this share, and QQ gets
            // an empty title to check that the subject falls back to "示例乐园".
            String id = "s" + System.nanoTime(), title = p[1].equals("QQ") ? "" : "标题";
            Dialog dialog = show(main, title, id);
            tap(dialog, (int) p[0]);
            assertShared(dialog, (String) p[1], (String) p[2], title.isEmpty() ? "示例乐园" : title, id);
        }
    }

    @Test
    public void withoutStoragePermissionTheDialogAsksFirst() throws Exception {
        shadowOf(app).denyPermissions(STORAGE);
        String id = "s" + System.nanoTime();
        Dialog dialog = show(launchApp(), "标题", id);
        tap(dialog, R.id.ll_qq);
        // On the first refusal, the negative answer only shows a toast.
        answer(BUTTON_NEGATIVE);
        assertEquals("不授予权限无法分享", ShadowToast.getTextOfLatestToast());
        tap(dialog, R.id.ll_qq);
        // On the second try, a positive answer while the permission is still denied is logged as
        // denied, starts no share and leaves the dialog open.
        answer(BUTTON_POSITIVE);
        assertTrue(logged("permission_apply: 存储卡权限_denied"));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(dialog.isShowing());

        tap(dialog, R.id.ll_qq);
        // The permission is granted after the alert appears and before it is answered, so a share
        // going out shows the permission is read when the answer comes, not only at the tap.
        shadowOf(app).grantPermissions(STORAGE);
        answer(BUTTON_POSITIVE);
        assertShared(dialog, "QQ", "com.tencent.mobileqq", "标题", id);
    }

    // Wechat and WechatMoments share one app, so the share report tells them apart.
    private void assertShared(Dialog dialog, String platform, String pkg, String title, String id) throws Exception {
        Intent sent = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND + pkg + title + "来玩 http://s.x/" + id, sent.getAction() + sent.getPackage()
                + sent.getStringExtra(Intent.EXTRA_SUBJECT) + sent.getStringExtra(Intent.EXTRA_TEXT));
        // The platform name is the failure message, so a failing loop iteration names its
        // platform.
        assertTrue(platform, logged("share: 邀请好友_" + platform));
        assertFalse(dialog.isShowing());
        // The share report reaches the server over HTTP, so the test waits until the id appears
        // instead of checking once.
        await(() -> server.shares.contains(id));
    }
}
