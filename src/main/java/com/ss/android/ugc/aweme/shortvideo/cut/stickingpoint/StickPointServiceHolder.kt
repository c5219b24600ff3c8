/*
 * Holds one process-wide StickPointService; getService throws NullPointerException with a message
 * while it is still unset.
 */
package com.ss.android.ugc.aweme.shortvideo.cut.stickingpoint

object StickPointServiceHolder {

    @JvmField
    var service: StickPointService? = null

    @JvmStatic
    fun getService(): StickPointService {

        com.google.common.base.Preconditions.checkNotNull(service, "call initStickPointService first")

        return service!!
    }

}
