/*
 * Holds one beauty effect's path, node values, extra, name and gender, and mirrors them into an
 * XQKeva store under keys prefixed with the effect ID. initFromLocal loads the fields from the
 * store. The update methods and setNodeValue write changes back immediately. Identity is the
 * effect ID alone, so equals and hashCode ignore every other field.
 */
package com.bytedance.android.xferrari.effect.entity

import com.bytedance.android.xferrari.log.XLog
import com.bytedance.android.xferrari.storage.keva.XQKeva

class XQBeautyModel(val effectID: String, val xqKeva: XQKeva) {

    var path = ""

    /**
     * Persisted as one string of "node:value" pairs joined by "|", for example
     * "smooth:0.5|white:0.3".
     */
    var nodesValues = mutableMapOf<String, Float>()
    var extra = ""
    var name = ""
    var gender = -1

    /**
     * Private, unlike the other keys, so only this class reads or writes gender.
     */
    private val genderKey
        get() = "${effectID}_gender"

    val pathKey
        get() = "${effectID}_path"

    val extraKey
        get() = "${effectID}_extra"

    val nodesKey
        get() = "${effectID}_nodes"

    val nameKey
        get() = "${effectID}_name"

    /** The same keva, path, keys and name update, under the names the beauty panel and manager use. */
    val keva: XQKeva get() = xqKeva

    /**
     * Setting this goes through updatePath, so the new value is also persisted.
     */
    var effectPath: String
        get() = path
        set(value) = updatePath(value)

    /**
     * The var name already produces a JVM setName(String). The JvmName avoids a signature clash,
     * and Java callers see this method as updateNameNamed.
     */
    @JvmName("updateNameNamed")
    fun setName(name: String) = updateName(name)

    fun pathKey() = pathKey

    fun extraKey() = extraKey

    fun nodesKey() = nodesKey

    fun nameKey() = nameKey

    /**
     * Missing string keys read as "" and a missing gender as -1. nodesValues is not cleared first,
     * so stored entries are merged over any existing ones.
     */
    fun initFromLocal() {
        path = xqKeva.getString(pathKey)
        extra = xqKeva.getString(extraKey)
        name = xqKeva.getString(nameKey)
        gender = xqKeva.getInt(genderKey, -1)
        val nodeValue = xqKeva.getString(nodesKey)
        XLog.i("XQ_Toolline", "XQBeautyModel, initDataFromLocal, ${this@XQBeautyModel}, nodeValue=$nodeValue")
        try {
            if (nodeValue.isNotBlank()) {
                // Pieces without exactly one ":" are skipped. A value that is not a float throws,
                // which stops parsing but keeps the entries already read.
                nodeValue.split("|").forEach {
                    val keyValue = it.split(":")
                    if (keyValue.size == 2) {
                        nodesValues[keyValue[0]] = keyValue[1].toFloat()
                    }
                }
            }
        } catch (e: Exception) {
            // Malformed stored node values are ignored
        }
    }

    fun updateGender(gender: Int) {
        // Writes to the store only when the gender actually changes.
        if (this.gender != gender) {
            this.gender = gender
            xqKeva.put(genderKey, gender)
        }
    }

    fun updatePath(path: String) {
        if (path != this.path) {
            this.path = path
            xqKeva.put(pathKey, path)
        }
        return
    }

    fun setNodeValue(node: String, value: Float){
        nodesValues[node] = value
        // Rewrites the whole serialized map on every call, not just the changed node.
        xqKeva.put(nodesKey, if (nodesValues.isEmpty()) "" else nodesValues.entries.joinToString(
                "|") { "${it.key}:${it.value}" })
    }

    fun updateName(name: String) {
        if (this.name != name) {
            this.name = name
            xqKeva.put(nameKey, name)
        }
    }

    /**
     * Valid only when both the effect ID and the loaded or set path are non-blank.
     */
    fun isValid(): Boolean {
        return effectID.isNotBlank() && path.isNotBlank()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as XQBeautyModel

        if (effectID != other.effectID) return false

        return true
    }

    override fun hashCode(): Int {
        return effectID.hashCode()
    }

    override fun toString(): String {
        return "XQBeautyModel(effectID='$effectID', nodesValues=$nodesValues, name='$name', gender=$gender)"
    }

}
