package com.ss.android.ugc.tools.infosticker.view.internal.main

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import com.ss.android.ugc.effectmanager.effect.model.ProviderEffect
import com.ss.android.ugc.tools.infosticker.view.internal.LoadingView
import com.ss.android.ugc.tools.infosticker.view.panel.ProviderPresenterApi
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject

/**
 * The switch between the panel's sticker pages and the provider (GIF) search. With the search
 * offered ([setLoading] true) its container shows; when the user starts a search the pages give way
 * to the results and true is told; [reset] puts the search away (keyboard hidden) and tells false.
 */
internal class LoadingViewImpl(
    private val pagesContainer: ViewGroup,
    private val providerPresenter: () -> ProviderPresenterApi<ProviderEffect>,
    private val searchContainer: View?,
    private val activity: Activity?
) : LoadingView {

    private val subject = PublishSubject.create<Boolean>()
    private var searchShown = false
    private var presenterDisposable: Disposable? = null

    override fun setLoading(isLoading: Boolean) {
        searchContainer?.visibility = if (isLoading) View.VISIBLE else View.GONE
        if (isLoading && presenterDisposable == null) {
            presenterDisposable = providerPresenter().searchActiveObservable.subscribe { active ->
                if (active && !searchShown) {
                    searchShown = true
                    pagesContainer.visibility = View.GONE
                    subject.onNext(true)
                } else if (!active && searchShown) {
                    reset()
                }
            }
        }
    }

    override fun reset() {
        if (!searchShown) return
        searchShown = false
        pagesContainer.visibility = View.VISIBLE
        activity?.currentFocus?.let { focused ->
            (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
                ?.hideSoftInputFromWindow(focused.windowToken, 0)
        }
        providerPresenter().setSearchActive(false)
        subject.onNext(false)
    }

    override fun getLoadingObservable(): Observable<Boolean> = subject.hide()
}
