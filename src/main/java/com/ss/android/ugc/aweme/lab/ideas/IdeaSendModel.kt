/*
 * Posts an idea text to the outer or inner lab API on a background task and returns the response
 * body through mHandler with what 0. sendRequest expects the text, a forceRefresh flag and a
 * LabType, in that order. It stores the flag before submitting the task.
 */
package com.ss.android.ugc.aweme.lab.ideas

import com.ss.android.ugc.aweme.base.TaskExecutor
import com.ss.android.ugc.aweme.base.api.BaseResponse
import com.ss.android.ugc.aweme.common.BaseModel
import com.ss.android.ugc.aweme.lab.api.DouLabApi
import java.util.concurrent.Callable

class IdeaSendModel : BaseModel<BaseResponse>() {

    var forceRefresh = false

    override fun checkParams(vararg params: Any?): Boolean {
        return true
    }

    inner class IdeaSendTask(private val type: LabType,
                       private val params: String) : Callable<Any> {

        override fun call(): Any {
            val request = if (type == LabType.OUTER) {
                DouLabApi.outerApi.sendOuterIdea(params)
            } else {
                DouLabApi.innerApi.sendInnerIdea(params)
            }
            val response = request.execute().body()
            return response as Any
        }
    }

    override fun sendRequest(vararg params: Any?): Boolean {
        // 整个参数数组作为一个参数传给父类
        if (!super.sendRequest(params)) {
            return false
        }
        // Arguments are read by position, so a missing or wrongly typed argument throws at these
        // casts.
        val content = params[0] as String

        forceRefresh = params[1] as Boolean

        val type = params[2] as LabType

        TaskExecutor.getInstance().submit(mHandler, IdeaSendTask(type, content), 0)
        return true
    }
}
