/*
 * Adapts a Bolts HintDto task into a callback that receives the hint or null.
 */
package com.bytedance.android.shopping.utils.assistant

import bolts.Continuation
import bolts.Task
import com.bytedance.android.shopping.hint.AssistantInfo
import com.bytedance.android.shopping.hint.HintDto

class AssistantContinuation(private val function:(assistantInfo:AssistantInfo?)->Unit) : Continuation<HintDto, Void?> {

    override fun then(task: Task<HintDto>): Void? {
        val hintDto = task.result
        // Any failure, missing result, non-zero status or null hint gives the callback null, so
        // the callback runs exactly once either way.
        if (task.isFaulted || hintDto == null || hintDto.statusCode != 0 || hintDto.hint == null) {
            function(null)
            return null
        }
        function(hintDto.hint)
        return null
    }
}
