// Stand-in for the UI kit's bubble tip (com.bytedance.ies.dmt.ui.bubble), which no registry serves.
// A popup with a line of text beside an anchor view, shown after a delay and, if asked, gone again
// after its duration.
package com.bytedance.ies.dmt.ui.bubble;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Builder setters only fill fields, and build() copies them into the dialog, so later builder
 * calls do not change a built bubble. The bubble is a PopupWindow around white text with 10dp
 * padding; it never takes focus, and it closes on an outside touch when cancelable. show() waits
 * the delay on the anchor and skips a detached anchor. With delay 500 and the default duration
 * 3000, the bubble appears at 500 ms and auto-dismisses at 3500 ms.
 */
public class DmtDialog {
    private final PopupWindow window;
    private final long showDelay;
    private final long showDuration;
    private final boolean autoDismiss;

    private DmtDialog(Builder builder) {
        TextView text = new TextView(builder.activity);
        text.setText(builder.text);
        text.setTextColor(Color.WHITE);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, builder.activity.getResources().getDisplayMetrics());
        text.setPadding(padding, padding, padding, padding);
        window = new PopupWindow(text, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(0xCC161823));
        window.setOutsideTouchable(builder.cancelable);
        window.setFocusable(false);
        showDelay = builder.showDelay;
        showDuration = builder.showDuration;
        autoDismiss = builder.autoDismiss;
    }

    /** Shows the bubble below (Gravity.BOTTOM) or above the anchor once the delay has passed. */
    public void show(View anchor, int gravity, boolean animate) {
        anchor.postDelayed(() -> {
            if (anchor.getWindowToken() == null) {
                return;
            }
            if (gravity == Gravity.BOTTOM) {
                window.showAsDropDown(anchor);
            } else {
                window.showAsDropDown(anchor, 0, -anchor.getHeight() * 2);
            }
            if (autoDismiss) {
                anchor.postDelayed(this::dismiss, showDuration);
            }
        }, showDelay);
    }

    public boolean isShowing() {
        return window.isShowing();
    }

    public void dismiss() {
        if (window.isShowing()) {
            window.dismiss();
        }
    }

    public static class Builder {
        private final Activity activity;
        private CharSequence text;
        private long showDelay;
        private long showDuration = 3000;
        private boolean cancelable = true;
        private boolean autoDismiss = true;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setShowDelay(long millis) {
            showDelay = millis;
            return this;
        }

        public Builder setShowDuration(long millis) {
            showDuration = millis;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setAutoDismiss(boolean autoDismiss) {
            this.autoDismiss = autoDismiss;
            return this;
        }

        /** The bubble of this stand-in has no arrow. */
        public Builder setShowArrow(boolean showArrow) {
            return this;
        }

        public Builder setText(CharSequence text) {
            this.text = text;
            return this;
        }

        public DmtDialog build() {
            return new DmtDialog(this);
        }
    }
}
