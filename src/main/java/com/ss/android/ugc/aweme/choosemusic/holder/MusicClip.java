/*
 * Mutable holder that pairs a MusicModel with a file path, a start time and a duration, all set by
 * the constructor and exposed as public fields.
 */
package com.ss.android.ugc.aweme.choosemusic.holder;

import com.ss.android.ugc.aweme.shortvideo.model.MusicModel;

public final class MusicClip {

    public MusicModel music;
    public int duration;
    public int startTime;
    public String path;

    /**
     * The argument order is path, startTime, duration; swapping the two ints still compiles.
     */
    public MusicClip(MusicModel music, String covertPath, int startTime, int duration) {
        this.music = music;
        this.path = covertPath;
        this.startTime = startTime;
        this.duration = duration;
    }
}
