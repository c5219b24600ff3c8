package com.ss.android.ugc.aweme.sticker.task

import java.io.File
import java.util.Collections

/** The face stickers' resource files, one a key under dir, and the ones being fetched now. */
class FaceStickerLoader(private val dir: File) {
    private val loading = Collections.synchronizedSet(HashSet<String>())

    /** Where the resource's file is kept. */
    fun filePath(param: FaceStickerParam): String = File(dir, param.key).path

    /** Whether the resource's file is on the device already. */
    fun isCached(param: FaceStickerParam): Boolean = File(filePath(param)).isFile

    /** Whether the resource is being fetched now. */
    fun isLoading(param: FaceStickerParam): Boolean = param.key in loading

    fun onLoadStart(param: FaceStickerParam) {
        dir.mkdirs()
        loading.add(param.key)
    }

    fun onLoadEnd(param: FaceStickerParam) {
        loading.remove(param.key)
    }
}
