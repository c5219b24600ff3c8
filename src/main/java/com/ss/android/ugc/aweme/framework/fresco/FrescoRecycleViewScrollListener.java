package com.ss.android.ugc.aweme.framework.fresco;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;

/** Pauses image loading while a list flings, and resumes it once the list slows or stops. */
public class FrescoRecycleViewScrollListener extends RecyclerView.OnScrollListener {
    private final Context context;

    public FrescoRecycleViewScrollListener(Context context) {
        this.context = context;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (!Fresco.hasBeenInitialized()) {
            return;
        }
        if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
            Fresco.getImagePipeline().pause();
        } else {
            Fresco.getImagePipeline().resume();
        }
    }
}
