package com.ss.android.ugc.aweme.music.adapter;

import com.ss.android.ugc.aweme.shortvideo.model.MusicModel;

/** Makes what a music list hands on for a picked music (for the picker, the part of it to use). */
public interface MusicAdapterFactory<T> {
    T create(MusicModel music);
}
