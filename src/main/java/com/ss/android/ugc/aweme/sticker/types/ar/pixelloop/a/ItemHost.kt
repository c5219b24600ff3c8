/*
 * Describes one pixel-loop item: its image path, algorithm data, display switches and a
 * PixelLoopParams. Callers build it with one of three constructors, then chain parseSdkExtra and
 * withEffectHint. Both fill fields in place and return the same instance. hasAlgorithms,
 * algorithms and imgKey read back what parsing stored in params.
 */
package com.ss.android.ugc.aweme.sticker.types.ar.pixelloop.a

import android.text.TextUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.android.ugc.tools.utils.ListUtils2
import org.json.JSONObject

class ItemHost{

    var imgPath : String? = null
    var algorithmName : String? = null
    var flag = false
    var timestamp : Long = 0L
    var extraData : String? = null
    var albumFilter : Int = 0
    var effectHint : String? = null
    /**
     * Both default to true, the same fallback parseSdkExtra uses when the keys are missing.
     */
    var guide: Boolean? = true
    var loading: Boolean? = true
    var version : Int = 1
    var label : String? = null

    var params = PixelLoopParams()
    constructor(){}
    constructor(imgPath: String, timestamp: Long){
        this.imgPath = imgPath
        this.timestamp = timestamp
    }
    constructor(imgPath: String, algorithmName: String, flag: Boolean){
        this.imgPath = imgPath
        this.algorithmName = algorithmName
        this.flag = flag
    }

    // Reads the settings of the "pl" object; malformed json leaves the rest unchanged
    fun parseSdkExtra(sdkExtra: String):ItemHost {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(sdkExtra), this, changeQuickRedirect, false, 186911)
        if (result.isSupported) {
            return result.result as ItemHost
        }
        // An empty string returns the item untouched and skips the JSON parse.
        if (TextUtils.isEmpty(sdkExtra)) return this
        try {
            // Without a "pl" object nothing is set. A missing imgK or relation becomes an empty
            // string rather than null, and a missing albumFilter becomes 0.
            JSONObject(sdkExtra).optJSONObject("pl")?.run {
                guide = optBoolean("guide", true)
                loading = optBoolean("loading", true)
                params.imgKey = optString("imgK")
                params.relation = optString("relation")
                albumFilter = optInt("albumFilter", 0)
                // Entries are appended rather than replacing earlier ones, so parsing twice
                // repeats them. Empty strings are skipped.
                optJSONArray("alg")?.run {
                    if(length() > 0) {
                        (0 until length()).forEach {
                            val value = getString(it)
                            if (!TextUtils.isEmpty(value)){
                                params.algorithms.add(value)
                            }
                        }
                    }
                }
            }
        } catch (ex: Exception) { }
        return this
    }

    fun hasAlgorithms():Boolean{
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 186912)
        if (result.isSupported) {
            return result.result as Boolean
        }
        return !ListUtils2.isEmpty(params.algorithms)
    }

    fun withEffectHint(extra: String?):ItemHost{
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(extra), this, changeQuickRedirect, false, 186913)
        if (result.isSupported) {
            return result.result as ItemHost
        }
        extra?.let {
            try {
                // A null extra or invalid JSON leaves effectHint as it was. A missing key sets it
                // to an empty string.
                effectHint = JSONObject(it).optString("effect_algorithm_hint")
            } catch (ex: Exception) { }
        }
        return this
    }

    /**
     * Returns the params list itself, so changes made through it alter this item.
     */
    fun algorithms(): MutableList<String> = params.algorithms

    fun imgKey(): String? = params.imgKey

    companion object {
        @JvmStatic
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
