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
    /** The room's actions, as the combine panel names them. */
    val panelActions: LiveBeautyPanelActions?
        get() = beautyPanelActions

    /** The resource folders of the panel's three tabs, handed to the room when a tab opens. */
    var resourcePaths: ResourcePaths? = null

    /** The effects server's panel ([serviceName]) the live panel lists. */
    class PanelConfig(val serviceName: String)

    class ResourcePaths(val beautyPath: String, val makeupPath: String, val filterPath: String)
}
