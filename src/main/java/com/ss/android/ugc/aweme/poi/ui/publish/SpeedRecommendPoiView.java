package com.ss.android.ugc.aweme.poi.ui.publish;

import com.ss.android.ugc.aweme.common.BaseView;
import com.ss.android.ugc.aweme.poi.model.SpeedRecommendResult;

/**
 * Shows the places suggested for a video; the result is null when there is none.
 */
public interface SpeedRecommendPoiView extends BaseView {
    void showResult(SpeedRecommendResult result);
}
