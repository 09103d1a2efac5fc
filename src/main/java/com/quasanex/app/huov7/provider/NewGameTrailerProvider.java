package com.quasanex.app.huov7.provider;

import android.view.View;

/**
 * The folded row of the new-game trailer list: the reservation button and text of the row that was
 * last tapped. No list of this app sets them.
 */
public class NewGameTrailerProvider {
    public static final Row g = new Row();

    public static class Row {
        View button;
        View text;

        public View a() {
            return button;
        }

        public View b() {
            return text;
        }
    }
}
