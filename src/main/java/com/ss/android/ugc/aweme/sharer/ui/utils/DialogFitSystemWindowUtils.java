package com.ss.android.ugc.aweme.sharer.ui.utils;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/** Bottom sheets drawn edge to edge: their content keeps clear of the navigation bar. */
public final class DialogFitSystemWindowUtils {
    private DialogFitSystemWindowUtils() {
    }

    /** Pads the sheet's bottom by the navigation bar's height once the window knows it. */
    public static void adjustBottomPlaceHolder(Dialog dialog, View content) {
        Window window = dialog.getWindow();
        if (window == null || content == null) {
            return;
        }
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        content.setOnApplyWindowInsetsListener((v, insets) -> {
            v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), insets.getSystemWindowInsetBottom());
            return insets;
        });
    }
}
