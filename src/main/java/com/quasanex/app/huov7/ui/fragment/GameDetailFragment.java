/*
 * The details tab builds its views in code: a 200 dp VideoView, an info text and a guess-you-like
 * text, stacked vertically. Data can arrive through setGameBean and setGuessLike before or after
 * the views exist. Each setter stores its value and calls show, which does nothing until
 * onCreateView has built the views; onCreateView then calls show itself, so data set earlier still
 * appears. The video starts the first time a game with a video url is shown.
 */
package com.quasanex.app.huov7.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dueeeke.videoplayer.player.VideoView;
import com.quasanex.app.huov7.base.BaseAppUtil;
import com.quasanex.app.huov7.model.GameBean;
import com.quasanex.app.huov7.model.GameBeanList;

/**
 * The details tab: the game's video, which plays once the game is shown, what the game is, and
 * the games that the user may also like.
 */
public class GameDetailFragment extends Fragment {
    /**
     * Null until setGameBean is called.
     */
    private GameBean bean;
    /**
     * Chooses the label: the coming-game text when true, the score otherwise.
     */
    private boolean trailer;
    private GameBeanList guessLike;
    private VideoView videoView;
    private TextView info;
    private TextView guess;

    /**
     * Only the id goes into the arguments; the game itself must be passed later through
     * setGameBean.
     */
    public static GameDetailFragment newInstance(String gameId) {
        GameDetailFragment fragment = new GameDetailFragment();
        Bundle args = new Bundle();
        args.putString("gameId", gameId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        videoView = new VideoView(getContext());
        // The video is 200 dp tall, which is 600 px at a density of 3.
        root.addView(videoView, ViewGroup.LayoutParams.MATCH_PARENT, (int) BaseAppUtil.dip2px(getContext(), 200));
        info = new TextView(getContext());
        root.addView(info);
        guess = new TextView(getContext());
        root.addView(guess);
        // This renders any data that was set before the views existed.
        show();
        return root;
    }

    /** Shows the game; trailer when it is still to come. */
    public void setGameBean(GameBean bean, boolean trailer) {
        this.bean = bean;
        this.trailer = trailer;
        show();
    }

    /** Shows the games that the user may also like. */
    public void setGuessLike(GameBeanList guessLike) {
        this.guessLike = guessLike;
        show();
    }

    public VideoView getVideoView() {
        return videoView;
    }

    private void show() {
        // Before onCreateView the views are null, so this returns early. The stored values are
        // kept and shown later.
        if (info == null) {
            return;
        }
        if (bean != null) {
            // A coming game shows its name, the coming label and its size. A released game shows
            // its name, its score and its size, for example "name  评分 8.5  size".
            info.setText(bean.gamename + (trailer ? "  即将首发" : "  评分 " + bean.score) + "  " + bean.size);
            // The check on curUrl sets and starts the video only once, so later calls to show do
            // not restart it.
            if (bean.videoUrl != null && videoView.curUrl == null) {
                videoView.setUrl(bean.videoUrl);
                videoView.start();
            }
        }
        // Both the list object and its data must be non-null. An empty list still sets the label
        // with no names.
        if (guessLike != null && guessLike.getData() != null) {
            StringBuilder names = new StringBuilder("猜你喜欢：");
            for (GameBean game : guessLike.getData()) {
                // Every name is followed by two spaces, the last one included.
                names.append(game.gamename).append("  ");
            }
            guess.setText(names);
        }
    }
}
