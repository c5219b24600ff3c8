package com.ss.android.ugc.aweme.account.event

import org.json.JSONObject

/**
 * An account event a web page asks for: its type, whether it blocks the flow, and the page's
 * parameters; id (the page's "id", which must be there) ties the later answer to the request.
 */
class LoginEventPayload(val type: String, val block: Boolean, val params: JSONObject) {
    val id: String = params.getString("id")
}
