package com.ss.ugc.effectplatform.model

import com.ss.ugc.effectplatform.model.algorithm.ModelInfo
import platform.foundation.collections.MultiMap

/** The server's table of algorithm models, by the name effects require them under. */
class ServerTable {
    var modelTable: ModelTable = ModelTable()

    /** Built from modelTable on first use, then kept. */
    @Transient
    var dataSource: EffectDataSource? = null

    class ModelTable {
        var models: Map<String, List<ModelInfo>> = HashMap()

        fun allModels(): List<ModelInfo> = models.values.flatten()
    }
}

/** The models of the server table, every version kept under its name. */
class EffectDataSource {
    var modelItems: MultiMap<String, ModelItem?> = MultiMap()

    class ModelItem(val model: ModelInfo)
}
