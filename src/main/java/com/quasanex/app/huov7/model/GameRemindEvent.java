package com.quasanex.app.huov7.model;

import android.view.View;

/**
 * A reservation changed, for the expanded row of the trailer list that shows the game.
 */
public class GameRemindEvent {
    public final NewGameTrailerDataBean bean;
    public final View button;
    public final View text;
    public final boolean expanded;

    public GameRemindEvent(NewGameTrailerDataBean bean, View button, View text, boolean expanded) {
        this.bean = bean;
        this.button = button;
        this.text = text;
        this.expanded = expanded;
    }
}
