/*
 * Converts the server's music entries into picker models and sets each model's favourite state
 * from the server's collect status.
 */
package com.ss.android.ugc.aweme.choosemusic;

import com.ss.android.ugc.aweme.choosemusic.timer.MusicListUtils;
import com.ss.android.ugc.aweme.music.model.Music;
import com.ss.android.ugc.aweme.shortvideo.model.MusicModel;

import java.util.ArrayList;
import java.util.List;

/** The picker's lists as music models, each with its favourite state from the server's music. */
public final class MusicModels {
    private MusicModels() {
    }

    public static List<MusicModel> of(List<Music> musics) {
        List<MusicModel> models = MusicListUtils.convertToModels(musics);
        // A null result from the conversion becomes an empty mutable list, so callers never get
        // null.
        if (models == null) {
            return new ArrayList<>();
        }
        for (MusicModel model : models) {
            Music music = model.getMusic();
            // Only a status of exactly 1 counts as a favourite. A status of 0, any other value, or
            // a missing music gives NOT_COLLECTED.
            model.setCollectionType(music != null && music.getCollectStatus() == 1
                    ? MusicModel.CollectionType.COLLECTED : MusicModel.CollectionType.NOT_COLLECTED);
        }
        return models;
    }
}
