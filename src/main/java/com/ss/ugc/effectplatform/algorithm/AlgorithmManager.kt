package com.ss.ugc.effectplatform.algorithm

import com.ss.ugc.effectplatform.EffectConfig
import com.ss.ugc.effectplatform.cache.FileEffectCache
import com.ss.ugc.effectplatform.fetcher.EffectFetcher
import com.ss.ugc.effectplatform.fetcher.ItemHost
import com.ss.ugc.effectplatform.model.EffectDataSource
import com.ss.ugc.effectplatform.task.ServerTableCache
import com.ss.ugc.effectplatform.task.SyncTask
import com.ss.ugc.effectplatform.task.model.EffectList
import java.io.File

/** The algorithm models an effect needs: which are missing, and the effect downloads. */
class AlgorithmManager(
    private val config: EffectConfig,
    private val serverTable: ServerTableCache,
    private val settings: AlgorithmSettings,
    private val cache: FileEffectCache
) {
    val modelFinder = ModelFinder()

    /** Downloads an effect once the server's model table is known. */
    fun fetchEffect(arguments: ItemHost): SyncTask<EffectList> {
        serverTable.fetchServerTable()
        return EffectFetcher(config).fetchEffect(arguments)
    }

    inner class ModelFinder {
        /** The names among these whose models the table lists and whose files are not in the model folder. */
        fun findMissingModels(names: Array<String>, table: EffectDataSource): Collection<String> {
            val dir = settings.modelDir ?: cache.dir
            return names.filter { name ->
                val items = table.modelItems[name].filterNotNull()
                items.isNotEmpty() && items.none { File(dir, it.model.name + "_" + it.model.version).exists() }
            }
        }
    }
}

/** Tells whether a resource (a model by name) is in the model folder. */
class ResourceAvailabilityChecker(
    private val cache: FileEffectCache,
    private val settings: AlgorithmSettings,
    private val listener: com.ss.ugc.effectplatform.callback.ModelDownloadEventListener?
) {
    fun isResourceAvailable(name: String): Boolean {
        val dir = File(settings.modelDir ?: cache.dir)
        return dir.list()?.any { it == name || it.startsWith(name + "_") } ?: false
    }
}
