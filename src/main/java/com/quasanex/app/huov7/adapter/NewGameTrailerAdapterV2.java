package com.quasanex.app.huov7.adapter;

import android.view.View;

/**
 * The new-game trailer list: the reservation button and text of its row that was last expanded.
 * No list of this app sets them.
 */
public class NewGameTrailerAdapterV2 {
    public static View b;
    public static View c;
}
