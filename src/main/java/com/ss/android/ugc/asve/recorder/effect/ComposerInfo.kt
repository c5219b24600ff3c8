/*
 * A Parcelable value that holds a composer node path plus extra and effect-id strings, whose
 * equality and hash depend on nodePath alone. Every member except describeContents and newArray
 * first calls PatchProxy with a fixed number. When the returned redirect reports isSupported, its
 * result, or an early return, takes the place of the body below. Writing to and reading from a
 * Parcel both use the order nodePath, extra, effectId, so the two must change together. The nested
 * creator builds instances through the Parcel constructor.
 */
package com.ss.android.ugc.asve.recorder.effect

import android.os.Parcel
import android.os.Parcelable
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ComposerInfo(nodePath: String, val extra: String, val effectId: String = "") :
    Parcelable {
    companion object {
        @JvmField
        val CREATOR = ComposerInfoCreator()

        @JvmField
        var changeRedirect : ChangeQuickRedirect ?= null
    }

    /**
     * The initial value from the constructor is stored without running this setter. Later
     * assignments are dropped when the proxy reports isSupported.
     */
    var nodePath: String = nodePath
        set(value) {
            val redirect = PatchProxy.proxy(
                arrayOf<Any?>(value),
                this,
                changeRedirect,
                false,
                45758
            );
            if (redirect.isSupported) {
                return;
            }
            field = value
        }

     /**
      * Reads the three strings back in the same order that writeToParcel writes them.
      */
     constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString(), parcel.readString()) {
    }

    //equals 只比较nodePath：完全相同，或以":"分隔的前两段相同即视为相等
    override fun equals(other: Any?): Boolean {
        val redirect = PatchProxy.proxy(
            arrayOf<Any?>(other),
            this,
            changeRedirect,
            false,
            45756
        );
        if (redirect.isSupported) {
            return redirect.result as kotlin.Boolean;
        }
        if (this === other) return true

        if (other is ComposerInfo) {
            if (nodePath == other.nodePath) {
                return true
            }
            // For example, "a:b:c" and "a:b:d" are equal. "a" and "a:x" are not, because both
            // paths need at least two parts.
            val curTypes = nodePath.split(":")
            val otherTypes = other.nodePath.split(":")
            return if (curTypes.size >= 2 && otherTypes.size >= 2 && curTypes.get(0) == otherTypes.get(0) && curTypes.get(1) == otherTypes.get(1) ) {
                true
            } else {
                false
            }
        }
        return false
    }

    override fun hashCode(): Int {
        val redirect = PatchProxy.proxy(
            arrayOf<Any>(),
            this,
            changeRedirect,
            false,
            45755
        );
        if (redirect.isSupported) {
            return redirect.result as Int;
        }
        // Uses the first two ":"-separated parts of nodePath, or the whole path, as equals does.
        val types = nodePath.split(":")
        // For "a:b:c" the result is 31 * "a".hashCode() + "b".hashCode(), the same as for "a:b:x",
        // so objects that compare equal hash alike.
        var result = if (types.size >= 2) types[0].hashCode() else nodePath.hashCode()
        if (types.size >= 2) result = 31 * result + types[1].hashCode()
        return result
    }

    override fun toString(): String {
        val redirect = PatchProxy.proxy(
            arrayOf<Any>(),
            this,
            changeRedirect,
            false,
            45759
        );
        if (redirect.isSupported) {
            return redirect.result as String;
        }
        return "ComposerInfo(nodePath=$nodePath, extra=$extra, effectId=$effectId)"
    }

    override fun describeContents(): Int {
        // Returns 0 because nothing written to the parcel needs special handling, such as a file
        // descriptor.
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val redirect = PatchProxy.proxy(
            arrayOf<Any?>(parcel,flags),
            this,
            changeRedirect,
            false,
            45761
        );
        if (redirect.isSupported) {
            return;
        }
        parcel.writeString(nodePath)
        parcel.writeString(extra)
        parcel.writeString(effectId)
    }



   class ComposerInfoCreator : Parcelable.Creator<ComposerInfo> {
        companion object {
            @JvmField
            var changeRedirect : ChangeQuickRedirect ?= null
        }

        /**
         * Goes through the proxy check first, then delegates to the Parcel constructor.
         */
        override fun createFromParcel(parcel: Parcel): ComposerInfo {
            val redirect = PatchProxy.proxy(
                arrayOf<Any?>(parcel),
                this,
                changeRedirect,
                false,
                45754
            );
            if (redirect.isSupported) {
                return redirect.result as ComposerInfo;
            }
            return ComposerInfo(parcel)
        }

        override fun newArray(size: Int): Array<ComposerInfo?> {
            return arrayOfNulls(size)
        }
    }
}
