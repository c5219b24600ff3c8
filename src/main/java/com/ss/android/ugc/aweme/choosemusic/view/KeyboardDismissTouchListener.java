/*
 * Hides the soft keyboard of the search field when a touch starts on the search results. On each
 * ACTION_DOWN it asks the fragment view's MusicSearchStateViewModel whether the keyboard is
 * showing. It takes the view model's redirect result if there is one, and reads its keyboard
 * LiveData otherwise. It calls KeyboardUtils.hideKeyboard only when the answer is true.
 */
package com.ss.android.ugc.aweme.choosemusic.view;

import android.view.MotionEvent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.base.utils.KeyboardUtils;
import com.ss.android.ugc.aweme.choosemusic.MusicSearchStateViewModel;

public final class KeyboardDismissTouchListener implements SearchResultView.TouchEventListener {
    public static ChangeQuickRedirect patchRedirect;
    private final BaseChooseMusicFragmentView fragmentView;

    public KeyboardDismissTouchListener(BaseChooseMusicFragmentView baseChooseMusicFragmentView) {
        this.fragmentView = baseChooseMusicFragmentView;
    }

    @Override
    public final void onTouchEvent(MotionEvent motionEvent) {
        if (!PatchProxy.proxy(new Object[]{motionEvent}, this, patchRedirect, false, 62835).isSupported) {
            BaseChooseMusicFragmentView baseChooseMusicFragmentView = this.fragmentView;
            // Only a non-null ACTION_DOWN passes, so the moves and the up of the same gesture
            // don't hide the keyboard again. Without a view model nothing happens at all.
            if (!PatchProxy.proxy(new Object[]{motionEvent}, baseChooseMusicFragmentView, BaseChooseMusicFragmentView.patchRedirect, false, 62845).isSupported && motionEvent != null && motionEvent.getActionMasked() == MotionEvent.ACTION_DOWN && baseChooseMusicFragmentView.searchStateViewModel != null) {
                MusicSearchStateViewModel musicSearchStateViewModel = baseChooseMusicFragmentView.searchStateViewModel;
                // Keyboard is treated as showing unless the view model says otherwise
                boolean keyboardShowing = true;
                // When the view model's redirect handles the query, its Boolean result replaces
                // the LiveData read entirely.
                PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], musicSearchStateViewModel, MusicSearchStateViewModel.patchRedirect, false, 61555);
                if (patchResult.isSupported) {
                    keyboardShowing = (Boolean) patchResult.result;
                } else {
                    // A LiveData that has never been set returns null, which keeps the default of
                    // true, so the keyboard is still hidden in that case.
                    Boolean value = (Boolean) musicSearchStateViewModel.getKeyboardShowingLiveData().getValue();
                    if (value != null) {
                        keyboardShowing = value;
                    }
                }
                if (!keyboardShowing) {
                    return;
                }
                KeyboardUtils.hideKeyboard(baseChooseMusicFragmentView.mSearchEditView);
            }
        }
    }
}
