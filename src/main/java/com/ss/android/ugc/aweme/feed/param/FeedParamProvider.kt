package com.ss.android.ugc.aweme.feed.param

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

/** The FeedParam a feed page was opened with (its intent's [KEY]); an empty one when none. */
object FeedParamProvider {

    const val KEY = "feed_param"

    @JvmStatic
    fun get(context: Context?): FeedParam {
        var c = context
        while (c is ContextWrapper && c !is Activity) c = c.baseContext
        return (c as? Activity)?.intent?.getSerializableExtra(KEY) as? FeedParam ?: FeedParam()
    }
}
