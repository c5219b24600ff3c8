package com.bytedance.android.ec.core.service

/** The shop's HTTP client under the name its pages import. */
typealias EcHttpClient = com.bytedance.android.ec.core.network.EcHttpClient
