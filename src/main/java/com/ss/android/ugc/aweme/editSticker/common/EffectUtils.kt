/*
 * Tells whether an effect is on the device by checking that its unzipPath is a directory, and
 * unzips its zip file into that directory.
 */
package com.ss.android.ugc.aweme.editSticker.common

import com.ss.android.ugc.effectmanager.effect.model.Effect
import java.io.File
import java.util.zip.ZipInputStream

/** An editor effect's package: whether it is on the device, and unzipping a downloaded one. */
object EffectUtils {
    const val STATUS_NOT_DOWNLOADED = 2
    const val STATUS_DOWNLOADING = 4
    const val STATUS_DOWNLOADED = 1

    @JvmStatic
    fun isDownloaded(effect: Effect): Boolean = effect.unzipPath?.let { File(it).isDirectory } ?: false

    @JvmStatic
    fun getStatus(effect: Effect): Int = if (isDownloaded(effect)) STATUS_DOWNLOADED else STATUS_NOT_DOWNLOADED

    /** Unzips the downloaded package (zipPath) into unzipPath. */
    @JvmStatic
    fun downloadEffect(effect: Effect) {
        // A null zipPath or unzipPath, or a zipPath that is not a file, ends the call with nothing
        // written.
        val zip = File(effect.zipPath ?: return)
        val dir = File(effect.unzipPath ?: return)
        if (!zip.isFile) return
        dir.mkdirs()
        ZipInputStream(zip.inputStream()).use { input ->
            while (true) {
                val entry = input.nextEntry ?: break
                val out = File(dir, entry.name)
                // Entries whose resolved path would fall outside dir, such as ../a.txt, are
                // skipped.
                if (!out.canonicalPath.startsWith(dir.canonicalPath + File.separator)) continue
                if (entry.isDirectory) out.mkdirs() else {
                    out.parentFile?.mkdirs()
                    out.outputStream().use { input.copyTo(it) }
                }
            }
        }
    }
}
