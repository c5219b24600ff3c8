/*
 * Base presenter that holds a view and collects Rx disposables. When it is added as an observer to
 * a lifecycle, on destroy it drops the view and disposes every collected subscription.
 */
package com.bytedance.android.xr.mvp.presenter

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.bytedance.android.xr.mvp.MvpView
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

abstract class AbsPresenter<V : MvpView<*>>(view: V) : LifecycleObserver {

    var view: V? = view

    open var disposables: MutableList<Disposable> = mutableListOf();

    /**
     * Passing this consumer where RxJava hands out a Disposable, such as doOnSubscribe, records it
     * for onDestroy.
     */
    open var disposeConsumer= Consumer<Disposable> {
        disposables.add(it);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    open fun onDestroy(){
        view=null;
        disposables.forEach(
            Disposable::dispose
        )
    }

}
