package com.ss.android.ugc.aweme.commercialize.splash

/** The full-screen splash ad changed: status 3 is its end. */
class AwesomeSplashEvent(@JvmField val status: Int)
