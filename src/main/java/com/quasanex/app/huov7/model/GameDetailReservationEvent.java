package com.quasanex.app.huov7.model;

/**
 * Whether the game on the detail screen has just been reserved (true) or its reservation cancelled.
 */
public class GameDetailReservationEvent {
    public final boolean reserved;

    public GameDetailReservationEvent(boolean reserved) {
        this.reserved = reserved;
    }
}
