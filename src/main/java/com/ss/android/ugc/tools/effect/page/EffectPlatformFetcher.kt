/*
 * Turns a callback-based request to the effect platform into an Observable. A subclass starts the
 * request in fetchFromPlatform and converts the response with transform. Success emits one
 * transformed value and completes, and failure emits an error.
 */
package com.ss.android.ugc.tools.effect.page

import com.bytedance.jedi.model.c.f
import com.bytedance.jedi.model.c.g
import com.bytedance.jedi.model.g.e
import com.ss.android.ugc.effectmanager.common.task.d
import com.ss.android.ugc.tools.effect.fetch.EffectFetcher
import io.reactivex.Observable

abstract class EffectPlatformFetcher<RESP, V>(
        val effectPlatform: () -> EffectFetcher,
        val panelSupplier: () -> String
) : e<V>() {

    interface FetchCallback<in RESPONSE> {
        fun onSuccess(response: RESPONSE)

        fun onFailure(e: d?)
    }

    protected abstract fun fetchFromPlatform(
            effectPlatform: () -> EffectFetcher,
            panelSupplier: () -> String,
            callback: FetchCallback<RESP>
    )

    fun observeEffects(): Observable<V> {
        return Observable.create<f<RESP>> { event ->
            fetchFromPlatform(effectPlatform, panelSupplier, object : FetchCallback<RESP> {
                override fun onSuccess(response: RESP) {
                    event.onNext(g.a(response))
                    event.onComplete()
                }

                override fun onFailure(task: d?) {
                    task?.d?.printStackTrace()
                    // The task's d is used as the error when it is present. Otherwise a
                    // RuntimeException is built from the task's c and b fields, and a null task
                    // puts null in both.
                    event.onError(task?.d ?: RuntimeException("Failed on fetch from effect platform, "
                            + "msg : ${task?.c}, code : ${task?.b}."))
                    event.onComplete()
                }
            })
        }.map { transform(it.some()) }
    }

    protected abstract fun transform(response: RESP): V
}
