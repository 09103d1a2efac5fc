/*
 * A FrameLayout card that hands all of its drawing to one shared YcCardViewImpl, here
 * YcCardViewApi21, through the YcCardViewDelegate methods it implements. The constructor reads
 * colour, radius, elevation, max elevation and the two padding flags from XML and passes them to
 * IMPL.initialize. The setters forward to IMPL, which calls back into setCardBackground,
 * setShadowPadding and setMinWidthHeightInternal. The two flags live on the card, and IMPL reads
 * them through the getters.
 */
package com.quasanex.app.huov7.cardview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.quasanex.app.huov7.R;

/**
 * A card: a FrameLayout on a rounded background of its colour, with an elevation shadow, that
 * clips its content to the rounded corners. With compat padding it keeps room for the shadow
 * inside its bounds.
 */
public class YcCardView extends FrameLayout implements YcCardViewDelegate {
    /**
     * One instance serves every card. Each call passes the card in as the delegate.
     */
    private static final YcCardViewImpl IMPL = new YcCardViewApi21();
    private boolean useCompatPadding;
    private boolean preventCornerOverlap;

    static {
        // Runs once, when the class loads, before any card is constructed.
        IMPL.initStatic();
    }

    public YcCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.YcCardView);
        int color = a.getColor(R.styleable.YcCardView_cardBackgroundColor, Color.WHITE);
        float radius = a.getDimension(R.styleable.YcCardView_cardCornerRadius, 0);
        float elevation = a.getDimension(R.styleable.YcCardView_cardElevation, 0);
        // When no max elevation is given, it defaults to the elevation read just above.
        float maxElevation = a.getDimension(R.styleable.YcCardView_cardMaxElevation, elevation);
        useCompatPadding = a.getBoolean(R.styleable.YcCardView_cardUseCompatPadding, false);
        // Without attributes, compat padding is off and corner-overlap prevention is on.
        preventCornerOverlap = a.getBoolean(R.styleable.YcCardView_cardPreventCornerOverlap, true);
        // The TypedArray must not be read after recycle, so every value is taken out first.
        a.recycle();
        // Content padding is always passed as zero here.
        IMPL.initialize(this, context, color, radius, elevation, maxElevation, 0, 0);
    }

    public void setRadius(float radius) {
        IMPL.setRadius(this, radius);
        // refreshRadius is called after setRadius, so it works from the new radius.
        IMPL.refreshRadius(this);
    }

    public void setCardElevation(float elevation) {
        IMPL.setElevation(this, elevation);
    }

    public void setCardBackgroundColor(int color) {
        IMPL.setBackgroundColor(this, color);
    }

    public void setUseCompatPadding(boolean useCompatPadding) {
        this.useCompatPadding = useCompatPadding;
        // The flag is stored before refreshPadding runs, because IMPL reads it back through
        // getUseCompatPadding.
        IMPL.refreshPadding(this);
    }

    @Override
    public boolean getUseCompatPadding() {
        return useCompatPadding;
    }

    @Override
    public boolean getPreventCornerOverlap() {
        return preventCornerOverlap;
    }

    @Override
    public View getCardView() {
        return this;
    }

    @Override
    public void setCardBackground(Drawable background) {
        setBackground(background);
    }

    @Override
    public Drawable getCardBackground() {
        return getBackground();
    }

    @Override
    public void setMinWidthHeightInternal(int minWidth, int minHeight) {
        // Math.max only ever raises the minimum size. For example, an existing minimum width of
        // 100 and an internal value of 80 leave the width at 100.
        setMinimumWidth(Math.max(minWidth, getMinimumWidth()));
        setMinimumHeight(Math.max(minHeight, getMinimumHeight()));
    }

    @Override
    public void setShadowPadding(int left, int top, int right, int bottom) {
        // This replaces the view's whole padding, so any padding set elsewhere is overwritten.
        setPadding(left, top, right, bottom);
    }
}
