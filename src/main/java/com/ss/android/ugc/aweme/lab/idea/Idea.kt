/*
 * Holds one lab idea, filled by Gson from JSON keys such as idea_id and user_count, and
 * Java-serializable so it can be stored or passed as one object. Kotlin callers can read every
 * field, but only labType can be set from outside.
 */
package com.ss.android.ugc.aweme.lab.idea

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.aweme.base.model.UrlModel
import com.ss.android.ugc.aweme.lab.ideas.LabType
import java.io.Serializable

class Idea: Serializable{

    @field:SerializedName("idea_id")
    var ideaId: String? = null
        private set
    @field:SerializedName("title")
    var title: String? = null
        private set
    @field:SerializedName("abstract")
    var abstract: String? = null
        private set
    @field:SerializedName("desc")
    var desc: String? = null
        private set
    @field:SerializedName("feedback_url")
    var feedbackUrl: String? = null
        private set
    @field:SerializedName("user_count")
    var userCount: String? = null
        private set
    @field:SerializedName("icon")
    var icon: UrlModel? = null
        private set
    @field:SerializedName("videos")
    var videos: Array<UrlModel>? = null
        private set
    @field:SerializedName("snapshots")
    var snapshots: Array<UrlModel>? = null
        private set
    @field:SerializedName("rating")
    var rating: Double? = null
        private set
    @field:SerializedName("publish_time")
    var publishTime: Long? = null
        private set
    @field:SerializedName("tag")
    var tag: Int? = null
        private set

    /**
     * This is the only property without SerializedName, so Gson would match it by its own field
     * name; it starts as OUTER.
     */
    var labType: LabType = LabType.OUTER
    set(value){
        field = value
    }

    companion object :Serializable
}
