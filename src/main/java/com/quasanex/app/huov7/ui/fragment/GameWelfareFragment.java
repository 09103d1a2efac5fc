/*
 * Shows a game's activities tab as one line of text. newInstance packs the game id, name, name
 * suffix and trailer flag into the fragment's arguments, and onCreateView reads the name and
 * trailer flag back from them to build a TextView.
 */
package com.quasanex.app.huov7.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * The activities tab of a game: names whose activities it holds.
 */
public class GameWelfareFragment extends Fragment {
    /**
     * The key strings put here must match the ones onCreateView reads back.
     */
    public static GameWelfareFragment newInstance(String gameId, String gamename, String gameNameSuffix, boolean trailer) {
        GameWelfareFragment fragment = new GameWelfareFragment();
        Bundle args = new Bundle();
        args.putString("gameId", gameId);
        args.putString("gamename", gamename);
        args.putString("gameNameSuffix", gameNameSuffix);
        args.putBoolean("trailer", trailer);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = new TextView(getContext());
        // Assumes the fragment came from newInstance, since without arguments getArguments() is
        // null. For example, gamename X with trailer true gives "X 的活动（首发后开放）"; with trailer false
        // the bracketed part is left off.
        view.setText(getArguments().getString("gamename") + " 的活动"
                + (getArguments().getBoolean("trailer") ? "（首发后开放）" : ""));
        return view;
    }
}
