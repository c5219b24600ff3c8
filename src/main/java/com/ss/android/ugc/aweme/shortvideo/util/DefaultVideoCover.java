/*
 * Video cover cache that adds lifecycle cleanup to its base class. The constructor hands every
 * argument to the base unchanged. onDestroy is tagged for the ON_DESTROY event; when it runs, it
 * shuts down the frame extractor and then releases each image reference held in cachedCovers.
 */
package com.ss.android.ugc.aweme.shortvideo.util;

import android.util.SparseArray;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.facebook.common.references.CloseableReference;
import com.facebook.imagepipeline.image.CloseableImage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.medialib.jni.FrameThumb;

public class DefaultVideoCover extends VideoCoverCacheImpl {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Int-keyed Fresco image references owned by this object; each one is closed in onDestroy, so
     * none may be used after destruction.
     */
    public SparseArray<CloseableReference<CloseableImage>> cachedCovers = new SparseArray<>();

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 182596).isSupported) {
            return;
        }
        this.frameThumb.unInitVideoToGraph();
        for (int i = 0; i < this.cachedCovers.size(); i++) {
            // closeSafely tolerates null values, so empty slots need no separate check.
            CloseableReference.closeSafely(this.cachedCovers.valueAt(i));
        }
    }

    public DefaultVideoCover(LifecycleOwner lifecycleOwner, FrameThumb frameThumb, String path, int width, int height) {
        super(lifecycleOwner, frameThumb, path, width, height);
    }
}
