/*
 * Plays one hot-search music item at a time over a MusicPlayer and reports prepare, start and stop
 * to a PlayStateListener. play() stops any current item, installs a fresh AuditionPlayCallback,
 * records the item and listener, checks the music through the music service and sends a play
 * request. The callback and AuditionTimer read and replace auditionTimer and listener directly.
 * Only stop() clears the current item and listener, and release() frees the underlying player.
 */
package com.ss.android.ugc.aweme.hotsearch.utils;

import android.content.Context;
import android.os.CountDownTimer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.component.music.MusicService;
import com.ss.android.ugc.aweme.discover.model.HotSearchMusicItem;
import com.ss.android.ugc.aweme.music.service.IMusicService;
import com.ss.android.ugc.aweme.shortvideo.model.MusicModel;
import com.ss.android.ugc.musicplayer.MusicPlayer;
import com.ss.android.ugc.musicplayer.model.MusicPlayRequest;

public final class HotSearchMusicPlayer {
    public static ChangeQuickRedirect redirect;
    /**
     * AuditionPlayCallback replaces this on each start, and stop() and release() cancel it.
     */
    CountDownTimer auditionTimer;
    PlayStateListener listener;
    private MusicPlayer player = new MusicPlayer();
    private HotSearchMusicItem currentMusic;

    public interface PlayRequestListener {
        void onPlayEnded();

        void startPlay(HotSearchMusicItem hotSearchMusicItem, PlayStateListener playStateListener, int i);
    }

    public interface PlayStateListener {
        void onPlayPrepared();

        void onPlayStart();

        void onPlayStop();
    }

    public final void play(Context context, HotSearchMusicItem item, PlayStateListener l) {
        if (!PatchProxy.proxy(new Object[]{context, item, l}, this, redirect, false, 115702).isSupported) {
            // Stopping first sends onPlayStop to the previous listener and resets its item's
            // playing flag before the new item takes over.
            this.stop();
            this.player.setPlayCallback(new AuditionPlayCallback(this, context, item, l));
            this.listener = l;
            this.currentMusic = item;
            item.playing = true;
            this.listener.onPlayPrepared();
            MusicModel musicModel = item.mMusic.convertToMusicModel();
            // When the check fails, play returns here after onPlayPrepared with playing already
            // true, and no request is sent.
            if (!((IMusicService) MusicService.createIMusicServicebyMonsterPlugin(false)).checkValidMusic(musicModel, context, true)) {
                return;
            }
            MusicPlayRequest mMusicPlayRequest = new MusicPlayRequest();
            mMusicPlayRequest.musicId = musicModel.getMusicId();
            if (musicModel.getMusicType() == MusicModel.MusicType.ONLINE) {
                // Only online music gets play type 4; other types keep the request's default.
                mMusicPlayRequest.playType = 4;
            }
            mMusicPlayRequest.duration = musicModel.getDuration();
            if (musicModel.isPlayUrlValid()) {
                mMusicPlayRequest.urlList = musicModel.getUrl().getUrlList();
            }
            this.player.play(mMusicPlayRequest);
        }
    }

    public final void stop() {
        if (!PatchProxy.proxy(new Object[0], this, redirect, false, 115703).isSupported) {
            if (this.auditionTimer != null) {
                this.auditionTimer.cancel();
            }
            // Both a listener and a current item are needed, so a second stop() in a row only
            // cancels the timer.
            if (this.player != null && this.listener != null && this.currentMusic != null) {
                this.listener.onPlayStop();
                this.currentMusic.playing = false;
                this.player.stop();
                this.currentMusic = null;
                this.listener = null;
            }
        }
    }

    public final void release() {
        if (!PatchProxy.proxy(new Object[0], this, redirect, false, 115704).isSupported) {
            if (this.auditionTimer != null) {
                this.auditionTimer.cancel();
            }
            if (this.player != null) {
                this.player.release();
            }
        }
    }
}
