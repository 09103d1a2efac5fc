/*
 * Robolectric tests of the game detail screen against the local API server. They expect game 1 to
 * be a released download game with 42 reviews, game 2 an H5 game with over 999, game 3 a game with
 * none, game 4 an unreleased game, and game 99 to be unknown. They cover tab titles and styles,
 * the review badge, which bottom buttons show, the label that follows installs, favourites
 * round-tripping to the server, and download and tab-switch events. They also cover pausing and
 * releasing the video on leaving, and where back goes with flag 1. Each screen opens through
 * openDetail, which waits until loading ends or fails.
 */
package com.quasanex.app.huov7;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.dueeeke.videoplayer.player.VideoView;
import com.dueeeke.videoplayer.player.VideoViewManager;
import com.flyco.tablayout.SlidingTabLayout;
import com.game.sdk.SdkConstant;
import com.liang530.control.LoginControl;
import com.quasanex.app.huov7.comment.model.AddFavoriteEvent;
import com.quasanex.app.huov7.comment.model.GameDetailSwitchTabEvent;
import com.quasanex.app.huov7.coupon.model.DownLoadGameEvent;
import com.quasanex.app.huov7.ui.GameDetailActivity;
import com.quasanex.app.huov7.ui.MainActivity;
import com.quasanex.app.huov7.ui.fragment.GameDetailFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class GameDetailTest extends AppTest {
    /**
     * Reads the text of a view that must be a TextView.
     */
    private static String text(GameDetailActivity detail, int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    /**
     * Checks the view's own visibility only, not whether its parents show.
     */
    private static boolean shows(GameDetailActivity detail, int id) {
        return detail.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * The resource id the favourite icon's background was created from, as Robolectric records it;
     * it tells the filled icon from the empty one.
     */
    private static int icon(GameDetailActivity detail) {
        return shadowOf(detail.findViewById(R.id.iv_favorite).getBackground()).getCreatedFromResId();
    }

    /**
     * Assumes the detail fragment is the first one the activity's fragment manager holds.
     */
    private static GameDetailFragment detailFragment(GameDetailActivity detail) {
        return (GameDetailFragment) detail.getSupportFragmentManager().getFragments().get(0);
    }

    @Test
    public void releasedGameShowsTabsStylesBadgeAndDownload() throws Exception {
        GameDetailActivity detail = openDetail("1", 0);
        SlidingTabLayout tabs = detail.findViewById(R.id.tablayout);
        // A released game has three tabs.
        assertEquals(3, tabs.getTabCount());
        float density = detail.getResources().getDisplayMetrics().density;
        String[] titles = {"详情", "评价", "活动"};
        for (int i = 0; i < 3; i++) {
            TextView title = tabs.getTitleView(i);
            assertEquals(titles[i], title.getText().toString());
            assertEquals(Typeface.BOLD, title.getTypeface().getStyle());
            // Sizes are in pixels: at density 2, the selected first tab is 36 px and the others 32
            // px.
            assertEquals((i == 0 ? 18 : 16) * density, title.getTextSize(), 0.01);
            assertEquals(detail.getColor(i == 0 ? R.color.color_1c1c1c : R.color.color_444444), title.getCurrentTextColor());
        }
        // The review tab's badge shows game 1's count as the server gives it.
        assertEquals("42", tabs.getMsgView(1).getText().toString());
        // A download game shows the download button and hides the H5 play button.
        assertTrue(shows(detail, R.id.gameDetailDownView) && !shows(detail, R.id.tv_h5_play_game));
        assertFalse(shows(detail, R.id.ll_reservation_container));
        // Starts as 下载 because the package is not installed yet.
        await(() -> text(detail, R.id.gameDetailDownView).equals("下载"));
        // Once the game is installed, the package broadcast turns the button into 打开.
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = "com.example.xinghai";
        launcher.activityInfo.name = "com.example.xinghai.Main";
        // Registers a launcher activity so getLaunchIntentForPackage finds one for this package.
        shadowOf(detail.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.example.xinghai"), launcher);
        // The broadcast reaches the button through the receiver and EventBus, and its label is
        // computed again.
        detail.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.xinghai")));
        await(() -> text(detail, R.id.gameDetailDownView).equals("打开"));
        // The guess-like games reach the detail tab.
        View page = detailFragment(detail).getView();
        // Polls until the name appears anywhere in the fragment's view tree.
        await(() -> hasText(page, "像素农场"));
    }

    /**
     * A depth-first search: true if any TextView at or below view contains part; other leaves give
     * false.
     */
    private static boolean hasText(View view, String part) {
        if (view instanceof TextView) return ((TextView) view).getText().toString().contains(part);
        if (!(view instanceof android.view.ViewGroup)) return false;
        android.view.ViewGroup group = (android.view.ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) if (hasText(group.getChildAt(i), part)) return true;
        return false;
    }

    @Test
    public void badgeAndButtonsFollowTheGame() throws Exception {
        GameDetailActivity h5 = openDetail("2", 0);
        SlidingTabLayout tabs = h5.findViewById(R.id.tablayout);
        // Game 2's badge is capped at 999+.
        assertEquals("999+", tabs.getMsgView(1).getText().toString());
        // An H5 game swaps which button shows.
        assertTrue(shows(h5, R.id.tv_h5_play_game) && !shows(h5, R.id.gameDetailDownView));

        GameDetailActivity none = openDetail("3", 0);
        // With no reviews, the badge is hidden rather than showing a count.
        assertEquals(View.GONE, ((SlidingTabLayout) none.findViewById(R.id.tablayout)).getMsgView(1).getVisibility());

        GameDetailActivity coming = openDetail("4", 0);
        SlidingTabLayout comingTabs = coming.findViewById(R.id.tablayout);
        // An unreleased game drops the review tab, so 活动 moves to index 1; the reservation button
        // shows, and the bottom container and download button stay hidden.
        assertEquals(2, comingTabs.getTabCount());
        assertEquals("活动", comingTabs.getTitleView(1).getText().toString());
        assertTrue(shows(coming, R.id.ll_reservation_container));
        assertFalse(shows(coming, R.id.rl_bottom_container) || shows(coming, R.id.gameDetailDownView));

        // An unknown id leaves the load view up with 加载失败.
        GameDetailActivity unknown = openDetail("99", 0);
        assertEquals("加载失败", text(unknown, R.id.loadview));
        assertTrue(shows(unknown, R.id.loadview));
    }

    @Test
    public void favouriteFollowsTheServer() throws Exception {
        // Favouriting needs a signed-in user.
        LoginControl.login();
        GameDetailActivity detail = openDetail("1", 0);
        // Reads the server's state first, so the test holds whichever way earlier runs left game
        // 1.
        boolean before = server.isFavorite("1");
        detail.findViewById(R.id.ll_favorite_container).performClick();
        // Waits for both the server change and a toast, so the toast checked next belongs to this
        // click.
        await(() -> server.isFavorite("1") != before && ShadowToast.getTextOfLatestToast() != null);
        assertEquals(before ? "取消收藏成功" : "收藏成功", ShadowToast.getTextOfLatestToast());
        // Filled after adding and default after removing; a screen loaded afresh must show the
        // same icon.
        int icon = before ? R.mipmap.game_detail_favorite_default : R.mipmap.game_detail_favorite;
        assertEquals(icon, icon(detail));
        // Loaded again, the screen shows the server's new state.
        GameDetailActivity again = openDetail("1", 0);
        assertEquals(icon, icon(again));

        // Makes sure game 1 is not a favourite, so the event below has to add it.
        if (server.isFavorite("1")) {
            again.findViewById(R.id.ll_favorite_container).performClick();
            await(() -> icon(again) == R.mipmap.game_detail_favorite_default);
        }
        // Clearing toasts first shows that the event adds the favourite silently.
        ShadowToast.reset();
        EventBus.getDefault().post(new AddFavoriteEvent());
        await(() -> server.isFavorite("1"));
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void downloadAndSwitchTabEvents() throws Exception {
        GameDetailActivity detail = openDetail("1", 0);
        // With true, a released game is enqueued in the system DownloadManager.
        EventBus.getDefault().post(new DownLoadGameEvent(true));
        DownloadManager downloads = (DownloadManager) detail.getSystemService(Context.DOWNLOAD_SERVICE);
        android.database.Cursor started = downloads.query(new DownloadManager.Query());
        assertTrue(started.moveToFirst());
        // The enqueued URI must be game 1's download link.
        assertTrue(started.getString(started.getColumnIndex(DownloadManager.COLUMN_URI)).endsWith("/download/xinghai.apk"));
        // False gets the not-yet-open toast instead.
        EventBus.getDefault().post(new DownLoadGameEvent(false));
        assertEquals("敬请期待新游开放", ShadowToast.getTextOfLatestToast());
        // Index 2 is the third tab, 活动.
        EventBus.getDefault().post(new GameDetailSwitchTabEvent(2));
        assertEquals(2, ((SlidingTabLayout) detail.findViewById(R.id.tablayout)).getCurrentTab());
    }

    @Test
    public void comingGameIsNotDownloaded() throws Exception {
        openDetail("4", 0);
        // Even true only toasts for an unreleased game.
        EventBus.getDefault().post(new DownLoadGameEvent(true));
        assertEquals("敬请期待新游开放", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void leavingPausesTheVideoAndBackReleasesIt() throws Exception {
        GameDetailActivity detail = openDetail("1", 0);
        VideoView video = detailFragment(detail).getVideoView();
        // The video plays by itself once the screen has loaded.
        assertTrue(video.isPlaying());
        // Advancing the clock 5 s makes the saved position at least 5000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Pausing the screen pauses the video and stores its state in SdkConstant. The playing
        // flag stays true and the position equals the player's.
        pause(detail);
        assertTrue(SdkConstant.isVideoPlaying);
        assertFalse(video.isPlaying());
        assertEquals(video.getCurrentPosition(), SdkConstant.mVideoCurPlayPosition);
        assertTrue(SdkConstant.mVideoCurPlayPosition >= 5000);
        // The URL is kept while the screen is only paused.
        assertNotNull(video.curUrl);

        GameDetailActivity back = openDetail("1", 0);
        VideoView backVideo = detailFragment(back).getVideoView();
        String url = backVideo.curUrl;
        backVideo.startFullScreen();
        KeyEvent key = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // onKeyDown returns true to say it consumed the key.
        assertTrue(back.onKeyDown(KeyEvent.KEYCODE_BACK, key));
        // The first back only leaves full screen.
        assertFalse(back.isFinishing() || backVideo.isFullScreen());
        // Leaving full screen restores portrait.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, back.getRequestedOrientation());
        // Three more seconds of play pass before the second back finishes the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        back.onKeyDown(KeyEvent.KEYCODE_BACK, key);
        assertTrue(back.isFinishing());
        // The position at finishing must be saved in the player's progress manager under the URL,
        // and curUrl cleared on pause.
        long position = backVideo.getCurrentPosition();
        pause(back);
        assertEquals(position, VideoViewManager.getConfig().mProgressManager.getSavedProgress(url));
        assertNull(backVideo.curUrl);

        GameDetailActivity title = openDetail("1", 1);
        VideoView titleVideo = detailFragment(title).getVideoView();
        // Tapping the title bar's back arrow finishes the screen, and the video is released on
        // pause as after a back.
        title.findViewById(R.id.iv_titleLeft).performClick();
        // Opened with flag 1, leaving goes to the main screen's first tab.
        assertEquals(MainActivity.class.getName(), shadowOf(title).getNextStartedActivity().getComponent().getClassName());
        assertTrue(title.isFinishing());
        pause(title);
        assertNull(titleVideo.curUrl);
    }

    @Test
    public void backWithFlagOneOpensTheMainScreen() throws Exception {
        GameDetailActivity detail = openDetail("3", 1);
        detail.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The default of -1 shows the tab extra must be present and equal to 0.
        assertEquals(0, shadowOf(detail).getNextStartedActivity().getIntExtra("tab", -1));
        assertTrue(detail.isFinishing());
    }
}
