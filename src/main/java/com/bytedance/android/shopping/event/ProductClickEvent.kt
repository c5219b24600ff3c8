package com.bytedance.android.shopping.event

/** The goods click event under the name the shop page imports. */
typealias ProductClickEvent = com.ss.android.ugc.aweme.commerce.sdk.events.ProductClickEvent
