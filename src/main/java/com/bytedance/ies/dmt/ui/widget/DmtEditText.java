package com.bytedance.ies.dmt.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The UI kit's input field: a plain AppCompat edit text, inflated from layouts or made in code.
 */
public class DmtEditText extends AppCompatEditText {

    public DmtEditText(Context context) {
        super(context);
    }

    public DmtEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DmtEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
