package com.quasanex.app.huov7.model;

/**
 * The video of a coming game.
 */
public class NewGameVideoBean {
    public final String videoUrl;
    public final String coverImage;

    public NewGameVideoBean(String videoUrl, String coverImage) {
        this.videoUrl = videoUrl;
        this.coverImage = coverImage;
    }
}
