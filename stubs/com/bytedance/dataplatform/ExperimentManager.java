// Stand-in for the maker's experiment SDK (data platform), which no registry serves. No experiment
// server assigns this device to a group here, so each experiment reads as its default value.
package com.bytedance.dataplatform;

import java.util.List;

public final class ExperimentManager {
    private ExperimentManager() {
    }

    /**
     * The value of experiment key for this device: with no group assigned, defaultValue. groups are
     * the values the experiment can take; sticky tells whether an assigned group is kept.
     */
    public static <T> T getExperimentValue(String key, Class<T> type, List<T> groups, T defaultValue, boolean sticky) {
        return defaultValue;
    }
}
