package com.ss.android.ugc.aweme.editSticker

import android.content.Context
import com.bytedance.ies.ugc.appcontext.AppContextManager

/** What the sticker editor needs of the app: its context and where errors are reported. */
object EditStickerContext {
    /** Reports an error of the sticker editor. */
    interface ErrorReporter {
        fun report(e: Throwable)
    }

    @Volatile
    private var errorReporter: ErrorReporter? = null

    @JvmStatic
    fun getContext(): Context = AppContextManager.getApplicationContext()

    @JvmStatic
    fun getErrorReporter(): ErrorReporter? = errorReporter

    @JvmStatic
    fun setErrorReporter(reporter: ErrorReporter?) {
        errorReporter = reporter
    }
}
