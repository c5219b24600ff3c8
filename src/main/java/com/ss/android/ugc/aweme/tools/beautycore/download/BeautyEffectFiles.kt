/*
 * Checks and unpacks the files of a makeup effect. hasConfigFile counts an effect as unpacked when
 * its unzip folder holds a file named config.json. unzipEffect uses that check to skip work, and
 * otherwise unpacks the zip and deletes it.
 */
package com.ss.android.ugc.aweme.tools.beautycore.download

import android.text.TextUtils
import android.util.Log
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.tools.beautydepencd.common.ComposerBeauty
import com.ss.android.ugc.aweme.tools.beautydepencd.common.ErrorReporter
import com.ss.android.ugc.effectmanager.common.utils.FileUtils
import java.io.File
import java.io.IOException

/**
 * 美妆file相关
 */
object BeautyEffectFiles {
    private var changeQuickRedirect: ChangeQuickRedirect? = null
    /**
     * [beautyBean]::美妆
     * 判断美妆解压目录下是否包含config.json文件
     */
    fun hasConfigFile(beautyBean: ComposerBeauty): Boolean {
        val result = PatchProxy.proxy(arrayOf(beautyBean), null, changeQuickRedirect, true, 193062)
        if (result.isSupported) {
            return result.result as Boolean
        }
        val unzipDir = File(beautyBean.effect.unzipPath)
        // A missing unzip path, a path that is a plain file, or a null listFiles result all give
        // false.
        if (unzipDir.exists() && unzipDir.isDirectory) {
            val files = unzipDir.listFiles()
            files?.forEach {
                if (TextUtils.equals("config.json", it.name)) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * [beautyBean]::美妆
     * 已经下载完未解压的文件 尝试解压
     */
    fun unzipEffect(beautyBean: ComposerBeauty) {
        if (PatchProxy.proxy(arrayOf(beautyBean), null, changeQuickRedirect, true, 193063).isSupported) {
            return
        }
        // Once unpacked, the zip file is left as it is.
        if (hasConfigFile(beautyBean)) {
            return
        }
        val effect = beautyBean.effect
        val f = File(effect.zipPath)
        try {
            // The old unzip folder is removed first, so files from an earlier partial unzip do not
            // stay next to the new ones.
            FileUtils.removeDir(effect.unzipPath)
            FileUtils.unzip(effect.zipPath, effect.unzipPath)
        } catch (e: IOException) {
            // An IOException is only logged; callers are not told and can check hasConfigFile
            // again.
            ErrorReporter.logError(Log.getStackTraceString(e))
        } finally {
            // The zip is deleted in every case, even when unzipping fails.
            f.delete()
        }
    }
}
