package com.ss.android.ugc.aweme.sticker.task

import com.google.gson.Gson
import com.ss.android.ugc.aweme.sticker.StickerWrapper
import com.ss.android.ugc.aweme.sticker.types.mimoji.ResourceBean
import com.ss.android.ugc.effectmanager.effect.model.Effect
import com.ss.android.ugc.effectmanager.effect.model.ResourceListModel
import org.json.JSONObject
import java.io.File
import java.util.Collections
import java.util.UUID

/**
 * The face stickers' resource files, one a key under dir, and the ones being fetched now; and the
 * avatars made from them, one JSON file each under dir/avatars/<sticker's effect id>/<index>.json.
 */
class FaceStickerLoader(private val dir: File) {
    private val loading = Collections.synchronizedSet(HashSet<String>())
    private val avatarDir = File(dir, "avatars")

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

    /** Drops what a fetch of the resource that is over left behind (its part file). */
    fun cancel(param: FaceStickerParam) {
        loading.remove(param.key)
        File(filePath(param) + ".part").delete()
    }

    /** Where the avatar at index of the sticker of key is kept. */
    fun avatarPath(key: String, index: Int): String = File(File(avatarDir, key), "%03d.json".format(index)).path

    /** The avatars' files on the device, in order, by the effect id of their sticker. */
    fun getCachedEffects(): Map<String, List<File>> =
        avatarDir.listFiles()?.filter { it.isDirectory }?.associate { folder ->
            folder.name to (folder.listFiles()?.filter { it.name.endsWith(".json") }?.sortedBy { it.name } ?: emptyList())
        } ?: emptyMap()

    /** A new avatar made of the resources on the device (named by them, their files in its extra). */
    fun buildEffect(model: ResourceListModel, beans: List<ResourceBean>): Effect = Effect().apply {
        val newId = "mimoji_" + UUID.randomUUID()
        id = newId
        effectId = newId
        name = "Avatar (" + beans.joinToString(", ") { it.name } + ")"
        unzipPath = dir.path
        extra = JSONObject(beans.associate { it.name to it.path }).toString()
    }

    /** Puts wrapper at index of list (at the end when index is past it). */
    fun update(index: Int, wrapper: StickerWrapper?, list: MutableList<StickerWrapper>, filePath: String) {
        wrapper ?: return
        if (index in list.indices) list[index] = wrapper else list.add(wrapper)
    }

    /** Keeps the avatar of list that wrapper is at filePath, for the sticker of key. */
    fun save(key: String, filePath: String, list: List<StickerWrapper>, wrapper: StickerWrapper?) {
        if (wrapper == null || wrapper !in list) return
        val file = File(filePath)
        file.parentFile?.mkdirs()
        file.writeText(Gson().toJson(wrapper.effect))
    }
}
