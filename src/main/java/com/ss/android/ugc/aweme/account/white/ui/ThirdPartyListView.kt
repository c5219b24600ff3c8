package com.ss.android.ugc.aweme.account.white.ui

import android.view.View

/** A list of third-party platforms; its items report the platform they stand for. */
interface ThirdPartyListView {
    fun interface ClickListener {
        fun onItemClick(view: View?, platform: String)
    }
}
