/*
 * Wraps the ideas array mapped by Gson, which is null when that key is absent, together with the
 * BaseResponse fields.
 */
package com.ss.android.ugc.aweme.lab.idea

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.aweme.base.api.BaseResponse

class IdeaResponse(
    @field:SerializedName("ideas")
    val ideas: Array<Idea>? = null
) : BaseResponse()
