/*
 * Bottom sheet callback that runs onExit and finishes OnlineMusicFragmentActivity when the sheet
 * reports state 5. Slide events are ignored.
 */
package com.ss.android.ugc.aweme.choosemusic.activity;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.base.opensourcemodified.android.support.design.widget.ViewPagerBottomSheetBehavior.BottomSheetCallback;

public final class OnlineMusicFragmentActivity$2 extends BottomSheetCallback {
    public static ChangeQuickRedirect patchRedirect;
    final OnlineMusicFragmentActivity activity;

    @Override
    public final void onSlide(View view, float f) {
    }

    OnlineMusicFragmentActivity$2(OnlineMusicFragmentActivity onlineMusicFragmentActivity) {
        this.activity = onlineMusicFragmentActivity;
    }

    @Override
    public final void onStateChanged(View view, int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view, Integer.valueOf(i)}, this, patchRedirect, false, 61602);
        if (proxy.isSupported) {
            return;
        }
        // Any other state is ignored. Unlike the ChooseMusicActivity callback, this path has no
        // inner patch hook and keeps the default exit transition.
        if (i == 5) {
            this.activity.onExit();
            this.activity.finish();
        }
    }
}
