/*
 * Carries the picture upload settings as Gson fills them from JSON. Each initializer is the value
 * kept when its key is missing, because Gson builds the object through its no-arg constructor.
 */
package com.ss.android.ugc.aweme.shortvideo

import com.google.gson.annotations.SerializedName

/** How a picture is uploaded: the upload hosts, slicing, retries and the credentials. */
class ImageUploadConfig {
    /**
     * 512 * 1024 gives 524288.
     */
    @SerializedName("slice_size")
    var sliceSize: Int = 512 * 1024

    @SerializedName("file_upload_domain")
    var fileUploadDomain: String? = null

    @SerializedName("image_upload_domain")
    var imageUploadDomain: String? = null

    @SerializedName("slice_timeout")
    var sliceTimeout: Int = 40

    @SerializedName("slice_retry_count")
    var sliceRetryCount: Int = 2

    @SerializedName("user_key")
    var userKey: String? = null

    @SerializedName("enable_https")
    var enableHttps: Int = 1

    @SerializedName("authorization")
    var authorization: String? = null
}
