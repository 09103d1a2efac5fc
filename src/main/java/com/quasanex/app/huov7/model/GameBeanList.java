package com.quasanex.app.huov7.model;

import java.util.List;

/**
 * The server's answer that lists games.
 */
public class GameBeanList {
    private List<GameBean> data;

    public List<GameBean> getData() {
        return data;
    }
}
