package com.dk.floatingview;

/**
 * Stand-in for the floating-window library: the app's one floating window over the screen, of
 * which only whether it shows is kept.
 */
public class FloatWindow {
    private static final FloatWindow window = new FloatWindow();
    private boolean showing;

    public static FloatWindow get() {
        return window;
    }

    public void show() {
        showing = true;
    }

    public void hide() {
        showing = false;
    }

    public boolean isShowing() {
        return showing;
    }
}
