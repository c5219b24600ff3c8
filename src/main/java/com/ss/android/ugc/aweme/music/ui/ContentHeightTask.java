/*
 * Posted to the loading dialog's content view so that the view's height is copied into the
 * activity's loadingContentHeight once layout has run.
 */
package com.ss.android.ugc.aweme.music.ui;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ContentHeightTask implements Runnable {
    public static ChangeQuickRedirect patchRedirect;
    final MusicRecommendActivity activity;
    final View view;

    ContentHeightTask(MusicRecommendActivity musicRecommendActivity, View view) {
        this.activity = musicRecommendActivity;
        this.view = view;
    }

    @Override
    public final void run() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 142539).isSupported) {
            // Posting defers this read past the current pass, when the freshly shown view is
            // usually laid out; before layout, getHeight returns 0.
            this.activity.loadingContentHeight = this.view.getHeight();
        }
    }
}
