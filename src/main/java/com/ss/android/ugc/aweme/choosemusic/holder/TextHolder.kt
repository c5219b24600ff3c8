/*
 * Holds one nullable, mutable string, which defaults to an empty string.
 */
package com.ss.android.ugc.aweme.choosemusic.holder

class TextHolder {
    @JvmField
    var text: String?

    constructor(text: String? = "") {
        this.text = text
    }

}
