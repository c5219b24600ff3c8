package com.ss.android.ugc.aweme.authstore

/** An authorisation request kept (as JSON) until the login it waits for ends. */
class AuthRequest {
    var callerLocalEntry: String? = null
    var callerPackage: String? = null
    var callerVersion: String? = null
    var state: String? = null
    var scope: String? = null
    var clientKey: String? = null
    var optionalScope: String? = null
    var extraScope: String? = null
}
