/*
 * Listens for the cover image load of a ranking-list video item. Once the load completes, it
 * builds the cover view's drawing cache and counts down the holder's coverLatch if one is set, so
 * code waiting on that latch can go on when it reaches zero.
 */
package com.ss.android.ugc.aweme.hotsearch.viewholder;

import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.view.View;

import com.bytedance.lighten.core.ImageInfo2;
import com.bytedance.lighten.core.listener.ImageDisplayListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RankingListVideoItemViewHolder$2 extends ImageDisplayListener {
    public static ChangeQuickRedirect redirect;
    final /* synthetic */ RankingListVideoItemViewHolder holder;

    RankingListVideoItemViewHolder$2(RankingListVideoItemViewHolder rankingListVideoItemViewHolder) {
        this.holder = rankingListVideoItemViewHolder;
    }

    public final void onFailed(Uri uri, View view, Throwable throwable) {
    }

    public final void onCompleted(Uri uri, View view, ImageInfo2 imageInfo2, Animatable animatable) {
        if (!PatchProxy.proxy(new Object[]{uri, view, imageInfo2, animatable}, this, redirect, false, 115804).isSupported) {
            this.holder.coverView.setDrawingCacheEnabled(true);
            // The returned bitmap is discarded; the call builds the cache so it is ready before
            // the latch is counted down.
            this.holder.coverView.getDrawingCache();
            if (this.holder.coverLatch != null) {
                this.holder.coverLatch.countDown();
            }
        }
    }
}
