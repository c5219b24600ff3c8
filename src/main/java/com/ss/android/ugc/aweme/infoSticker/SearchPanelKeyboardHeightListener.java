/*
 * Keeps the search panel's content above the soft keyboard. When the keyboard shows, the content
 * container's bottom margin is set to the keyboard height; when it hides, the margin returns to 0.
 * Height changes while the keyboard is visible are ignored.
 */
package com.ss.android.ugc.aweme.infoSticker;

import android.widget.FrameLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.story.shootvideo.ui.keyboard.KeyboardHeightObserver;

public final class SearchPanelKeyboardHeightListener implements KeyboardHeightObserver.KeyboardHeightListener {
    public static ChangeQuickRedirect patchRedirect;
    final SearchPanel panel;

    @Override
    public final void onKeyboardHeightChange(int keyboardHeight) {
        // Only the redirect guard runs here, so a resize while the keyboard stays open keeps the
        // margin set by onKeyboardShow.
        PatchProxy.proxy(new Object[]{keyboardHeight}, this, patchRedirect, false, 127194);
    }

    @Override
    public final void onKeyboardHide(int keyboardHeight) {
        if (PatchProxy.proxy(new Object[]{keyboardHeight}, this, patchRedirect, false, 127193).isSupported) {
            return;
        }
        // The cast requires contentContainer to sit in a FrameLayout. setLayoutParams is called
        // again so that the margin change causes a new layout pass.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.panel.contentContainer.getLayoutParams();
        layoutParams.bottomMargin = 0;
        this.panel.contentContainer.setLayoutParams(layoutParams);
    }

    @Override
    public final void onKeyboardShow(int keyboardHeight) {
        if (PatchProxy.proxy(new Object[]{keyboardHeight}, this, patchRedirect, false, 127192).isSupported) {
            return;
        }
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.panel.contentContainer.getLayoutParams();
        layoutParams.bottomMargin = keyboardHeight;
        this.panel.contentContainer.setLayoutParams(layoutParams);
    }

    SearchPanelKeyboardHeightListener(SearchPanel searchPanel) {
        this.panel = searchPanel;
    }
}
