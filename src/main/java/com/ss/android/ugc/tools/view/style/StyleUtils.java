package com.ss.android.ugc.tools.view.style;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;

/** The tools panels' shared text style and icon tinting. */
public final class StyleUtils {

    private StyleUtils() {
    }

    /** Gives a panel caption the panels' text face (medium weight). */
    public static void applyStyle(TextView textView) {
        if (textView == null) {
            return;
        }
        textView.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
    }

    /** A tinted copy of the drawable; the drawable itself (shared by its resources) keeps its colours. */
    public static Drawable tintDrawable(Drawable drawable, int color) {
        if (drawable == null) {
            return null;
        }
        Drawable wrapped = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(wrapped, color);
        return wrapped;
    }
}
