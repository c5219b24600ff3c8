package com.bytedance.android.ec.core.router

/** The shop's router under the name its list pages import. */
typealias EcRouterHelper = com.bytedance.android.ec.core.service.EcRouterHelper
