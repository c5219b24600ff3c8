/*
 * Swallows every Throwable it receives, so errors passed to it are dropped without logging.
 */
package com.ss.android.ugc.aweme.mix.videodetail

import io.reactivex.functions.Consumer

object IgnoreErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {}
}
