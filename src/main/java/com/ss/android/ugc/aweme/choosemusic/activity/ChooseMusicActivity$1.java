/*
 * Bottom sheet callback that closes ChooseMusicActivity when the sheet reports state 5: it runs
 * onExit, then finishes the activity with no exit animation. Slide progress is ignored.
 */
package com.ss.android.ugc.aweme.choosemusic.activity;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.base.opensourcemodified.android.support.design.widget.ViewPagerBottomSheetBehavior.BottomSheetCallback;

public final class ChooseMusicActivity$1 extends BottomSheetCallback {
    public static ChangeQuickRedirect patchRedirect;
    final ChooseMusicActivity activity;

    @Override
    public final void onSlide(View view, float f) {
    }

    ChooseMusicActivity$1(ChooseMusicActivity chooseMusicActivity) {
        this.activity = chooseMusicActivity;
    }

    @Override
    public final void onStateChanged(View view, int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view, Integer.valueOf(i)}, this, patchRedirect, false, 61564);
        if (proxy.isSupported) {
            return;
        }
        if (i == 5) {
            this.activity.onExit();
            ChooseMusicActivity chooseMusicActivity = this.activity;
            // The finish step has its own patch hook keyed on the activity's patchRedirect. A
            // supported patch replaces both finish and the transition override, but onExit has
            // already run by then.
            if (!PatchProxy.proxy(new Object[0], chooseMusicActivity, ChooseMusicActivity.patchRedirect, false, 61581).isSupported) {
                chooseMusicActivity.finish();
                // Zero for both animations removes the transition, and the call has to follow
                // finish to apply to this exit.
                chooseMusicActivity.overridePendingTransition(0, 0);
            }
        }
    }
}
