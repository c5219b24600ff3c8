/*
 * A close icon view that keeps any drawable the layout set and otherwise falls back to the default
 * close icon; it is clickable from creation, before a listener is attached.
 */
package com.ss.android.ugc.aweme.account.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.ss.android.ugc.aweme.R;

/** The icon button of the account pages that closes the flow. */
public class CloseButton extends AppCompatImageView {
    public CloseButton(Context context) {
        this(context, null);
    }

    public CloseButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getDrawable() == null) {
            setImageResource(R.drawable.close_login);
        }
        setClickable(true);
    }
}
