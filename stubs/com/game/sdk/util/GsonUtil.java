package com.game.sdk.util;

import com.google.gson.Gson;

/**
 * Stand-in for the game SDK's shared Gson.
 */
public class GsonUtil {
    private static final Gson gson = new Gson();

    public static Gson getGson() {
        return gson;
    }
}
