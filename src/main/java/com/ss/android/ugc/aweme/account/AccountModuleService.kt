package com.ss.android.ugc.aweme.account

import android.content.Context
import com.bytedance.common.utility.NetworkUtils
import com.ss.android.ugc.aweme.IAccountModuleService

/** The account module's view of the device, registered at start (AwemeApplication). */
class AccountModuleService(private val context: Context) : IAccountModuleService {
    override fun isNetworkAvailable(): Boolean = NetworkUtils.isNetworkAvailable(context)
}
