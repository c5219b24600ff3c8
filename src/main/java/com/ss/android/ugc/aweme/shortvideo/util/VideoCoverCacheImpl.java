package com.ss.android.ugc.aweme.shortvideo.util;

import android.graphics.Bitmap;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.ss.android.medialib.jni.FrameThumb;

/**
 * The covers of one video for the cover picker: frames of the given size, read through the
 * thumbnail extractor, which is opened here and released by the subclass when its owner goes.
 */
public class VideoCoverCacheImpl implements LifecycleObserver {
    protected final FrameThumb frameThumb;
    protected final String path;
    protected final int width;
    protected final int height;

    public VideoCoverCacheImpl(LifecycleOwner lifecycleOwner, FrameThumb frameThumb, String path, int width, int height) {
        this.frameThumb = frameThumb;
        this.path = path;
        this.width = width;
        this.height = height;
        frameThumb.initVideoToGraph(path, width, height);
        lifecycleOwner.getLifecycle().addObserver(this);
    }

    /** The cover at the time (ms), or null. */
    public Bitmap getCover(int timeMs) {
        return frameThumb.getFrameThumb(timeMs);
    }
}
