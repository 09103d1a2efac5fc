/*
 * A Drawable that fills one anti-aliased rounded rectangle, used as a card background. The
 * rectangle is recomputed from the bounds whenever the bounds, radius or padding change. When
 * insetForPadding is set, the rectangle is shrunk by the padding that
 * YcRoundRectDrawableWithShadow calculates. getOutline reports the same rectangle, so the view's
 * outline matches what is drawn.
 */
package com.quasanex.app.huov7.cardview;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * A rounded rectangle of one colour. Its padding is the shadow size; with compat padding it draws
 * inside the room that the shadow takes. Its outline is the same rounded rectangle, for clipping.
 */
class YcRoundRectDrawable extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float radius;
    /**
     * The shadow size. It affects the drawn rectangle only while insetForPadding is true.
     */
    private float padding;
    private boolean insetForPadding;
    /**
     * Whether the inset also covers the part that a rounded corner cuts from the content.
     */
    private boolean insetForRadius;

    YcRoundRectDrawable(int color, float radius) {
        paint.setColor(color);
        this.radius = radius;
    }

    void setPadding(float padding, boolean insetForPadding, boolean insetForRadius) {
        this.padding = padding;
        this.insetForPadding = insetForPadding;
        this.insetForRadius = insetForRadius;
        // Recomputes from the current bounds, so the change shows without waiting for a bounds
        // change.
        updateRect(getBounds());
    }

    float getPadding() {
        return padding;
    }

    void setRadius(float radius) {
        this.radius = radius;
        updateRect(getBounds());
    }

    float getRadius() {
        return radius;
    }

    void setColor(int color) {
        paint.setColor(color);
        invalidateSelf();
    }

    int getColor() {
        return paint.getColor();
    }

    private void updateRect(Rect bounds) {
        rect.set(bounds);
        if (insetForPadding) {
            // For example, with radius 10, padding 4 and insetForRadius true, each side moves in
            // by 4 + 0.2929 × 10 ≈ 6.93 horizontally and 6 + 2.93 ≈ 8.93 vertically. With
            // insetForRadius false it moves in by 4 and 6.
            rect.inset(YcRoundRectDrawableWithShadow.calculateHorizontalPadding(radius, padding, insetForRadius),
                    YcRoundRectDrawableWithShadow.calculateVerticalPadding(radius, padding, insetForRadius));
        }
        // invalidateSelf makes the next draw use the new rectangle.
        invalidateSelf();
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        updateRect(bounds);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRoundRect(rect, radius, radius, paint);
    }

    @Override
    public void getOutline(Outline outline) {
        Rect bounds = new Rect();
        // The float rectangle is rounded to whole pixels, because setRoundRect takes an integer
        // Rect.
        rect.round(bounds);
        outline.setRoundRect(bounds, radius);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // The value is TRANSLUCENT because the corners outside the rounded rectangle are left
        // undrawn.
        return PixelFormat.TRANSLUCENT;
    }
}
