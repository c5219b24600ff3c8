package com.bytedance.ies.dmt.ui.widget;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Dims a view while it is pressed: its alpha is pressedAlpha from touch down until the touch ends
 * or is cancelled, then normalAlpha again. The touch is not consumed.
 */
public class AlphaTouchListener implements View.OnTouchListener {
    private final float pressedAlpha;
    private final float normalAlpha;

    public AlphaTouchListener(float pressedAlpha, float normalAlpha) {
        this.pressedAlpha = pressedAlpha;
        this.normalAlpha = normalAlpha;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                view.setAlpha(pressedAlpha);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                view.setAlpha(normalAlpha);
                break;
            default:
                break;
        }
        return false;
    }
}
