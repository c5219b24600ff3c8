package com.ss.android.ugc.aweme

/** The account module's view of the device: whether the network is there. */
interface IAccountModuleService {
    fun isNetworkAvailable(): Boolean
}
