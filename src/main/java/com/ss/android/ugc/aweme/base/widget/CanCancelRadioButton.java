/*
 * A radio button that a tap on it can also uncheck, unless a checker is set and refuses.
 */
package com.ss.android.ugc.aweme.base.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

/** A radio button that a tap can also turn off, when its checker allows it (none: always). */
public class CanCancelRadioButton extends AppCompatRadioButton {
    public interface CancelChecker {
        boolean canCancel(android.view.View view);
    }

    private CancelChecker cancelChecker;

    public CanCancelRadioButton(Context context) {
        super(context);
    }

    public CanCancelRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCancelChecker(CancelChecker cancelChecker) {
        this.cancelChecker = cancelChecker;
    }

    @Override
    public void toggle() {
        // When unchecked, the usual toggle checks it. When checked, it turns off only if no
        // checker is set or the checker agrees; a refusal leaves it checked, as a plain radio
        // button would stay.
        if (!isChecked()) {
            super.toggle();
        } else if (cancelChecker == null || cancelChecker.canCancel(this)) {
            setChecked(false);
        }
    }
}
