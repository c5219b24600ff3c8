package com.ss.android.ugc.aweme.live.sdk.chatroom.ui;

import com.ss.android.ugc.aweme.filter.FilterItem;
import com.ss.android.ugc.aweme.services.recording.IRecordingOperationPanel;

import java.util.List;

/** The camera's filter intensities as the live panel took them, by index (a filter's id less one). */
public final class LiveFilterManager {
    private final float[] intensities;

    public LiveFilterManager(List<FilterItem> filters, IRecordingOperationPanel panel) {
        int size = 0;
        for (FilterItem filter : filters) {
            size = Math.max(size, filter.getId());
        }
        intensities = new float[size];
        for (FilterItem filter : filters) {
            if (filter.getId() > 0) {
                intensities[filter.getId() - 1] = panel.getFilterIntensity(filter);
            }
        }
    }

    /** The intensity at that index, 0 for an index with no filter. */
    public float getIntensity(int index) {
        return index >= 0 && index < intensities.length ? intensities[index] : 0f;
    }
}
