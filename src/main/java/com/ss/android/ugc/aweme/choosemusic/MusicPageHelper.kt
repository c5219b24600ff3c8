/*
 * Static helpers for the music chooser: opening login with an optional title, and switching an
 * adapter to its empty state.
 */
package com.ss.android.ugc.aweme.choosemusic

import android.app.Activity
import android.text.TextUtils
import com.ss.android.ugc.aweme.common.adapter.BaseAdapter
import com.ss.android.ugc.aweme.login.LoginHelper
import com.ss.android.ugc.aweme.utils.LoginParamsBuilder

object MusicPageHelper {

    @JvmStatic
    fun startLogin(activity: Activity?, enterFrom: String?, enterMethod: String?, loginTitle: String?) {
        // A null enterFrom becomes an empty string. A null or empty loginTitle sends no bundle at
        // all; any other title goes into the bundle under login_title.
        LoginHelper.showLogin(
            activity,
            enterFrom ?: "",
            enterMethod,
            if (TextUtils.isEmpty(loginTitle)) null else LoginParamsBuilder.newBuilder()
                .putString("login_title", loginTitle).bundle
        )
    }

    /**
     * 展示adapter的empty view
     */
    @JvmStatic
    fun <M> showEmptyAdapter(adapter: BaseAdapter<M>?) {
        // A null adapter is ignored.
        adapter?.apply {
            showLoadMoreEmpty()
        }
    }
}
