package com.ss.ugc.effectplatform.callback

import com.ss.ugc.effectplatform.model.ExceptionResult

/** Hears the result of one platform request: its response, or the failure with what came back. */
interface EffectListener<T> {
    fun onSuccess(response: T)
    fun onFailure(response: T?, exception: ExceptionResult)
}
