// Stand-in for the maker's UI kit (com.bytedance.ies.dmt.ui), which no registry serves.
// Gives a text view the kit's link look (accent colour, bold).
package com.bytedance.ies.dmt.ui.utils;

import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.TextView;

public final class DmtTextViewHelper {
    private DmtTextViewHelper() {
    }

    public static void applyStyle(TextView view) {
        if (view == null) {
            return;
        }
        view.setTextColor(Color.parseColor("#FE2C55"));
        view.setTypeface(Typeface.DEFAULT_BOLD);
    }
}
