/*
 * Static helpers for music lists and switches. They look up a model by id, turn Music items into
 * MusicModel items (plain or marked as challenge music), and map a tab position to a category
 * name. They also read account and experiment state to decide whether music features are shown.
 * Each method with a redirect check returns the redirect's result instead when it reports the call
 * as supported.
 */
package com.ss.android.ugc.aweme.choosemusic.timer;

import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.collection.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.AccountService;
import com.ss.android.ugc.aweme.IAccountService;
import com.ss.android.ugc.aweme.music.ab.MusicAbExperiments;
import com.ss.android.ugc.aweme.music.model.Music;
import com.ss.android.ugc.aweme.shortvideo.model.MusicModel;

import java.util.ArrayList;
import java.util.List;

public final class MusicListUtils {

    public static ChangeQuickRedirect patchRedirect;

    /**
     * Linear scan that returns the first model whose music id equals musicId. Null entries are
     * skipped, and null is returned for an empty list or when nothing matches.
     */
    public static MusicModel findMusicById(List<MusicModel> models, String musicId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{models, musicId}, null, patchRedirect, true, 62800);
        if (result.isSupported) {
            return (MusicModel) result.result;
        }
        if (CollectionUtils.isEmpty(models)) {
            return null;
        }
        int musicModelsSize = models.size();
        for (int i = 0; i < musicModelsSize; ++i) {
            MusicModel musicModel = models.get(i);
            if (musicModel != null && StringUtils.equal(musicModel.getMusicId(), musicId)) {
                return musicModel;
            }
        }
        return null;
    }

    /**
     * Maps 0, 2 and 3 to their category names; every other position, 1 included, gives an empty
     * string.
     */
    public static String getCategoryName(int position) {
        switch (position) {
            case 0:
                return "popular_song";
            case 2:
                return "search_result";
            case 3:
                return "song_category";
            default:
                return "";
        }
    }

    /**
     * Returns null for a null list. Null items are dropped, so for example three items with one
     * null give a list of two models.
     */
    public static List<MusicModel> convertToModels(List<Music> musics) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{musics}, null, patchRedirect, true, 62798);
        if (result.isSupported) {
            return (List<MusicModel>) result.result;
        }
        if (musics == null) {
            return null;
        }
        List<MusicModel> models = new ArrayList<>();
        for (Music music : musics) {
            if (music != null) {
                models.add(music.convertToMusicModel());
            }
        }
        return models;
    }

    public static boolean isMusicAvailable() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 62795);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Available only when the user is not in children mode and the experiment's main variant
        // is exactly 2. For example, variant 1 gives false even outside children mode.
        if (((IAccountService) AccountService.createIAccountServicebyMonsterPlugin(false)).userService().isChildrenMode()
                || MusicAbExperiments.experiment.getMainVariant() != 2) {
            return false;
        }
        return true;
    }

    /**
     * Like convertToModels, but each model is also marked as challenge music, carries the Music's
     * user count and gets data type 0.
     */
    public static List<MusicModel> toChallengeModels(List<Music> musics) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{musics}, null, patchRedirect, true, 62797);
        if (result.isSupported) {
            return (List<MusicModel>) result.result;
        }
        List<MusicModel> models = new ArrayList<>();
        for (Music music : musics) {
            if (music != null) {
                MusicModel musicModel = music.convertToMusicModel();
                musicModel.setChallengeUserCount(music.getUserCount());
                musicModel.setChallengeMusic(true);
                musicModel.setDataType(0);
                models.add(musicModel);
            }
        }
        return models;
    }

    public static boolean isMusicFeatureOn() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 62799);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // On only for extra variant 1; any other value, 0 or 2 alike, means off.
        if (MusicAbExperiments.experiment.getExtraVariant() == 1) {
            return true;
        }
        return false;
    }
}
