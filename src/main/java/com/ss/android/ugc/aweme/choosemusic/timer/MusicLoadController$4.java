/*
 * Countdown that reports a load timeout when it runs out. At the end it calls the controller's
 * callback onTimeout and then, when one is set, the finish listener.
 */
package com.ss.android.ugc.aweme.choosemusic.timer;

import android.os.CountDownTimer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class MusicLoadController$4 extends CountDownTimer {

    public static ChangeQuickRedirect patchRedirect;
    final MusicLoadController controller;

    MusicLoadController$4(MusicLoadController controller, long millisInFuture, long countDownInterval) {
        // Ticks at the interval passed in. onTick does nothing.
        super(millisInFuture, countDownInterval);
        this.controller = controller;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }

    @Override
    public final void onFinish() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 62755).isSupported) {
            return;
        }
        // callback is used without a null check, so it must be set before the timer finishes;
        // finishListener is optional.
        controller.callback.onTimeout();
        if (controller.finishListener != null) {
            controller.finishListener.onCountDownFinished();
        }
    }
}
