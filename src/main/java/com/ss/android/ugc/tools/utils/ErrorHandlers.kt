package com.ss.android.ugc.tools.utils

import android.util.Log
import io.reactivex.functions.Consumer

/** The error handler of Rx subscriptions that have nothing to do on failure: the error is logged. */
object ErrorHandlers {
    @JvmField
    val DEFAULT: Consumer<Throwable> = Consumer { Log.w("ErrorHandlers", "unhandled error", it) }

    @JvmField
    val errorHandler: Consumer<Throwable> = DEFAULT
}
