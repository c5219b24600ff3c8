/*
 * Holds a list of URLs together with a single uri, and can be written to and rebuilt from an
 * Android Parcel.
 */
package com.ss.ugc.effectplatform.model

import android.os.Parcel
import android.os.Parcelable

data class UrlModel(var url_list: List<String>? = null,
                    var uri: String? = null): ParcelableModel {
    /**
     * Both url_list and uri must be equal, and hashCode uses the same two fields, so equal models
     * hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is UrlModel) {
            return false
        }
        if (url_list != other.url_list) return false
        if (uri != other.uri) return false

        return true
    }

    override fun hashCode(): Int {
        var result = url_list?.hashCode() ?: 0
        result = 31 * result + (uri?.hashCode() ?: 0)
        return result
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order must match createFromParcel, with the list first and then uri; a null list is
     * read back as null by createStringArrayList.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(url_list)
        parcel.writeString(uri)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UrlModel> = object : Parcelable.Creator<UrlModel> {
            override fun createFromParcel(`in`: Parcel): UrlModel {
                return UrlModel(
                        `in`.createStringArrayList(),
                        `in`.readString()
                )
            }

            override fun newArray(size: Int): Array<UrlModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
