/*
 * The contract a card drawing strategy fulfils for YcCardView. Every method except initStatic
 * takes the card as a YcCardViewDelegate, so one implementation object can serve all cards.
 * initStatic precedes initialize. The setters change radius, elevation and colour, while the
 * refresh and update methods recompute padding and minimum size from them.
 */
package com.quasanex.app.huov7.cardview;

import android.content.Context;

/**
 * How a YcCardView draws its rounded background, shadow and padding.
 */
interface YcCardViewImpl {
    void initStatic();

    void initialize(YcCardViewDelegate cardView, Context context, int backgroundColor, float radius,
                    float elevation, float maxElevation, int contentPaddingLeft, int contentPaddingTop);

    void setRadius(YcCardViewDelegate cardView, float radius);

    float getRadius(YcCardViewDelegate cardView);

    void setElevation(YcCardViewDelegate cardView, float elevation);

    float getElevation(YcCardViewDelegate cardView);

    void setMaxElevation(YcCardViewDelegate cardView, float maxElevation);

    void refreshPadding(YcCardViewDelegate cardView);

    float getMinWidth(YcCardViewDelegate cardView);

    float getMinHeight(YcCardViewDelegate cardView);

    void updateShadowPadding(YcCardViewDelegate cardView);

    void setBackgroundColor(YcCardViewDelegate cardView, int color);

    float getShadowSize(YcCardViewDelegate cardView);

    void refreshRadius(YcCardViewDelegate cardView);
}
