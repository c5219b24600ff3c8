package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.view

/** Where the "live now" strip leads: the live room's link, which gets the strip's event params added. */
class TrabeculaInfo(val eventParams: String)
