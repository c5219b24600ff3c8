package com.bytedance.android.shopping.utils.assistant

import bolts.Continuation
import bolts.Task
import com.bytedance.android.shopping.hint.HintDto
import java.util.concurrent.Callable

/**
 * The assistant check as the shop page runs it: the background check, and the continuation that
 * hands the page the schema of the entrance (null when there is none).
 */
object ShoppingAssistantChecker {
    class CheckAssistantCallable(api: CheckShoppingAssistantApi, query: String) :
        Callable<HintDto> by com.bytedance.android.shopping.utils.assistant.CheckAssistantCallable(api, query)

    class AssistantContinuation(onChecked: (String?) -> Unit) :
        Continuation<HintDto, Void?> by com.bytedance.android.shopping.utils.assistant.AssistantContinuation({
            onChecked(it?.schema)
        })
}
