package com.ss.android.ugc.aweme.commerce.sdk.anchorv3

/** Settings of the goods detail page (no server sends them here: their built-in values hold). */
object AnchorV3Settings {

    private val config = Config(commentPageTagMax = 10)

    @JvmStatic
    fun getConfig(): Config = config

    /** commentPageTagMax: how many keyword tags a comment page and card show at most. */
    class Config(val commentPageTagMax: Int)
}
