/*
 * Moves and fades the given container. onShow makes it visible and fades alpha to 1 over 200 ms,
 * and onHide fades it to 0 and then hides it. onScroll adds each drag to translationY, and
 * onRelease animates it back to 0. The disabled flag blocks show, hide and scroll, but not release
 * or resume.
 */
package com.ss.android.ugc.aweme.detail.animation;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ss.android.ugc.aweme.detail.DetailViewHolder;

/**
 * The preview (cover or avatar) over a detail header: fades in on show, out on hide, follows a
 * drag and springs back on release.
 */
public class PreviewHolder implements DetailViewHolder {
    private static final long FADE_MS = 200L;

    private final Context context;
    private final ViewGroup container;
    private boolean disabled;

    public PreviewHolder(Context context, ViewGroup container) {
        this.context = context;
        this.container = container;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public void onShow() {
        if (disabled) {
            return;
        }
        container.setVisibility(View.VISIBLE);
        // Cancelling drops a running hide, and that hide's end action then does not run, so it
        // cannot make the container INVISIBLE after this show.
        container.animate().cancel();
        container.animate().alpha(1f).setDuration(FADE_MS).start();
    }

    @Override
    public void onHide() {
        if (disabled) {
            return;
        }
        container.animate().cancel();
        container.animate().alpha(0f).setDuration(FADE_MS)
                .withEndAction(() -> container.setVisibility(View.INVISIBLE)).start();
    }

    @Override
    public void onScroll(int dy) {
        if (!disabled) {
            container.setTranslationY(container.getTranslationY() + dy);
        }
    }

    @Override
    public void onRelease() {
        container.animate().translationY(0f).setDuration(FADE_MS).start();
    }

    @Override
    public void disable(boolean disable) {
        disabled = disable;
    }

    @Override
    public void onResume() {
        container.setTranslationY(0f);
        // Restores full alpha only while visible, in case a fade was cut off; a hidden container
        // stays transparent.
        if (container.getVisibility() == View.VISIBLE) {
            container.setAlpha(1f);
        }
    }
}
