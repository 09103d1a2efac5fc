package com.liang530.control;

import java.util.UUID;

/**
 * Stand-in for the sign-in service, which can't be had here: signing in gives this process a user
 * with a fresh token; signing out forgets it.
 */
public class LoginControl {
    private static String token;
    private static String username;

    public static void login() {
        token = UUID.randomUUID().toString();
        username = "player_" + token.substring(0, 6);
    }

    public static void logout() {
        token = null;
        username = null;
    }

    public static String getToken() {
        return token;
    }

    public static String getUserName() {
        return username;
    }
}
