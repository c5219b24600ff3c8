package com.ss.android.ugc.aweme.themechange.base;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** The creation tools' text view (it follows the tools' theme; here the app's one theme). */
public class AVDmtTextView extends AppCompatTextView {
    public AVDmtTextView(Context context) {
        super(context);
    }

    public AVDmtTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
