/*
 * Reacts to the music player's start event for one hot-search item: it may arm an AuditionTimer
 * that replays the item after the audition length, then forwards the start to the player's current
 * listener. It reads and replaces the player's auditionTimer and listener fields, which
 * HotSearchMusicPlayer also uses; play() there creates one such callback per call.
 */
package com.ss.android.ugc.aweme.hotsearch.utils;

import android.content.Context;

import com.bytedance.ies.abmock.ABManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.discover.model.HotSearchMusicItem;
import com.ss.android.ugc.aweme.experiment.RemoveMusic15sCapExperiment;
import com.ss.android.ugc.aweme.util.LogUtil;
import com.ss.android.ugc.musicplayer.callback.PlayProgressCallback;

public final class AuditionPlayCallback implements PlayProgressCallback {
    public static ChangeQuickRedirect redirect;
    private final Context context;
    private final HotSearchMusicPlayer.PlayStateListener callback;
    private final HotSearchMusicItem musicItem;
    private final HotSearchMusicPlayer player;

    /**
     * Keeps the same player, context, item and listener that play() received, so the timer can
     * replay that item with that listener.
     */
    AuditionPlayCallback(HotSearchMusicPlayer hotSearchMusicPlayer, Context context, HotSearchMusicItem hotSearchMusicItem, HotSearchMusicPlayer.PlayStateListener playStateListener) {
        this.player = hotSearchMusicPlayer;
        this.context = context;
        this.musicItem = hotSearchMusicItem;
        this.callback = playStateListener;
    }

    @Override
    public final void onPlayStart(int playType, int duration) {
        if (!PatchProxy.proxy(new Object[]{Integer.valueOf(4), Integer.valueOf(duration)}, this, redirect, false, 115698).isSupported) {
            if (!PatchProxy.proxy(new Object[]{this.context, this.musicItem, this.callback, Integer.valueOf(4), Integer.valueOf(duration)}, this.player, HotSearchMusicPlayer.redirect, false, 115700).isSupported) {
                // A timer is armed only when the patch check passes and the remove_15s_cap_music
                // experiment returns true; otherwise only the listener is notified.
                if (!PatchProxy.proxy(new Object[]{this.context, this.musicItem, this.callback}, this.player, HotSearchMusicPlayer.redirect, false, 115701).isSupported
                        && ABManager.getInstance().getBooleanValue(RemoveMusic15sCapExperiment.class, true, "remove_15s_cap_music", 31744, true)) {
                    // Cancel a countdown left from an earlier start so it cannot fire a second
                    // restart.
                    if (this.player.auditionTimer != null) {
                        this.player.auditionTimer.cancel();
                    }
                    // Restart playback once the audition part of the music has been played.
                    if (this.musicItem.mMusic.getDuration() != this.musicItem.mMusic.getRealAuditionDuration()) {
                        // Scaled by 1000 for the timer, so an audition of 15 becomes a 15000 ms
                        // countdown.
                        long auditionMillis = this.musicItem.mMusic.getRealAuditionDuration() * 1000;
                        // A zero or negative length is only logged; no timer is armed and playback
                        // is not restarted.
                        if (auditionMillis <= 0L) {
                            LogUtil.log("MusicPlayUtil: audition_duration is zero, music id: " + this.musicItem.mMusic.getId());
                        } else {
                            this.player.auditionTimer = new AuditionTimer(this.player, auditionMillis, 1000L, this.context, this.musicItem, this.callback);
                            this.player.auditionTimer.start();
                        }
                    }
                }
                // listener is the one set by the latest play() and is null after stop(), when
                // nothing is forwarded.
                if (this.player.listener != null) {
                    this.player.listener.onPlayStart();
                }
            }
        }
    }
}
