/*
 * Holds a user's profile and follow fields, parsed by Gson from snake_case keys. From these fields
 * it derives a display name and a mutual-follow flag: followStatus 2 alone, or 1 in both follow
 * fields, counts as mutual.
 */
package com.bytedance.android.xr.xrsdk_api.base.model

import com.google.gson.annotations.SerializedName

/**
 * 用户信息
 */
data class XrUserModel(
    @SerializedName("user_id") val userId:String? = null,
    @SerializedName("sec_user_id") val secUserId:String? = null,
    @SerializedName("avatar_url") val avatarUrl:String? = null,
    @SerializedName("nick_name") val nickName:String? = null,
    @SerializedName("remark_name") val remarkName:String? = null,
    @SerializedName("gender") val gender:Int = 0,
    @SerializedName("follow_status") val followStatus:Int = 0,
    @SerializedName("follower_status") val followerStatus:Int = 0
){
    companion object
    /**
     * 获取展示的名称
     */
    fun getDisplayName():String?{
        // A null or empty remark falls back to nickName, which may itself be null; for example,
        // remark "" with nick "Ann" gives "Ann".
        return if (remarkName.isNullOrEmpty()){
            nickName
        }else remarkName
    }

    /**
     * 判断是否互相关注
     */
    fun isMutualFollow() = followStatus == 2 || (followStatus == 1 && followerStatus == 1)

}
