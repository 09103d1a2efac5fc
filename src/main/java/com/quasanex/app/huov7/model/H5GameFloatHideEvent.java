package com.quasanex.app.huov7.model;

/**
 * Asks every screen to hide the floating window of the H5 game.
 */
public class H5GameFloatHideEvent {
}
