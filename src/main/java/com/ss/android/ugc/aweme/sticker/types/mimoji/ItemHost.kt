package com.ss.android.ugc.aweme.sticker.types.mimoji

import com.ss.android.ugc.aweme.account.analytics.event.EventParamsBuilder
import com.ss.android.ugc.aweme.sticker.task.FaceStickerParam
import com.ss.android.ugc.aweme.utils.AnalyticsTracker
import com.ss.android.ugc.effectmanager.effect.model.Effect

/**
 * The avatar sticker's bookkeeping: the resources fetched so far for the avatar being made, the
 * ones that failed, and the "mimoji_result" event of each avatar added or modified.
 */
class ItemHost {
    /** Keys of the resources fetched for the avatar being made. */
    val finished: MutableSet<String> = LinkedHashSet()

    /** Keys of the resources that could not be fetched, with the error's message. */
    val failed: MutableMap<String, String?> = LinkedHashMap()

    /** A new avatar is being made: nothing fetched or failed yet. */
    fun reset() {
        finished.clear()
        failed.clear()
    }

    fun onTaskFinished(param: FaceStickerParam) {
        finished.add(param.key)
    }

    fun onParamFailed(param: FaceStickerParam?, errorCode: Int?, errorMsg: String?) {
        if (param != null) failed[param.key] = errorMsg
    }

    fun reportSuccess(id: String, effect: Effect, action: String, index: Int, startTime: Long) {
        AnalyticsTracker.onEvent("mimoji_result", EventParamsBuilder.newBuilder()
            .appendParam("prop_id", id)
            .appendParam("avatar_id", effect.effectId)
            .appendParam("action", action)
            .appendParam("index", index)
            .appendParam("duration", System.currentTimeMillis() - startTime)
            .appendParam("status", "success")
            .builder)
    }

    fun reportFailure(id: String, effect: Effect?, action: String, index: Int, code: Int, message: String) {
        AnalyticsTracker.onEvent("mimoji_result", EventParamsBuilder.newBuilder()
            .appendParam("prop_id", id)
            .appendParam("avatar_id", effect?.effectId)
            .appendParam("action", action)
            .appendParam("index", index)
            .appendParam("error_code", code)
            .appendParam("error_msg", message)
            .appendParam("status", "fail")
            .builder)
    }
}
