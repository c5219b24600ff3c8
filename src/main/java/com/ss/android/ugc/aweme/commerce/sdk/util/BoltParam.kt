package com.ss.android.ugc.aweme.commerce.sdk.util

import java.io.Serializable

/** The campaign a goods page was opened from: its activity and the source id it gives. */
class BoltParam(var activityId: String? = null, var newSourceId: String? = null) : Serializable
