/*
 * Carries a user's display name and avatar URL as a Parcelable value, a two-field counterpart of
 * CommonUserInfo. from(User) builds it from a profile user, writeToParcel flattens the two strings
 * and CREATOR rebuilds them in that same order. Equality, hashing and toString use only these two
 * fields, so any two users with the same name and avatar give equal instances.
 */
package com.ss.android.ugc.aweme.account.model

import android.os.Parcel
import android.os.Parcelable
import com.ss.android.ugc.aweme.AppEnvironment
import com.ss.android.ugc.aweme.ModuleStore
import com.ss.android.ugc.aweme.account.util.AccountUserLoader
import com.ss.android.ugc.aweme.profile.model.User

data class ThirdPartyUserInfo(
    val userName: String = "",
    val avatarUrl: String = ""
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ThirdPartyUserInfo> {
            // Returns an array of the given size filled with nulls, which the Parcelable.Creator
            // contract uses for typed arrays.
            override fun newArray(size: Int): Array<out ThirdPartyUserInfo?> {
                return arrayOfNulls(size)
            }

            // Reads the name and then the avatar, matching the write order in writeToParcel. A
            // null string at either position makes the !! throw.
            override fun createFromParcel(parcel: Parcel): ThirdPartyUserInfo {
                return ThirdPartyUserInfo(
                        userName = parcel.readString()!!,
                        avatarUrl = parcel.readString()!!
                )
            }
        }

        /**
         * As in CommonUserInfo.from, a null nickname becomes an empty string; unlike it, no
         * secUid is kept.
         */
        @JvmStatic
        fun from(user: User): ThirdPartyUserInfo {
            ModuleStore.require(AppEnvironment::class.java)
            val userName: String = user.nickname.orEmpty()
            val avatarUrl = AccountUserLoader.getAvatarUrl(user)
            return ThirdPartyUserInfo(userName, avatarUrl)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ThirdPartyUserInfo) return false

        if (userName != other.userName) return false
        if (avatarUrl != other.avatarUrl) return false

        return true
    }

    /**
     * Uses the same 31-multiplier scheme as CommonUserInfo, but over only the two fields that
     * equals compares here.
     */
    override fun hashCode(): Int {
        var result = userName.hashCode()
        result = 31 * result + avatarUrl.hashCode()
        return result
    }

    override fun toString(): String {
        return "ThirdPartyUserInfo(userName=$userName, avatarUrl=$avatarUrl)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userName)
        parcel.writeString(avatarUrl)
    }
}
