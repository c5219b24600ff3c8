package com.ss.android.ugc.aweme.services.recording;

import com.ss.android.ugc.aweme.filter.FilterItem;

import java.util.List;

/** What the camera page offers the panels shown over it (the live broadcast panel). */
public interface IRecordingOperationPanel {
    /** The camera's filters (may be read off the main thread). */
    List<FilterItem> getFilters();

    /** The intensity the user set for that filter on the camera. */
    float getFilterIntensity(FilterItem filter);

    /** The camera page gives the camera up while live (true) and takes it back after (false). */
    void onBroadcastStateChanged(boolean living);
}
