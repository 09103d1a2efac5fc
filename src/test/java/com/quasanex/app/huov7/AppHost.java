package com.quasanex.app.huov7;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.quasanex.app.huov7.ui.GameDetailActivity;

import org.junit.Test;

/**
 * The start command (see README): the app runs in its host, Robolectric, from its manifest,
 * against the API server stand-in on this machine, and opens the detail screen of the game
 * -DgameId (1 by default) as `am start` with that extra would. It prints what the screen shows and
 * asserts nothing.
 */
public class AppHost extends AppTest {
    @Test
    public void run() throws Exception {
        GameDetailActivity screen = openDetail(System.getProperty("gameId", "1"), 0);
        StringBuilder out = new StringBuilder("\n游戏 " + System.getProperty("gameId", "1") + "\n");
        TextView load = screen.findViewById(R.id.loadview);
        if (load.getVisibility() == View.VISIBLE) {
            System.out.println(out.append(load.getText()));
            return;
        }
        SlidingTabLayout tabs = screen.findViewById(R.id.tablayout);
        out.append("标签：");
        for (int i = 0; i < tabs.getTabCount(); i++) {
            out.append(tabs.getTitleView(i).getText()).append(i == tabs.getCurrentTab() ? "(选中)  " : "  ");
        }
        View badge = tabs.getTabCount() > 2 ? tabs.getMsgView(1) : null;
        out.append("\n评价角标：").append(badge != null && badge.getVisibility() == View.VISIBLE ? ((TextView) badge).getText() : "无");
        int favourite = shadowOf(screen.findViewById(R.id.iv_favorite).getBackground()).getCreatedFromResId();
        out.append("\n收藏：").append(favourite == R.mipmap.game_detail_favorite ? "已收藏" : "未收藏");
        boolean reservable = screen.findViewById(R.id.ll_reservation_container).isShown();
        out.append("\n预约：").append(reservable ? ((TextView) screen.findViewById(R.id.tv_reservation)).getText() : "无");
        out.append("\n底部按钮：");
        for (int id : new int[]{R.id.gameDetailDownView, R.id.tv_h5_play_game, R.id.tv_reservation}) {
            if (screen.findViewById(id).isShown()) {
                out.append('[').append(((TextView) screen.findViewById(id)).getText()).append("] ");
            }
        }
        if (screen.findViewById(R.id.ll_favorite_container).isShown()) {
            out.append("[收藏]");
        }
        System.out.println(out);
    }
}
