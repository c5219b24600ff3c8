/*
 * Carries one review photo's image and thumbnail addresses as Gson reads them from JSON.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.comment.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Both fields are nullable, so a missing key leaves null.
 */
class CommentPhoto(@SerializedName("url") val url: String?,
                        @SerializedName("thumbnail") val thumbnail: String?) : Serializable{

}
