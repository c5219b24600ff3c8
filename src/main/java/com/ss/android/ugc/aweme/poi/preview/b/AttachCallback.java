package com.ss.android.ugc.aweme.poi.preview.b;

import android.view.View;

/** Hears that a loading view was attached to a page of the preview. */
public interface AttachCallback {
    void onAttached(View loadingView);
}
