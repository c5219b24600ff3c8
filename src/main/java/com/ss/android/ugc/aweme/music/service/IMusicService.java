package com.ss.android.ugc.aweme.music.service;

import android.content.Context;

import com.ss.android.ugc.aweme.music.model.Music;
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

    /** The track from the music server, on the calling thread; throws when it cannot be had. */
    Music fetchMusicById(String musicId, int clickReason) throws Exception;

    /**
     * Fetches the track on the calling thread and tells the callback; with checkValid an unusable
     * track is an error (its reason shown).
     */
    void fetchMusicDetail(Context context, String musicId, int clickReason, boolean checkValid, String processId,
            MusicFetchCallback callback);

    /**
     * Fetches (in the background) the music the server suggests for an AI-music upload of the given
     * creation; the task's result is null when the server refuses.
     */
    bolts.Task<com.ss.android.ugc.aweme.shortvideo.model.SuggestMusicList> refreshSuggestLyricList(String uploadId, String param);

    /** As above, with the micro app the edit came from. */
    bolts.Task<com.ss.android.ugc.aweme.shortvideo.model.SuggestMusicList> refreshSuggestLyricList(String uploadId, String param, String extra);
}
