package com.ss.android.ugc.aweme.commerce.sdk.host

/** The host package's name of the shopping code's service holder: the same holder as sdk.service's. */
typealias CommerceMainServiceHolder = com.ss.android.ugc.aweme.commerce.sdk.service.CommerceMainServiceHolder
