/*
 * Rx error Consumer that accepts and discards any Throwable, null included.
 */
package com.ss.android.ugc.aweme.account.white.password

import io.reactivex.functions.Consumer

object NoOpErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable?) {
    }
}
