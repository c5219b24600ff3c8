/*
 * Wraps api.check(query) as a Callable whose result is the HintDto returned by get() on that
 * call's result.
 */
package com.bytedance.android.shopping.utils.assistant

import com.bytedance.android.shopping.hint.HintDto
import java.util.concurrent.Callable

class CheckAssistantCallable(private val api: CheckShoppingAssistantApi, private val query: String) : Callable<HintDto> {

    override
    fun call(): HintDto {
        return api.check(query).get()
    }
}
