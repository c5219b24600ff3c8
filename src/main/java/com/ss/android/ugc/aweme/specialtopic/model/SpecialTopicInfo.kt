package com.ss.android.ugc.aweme.specialtopic.model

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.aweme.base.model.UrlModel
import java.io.Serializable

/** The special-topic button card: its buttons and whether it starts expanded (null: when it fits). */
class SpecialTopicInfo(
    @SerializedName("buttons") val buttons: List<SpecialTopicButtonInfo>? = null,
    @SerializedName("expanded") val expanded: Boolean? = null
) : Serializable

/** One button: its label, its icon, whether it is new and hot, and the page it opens. */
class SpecialTopicButtonInfo(
    @SerializedName("text") val veriText: String? = null,
    @SerializedName("cover") val coverLink: UrlModel? = null,
    @SerializedName("is_hot") val isHot: Boolean? = null,
    @SerializedName("schema") val schema: String? = null
) : Serializable
