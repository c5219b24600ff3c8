/*
 * A PopupWindow whose content lives inside a FrameLayout container that carries the rounded
 * background. Every content and colour setter works on that container rather than on the window.
 * show places the window as a drop-down of the anchor and fades the container in. With a positive
 * auto-dismiss delay, show also posts a dismissal for after the fade-in plus that delay. dismiss
 * fades the container out and closes the window when the fade ends, and calls made during the fade
 * do nothing. Many setters are aliases that share one field.
 */
package com.ss.android.ugc.aweme.poi.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/**
 * A small bubble shown next to an anchor (the collect hint, the "more" menu). It fades in and
 * out, and with an auto-dismiss delay (or display time) above 0 it closes by itself.
 */
public class PoiCollectPopup extends PopupWindow {
    private final Activity activity;
    private final FrameLayout container;
    private int bubbleColor = Color.TRANSPARENT;
    private float cornerRadius;
    private long showAnimDuration = 200L;
    private long dismissAnimDuration = 200L;
    private long autoDismissDelay;
    private int xOffset;
    private int yOffset;
    /**
     * A single Runnable instance lets removeCallbacks in dismiss cancel exactly the callback
     * posted in show.
     */
    private final Runnable autoDismiss = this::dismiss;
    /**
     * True from the start of dismiss until the fade-out ends, so a second dismiss during the fade
     * returns at once.
     */
    private boolean dismissing;

