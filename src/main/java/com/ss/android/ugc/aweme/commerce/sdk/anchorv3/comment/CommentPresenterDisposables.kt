/*
 * Supplies a new, empty CompositeDisposable on each invocation.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.comment

import io.reactivex.disposables.CompositeDisposable

object CommentPresenterDisposables : () -> CompositeDisposable {
    override fun invoke() = CompositeDisposable()
}
