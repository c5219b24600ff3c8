package com.ss.android.ugc.aweme.tools.beauty.live.service

import androidx.fragment.app.FragmentActivity
import com.ss.android.ugc.aweme.filter.repository.internal.InternalFilterRepository
import com.ss.android.ugc.aweme.tools.beautycore.data.NoneComposer

/**
 * What the live room hands its beauty panel: the activity it shows in, the "none" filter, the
 * effects panel it reads, the filter repository and the room's actions that apply a choice.
 */
class LiveBeautyService(
    var activity: FragmentActivity? = null,
    var noneComposer: NoneComposer? = null,
    var panelConfig: PanelConfig? = null,
    var repository: InternalFilterRepository? = null,
    var beautyPanelActions: LiveBeautyPanelActions? = null
) {
    /** The effects server's panel ([serviceName]) the live panel lists. */
    class PanelConfig(val serviceName: String)
}
