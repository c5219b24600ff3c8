package com.ss.android.ugc.aweme.commerce.sdk.util

import java.io.Serializable

/** Event parameters that a goods page hands on to the pages it opens (kept with their requests). */
class BoltParam : Serializable
