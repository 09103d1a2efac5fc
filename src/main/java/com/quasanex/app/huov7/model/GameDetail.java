package com.quasanex.app.huov7.model;

/**
 * The server's answer to game/detail.
 */
public class GameDetail {
    private GameBean data;

    public GameBean getData() {
        return data;
    }
}
