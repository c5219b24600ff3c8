package com.ss.android.ugc.aweme.music.service;

import android.content.Context;

import com.ss.android.ugc.aweme.shortvideo.model.MusicModel;

import java.util.List;

/** Music checks and settings shared by the music pages and the creation tools. */
public interface IMusicService {
    /**
     * True when the track can be used; otherwise false, and with showToast the reason (its
     * offline text) is shown.
     */
    boolean checkValidMusic(MusicModel musicModel, Context context, boolean showToast);

    /** Whether third-party music partners use the new cover style. */
    boolean getIsUseMusicPartnersNewStyle();

    /** Cover image URLs configured for a music partner (by themed name); empty when none. */
    List<String> getMusicCoverUrl(String partnerName);

    boolean isTTMusicPlayerLoaderEnabled();

    boolean isMusicForceUseDownloader();
}
