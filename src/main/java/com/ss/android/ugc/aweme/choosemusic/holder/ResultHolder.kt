/*
 * Wraps one SearchEventParams in a mutable field that Java callers read directly.
 */
package com.ss.android.ugc.aweme.choosemusic.holder

import com.ss.android.ugc.aweme.choosemusic.response.SearchEventParams

class ResultHolder {
    @JvmField
    var result: SearchEventParams

    constructor(result: SearchEventParams) {
        this.result = result
    }
}
