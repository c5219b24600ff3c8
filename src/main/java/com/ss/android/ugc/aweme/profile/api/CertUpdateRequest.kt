package com.ss.android.ugc.aweme.profile.api

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The enterprise verify info sent for review: the verify text and the supplementary names. */
class CertUpdateRequest(
        @SerializedName("enterprise_verify_reason") val reason: String,
        @SerializedName("supplements") val supplements: List<String>) : Serializable
