/*
 * Serves the app's music queries as its IMusicService: one shared instance bound in
 * ServiceManager, a check on whether a MusicModel is still online, detail fetches over MusicApi,
 * and settings held in fields. fetchMusicDetail chains fetchMusicById, conversion to a MusicModel
 * and, when asked, checkValidMusic, so its callback gets onError or onMusicFetched but not both.
 * The per-partner cover URL map is read and written under the instance lock, with lists copied on
 * the way in and out. The boolean flags are volatile and start false.
 */
package com.ss.android.ugc.aweme.component.music;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.ss.android.ugc.aweme.framework.services.ServiceManager;
import com.ss.android.ugc.aweme.music.api.MusicApi;
import com.ss.android.ugc.aweme.music.model.Music;
import com.ss.android.ugc.aweme.music.service.IMusicService;
import com.ss.android.ugc.aweme.music.service.MusicFetchCallback;
import com.ss.android.ugc.aweme.shortvideo.model.MusicModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The app's IMusicService. Settings that the server may change start at their defaults. */
public class MusicService implements IMusicService {
    /**
     * Maps a partner name to its cover URLs; it is touched only inside the synchronized getter and
     * setter.
     */
    private final Map<String, List<String>> partnerCoverUrls = new HashMap<>();
    /**
     * Volatile, so a value written on one thread is seen by readers on another without taking a
     * lock.
     */
    private volatile boolean musicPartnersNewStyle;
    private volatile boolean ttMusicPlayerLoaderEnabled;
    private volatile boolean musicForceUseDownloader;

    /** The one instance, registered in ServiceManager under IMusicService. */
    public static IMusicService createIMusicServicebyMonsterPlugin(boolean create) {
        ServiceManager manager = ServiceManager.get();
        // The class lock keeps two callers of this method from both binding a new instance at
        // first use; the create flag is not read.
        synchronized (MusicService.class) {
            IMusicService service = manager.getService(IMusicService.class);
            if (service == null) {
                service = new MusicService();
                manager.bind(IMusicService.class, service);
            }
            return service;
        }
    }

    @Override
    public boolean checkValidMusic(MusicModel musicModel, Context context, boolean showToast) {
        if (musicModel == null) {
            return false;
        }
        // Any non-zero status counts as valid; only status 0 falls through to the offline path.
        if (musicModel.getMusicStatus() != 0) {
            return true;
        }
        if (showToast && context != null && !TextUtils.isEmpty(musicModel.getOfflineDesc())) {
            // The toast is posted to the main looper, so this check can be called from a
            // background thread such as the fetch in fetchMusicDetail.
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, musicModel.getOfflineDesc(), Toast.LENGTH_SHORT).show());
        }
        return false;
    }

    @Override
    public boolean getIsUseMusicPartnersNewStyle() {
        return musicPartnersNewStyle;
    }

    public void setUseMusicPartnersNewStyle(boolean newStyle) {
        musicPartnersNewStyle = newStyle;
    }

    @Override
    public synchronized List<String> getMusicCoverUrl(String partnerName) {
        List<String> urls = partnerName != null ? partnerCoverUrls.get(partnerName) : null;
        // Returns a copy, so callers cannot change the stored list; a null or unknown partner
        // gives an empty list.
        return urls != null ? new ArrayList<>(urls) : Collections.<String>emptyList();
    }

    /** Sets the cover URLs of a partner, as the settings answer gives them. */
    public synchronized void setMusicCoverUrl(String partnerName, List<String> urls) {
        // A null list is stored as an empty one, so a later get returns an empty list for that
        // partner.
        partnerCoverUrls.put(partnerName, urls != null ? new ArrayList<>(urls) : new ArrayList<String>());
    }

    @Override
    public boolean isTTMusicPlayerLoaderEnabled() {
        return ttMusicPlayerLoaderEnabled;
    }

    @Override
    public boolean isMusicForceUseDownloader() {
        return musicForceUseDownloader;
    }

    @Override
    public Music fetchMusicById(String musicId, int clickReason) throws Exception {
        return MusicApi.fetchMusicDetail(musicId, clickReason).music;
    }

    @Override
    public void fetchMusicDetail(Context context, String musicId, int clickReason, boolean checkValid, String processId,
            MusicFetchCallback callback) {
        MusicModel model;
        try {
            Music music = fetchMusicById(musicId, clickReason);
            // A null answer is turned into an error, so the callback never receives a null model.
            if (music == null) {
                throw new IllegalStateException("no music " + musicId);
            }
            model = music.convertToMusicModel();
        } catch (Exception e) {
            callback.onError(e);
            return;
        }
        // With checkValid set, an offline model may show its offline text as a toast, and the
        // error passed to the callback carries the same text.
        if (checkValid && !checkValidMusic(model, context, true)) {
            callback.onError(new IllegalStateException(model.getOfflineDesc()));
            return;
        }
        callback.onMusicFetched(musicId, model);
    }

    @Override
    public bolts.Task<com.ss.android.ugc.aweme.shortvideo.model.SuggestMusicList> refreshSuggestLyricList(String uploadId, String param) {
        return refreshSuggestLyricList(uploadId, param, null);
    }

    /** The suggestion asked of the AI music server in the background; null for no upload id. */
    @Override
    public bolts.Task<com.ss.android.ugc.aweme.shortvideo.model.SuggestMusicList> refreshSuggestLyricList(String uploadId, String param,
            String extra) {
        // A missing or empty upload id yields a null task rather than a failed one, so callers
        // must check for null.
        if (uploadId == null || uploadId.isEmpty()) {
            return null;
        }
        // The request runs synchronously inside the background task, and its response body becomes
        // the task's result.
        return bolts.Task.callInBackground(() -> com.ss.android.ugc.aweme.tools.music.aichoosemusic.AIChooseMusicApi.Companion.create()
                .suggest(uploadId, param, extra).execute().body());
    }
}
