package com.ss.android.ugc.aweme.commerce.sdk.inject

/** The older package of the shopping code's service holder: the same holder as sdk.service's. */
typealias CommerceMainServiceHolder = com.ss.android.ugc.aweme.commerce.sdk.service.CommerceMainServiceHolder
