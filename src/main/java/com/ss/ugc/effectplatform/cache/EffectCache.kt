package com.ss.ugc.effectplatform.cache

import com.ss.ugc.effectplatform.disk.ResponseStream
import platform.base.sync.SharedValue
import java.io.File

/** Text kept by key (a file name in the cache's folder). */
interface EffectCache {
    fun get(key: String): String? = readText(key)
    fun save(key: String, value: String) = writeText(key, value)
    fun readText(path: String): String?
    fun writeText(path: String, text: String)
    fun remove(path: String)
}

/** Hears that an effect's package has been saved. */
interface EffectCacheListener {
    fun onEffectSaved(id: String, effectId: String)
}

/** A cache kept in a folder: texts and downloaded packages are files in it. */
open class EffectCacheEntry(val dir: String) : EffectCache {

    private fun file(name: String) = File(dir, name)

    override fun readText(path: String): String? = file(path).takeIf { it.isFile }?.readText()

    override fun writeText(path: String, text: String) {
        file(path).apply { parentFile?.mkdirs() }.writeText(text)
    }

    override fun remove(path: String) {
        file(path).delete()
    }

    /**
     * Writes the stream to the file of that name, telling progress (percent and total) as it goes.
     * Answers the file's path and true, or a null path and false when the write failed.
     */
    fun writeToFile(name: String, stream: ResponseStream, uri: String?, total: Long,
                    progress: (Int, Long) -> Unit): Pair<String?, Boolean> {
        val target = file(name)
        return try {
            target.parentFile?.mkdirs()
            target.outputStream().use { out ->
                val buffer = ByteArray(8192)
                var written = 0L
                while (true) {
                    val n = stream.read(buffer, 0, buffer.size)
                    if (n < 0) break
                    out.write(buffer, 0, n)
                    written += n
                    if (total > 0) progress((written * 100 / total).toInt(), total)
                }
            }
            stream.close()
            Pair(target.absolutePath, true)
        } catch (e: Exception) {
            runCatching { stream.close() }
            target.delete()
            Pair(null, false)
        }
    }

    companion object {
        /** The listener told of each saved package (an EffectCacheListener, or null). */
        val listenerRef = SharedValue<Any?>(null)
    }
}

/** The cache of a folder whose files belong to one SDK version (versionHash). */
class FileEffectCache(dir: String?, val versionHash: Int) : EffectCacheEntry(dir ?: "")

/** The caches in use, one per folder. */
object EffectCacheProvider {
    private val caches = java.util.concurrent.ConcurrentHashMap<String, EffectCache>()

    fun getCache(dir: String?): EffectCache? = dir?.let { caches[it] }

    fun setCache(dir: String?, cache: EffectCache) {
        if (dir != null) caches[dir] = cache
    }

    fun load(path: String?): Any? = getCache(path)
}
