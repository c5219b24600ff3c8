package com.bytedance.android.xferrari.context.api

import android.content.Context

/** The host app's context, for the video-call SDK. */
interface IXQContextApi {
    fun getContext(): Context
}
