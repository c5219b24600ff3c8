package com.ss.android.ugc.aweme.account.bind

/** A third-party platform (its name, e.g. "hotsoon") and whether an account of it is bound. */
class PlatformBindInfo(val platform: String, val isBound: Boolean)
