package com.ss.android.ugc.aweme.account.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.ss.android.ugc.aweme.R;

/** The icon button of the account pages that goes back a page. */
public class BackButton extends AppCompatImageView {
    public BackButton(Context context) {
        this(context, null);
    }

    public BackButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getDrawable() == null) {
            setImageResource(R.drawable.icon_login_left_arrow);
        }
        setClickable(true);
    }
}
