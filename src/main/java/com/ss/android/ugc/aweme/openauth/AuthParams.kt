package com.ss.android.ugc.aweme.openauth

import android.os.Bundle
import com.bytedance.sdk.account.b.c.c

/** The request of an app that asks to log in with this account: read from its bundle ("_bytedance_params_…"). */
class AuthParams(bundle: Bundle) : c.a() {
    val callerLocalEntry: String? = bundle.getString("_bytedance_params_from_entry")
    val callerPackage: String? = bundle.getString("_bytedance_params_caller_package")
    val callerVersion: String? = bundle.getString("_bytedance_params_caller_version")
    val scope: String? = bundle.getString("_bytedance_params_scope")
    val clientKey: String? = bundle.getString("_bytedance_params_client_key")
    val optionalScope: String? = bundle.getString("_bytedance_params_optional_scope0")
    val extraScope: String? = bundle.getString("_bytedance_params_optional_scope1")
    val extras: Bundle? = bundle.getBundle("_bytedance_params_extra")

    init {
        c = bundle.getString("_bytedance_params_state")
    }
}
