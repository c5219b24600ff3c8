/*
 * Reads a text file from the app's assets into a string, but first lets a patch hook take over the
 * whole method. When the proxy reports isSupported, its result is returned as is and no asset is
 * opened.
 */
package com.ss.android.ugc.effectmanager

import android.content.res.AssetManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.effectmanager.common.logger.EffectLogger
import com.ss.android.ugc.effectmanager.common.util.IoUtils
import java.io.BufferedReader
import java.io.InputStreamReader

object AssetUtils {

    @JvmField
    var redirect: ChangeQuickRedirect? = null

    fun readAssetText(assetManager: AssetManager, jsonFilePath: String): String? {

        val result = PatchProxy.proxy(arrayOf<Any>(assetManager, jsonFilePath), this, redirect, false, 203479)
        if (result.isSupported) {
            return result.result as String?
        }
        var inputStreamReader: InputStreamReader? = null
        var bufferedReader: BufferedReader? = null
        var jsonStr: String? = null
        try {
            inputStreamReader = InputStreamReader(assetManager.open(jsonFilePath))
            bufferedReader = BufferedReader(inputStreamReader)
            val sb = StringBuilder()
            var line: String? = null
            // readLine strips line breaks and the lines are appended without separators; for
            // example, an asset holding "a\nb" yields "ab".
            while (bufferedReader.readLine().also { line = it } != null) {
                sb.append(line)
            }
            jsonStr = sb.toString()
        } catch (e: Exception) {
            EffectLogger.error("AssetUtils#loadJson::jsonFilePath=$jsonFilePath", e)
        } finally {
            IoUtils.closeQuietly(inputStreamReader)
            IoUtils.closeQuietly(bufferedReader)
        }
        return jsonStr
    }
}
