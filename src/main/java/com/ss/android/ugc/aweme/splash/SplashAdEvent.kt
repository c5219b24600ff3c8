package com.ss.android.ugc.aweme.splash

/** The splash ad changed: status 0 is its end. */
class SplashAdEvent(@JvmField val status: Int)
