package com.quasanex.app.huov7.cardview;

/**
 * The room that a card's shadow takes on each side. Light falls from above, so the shadow below
 * reaches half as far again as at the sides; with corner overlap prevented, the room also covers
 * what a rounded corner cuts from the content.
 */
class YcRoundRectDrawableWithShadow {
    private static final double CORNER_CUT = 1 - Math.cos(Math.toRadians(45));

    static float calculateHorizontalPadding(float radius, float shadowSize, boolean addPaddingForCorners) {
        return addPaddingForCorners ? (float) (shadowSize + CORNER_CUT * radius) : shadowSize;
    }

    static float calculateVerticalPadding(float radius, float shadowSize, boolean addPaddingForCorners) {
        return addPaddingForCorners ? (float) (shadowSize * 1.5f + CORNER_CUT * radius) : shadowSize * 1.5f;
    }
}
