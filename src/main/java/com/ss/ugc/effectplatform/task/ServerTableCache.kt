/*
 * Loads the server model table once and keeps the result in a value shared by every instance of
 * the class. fetchServerTable, under a lock on the instance, starts a TrabeculaInfo load only
 * while nothing is cached, wiring a ServerTableCallback into it first. The callback turns the
 * returned ServerTable into an EffectDataSource, stores it in the shared value and detaches
 * itself. getCachedModel reads that value without locking.
 */
package com.ss.ugc.effectplatform.task

import com.ss.ugc.effectplatform.EffectConfig
import com.ss.ugc.effectplatform.algorithm.AlgorithmSettings
import com.ss.ugc.effectplatform.model.EffectDataSource
import com.ss.ugc.effectplatform.model.ServerTable
import platform.foundation.collections.MultiMap

class ServerTableCache(private val effectConfig: EffectConfig) {

    private val algorithm: AlgorithmSettings = AlgorithmSettings(effectConfig.payload, effectConfig.modelDir)

    /**
     * Returns cachedModel as it stands once load() returns, so the result is non-null only if
     * onResult has already run by then; null means no table is held yet.
     */
    fun fetchServerTable(): EffectDataSource? {
        synchronized(this) {
            if (cachedModel == null) {
                val trabeculaInfo = TrabeculaInfo(effectConfig, algorithm)
                val serverTableCallback = ServerTableCallback(trabeculaInfo)
                trabeculaInfo.callback = serverTableCallback
                trabeculaInfo.load()
            }
            return cachedModel
        }
    }

    class ServerTableCallback(private val trabecula: TrabeculaInfo) : TrabeculaInfo.Callback {
        override fun onResult(result: ServerTable) {
            var dataSource  = result.dataSource
            if (dataSource == null){
                // every model name must carry a single version
                val itemsMap = hashMapOf<String, String?>()
                for (info in result.modelTable.allModels()) {
                    val name = info.name ?: continue
                    if (!itemsMap.containsKey(name)) {
                        itemsMap[name] = info.version
                    }else if (itemsMap[name] != info.version) {
                        throw RuntimeException("model $name has different versions in ServerTable,Please modify the file to the correct format ")
                    }
                }
                //gen multi map
                dataSource = EffectDataSource()
                val multiMap = MultiMap<String, EffectDataSource.ModelItem?>()
                result.modelTable.models.keys.forEach {
                    result.modelTable.models[it]?.forEach { m ->
                        multiMap.put(it, EffectDataSource.ModelItem(m))
                    }
                }
                dataSource.modelItems = multiMap
                result.dataSource = dataSource
            }
            cachedModel = dataSource
            trabecula.callback = null
        }
    }

    companion object {

        @Volatile
        private var cachedModel: EffectDataSource? = null

        fun getCachedModel() = cachedModel
    }
}
