package com.ss.android.ugc.aweme.account.title

import android.content.Context
import com.ss.android.ugc.aweme.R

/** The title of the login page: the one the caller gave, else one for where the login came from. */
object LoginTitleFormatter {
    @JvmStatic
    fun format(context: Context?, loginTitle: String?, enterMethod: String?): String {
        if (!loginTitle.isNullOrEmpty()) {
            return loginTitle
        }
        context ?: return ""
        return when (enterMethod) {
            "click_like", "click_comment", "click_follow" -> context.getString(R.string.account_login_title_interact)
            else -> context.getString(R.string.account_login_title_default)
        }
    }
}
