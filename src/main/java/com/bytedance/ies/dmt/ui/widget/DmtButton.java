package com.bytedance.ies.dmt.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/** The UI kit's button: a plain AppCompat button that layouts and code use wherever the kit's look is wanted. */
public class DmtButton extends AppCompatButton {

    public DmtButton(Context context) {
        super(context);
    }

    public DmtButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DmtButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
