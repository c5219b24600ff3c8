/*
 * Supplies effect tasks for drafts by wrapping every effect in a FilterEffectTask under the given
 * id, with no target value (Void).
 */
package com.ss.android.ugc.aweme.tools.draft.effect

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.android.ugc.aweme.effect.task.EffectTask
import com.ss.android.ugc.aweme.effect.task.EffectTaskFactory
import com.ss.android.ugc.aweme.filter.task.FilterEffectTask
import com.ss.android.ugc.effectmanager.effect.model.Effect

class DraftEffectTaskFactory : EffectTaskFactory<Effect, Void>() {

    override fun buildTask(param: Effect, taskId: String): EffectTask<Effect, Void> {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(param, taskId), this, changeQuickRedirect, false, 194346)
        // There is no branch on the effect's kind: any Effect becomes a FilterEffectTask unless a
        // patch returns its own task.
        return if (result.isSupported) result.result as EffectTask<Effect, Void> else FilterEffectTask(
            taskId,
            param
        )
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
