/*
 * Adds a drawer-button tab to a filter tab list and passes clicks on that tab to a settable
 * listener. show() wraps a freshly inflated button in a centered FrameLayout and registers it with
 * the controller under a private token. It listens to the controller's tab clicks only while
 * attached to a window.
 */
package com.ss.android.ugc.aweme.filter.view.internal.main

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.filter.view.internal.FilterTrigger
import com.ss.android.ugc.aweme.filter.view.list.FilterController
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.internal.functions.Functions

internal class BoxEntranceView(private val context: Context, private val tabListView: FilterController) :
    FilterTrigger {
    lateinit var entranceView: View
    private var clickListener: View.OnClickListener? = null

    /**
     * Identity token passed to addTab; tab click events are compared against it with === so that
     * clicks on other tabs are ignored.
     */
    private val lock = Object()

    private val disposables = CompositeDisposable()

    override fun show() {
        // Disposes subscriptions left from any earlier show() before a new entrance view is built.
        disposables.clear()
        entranceView = FrameLayout(context).also {
            it.addView(drawerButton, FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER
            ))
        }
        entranceView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            private var subscription: Disposable? = null

            override fun onViewAttachedToWindow(v: View) {
                // The listener is read when each event arrives, so setOnClickListener works
                // whether it is called before or after show().
                subscription = tabListView.tabClicks().subscribe({ i ->
                    if (i === lock && clickListener != null) clickListener!!.onClick(entranceView)
                }, Functions.ERROR_CONSUMER).also { disposables.add(it) }
            }

            override fun onViewDetachedFromWindow(v: View) {
                // CompositeDisposable.remove also disposes the subscription, so a detached view
                // stops receiving tab clicks until it is attached again.
                subscription?.let { disposables.remove(it) }
                subscription = null
            }
        })
        tabListView.addTab(entranceView, lock)
    }

    override fun setOnClickListener(clickListener: View.OnClickListener?) {
        this.clickListener = clickListener
    }

    /**
     * Inflates a new button on every access, taking layout params from the tab container without
     * attaching to it.
     */
    private val drawerButton: View
        get() = LayoutInflater.from(context).inflate(
            R.layout.filter_logifilter_btn_drawer,
            tabListView.tabContainer(),
            false
        )!!
}
