/*
 * Card view backend for API 21 and later: a YcRoundRectDrawable is the background, and the
 * platform view elevation draws the shadow. The drawable's padding holds the maximum elevation,
 * and getShadowSize reads it back. setMaxElevation, refreshPadding and refreshRadius all pass
 * through setMaxElevation, which then recomputes the view's shadow padding. The minimum width and
 * height are both twice the shadow size.
 */
package com.quasanex.app.huov7.cardview;

import android.content.Context;
import android.util.Log;
import android.view.View;

class YcCardViewApi21 implements YcCardViewImpl {

    @Override
    public void initStatic() {
    }

    @Override
    public void initialize(YcCardViewDelegate cardView, Context context,
                           int backgroundColor, float radius, float elevation, float maxElevation,
                           int contentPaddingLeft, int contentPaddingTop) {
        Log.e("AAA", "CardViewApi21");
        final YcRoundRectDrawable background = new YcRoundRectDrawable(backgroundColor, radius);
        cardView.setCardBackground(background);
        View view = cardView.getCardView();
        // Clips children to the view's outline so content does not spill past the rounded
        // background.
        view.setClipToOutline(true);
        view.setElevation(elevation);
        // The second argument of setMaxElevation becomes the drawable padding, which getShadowSize
        // later reads back as the shadow size.
        setMaxElevation(cardView, maxElevation);
    }

    @Override
    public void setRadius(YcCardViewDelegate cardView, float radius) {
        getRoundRectDrawable(cardView).setRadius(radius);
    }

    @Override
    public float getRadius(YcCardViewDelegate cardView) {
        return getRoundRectDrawable(cardView).getRadius();
    }

    @Override
    public void setElevation(YcCardViewDelegate cardView, float elevation) {
        cardView.getCardView().setElevation(elevation);
    }

    @Override
    public float getElevation(YcCardViewDelegate cardView) {
        return cardView.getCardView().getElevation();
    }

    @Override
    public void setMaxElevation(YcCardViewDelegate cardView, float maxElevation) {
        // The drawable keeps maxElevation as its padding, together with the compat-padding and
        // corner-overlap flags; updateShadowPadding then derives the view padding from it.
        getRoundRectDrawable(cardView).setPadding(maxElevation, cardView.getUseCompatPadding(), cardView.getPreventCornerOverlap());
        updateShadowPadding(cardView);
    }

    @Override
    public void refreshPadding(YcCardViewDelegate cardView) {
        // Re-applies the current shadow size so that changed compat-padding or corner-overlap
        // flags take effect.
        setMaxElevation(cardView, getShadowSize(cardView));
    }

    @Override
    public float getMinWidth(YcCardViewDelegate cardView) {
        // A shadow size of 4 gives a minimum width of 8, covering the shadow on both sides.
        return getShadowSize(cardView) * 2;
    }

    @Override
    public float getMinHeight(YcCardViewDelegate cardView) {
        return getShadowSize(cardView) * 2;
    }

    @Override
    public void updateShadowPadding(YcCardViewDelegate cardView) {
        if (!cardView.getUseCompatPadding()) {
            // Without compat padding, no space is reserved for the shadow at all.
            cardView.setShadowPadding(0, 0, 0, 0);
            return;
        }
        final float radius = getRadius(cardView);
        final float shadowSize = getShadowSize(cardView);
        // Math.ceil rounds the padding up, for example 3.2 to 4, so the reserved space never falls
        // below the calculated amount.
        final int hPadding = (int) Math
                .ceil(YcRoundRectDrawableWithShadow.calculateHorizontalPadding(radius, shadowSize, cardView.getPreventCornerOverlap()));
        final int vPadding = (int) Math
                .ceil(YcRoundRectDrawableWithShadow.calculateVerticalPadding(radius, shadowSize, cardView.getPreventCornerOverlap()));
        cardView.setShadowPadding(hPadding, vPadding, hPadding, vPadding);
    }

    private YcRoundRectDrawable getRoundRectDrawable(YcCardViewDelegate cardView) {
        // The cast requires the background set by initialize; any other drawable fails with a
        // ClassCastException.
        return ((YcRoundRectDrawable) cardView.getCardBackground());
    }

    @Override
    public void setBackgroundColor(YcCardViewDelegate cardView, int color) {
        getRoundRectDrawable(cardView).setColor(color);
    }

    @Override
    public float getShadowSize(YcCardViewDelegate cardView) {
        return getRoundRectDrawable(cardView).getPadding();
    }

    @Override
    public void refreshRadius(YcCardViewDelegate cardView) {
        setMaxElevation(cardView, getShadowSize(cardView));
    }
}
