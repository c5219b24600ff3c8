package com.ss.android.ugc.aweme.tools.beauty.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/** The classic beauty panel's level bar: a seek bar between a minimum and a maximum value. */
public class BeautyProgressBar extends SeekBar {
    public BeautyProgressBar(Context context) {
        super(context);
    }

    public BeautyProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMinValue(int min) {
        setMin(min);
    }

    public void setMaxValue(int max) {
        setMax(max);
    }
}
