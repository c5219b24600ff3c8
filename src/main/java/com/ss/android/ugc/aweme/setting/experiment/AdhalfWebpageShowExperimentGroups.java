package com.ss.android.ugc.aweme.setting.experiment;

import java.util.Arrays;
import java.util.List;

/** The values the half-screen ad web page experiment can take: hidden or shown. */
public final class AdhalfWebpageShowExperimentGroups {
    public List<Boolean> getGroups() {
        return Arrays.asList(false, true);
    }
}
