/*
 * Serializable Gson model holding the JSON impr_id value in imprId.
 */
package com.ss.android.ugc.aweme.common

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class LogPbBean : Serializable {

    @SerializedName("impr_id")
    var imprId: String? = null
}
