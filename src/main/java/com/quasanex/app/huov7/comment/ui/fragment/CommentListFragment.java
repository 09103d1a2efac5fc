/*
 * A placeholder comments tab. newInstance stores the game id, the game name and an in-detail flag
 * in the arguments bundle. onCreateView builds a single TextView that shows the game name followed
 * by a fixed label. Only the name is ever read back; the id and the flag stay unused in the
 * arguments.
 */
package com.quasanex.app.huov7.comment.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * The comments tab of a game: names whose comments it holds.
 */
public class CommentListFragment extends Fragment {
    public static CommentListFragment newInstance(String gameId, String gamename, boolean inGameDetail) {
        CommentListFragment fragment = new CommentListFragment();
        Bundle args = new Bundle();
        args.putString("gameId", gameId);
        args.putString("gamename", gamename);
        args.putBoolean("inGameDetail", inGameDetail);
        // Arguments survive recreation of the fragment, which constructor fields would not.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = new TextView(getContext());
        // getArguments is non-null only for fragments built through newInstance.
        view.setText(getArguments().getString("gamename") + " 的评价");
        return view;
    }
}
