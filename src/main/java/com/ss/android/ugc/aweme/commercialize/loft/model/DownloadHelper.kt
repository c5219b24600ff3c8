/*
 * Keeps a Context in a process-wide lazy singleton; only the context from the first get is kept.
 */
package com.ss.android.ugc.aweme.commercialize.loft.model

import android.content.Context

class DownloadHelper private constructor(var context: Context) {
    companion object DownloadHelperSingleton : LazySingleton<DownloadHelper, Context>(::DownloadHelper)
}
