package com.quasanex.app.huov7.cardview;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Host view contract; the implementation reads the padding flags and pushes background, minimum
 * size and shadow padding back through it.
 */
interface YcCardViewDelegate {

    /**
     * Returns whether CardView should add extra padding to content to avoid overlaps with the CardView corners.
     * @return
     *  CardView是否应该添加额外的Padding
     */
    boolean getUseCompatPadding();

    /**
     * Returns whether CardView adds extra padding to CardView's content to avoid overlaps with rounded corners on
     * pre-Lollipop platforms.
     *
     * @return Whether CardView prevents overlaps with rounded corners on platforms before Lollipop.
     */
    public boolean getPreventCornerOverlap();

    View getCardView();

    void setCardBackground(Drawable android5Background);

    Drawable getCardBackground();

    void setMinWidthHeightInternal(int minWidth, int minHeight);

    /**
     * Values are whole pixels added around the content.
     */
    void setShadowPadding(int left, int top, int right, int bottom);
}
