/*
 * Receives SessionManager's changes: for each add or remove, onDataRefreshed gets the event, then
 * onUsersChanged gets a snapshot of all rows.
 */
package com.ss.android.ugc.aweme.im.sdk.module.session.listener

import com.ss.android.ugc.aweme.im.sdk.core.SessionManager

/** Hears the session list change. */
interface SessionListener<T> {
    fun onDataRefreshed(sessionEvent: SessionManager.SessionEvent)

    fun onUsersChanged(newUsers: List<T>)
}
