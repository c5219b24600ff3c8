/*
 * Interface with two no-argument hooks, one for showing and one for dismissing.
 */
package com.ss.android.ugc.aweme.account.white.common

interface Callback2 {
    fun onShow()
    fun onDismiss()
}
