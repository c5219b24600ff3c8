/*
 * Turns a param into an EffectTask with a fresh id. createTask asks the IdGenerator for the id,
 * using a UuidGenerator unless another generator is passed. It then hands the param and id to the
 * subclass's buildTask.
 */
package com.ss.android.ugc.aweme.effect.task

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

abstract class EffectTaskFactory<Param : Any, Target : Any>(idGenerator: IdGenerator = UuidGenerator()) {
    private val idGenerator: IdGenerator

    init {
        this.idGenerator = idGenerator
    }

    /**
     * Each call draws a new id, so passing the same param twice gives two tasks with separate ids.
     */
    fun createTask(param: Param): EffectTask<Param, Target> {
        val result = PatchProxy.proxy(arrayOf<Any>(param), this, changeQuickRedirect, false, 93096)
        if (result.isSupported) {
            return result.result as EffectTask<Param, Target>
        }
        return buildTask(param, idGenerator.nextId())
    }

    companion object {
        @JvmStatic
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    abstract fun buildTask(param: Param, taskId: String): EffectTask<Param, Target>
}
