/*
 * Focuses the search field, opens the soft keyboard for it and posts a KeyboardVisibilityEvent
 * carrying false on the event bus. Nothing happens if either redirect takes over or the field is
 * null.
 */
package com.ss.android.ugc.aweme.choosemusic.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.base.utils.KeyboardUtils;
import com.ss.android.ugc.aweme.music.event.KeyboardVisibilityEvent;
import com.ss.android.ugc.aweme.utils.EventBusUtils;

public final class ShowKeyboardRunnable implements Runnable {
    public static ChangeQuickRedirect patchRedirect;
    private final BaseChooseMusicFragmentView fragmentView;

    /**
     * Package-private, so only code in this package can create it.
     */
    ShowKeyboardRunnable(BaseChooseMusicFragmentView baseChooseMusicFragmentView) {
        this.fragmentView = baseChooseMusicFragmentView;
    }

    @Override
    public final void run() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 62836).isSupported) {
            BaseChooseMusicFragmentView baseChooseMusicFragmentView = this.fragmentView;
            if (!PatchProxy.proxy(new Object[0], baseChooseMusicFragmentView, BaseChooseMusicFragmentView.patchRedirect, false, 62847).isSupported && baseChooseMusicFragmentView.mSearchEditView != null) {
                // Focus comes before showing the keyboard, so that typed input goes to this field.
                baseChooseMusicFragmentView.mSearchEditView.requestFocus();
                KeyboardUtils.showKeyboard(baseChooseMusicFragmentView.mSearchEditView);
                EventBusUtils.post(new KeyboardVisibilityEvent(false));
            }
        }
    }
}
