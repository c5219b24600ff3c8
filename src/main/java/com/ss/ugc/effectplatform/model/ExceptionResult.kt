/*
 * Carries an error outcome: the Int constructor maps a numeric error code to a fixed message,
 * while the Exception constructor keeps code -1 and takes its message from the exception. Request
 * details can be attached later through setRequestInfo, and toString joins all fields into one
 * line, adding the exception's message only when an exception is present.
 */
package com.ss.ugc.effectplatform.model

class ExceptionResult(errorCode: Int) {
    @JvmField
    var errorCode = -1
    @JvmField
    var msg: String?
    @JvmField
    var exception: Exception? = null
    private var requestUrl: String? = null
    private var selectedHost: String? = null
    private var remoteIp: String? = null

    /**
     * Delegates with -1, so the init block first sets the fallback text and clears exception; the
     * lines below then replace both, and a null exception leaves msg null.
     */
    constructor(exception: Exception?) : this(-1) {
        this.exception = exception
        msg = if (exception != null) {
            exception.message
        } else {
            null
        }
    }

    /**
     * Each argument replaces the stored value, so passing null clears that field.
     */
    fun setRequestInfo(requestUrl: String?, selectedHost: String?, remoteIp: String?) {
        this.requestUrl = requestUrl
        this.selectedHost = selectedHost
        this.remoteIp = remoteIp
    }

    override fun toString(): String {
        return if (exception != null) {
            "ExceptionResult{" +
                    "errorCode=" + errorCode +
                    ", msg='" + msg + '\'' +
                    ", requestUrl='" + requestUrl + '\'' +
                    ", selectedHost='" + selectedHost + '\'' +
                    ", remoteIp='" + remoteIp + '\'' +
                    ", exception=" + exception!!.message +
                    '}'
        } else {
            "ExceptionResult{" +
                    "errorCode=" + errorCode +
                    ", msg='" + msg +
                    ", requestUrl='" + requestUrl + '\'' +
                    ", selectedHost='" + selectedHost + '\'' +
                    ", remoteIp='" + remoteIp + '\'' +
                    '}'
        }
    }

    init {
        this.errorCode = errorCode
        // Any code not listed gets the fallback text; for example 10011 gives "No network", while
        // -1 gives the fallback.
        msg = when (errorCode) {
            1 -> "unknown error"
            1000 -> "Illegal params (missing or wrong params)"
            1001 -> "access_key is invalid"
            1002 -> "app_version is invalid"
            1003 -> "sdk_version is invalid"
            1004 -> "device_id is invalid"
            1005 -> "device_platform is invalid"
            1006 -> "device_type is invalid"
            1007 -> "channel is invalid"
            1008 -> "app_channel is invalid"
            1100 -> "The current application is not a test application"
            1101 -> "access_key does not exist"
            10001 -> "Cancel download"
            10002 -> "Download error"
            10003 -> "Sticker is null"
            10004 -> "Invalid effect list cache !!!"
            10005 -> "SDK error"
            10006 -> "No Downloaded Effects"
            10007 -> "panel is null"
            10009 -> "No local TAG cache"
            10010 -> "MD5 error"
            10011 -> "No network"
            10012 -> "io error"
            10014 -> "Invalid effect id"
            10016 -> "link-selector context is null"
            2006 -> "App needs to be updated"
            2003 -> "Does not support the current device"
            2004 -> "The current effect id does not exist"
            2001 -> "no change in content"
            2002 -> "Effect is offline"
            2005 -> "Not on allowed list"
            else -> "Unkown error"
        }
        // The secondary constructor assigns exception only after this block runs, so its value is
        // kept.
        exception = null
    }
}
