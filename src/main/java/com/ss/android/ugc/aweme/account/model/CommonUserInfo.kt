/*
 * Holds a user's display name, avatar URL and secUid as an immutable value that Android components
 * can pass to each other in a Parcel. Values are made either by from(User) or by CREATOR reading a
 * parcel that writeToParcel filled. Callers can then use validate to reject any instance with an
 * empty field.
 */
package com.ss.android.ugc.aweme.account.model

import android.os.Parcel
import android.os.Parcelable
import com.ss.android.ugc.aweme.account.util.AccountUserLoader
import com.ss.android.ugc.aweme.profile.model.User

data class CommonUserInfo(
    val userName: String = "",
    val avatarUrl: String = "",
    val secUid: String = ""
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CommonUserInfo> {
            override fun newArray(size: Int): Array<out CommonUserInfo?> {
                return arrayOfNulls(size)
            }

            // Reads the strings in the order writeToParcel writes them: name, avatar, then secUid.
            // Changing only one of the two orders swaps fields, and the !! throws if the parcel
            // holds a null string at any of these positions.
            override fun createFromParcel(parcel: Parcel): CommonUserInfo {
                return CommonUserInfo(
                        userName = parcel.readString()!!,
                        avatarUrl = parcel.readString()!!,
                        secUid = parcel.readString()!!
                )
            }
        }

        @JvmStatic
        fun from(user: User): CommonUserInfo {
            return CommonUserInfo(
                    userName = user.nickname.orEmpty(),
                    avatarUrl = AccountUserLoader.getAvatarUrl(user),
                    secUid = user.secUid.orEmpty()
            )
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Compares all three fields by value, so two instances read from separate parcels of the same
     * user are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CommonUserInfo) return false

        if (userName != other.userName) return false
        if (avatarUrl != other.avatarUrl) return false
        if (secUid != other.secUid) return false

        return true
    }

    /**
     * Folds the field hashes with multiplier 31 over the same three fields that equals compares,
     * so equal instances always hash alike.
     */
    override fun hashCode(): Int {
        var result = userName.hashCode()
        result = 31 * result + avatarUrl.hashCode()
        result = 31 * result + secUid.hashCode()
        return result
    }

    override fun toString(): String {
        return "CommonUserInfo(userName=$userName, avatarUrl=$avatarUrl, secUid=$secUid)"
    }

    /**
     * Returns false if any field is empty. A default-constructed instance fails, and so does one
     * built by from(User) when the user's nickname is null.
     */
    fun validate(): Boolean {
        if (userName.isEmpty() || avatarUrl.isEmpty() || secUid.isEmpty()) {
            return false
        }
        return true
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userName)
        parcel.writeString(avatarUrl)
        parcel.writeString(secUid)
    }
}
