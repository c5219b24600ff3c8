package com.ss.android.ugc.aweme.account.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.ss.android.ugc.aweme.R;

/** The icon button of the account pages that clears the field it sits in. */
public class TextClearButton extends AppCompatImageView {
    public TextClearButton(Context context) {
        this(context, null);
    }

    public TextClearButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getDrawable() == null) {
            setImageResource(R.drawable.login_ic_close);
        }
        setClickable(true);
    }
}
