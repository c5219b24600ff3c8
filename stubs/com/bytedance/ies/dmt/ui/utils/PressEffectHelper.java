// Stand-in for the maker's UI kit (com.bytedance.ies.dmt.ui.utils), which no registry serves.
// setPressAlpha dims a view to the given alpha while it is pressed.
package com.bytedance.ies.dmt.ui.utils;

import android.view.MotionEvent;
import android.view.View;

public final class PressEffectHelper {
    private PressEffectHelper() {
    }

    public static void setPressAlpha(View view, float pressedAlpha) {
        if (view == null) {
            return;
        }
        view.setOnTouchListener((v, event) -> {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    v.setAlpha(pressedAlpha);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    v.setAlpha(1f);
                    break;
                default:
                    break;
            }
            return false;
        });
    }
}
