/*
 * Reads the Boolean value of the adhalf_webpage_show_experiment experiment from ExperimentManager,
 * passing the group list built by AdhalfWebpageShowExperimentGroups.
 */
package com.bytedance.dataplatform.experiment;

import com.bytedance.dataplatform.ExperimentManager;
import com.ss.android.ugc.aweme.setting.experiment.AdhalfWebpageShowExperimentGroups;

public final class AdhalfWebpageShowExperiment {
    public static Boolean getAdhalfWebpageShowExperiment(boolean flag) {
        return (Boolean) ExperimentManager.getExperimentValue("adhalf_webpage_show_experiment", Boolean.class, new AdhalfWebpageShowExperimentGroups().getGroups(), false, true);
    }

}
