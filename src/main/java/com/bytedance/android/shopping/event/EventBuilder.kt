package com.bytedance.android.shopping.event

/** The shop's API error report under the name its pages import. */
typealias EventBuilder = com.ss.android.ugc.aweme.commerce.sdk.events.EventBuilder
