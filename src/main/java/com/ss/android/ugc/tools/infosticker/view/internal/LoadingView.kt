/*
 * Contract for setting and resetting a loading flag and observing its Boolean changes.
 */
package com.ss.android.ugc.tools.infosticker.view.internal

import io.reactivex.Observable

interface LoadingView {
    fun setLoading(isLoading: Boolean)

    fun reset()

    fun getLoadingObservable(): Observable<Boolean>
}
