/*
 * A Serializable model, mapped by Gson, that describes a remote resource through its size,
 * dimensions, candidate URLs and identifying keys. Equality compares only uri, urlKey and urlList.
 */
package com.bytedance.android.ec.host.api.model

import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import java.io.Serializable

open class ECUrlModel : Serializable {
    @SerializedName("data_size")
    var size: Long = 0

    @SerializedName("width")
    var width = 0

    @SerializedName("height")
    var height = 0

    @SerializedName("url_list")
    var urlList: List<String>? = null

    @SerializedName("uri")
    var uri: String? = null

    @SerializedName("file_hash")
    var fileHash: String? = null

    @SerializedName("url_key")
    var urlKey: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ECUrlModel) return false

        if (uri != other.uri) return false
        if (urlKey != other.urlKey) return false
        if (urlList != other.urlList) return false

        return true
    }

    override fun hashCode(): Int {
        // The hash prefers urlKey and falls back to uri when urlKey is null or empty. Equal models
        // share both fields, so their hashes agree. A null key hashes to 0.
        val key = if (TextUtils.isEmpty(urlKey)) uri else urlKey
        var result = key.hashCode()
        result = 31 * result + (urlList?.hashCode() ?: 0)
        return result
    }
}
