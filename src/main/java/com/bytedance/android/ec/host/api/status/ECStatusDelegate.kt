/*
 * The contract a status view implements so that ECStatusView can forward status values, show and
 * hide requests, and custom views to it.
 */
package com.bytedance.android.ec.host.api.status

import android.content.Context
import android.view.View

interface ECStatusDelegate {
    /**
     * 设置状态
     * @param status 需要设置的状态
     */
    fun setECStatus(status: Int)

    fun showLoading()

    fun showEmpty()

    fun showError()

    fun hide()

    fun setCustomViews(context: Context? , root: View?, target: View?)

    val isStatusShown: Boolean
}
