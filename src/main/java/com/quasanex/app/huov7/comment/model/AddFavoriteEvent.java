package com.quasanex.app.huov7.comment.model;

/**
 * Asks the detail screen to make its game a favourite.
 */
public class AddFavoriteEvent {
}
