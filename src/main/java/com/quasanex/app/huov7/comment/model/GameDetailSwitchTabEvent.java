package com.quasanex.app.huov7.comment.model;

/**
 * Asks the detail screen to switch to the tab at position.
 */
public class GameDetailSwitchTabEvent {
    public final int position;

    public GameDetailSwitchTabEvent(int position) {
        this.position = position;
    }
}
