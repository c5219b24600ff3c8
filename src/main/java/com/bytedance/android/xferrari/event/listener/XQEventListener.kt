/*
 * Declares a callback that receives an event type and its JSON parameters.
 */
package com.bytedance.android.xferrari.event.listener

import org.json.JSONObject

interface XQEventListener {

    fun onEvent(type: String, params: JSONObject)
}
