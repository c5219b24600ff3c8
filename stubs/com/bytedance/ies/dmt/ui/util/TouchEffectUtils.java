// Stand-in for the maker's UI kit (com.bytedance.ies.dmt.ui.util), which no registry serves.
// applyTouchEffect dims a view to the given alpha while it is pressed.
package com.bytedance.ies.dmt.ui.util;

import android.view.View;

import com.bytedance.ies.dmt.ui.utils.PressEffectHelper;

public final class TouchEffectUtils {
    private TouchEffectUtils() {
    }

    public static void applyTouchEffect(View view, float pressedAlpha) {
        PressEffectHelper.setPressAlpha(view, pressedAlpha);
    }
}
