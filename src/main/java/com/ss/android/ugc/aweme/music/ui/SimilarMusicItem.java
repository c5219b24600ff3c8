package com.ss.android.ugc.aweme.music.ui;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.music.model.Music;

import java.io.Serializable;

/** One row of the similar music: the music, and whether it is among one's favourites (its collect state). */
public class SimilarMusicItem implements Serializable {
    @SerializedName("music")
    private Music music;

    public SimilarMusicItem() {
    }

    public SimilarMusicItem(Music music) {
        this.music = music;
    }

    public Music getMusic() {
        return music;
    }

    public boolean isCollected() {
        return music != null && music.getCollectStatus() == 1;
    }

    public void setCollected(boolean collected) {
        if (music != null) {
            music.setCollectStatus(collected ? 1 : 0);
        }
    }
}
