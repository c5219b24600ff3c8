/*
 * Parcelable value that carries a secUid, username, avatar URL, dTicket and last login method
 * between Android components. equals, hashCode and toString all cover the same five fields.
 * writeToParcel and ParcelCreator.createFromParcel must agree on field order for a round trip to
 * rebuild an equal object. Every method except describeContents and newArray first asks
 * PatchProxy, and when the call is reported as supported, the patch's result replaces the body.
 */
package com.ss.android.ugc.aweme.account.white.trusted

import android.os.Parcel
import android.os.Parcelable
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.account.login.model.BaseLoginMethod

class TrustedEnvFragmentConfig(
    @JvmField val secUid: String,
    @JvmField val username: String,
    @JvmField val avatarUrl: String,
    @JvmField val dTicket: String,
    @JvmField val lastLoginMethod: BaseLoginMethod
) : Parcelable {
    /**
     * True for the same instance, or for another TrustedEnvFragmentConfig whose five fields are
     * all equal. lastLoginMethod is compared through its own equals.
     */
    override fun equals(other: Any?): Boolean {
        val patchRedirect = changeQuickRedirect
        val proxyResult = PatchProxy.proxy(arrayOf(other), this, patchRedirect, false, 51362)
        if (proxyResult.isSupported) {
            return proxyResult.result as Boolean
        }
        if (this === other) return true
        if (other !is TrustedEnvFragmentConfig) return false
        if (secUid != other.secUid) return false
        if (username != other.username) return false
        if (avatarUrl != other.avatarUrl) return false
        if (dTicket != other.dTicket) return false
        return if (lastLoginMethod != other.lastLoginMethod) false else true
    }

    /**
     * Folds the five fields with the usual multiplier of 31, in the same order equals compares
     * them, so equal configs give equal hashes.
     */
    override fun hashCode(): Int {
        val patchRedirect = changeQuickRedirect
        val proxyResult = PatchProxy.proxy(arrayOfNulls(0), this, patchRedirect, false, 51361)
        if (proxyResult.isSupported) {
            return proxyResult.result as Int
        }
        var result = secUid.hashCode()
        result = 31 * result + username.hashCode()
        result = 31 * result + avatarUrl.hashCode()
        result = 31 * result + dTicket.hashCode()
        result = 31 * result + lastLoginMethod.hashCode()
        return result
    }

    override fun toString(): String {
        val patchRedirect = changeQuickRedirect
        val proxyResult = PatchProxy.proxy(arrayOfNulls(0), this, patchRedirect, false, 51363)
        return if (proxyResult.isSupported) {
            proxyResult.result as String
        } else "TrustedEnvFragmentConfig(secUid=" + secUid + ", username=" + username + ", avatarUrl=" + avatarUrl + ", dTicket=" + dTicket + ", lastLoginMethod=" + lastLoginMethod + ')'
    }

    /**
     * 0 means the parcel content has no special objects, such as file descriptors, to flag.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val patchRedirect = changeQuickRedirect
        if (PatchProxy.proxy(
                arrayOf(parcel, Integer.valueOf(flags)),
                this,
                patchRedirect,
                false,
                51364
            ).isSupported
        ) {
            return
        }
        // Fields are written in constructor order, and createFromParcel reads them back in exactly
        // this order. Reordering either side shifts every field.
        parcel.writeString(secUid)
        parcel.writeString(username)
        parcel.writeString(avatarUrl)
        parcel.writeString(dTicket)
        // writeParcelable records the object's class, so readParcelable can rebuild the concrete
        // BaseLoginMethod subtype.
        parcel.writeParcelable(lastLoginMethod, flags)
    }

    class ParcelCreator : Parcelable.Creator<TrustedEnvFragmentConfig> {
        override fun createFromParcel(parcel: Parcel): TrustedEnvFragmentConfig {
            val patchRedirect = changeQuickRedirect
            val proxyResult = PatchProxy.proxy(arrayOf<Any>(parcel), this, patchRedirect, false, 51359)
            return if (proxyResult.isSupported) {
                proxyResult.result as TrustedEnvFragmentConfig
            } else TrustedEnvFragmentConfig(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readParcelable(TrustedEnvFragmentConfig::class.java.classLoader)!!
            )
        }

        /**
         * Parcelable.Creator contract: returns an empty typed array of the requested size for the
         * framework to fill.
         */
        override fun newArray(size: Int): Array<TrustedEnvFragmentConfig?> {
            return arrayOfNulls(size)
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    companion object {
        @kotlin.jvm.JvmField
        val CREATOR: Parcelable.Creator<TrustedEnvFragmentConfig> = ParcelCreator()

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
