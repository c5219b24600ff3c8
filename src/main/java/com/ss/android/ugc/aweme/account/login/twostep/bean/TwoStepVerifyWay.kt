/*
 * Base for one two-step verification method: it holds the method's AuthWay and raw server JSON,
 * lets subclasses supply the code, subtitle, mobile and request body, and offers helpers to read
 * raw fields and wrap request values.
 */
package com.ss.android.ugc.aweme.account.login.twostep.bean

import android.content.Context
import org.json.JSONObject

abstract class TwoStepVerifyWay(
    val authWay: AuthWay,
    private val rawData: JSONObject
) {
    /**
     * 验证方式code
     */
    open fun getCode() = -1

    /**
     * 验证方式描述
     */
    abstract fun getSubtitle(context: Context): String

    /**
     * 手机号
     */
    abstract fun getMobile(context: Context): String

    /**
     * 2s验证接口的请求须在子类定义
     */
    open fun getRequestBody(): String {
        return ""
    }

    /**
     * 取rawData里面的值
     */
    fun getRawValue(key: String): String {
        // A missing key gives an empty string instead of throwing JSONException.
        return if (rawData.has(key)) rawData.getString(key) else ""
    }

    /**
     * 用如下模版包装请求值
     *
     * {
     *      "data":{
     *          k1:v1
     *      }
     * }
     *
     */
    fun buildRequestData(values: Map<String, String>): JSONObject {
        // Example: {a=1} becomes {"data":{"a":"1"}}.
        val data = JSONObject()
        JSONObject().run {
            values.forEach {
                put(it.key, it.value)
            }
            data.put("data", this)
        }
        return data
    }
}
