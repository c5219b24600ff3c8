/*
 * Tells the host which state the search field is in when a touch on it ends. On ACTION_UP, unless
 * a redirect intervenes, it reads the current text. It calls onTouchWithQuery when the text is
 * non-empty and onTouchWithoutQuery when it is empty. Apart from redirect results it returns
 * false, so the field still gets its own touch handling.
 */
package com.ss.android.ugc.aweme.choosemusic.view;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class SearchEditTouchListener implements View.OnTouchListener {
    public static ChangeQuickRedirect patchRedirect;
    private final BaseChooseMusicFragmentView fragmentView;

    public SearchEditTouchListener(BaseChooseMusicFragmentView baseChooseMusicFragmentView) {
        this.fragmentView = baseChooseMusicFragmentView;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{view, motionEvent}, this, patchRedirect, false, 62833);
        if (patchResult.isSupported) {
            return (Boolean) patchResult.result;
        }
        BaseChooseMusicFragmentView baseChooseMusicFragmentView = this.fragmentView;
        PatchProxyResult viewPatchResult = PatchProxy.proxy(new Object[]{view, motionEvent}, baseChooseMusicFragmentView, BaseChooseMusicFragmentView.patchRedirect, false, 62854);
        if (viewPatchResult.isSupported) {
            return (Boolean) viewPatchResult.result;
        }
        // getAction is compared as a whole, so only a plain ACTION_UP matches; a secondary
        // pointer's up carries index bits and is ignored.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP
                && !PatchProxy.proxy(new Object[0], baseChooseMusicFragmentView, BaseChooseMusicFragmentView.patchRedirect, false, 62848).isSupported
                && baseChooseMusicFragmentView.mSearchEditView != null) {
            String text = baseChooseMusicFragmentView.mSearchEditView.getText().toString();
            // With a null host the text is read but nobody is notified.
            if (baseChooseMusicFragmentView.host != null) {
                // isEmpty only checks for null or zero length, so a field holding only spaces
                // still counts as having a query.
                if (!TextUtils.isEmpty(text)) {
                    baseChooseMusicFragmentView.host.onTouchWithQuery();
                } else {
                    baseChooseMusicFragmentView.host.onTouchWithoutQuery();
                }
            }
        }
        return false;
    }
}
