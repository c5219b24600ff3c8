// Stand-in for the Jedi data layer's repository base (com.bytedance.jedi.model.i), which no registry serves.
// Holds the repository's subscriptions until bc_() releases them.
package com.bytedance.jedi.model.i

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

open class b_2 {
    @JvmField
    protected val disposables = CompositeDisposable()

    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    /** Releases the repository: stops everything it still runs. */
    open fun bc_() {
        disposables.clear()
    }
}
