/*
 * Builds YcCardView from an attribute set with an 8dp corner, 4dp elevation, a background colour
 * and the compat-padding flag, and checks what the view derives from them. The background is a
 * YcRoundRectDrawable holding the colour and radius, and the view clips to an outline with the
 * same radius. With compat padding on, the padding equals the shadow room that
 * YcRoundRectDrawableWithShadow computes. Changing the radius, or turning compat padding on later,
 * updates the outline and padding in the same way.
 */
package com.quasanex.app.huov7.cardview;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.view.View;
import com.quasanex.app.huov7.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class YcCardViewTest {
    /**
     * The int form of the "#ff336699" colour that card() passes, fully opaque.
     */
    private static final int COLOR = 0xff336699;

    /**
     * The two cards a test builds differ only in cardUseCompatPadding.
     */
    private YcCardView card(boolean compat) {
        return new YcCardView(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet()
                .addAttribute(R.attr.cardCornerRadius, "8dp").addAttribute(R.attr.cardElevation, "4dp")
                .addAttribute(R.attr.cardBackgroundColor, "#ff336699")
                .addAttribute(R.attr.cardUseCompatPadding, String.valueOf(compat)).build());
    }

    /**
     * Measures the view, lays it out at 200 by 100 and draws it once before asking its outline
     * provider, so the outline is read from a view that has bounds.
     */
    private static float outlineRadius(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 200, 100);
        v.draw(new Canvas(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888)));
        Outline o = new Outline();
        v.getOutlineProvider().getOutline(v, o);
        return o.getRadius();
    }

    private static int[] padding(View v) {
        return new int[] {v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), v.getPaddingBottom()};
    }

    @Test
    public void fromXmlDrawsRoundedColourClipsAndPadsForShadow() {
        float d = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().density;
        // Attribute sizes are in dp, so they are scaled to pixels: at density 2, r is 16 and e is
        // 8.
        float r = 8 * d, e = 4 * d;
        YcCardView v = card(true);
        YcRoundRectDrawable bg = (YcRoundRectDrawable) v.getBackground();
        assertEquals(COLOR, bg.getColor());
        assertEquals(r, bg.getRadius(), 0.01f);
        assertEquals(e, v.getElevation(), 0.01f);
        assertTrue(v.getClipToOutline());
        assertArrayEquals(shadowPadding(r, e), padding(v));
        assertEquals(r, outlineRadius(v), 0.01f);
        v.setRadius(2 * r);
        assertEquals(2 * r, outlineRadius(v), 0.01f);
        // The shadow room follows the new radius and keeps the elevation's shadow size.
        assertArrayEquals(shadowPadding(2 * r, e), padding(v));
        YcCardView flat = card(false);
        // Without compat padding the view keeps no shadow room, so all four sides are 0.
        assertArrayEquals(new int[4], padding(flat));
        flat.setUseCompatPadding(true);
        assertArrayEquals(shadowPadding(r, e), padding(flat));
    }

    /**
     * Left and right share the horizontal value and top and bottom share the vertical one, each
     * rounded up to whole pixels, so a horizontal 10.2 becomes 11.
     */
    private static int[] shadowPadding(float r, float e) {
        int h = (int) Math.ceil(YcRoundRectDrawableWithShadow.calculateHorizontalPadding(r, e, true));
        int t = (int) Math.ceil(YcRoundRectDrawableWithShadow.calculateVerticalPadding(r, e, true));
        return new int[] {h, t, h, t};
    }
}
