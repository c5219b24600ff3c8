package com.ss.android.ugc.aweme.moment.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.base.model.UrlModel

class MomentInfo() : Parcelable {
    @JvmField
    @SerializedName("name")
    var name: String? = null
    @JvmField
    @SerializedName("icon_url")
    var iconUrl: UrlModel? = null
    @JvmField
    @SerializedName("user_count")
    var userCount: Long? = null

    /**
     * Returns 0 because the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A supported PatchProxy result skips the write entirely.
        if (PatchProxy.proxy(arrayOf(dest, flags), this, changeQuickRedirect, false, 140674).isSupported) {
            return
        }
        // Presence marker followed by the fields, all read back by the creator.
        dest.writeInt(1)
        dest.writeString(name)
        dest.writeValue(iconUrl)
        dest.writeValue(userCount)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmField
        val CREATOR: Parcelable.Creator<MomentInfo> = MomentInfoCreator()
    }

    /**
     * Backs CREATOR and must stay in step with the values that writeToParcel writes.
     */
    class MomentInfoCreator : Parcelable.Creator<MomentInfo> {
        override fun createFromParcel(source: Parcel): MomentInfo? {
            val result = PatchProxy.proxy(arrayOf(source), this, changeQuickRedirect, false, 140673)
            if (result.isSupported) {
                return result.result as MomentInfo?
            }
            // A zero marker reads back as null; any other value gives a new MomentInfo whose
            // fields are read from the parcel.
            return if (source.readInt() != 0) MomentInfo().apply {
                name = source.readString()
                iconUrl = source.readValue(UrlModel::class.java.classLoader) as UrlModel?
                userCount = source.readValue(MomentInfo::class.java.classLoader) as Long?
            } else null
        }

        /**
         * Slots start null, matching the nullable element type.
         */
        override fun newArray(size: Int): Array<MomentInfo?> {
            return arrayOfNulls(size)
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }
}
