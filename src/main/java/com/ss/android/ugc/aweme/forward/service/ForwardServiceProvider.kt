/*
 * Gives a static entry point that returns the ForwardService from ForwardServiceImpl.getService.
 */
package com.ss.android.ugc.aweme.forward.service

import kotlin.jvm.JvmStatic

object ForwardServiceProvider {
    @JvmStatic
    fun getService(): ForwardService {
        return ForwardServiceImpl.getService(false)
    }

}
