/*
 * Counts down the audition length and, when it runs out, stops the player and plays the same item
 * again with the same listener, so the audition section repeats. AuditionPlayCallback arms it, and
 * the player cancels it through its auditionTimer field.
 */
package com.ss.android.ugc.aweme.hotsearch.utils;

import android.content.Context;
import android.os.CountDownTimer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.discover.model.HotSearchMusicItem;

public final class AuditionTimer extends CountDownTimer {
    public static ChangeQuickRedirect redirect;
    final Context context;
    final HotSearchMusicPlayer.PlayStateListener callback;
    final HotSearchMusicItem musicItem;
    final HotSearchMusicPlayer player;

    // The tick interval is always one second; countDownInterval is ignored.
    AuditionTimer(HotSearchMusicPlayer player, long millisInFuture, long countDownInterval, Context context, HotSearchMusicItem musicItem, HotSearchMusicPlayer.PlayStateListener callback) {
        super(millisInFuture, 1000);
        this.player = player;
        this.context = context;
        this.musicItem = musicItem;
        this.callback = callback;
    }

    public final void onFinish() {
        if (!PatchProxy.proxy(new Object[0], this, redirect, false, 115699).isSupported) {
            // stop() runs first so the current listener gets onPlayStop and the item's playing
            // flag is cleared before the restart.
            this.player.stop();
            this.player.play(this.context, this.musicItem, this.callback);
        }
    }

    public final void onTick(long millisUntilFinished) {
    }
}