    public PoiCollectPopup(Activity activity) {
        super(activity);
        this.activity = activity;
        container = new FrameLayout(activity);
        // The override below redirects content into the container, so the container itself has to
        // be installed through super.
        super.setContentView(container);
        // A transparent window background lets only the container's rounded drawable show.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /** Puts view inside the bubble. */
    public void bindContentView(View view) {
        container.removeAllViews();
        if (view != null) {
            // The content fills the container, so the window's size follows the content unless
            // setSize fixed it.
            container.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    public void setContentView(View view) {
        // container is null only while the superclass constructor runs, before the field is
        // assigned, so such calls go straight to the window.
        if (container == null) {
            super.setContentView(view);
        } else {
            bindContentView(view);
        }
    }

    public void setPopupView(View view) {
        bindContentView(view);
    }

    public void setPopupContent(View view) {
        bindContentView(view);
    }

    public void setSize(int width, int height) {
        setWidth(width);
        setHeight(height);
    }

    public void setPopupSize(int width, int height) {
        setSize(width, height);
    }

    /** As below, with the corner radius in whole pixels. */
    public void setPopupSize(int width, int height, int cornerRadius) {
        // For example, 8 becomes 8.0f.
        setPopupSize(width, height, (float) cornerRadius);
    }

    public void setPopupSize(int width, int height, float cornerRadius) {
        this.cornerRadius = cornerRadius;
        setSize(width, height);
        // applyBubble is also called by setBubbleColor, so radius and colour apply in either
        // order. The container has no background until one of the two setters runs.
        applyBubble();
    }

    public void setBubbleColor(int color) {
        bubbleColor = color;
        applyBubble();
    }

    /** The arrow is drawn in the bubble's color. */
    public void setArrowColor(int color) {
        setBubbleColor(color);
    }

    public void setBackgroundColor(int color) {
        setBubbleColor(color);
    }

    public void setBackground(int color) {
        setBubbleColor(color);
    }

    public void setContentBackgroundColor(int color) {
        setBubbleColor(color);
    }

    private void applyBubble() {
        // A fresh drawable is built each time from the current colour and radius.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(bubbleColor);
        drawable.setCornerRadius(cornerRadius);
        container.setBackground(drawable);
    }

    public long getShowAnimDuration() {
        return showAnimDuration;
    }

    public void setShowAnimDuration(long duration) {
        // A negative duration is clamped to 0, which makes the fade instant.
        showAnimDuration = Math.max(0L, duration);
    }

    public long getDismissAnimDuration() {
        return dismissAnimDuration;
    }

    public void setDismissAnimDuration(long duration) {
        dismissAnimDuration = Math.max(0L, duration);
    }

    public long getShowDuration() {
        return getShowAnimDuration();
    }

    public void setShowDuration(long duration) {
        setShowAnimDuration(duration);
    }

    public long getDismissDuration() {
        return getDismissAnimDuration();
    }

    public void setDismissDuration(long duration) {
        setDismissAnimDuration(duration);
    }

    /** 0: stays until dismissed. */
    public long getAutoDismissDelay() {
        return autoDismissDelay;
    }

    public void setAutoDismissDelay(long delay) {
        // A negative delay is clamped to 0, which turns auto-dismiss off.
        autoDismissDelay = Math.max(0L, delay);
    }

    public long getDisplayTime() {
        return getAutoDismissDelay();
    }

    public void setDisplayTime(long time) {
        setAutoDismissDelay(time);
    }

    public int getXOffset() {
        return xOffset;
    }

    public void setXOffset(int xOffset) {
        this.xOffset = xOffset;
    }

    public int getYOffset() {
        return yOffset;
    }

    public void setYOffset(int yOffset) {
        this.yOffset = yOffset;
    }

    /**
     * Shares its field with getYOffset.
     */
    public int getOffsetY() {
        return yOffset;
    }

    public void setOffsetY(int offsetY) {
        yOffset = offsetY;
    }

    /** Shows the bubble below anchor, moved by (x, y) plus the offsets. */
    public void show(View anchor, int x, int y) {
        // A second show while the bubble is visible neither moves it nor re-arms the timer.
        if (anchor == null || activity.isFinishing() || isShowing()) {
            return;
        }
        // Clears any leftover flag, so the next dismiss is not ignored.
        dismissing = false;
        showAsDropDown(anchor, x + xOffset, y + yOffset);
        // Starting from alpha 0 keeps the bubble from flashing at full opacity before the fade
        // begins.
        container.setAlpha(0f);
        container.animate().alpha(1f).setDuration(showAnimDuration).start();
        if (autoDismissDelay > 0) {
            // For example, a 200 ms fade and a 3000 ms delay run dismiss 3200 ms after show, and
            // the fade-out follows.
            container.postDelayed(autoDismiss, showAnimDuration + autoDismissDelay);
        }
    }

    public void showAtAnchor(View anchor, int x, int y) {
        show(anchor, x, y);
    }

    /**
     * Shows the bubble at gravity relative to anchor (Gravity.TOP (48): above it); arrowX is
     * where the arrow points along the bubble.
     */
    public void showAt(View anchor, int gravity, boolean withArrow, float arrowX) {
        if (anchor == null) {
            return;
        }
        int y = 0;
        // Only top gravity shifts the bubble; any other gravity shows it below the anchor. For
        // example, an anchor 40px tall and a popup 60px tall give y=-100, which puts the bubble's
        // bottom at the anchor's top. WRAP_CONTENT (-2) counts as 0.
        if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.TOP) {
            int height = getHeight() > 0 ? getHeight() : 0;
            y = -(anchor.getHeight() + height);
        }
        show(anchor, 0, y);
    }

    @Override
    public void dismiss() {
        if (!isShowing() || dismissing) {
            return;
        }
        dismissing = true;
        container.removeCallbacks(autoDismiss);
        // When the activity is finishing, the window closes immediately and the fade is skipped.
        if (activity.isFinishing()) {
            container.animate().cancel();
            dismissing = false;
            super.dismiss();
            return;
        }
        container.animate().alpha(0f).setDuration(dismissAnimDuration).withEndAction(() -> {
            dismissing = false;
            // The window may already be closed by the time the fade ends.
            if (isShowing()) {
                // Calls PopupWindow's own dismiss, because calling the override here would start
                // another fade instead of closing.
                PoiCollectPopup.super.dismiss();
            }
        }).start();
    }
}
