package com.ss.android.ugc.aweme.effect.task.callback

import com.ss.android.ugc.aweme.effect.task.EffectTask

/** Hears an effect task: started, finished (its result set), or failed (its error set). */
interface TaskListener<Param : Any, Target> {
    fun onStart(task: EffectTask<Param, Target>)
    fun onFinish(task: EffectTask<Param, Target>)
    fun onError(task: EffectTask<Param, Target>)

    /** A task answered from its cache finishes at once. */
    fun onComplete(task: EffectTask<Param, Target>) = onFinish(task)
}
