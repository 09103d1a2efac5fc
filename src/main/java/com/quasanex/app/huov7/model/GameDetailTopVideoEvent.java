package com.quasanex.app.huov7.model;

/**
 * Whether the detail screen has left its first tab, whose top video then stops.
 */
public class GameDetailTopVideoEvent {
    public final boolean leftTop;

    public GameDetailTopVideoEvent(boolean leftTop) {
        this.leftTop = leftTop;
    }
}
