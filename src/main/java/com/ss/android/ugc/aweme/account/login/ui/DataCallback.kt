package com.ss.android.ugc.aweme.account.login.ui

/** Hears one piece of data (null: none could be had). */
interface DataCallback<T> {
    fun onDataGet(data: T?)
}
