package com.ss.android.ugc.aweme.shortvideo.model;

import java.io.Serializable;

/** The wave form of a music track: one amplitude per point, shown while the track is cut. */
public class MusicWaveBean implements Serializable {

    private float[] musicWavePointArray;

    public float[] getMusicWavePointArray() {
        return musicWavePointArray;
    }

    public void setMusicWavePointArray(float[] musicWavePointArray) {
        this.musicWavePointArray = musicWavePointArray;
    }
}
