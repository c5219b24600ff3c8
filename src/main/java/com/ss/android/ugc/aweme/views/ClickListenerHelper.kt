/*
 * Builds a centred text view that shows the list-load-failed retry string and runs the given
 * action when tapped. Both createErrorView overloads lead to createRetryView.
 */
package com.ss.android.ugc.aweme.views

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.ss.android.ugc.aweme.R

/** The plain retry views of the list pages: a line of text that retries when tapped. */
object ClickListenerHelper {
    /**
     * Wraps the lambda in a click listener and ignores the clicked view, so lambda and listener
     * callers get the same view.
     */
    @JvmStatic
    fun createErrorView(context: Context?, retry: () -> Unit): View =
        createRetryView(context, View.OnClickListener { retry() })

    @JvmStatic
    fun createErrorView(context: Context?, onRetry: View.OnClickListener): View = createRetryView(context, onRetry)

    @JvmStatic
    fun createRetryView(context: Context?, onRetry: View.OnClickListener): View =
        TextView(context).apply {
            gravity = Gravity.CENTER
            // The Kotlin setter takes scaled pixels, so 13 follows the user's font size.
            textSize = 13f
            setText(R.string.commerce_list_load_failed_retry)
            setOnClickListener(onRetry)
        }
}
