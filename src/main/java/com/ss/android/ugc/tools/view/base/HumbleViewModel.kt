/*
 * Ties a ViewModel's clearing to a lifecycle owner rather than to a ViewModelStore. It runs
 * onCleared exactly once, on the owner's ON_DESTROY or at construction if the owner is already
 * destroyed, and then stops observing.
 */
package com.ss.android.ugc.tools.view.base

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel

/**
 * 用法：将 ViewModel 作为所属的 Fragment 的成员变量，而不是同 Activity，
 * Activity 生命周期长于 Fragment，ViewModel 生命周期随其所属的 Fragment。
 */
abstract class HumbleViewModel(private val lifecycleOwner: LifecycleOwner) : ViewModel(),
    LifecycleObserver {

    var cleared = false

    init {
        // An owner that is already destroyed will never send ON_DESTROY, so clearing has to happen
        // right away.
        if (lifecycleOwner.lifecycle.currentState == Lifecycle.State.DESTROYED) {
            markCleared()
        } else {
            lifecycleOwner.lifecycle.addObserver(this)
        }
    }

    private fun markCleared() {
        // Keeps onCleared from running a second time when destruction is reported more than once.
        if (cleared) return
        cleared = true
        onCleared()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        markCleared()
        lifecycleOwner.lifecycle.removeObserver(this)
    }
}
