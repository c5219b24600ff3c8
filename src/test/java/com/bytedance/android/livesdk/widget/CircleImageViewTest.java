/*
 * Draws a CircleImageView onto a bare Canvas after a manual layout and reads back what
 * Robolectric's ShadowCanvas recorded, so no activity is needed.
 */
package com.bytedance.android.livesdk.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCanvas;

/** The live SDK's round image view has no page in the app: its own drawing, without a reach. */
@RunWith(RobolectricTestRunner.class)
public class CircleImageViewTest {
    @Test
    public void drawsItsPictureAsACircleOfHalfTheShorterSide() {
        CircleImageView view = new CircleImageView(RuntimeEnvironment.getApplication());
        view.setImageBitmap(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888));
        // Bounds of 100×60 give a centre of (50, 30) and a radius of half the shorter side, 60 / 2
        // = 30. The bitmap's own 200×100 size does not enter these numbers.
        view.layout(0, 0, 100, 60);
        Canvas canvas = new Canvas();
        view.draw(canvas);
        ShadowCanvas.CirclePaintHistoryEvent circle = shadowOf(canvas).getDrawnCircle(0);
        assertEquals(50f, circle.centerX, 0f);
        assertEquals(30f, circle.centerY, 0f);
        assertEquals(30f, circle.radius, 0f);
        // A BitmapShader on the paint shows the picture is painted through the circle, not drawn
        // as a plain fill.
        assertTrue(circle.paint.getShader() instanceof BitmapShader);
    }

    @Test
    public void aPictureWithoutItsOwnSizeIsTakenWithoutACrash() {
        CircleImageView view = new CircleImageView(RuntimeEnvironment.getApplication());
        // A GradientDrawable with no size set reports no intrinsic size of its own, which drawing
        // must get past.
        view.setImageDrawable(new GradientDrawable());
        view.layout(0, 0, 100, 60);
        view.draw(new Canvas());
        // Only checks that draw returned and that the drawable is kept.
        assertTrue(view.getDrawable() instanceof GradientDrawable);
    }
}
