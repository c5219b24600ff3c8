package com.ss.android.ugc.aweme.shortvideo;

import com.ss.android.ugc.aweme.shortvideo.model.MusicModel;

/**
 * The edit in progress's music (its obfuscated name kept): the music the edit page uses now, null
 * for none.
 */
public final class db {
    private static final db INSTANCE = new db();

    private volatile MusicModel currentMusic;

    private db() {
    }

    public static db getInstance() {
        return INSTANCE;
    }

    public MusicModel getCurrentMusic() {
        return currentMusic;
    }

    public void setCurrentMusic(MusicModel music) {
        currentMusic = music;
    }
}
