/*
 * Registry of lab types keyed by idea id. IdeaListModel uses it to decide which ideas are shown
 * and which stored ideas can stand in for a failed inner list. getLabTypes builds the lookup map
 * once from the built-in and extensible maps. Whether built-ins are included depends on the lab
 * being enabled at that first call.
 */
package com.ss.android.ugc.aweme.lab.labtype

import com.ss.android.ugc.aweme.lab.labtype.impl.CloudGameLabType
import com.ss.android.ugc.aweme.lab.labtype.impl.HistoryLabType
import com.ss.android.ugc.aweme.lab.labtype.impl.MusicDislikeLabType
import com.ss.android.ugc.aweme.lab.labtype.impl.ResumePlayLabType
import com.ss.android.ugc.aweme.lab.labtype.impl.RapidPositionLabType
import com.ss.android.ugc.aweme.lab.labtype.impl.ShakeLabType
import com.ss.android.ugc.aweme.lab.labtype.impl.VisionSearchLabType
import com.ss.android.ugc.aweme.lab.LabManager

class LabTypes {

    companion object Registry {

        /**
         * 本地配置的类型，比如历史观看
         */
        val builtinTypes: Map<String, LabClickable> = mapOf(
                "android_aweme_history" to HistoryLabType(),
                "android_rapid_position" to RapidPositionLabType(),
                "android_music_dislike" to MusicDislikeLabType(),
                "android_aweme_shake" to ShakeLabType(),
                "android_aweme_resume_play" to ResumePlayLabType(),
                "vision_search" to VisionSearchLabType(),
                "cloud_game" to CloudGameLabType()
        )

        /**
         * 可扩展的类型，和本地配置的类型共存
         */
        val abstractTypes = mapOf<String, AbstractLabType>(
        )

        private var cachedTypes: Map<String, LabItem>? = null

        /**
         * 开启时合并本地配置的类型，否则只有可扩展的类型；结果只计算一次
         */
        fun getLabTypes(): Map<String, LabItem> {
            // The enabled check runs only on the first call; later changes in LabManager do not
            // rebuild the map.
            if (cachedTypes == null) {
                cachedTypes = if (LabManager.instance.isEnabled()) {
                    abstractTypes.toMutableMap<String, LabItem>().also {
                        // Added last, so a built-in entry replaces an extensible one with the same
                        // key.
                        it.putAll(builtinTypes)
                    }.toMap()
                } else {
                    abstractTypes
                }
            }
            return cachedTypes!!
        }
    }
}
