package com.bytedance.android.xferrari.effect.api

/** The host's beauty settings for the call's beauty panel, looked up through the service manager. */
interface IXQBeautyApi {
    /** The AB group of the panel's beauty categories (the eye-makeup removal trial); 0 for the main group. */
    val removeEyeMakeup: Int
}
