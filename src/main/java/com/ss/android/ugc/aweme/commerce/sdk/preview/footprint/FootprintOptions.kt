package com.ss.android.ugc.aweme.commerce.sdk.preview.footprint

class FootprintOptions {

    /**
     * Nullable, so null is a state separate from false.
     */
    @JvmField
    var checked: Boolean? = false

    @JvmField
    var dirty: Boolean = false

    companion object
}
