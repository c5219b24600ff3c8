package com.ss.android.ugc.aweme.miniapp_api.services

import android.content.Context
import com.ss.android.ugc.aweme.miniapp_api.model.params.ExtraParams

/** Opens mini apps (mini programs) by their schema. */
interface IMiniAppService {
    /** Opens the mini app at schema; false when it cannot be opened. */
    fun openMiniApp(context: Context, schema: String?, extra: ExtraParams): Boolean
}
