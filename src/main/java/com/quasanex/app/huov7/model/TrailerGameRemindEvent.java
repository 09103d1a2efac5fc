package com.quasanex.app.huov7.model;

import android.view.View;

/**
 * A reservation changed, for the folded row of the trailer list that shows the game.
 */
public class TrailerGameRemindEvent {
    public final NewGameTrailerDataBean bean;
    public final View button;
    public final View text;

    public TrailerGameRemindEvent(NewGameTrailerDataBean bean, View button, View text) {
        this.bean = bean;
        this.button = button;
        this.text = text;
    }
}
