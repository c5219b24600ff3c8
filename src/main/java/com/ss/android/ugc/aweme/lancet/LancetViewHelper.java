package com.ss.android.ugc.aweme.lancet;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

/**
 * Runs after a view's onDetachedFromWindow: stops what would keep running for a view no longer
 * on screen (view animations, animated drawables).
 */
public final class LancetViewHelper {
    private LancetViewHelper() {
    }

    public static void onViewDetached(View view) {
        if (view == null) {
            return;
        }
        view.clearAnimation();
        if (view instanceof ImageView) {
            Drawable drawable = ((ImageView) view).getDrawable();
            if (drawable instanceof Animatable && ((Animatable) drawable).isRunning()) {
                ((Animatable) drawable).stop();
            }
        }
    }

    public static void afterDetachedFromWindow(View view) {
        onViewDetached(view);
    }

    public static void onViewDetachedFromWindow(View view) {
        onViewDetached(view);
    }
}
