/*
 * Callbacks for a scheduled run: optional result on success, per-parameter error details.
 */
package com.ss.android.ugc.aweme.sticker.task

interface FaceStickerCallback<Param, Target> {

    fun onSuccess(target: Target?)

    fun onError(param: Param, code: Int?, msg: String?, throwable: Exception?)
}
