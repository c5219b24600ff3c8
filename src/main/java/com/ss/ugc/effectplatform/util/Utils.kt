/*
 * Shared helpers for effect requests and files. RequestParamsHelper builds the common query,
 * UrlUtils appends a query to an address, EffectUtils fills listed effects' package paths under
 * the effect folder, and DownloadHelper copies a stream with progress. EffectRequestUtil,
 * CommonParametersHelper, NetworkUtils, builderParameter and StickerUrlHelper only forward to
 * these, so changing a core helper changes all of their results.
 */
package com.ss.ugc.effectplatform.util

import com.ss.ugc.effectplatform.EffectConfig
import com.ss.ugc.effectplatform.bridge.json.JsonConverter
import com.ss.ugc.effectplatform.cache.path.EffectPaths
import com.ss.ugc.effectplatform.disk.ResponseStream
import com.ss.ugc.effectplatform.encoding.decodeBytes
import com.ss.ugc.effectplatform.model.Effect
import com.meituan.robust.ChangeQuickRedirect
import common.kit.io.stream.ContentEncoding
import java.io.File
import java.io.OutputStream
import java.net.URLEncoder

object TextUtils {
    /**
     * Compares string forms. Two nulls are equal, but null and "" are not.
     */
    fun equals(a: CharSequence?, b: CharSequence?): Boolean = a?.toString() == b?.toString()
}

object PathUtils {
    fun isEmpty(text: String?): Boolean = text.isNullOrEmpty()

    /**
     * Returns null when the path has no parent, e.g. "a.zip"; "/x/a.zip" gives "/x".
     */
    fun getParentPath(path: String): String? = File(path).parent

    fun isRemoteUrl(path: String?): Boolean =
        path != null && (path.startsWith("http://") || path.startsWith("https://"))
}

/**
 * A null env or panel is written into the name as "null", e.g. "effectchannel_null_p".
 */
object FilePathHelper {
    /** The cache file of a panel's list in one environment. */
    fun channelFilePath(envName: String?, panel: String?): String = "effectchannel_${envName}_$panel"
}

object VersionUtils {
    /** "1.2.3" as 1002003 (three digits a part); anything else than digits and dots gives the default. */
    fun versionToLong(version: String?, default: Long): Long {
        if (version.isNullOrEmpty()) return default
        var value = 0L
        // Only versions with the same number of parts compare correctly: "1.2" gives 1002, which
        // is below "1.0.0" at 1000000. "1..2" has an empty part and gives the default.
        for (part in version.split(".")) {
            val n = part.toLongOrNull() ?: return default
            // A part over 999 would spill into the next part's three digits, so it gives the
            // default.
            if (n > 999) return default
            value = value * 1000 + n
        }
        return value
    }
}

/**
 * Returns the effect's requirements as they stand; the converter is not read.
 */
object EffectResourceUtils {
    /** The names of the resources (algorithm models) an effect requires. */
    fun getResourceNames(effect: Effect, converter: JsonConverter?): List<String>? = effect.requirements
}

/** The parameters every request to the effect server carries. */
object RequestParamsHelper {
    /**
     * Returns a new map each call, so callers such as JsonTask and TrabeculaInfo can add keys.
     * Each config value is added only when non-null, while the channel key is always set.
     */
    fun buildParams(config: EffectConfig): HashMap<String, String> {
        val params = HashMap<String, String>()
        config.accessKey?.let { params[EffectConfig.ACCESS_KEY] = it }
        config.sdkVersion?.let { params[EffectConfig.SDK_VERSION] = it }
        config.appVersion?.let { params[EffectConfig.APP_VERSION] = it }
        config.platform?.let { params[EffectConfig.DEVICE_PLATFORM] = it }
        config.deviceId?.let { params[EffectConfig.DEVICE_ID] = it }
        config.deviceType?.let { params[EffectConfig.DEVICE_TYPE] = it }
        config.region?.let { params[EffectConfig.REGION] = it }
        config.appLanguage?.let { params[EffectConfig.APP_LANGUAGE] = it }
        params[EffectConfig.CHANNEL] = config.envName
        return params
    }
}

object EffectRequestUtil {
    fun buildCommonParams(config: EffectConfig) = RequestParamsHelper.buildParams(config)
}

object CommonParametersHelper {
    fun generateNewCommonParams(config: EffectConfig) = RequestParamsHelper.buildParams(config)
}

/** Addresses with their query. */
object UrlUtils {
    fun buildUrl(params: Map<String, String>, url: String): String {
        if (params.isEmpty()) return url
        val query = params.entries.joinToString("&") {
            URLEncoder.encode(it.key, "UTF-8") + "=" + URLEncoder.encode(it.value, "UTF-8")
        }
        return url + (if (url.contains("?")) "&" else "?") + query
    }

    fun builderParameter(params: Map<String, String>, url: String) = buildUrl(params, url)
}

object NetworkUtils {
    fun buildUrl(params: Map<String, String>, url: String) = UrlUtils.buildUrl(params, url)
}

/** Gives listed effects the paths of their packages in the effect folder, and whether they are there. */
object EffectUtils {
    /**
     * A null list does nothing. Each effect and, recursively, its child effects get paths under
     * the same folder.
     */
    fun processEffectList(effectDir: String, effects: List<Effect>?) {
        effects?.forEach { effect ->
            val name = EffectPaths.normalize(effect.id)
            effect.zipPath = effectDir + File.separator + EffectPaths.normalize("$name.zip")
            effect.unzipPath = effectDir + File.separator + name
            // Counts as downloaded only when the unzip folder exists as a directory; a zip file
            // alone does not count.
            effect.isDownloaded = File(effect.unzipPath!!).isDirectory
            effect.child_effects?.let { processEffectList(effectDir, it) }
        }
    }
}

object EffectUrlHelper {
    /** Fills the paths of a panel's listed effects, and their panel. */
    fun fillUrls(effectDir: String, panel: String?, effects: List<Effect>?) {
        // An effect's own panel is kept; only effects with a null panel take the given one.
        effects?.forEach { if (it.panel == null) it.panel = panel }
        EffectUtils.processEffectList(effectDir, effects)
    }
}

object StickerUrlHelper {
    @JvmField
    var redirect: ChangeQuickRedirect? = null

    /** Fills the paths of the used stickers. */
    fun updateUsedUrl(effectDir: String, effects: List<Effect>?) = EffectUtils.processEffectList(effectDir, effects)
}

object DownloadHelper {
    /** Copies the stream into the output, telling percent and total as it goes; closes both. */
    fun transferFromInputStream(stream: ResponseStream, output: OutputStream, contentLength: Long,
                                progress: (Int, Long) -> Unit) {
        try {
            output.use { out ->
                val buffer = ByteArray(8192)
                var written = 0L
                while (true) {
                    val n = stream.read(buffer, 0, buffer.size)
                    // A negative read ends the copy; a zero-length read loops again.
                    if (n < 0) break
                    out.write(buffer, 0, n)
                    written += n
                    // Progress is sent only when the length is known and positive. The percent is
                    // rounded down, e.g. 4096 of 10000 gives 40, and is not capped at 100.
                    if (contentLength > 0) progress((written * 100 / contentLength).toInt(), contentLength)
                }
            }
        } finally {
            // The stream is closed even when a write throws; use closes the output.
            stream.close()
        }
    }
}

fun ByteArray.convertToEncoding(encoding: ContentEncoding): String = decodeBytes(0, size, encoding)
