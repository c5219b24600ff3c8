package com.ss.android.ugc.aweme.story.shootvideo.ui.keyboard;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches a window's visible height and tells its listener when the soft keyboard shows, hides or
 * changes height (the height in px that the keyboard covers at the bottom of the root view).
 */
public class KeyboardHeightObserver implements ViewTreeObserver.OnGlobalLayoutListener {
    /** Hears the keyboard: shown with a height, hidden, or resized. */
    public interface KeyboardHeightListener {
        void onKeyboardHeightChange(int height);

        void onKeyboardHide(int height);

        void onKeyboardShow(int height);
    }

    private final View root;
    private final KeyboardHeightListener listener;
    private int height;

    public KeyboardHeightObserver(View root, KeyboardHeightListener listener) {
        this.root = root;
        this.listener = listener;
    }

    public void start() {
        root.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void stop() {
        root.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        root.getWindowVisibleDisplayFrame(visible);
        int covered = Math.max(0, root.getRootView().getHeight() - visible.bottom);
        onHeight(covered);
    }

    /** A keyboard of this height (0: none) now covers the window. */
    public void onHeight(int covered) {
        if (covered == height) {
            return;
        }
        int old = height;
        height = covered;
        if (old == 0) {
            listener.onKeyboardShow(covered);
        } else if (covered == 0) {
            listener.onKeyboardHide(old);
        } else {
            listener.onKeyboardHeightChange(covered);
        }
    }
}
