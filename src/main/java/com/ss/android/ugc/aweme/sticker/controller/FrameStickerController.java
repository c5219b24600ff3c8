/*
 * A frame-sticker controller that reuses the base constructor's views. Its setupViews refreshes
 * the inherited viewController before calling updateViews, so the views are rebuilt from refreshed
 * state.
 */
package com.ss.android.ugc.aweme.sticker.controller;

import android.view.View;
import android.widget.FrameLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FrameStickerController extends BaseStickerController {

    public static ChangeQuickRedirect changeQuickRedirect;

    public FrameStickerController(FrameLayout mFrameFlFeedbackView, View mTvClearPropAction, View mTvPickPropAction) {
        super(mFrameFlFeedbackView, mTvClearPropAction, mTvPickPropAction);
    }

    @Override
    public final void setupViews() {
        // When PatchProxy reports the call as supported, the body is skipped.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 186718).isSupported) {
            return;
        }
        viewController.refresh();
        updateViews();
    }
}
