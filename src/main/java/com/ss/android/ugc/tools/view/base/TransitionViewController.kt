/*
 * Drives a view between visible and gone through an optional TransitionHost and publishes each
 * stage as a ViewState on a subject. show and hide calls made while the opposite animation is
 * running are stored as one pending action. The transition's onShown or onHidden callback replays
 * that action, so at most one animation runs at a time. When no view is given, every request falls
 * back to the immediate variants.
 */
package com.ss.android.ugc.tools.view.base

import android.view.View
import com.ss.android.ugc.aweme.transition.NoopTransition
import com.ss.android.ugc.aweme.transition.TransitionHost
import com.ss.android.ugc.aweme.transition.TransitionListener.TransitionListenerAdapter
import io.reactivex.Observable
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

/**
 * [Transition]不支持同时多次触发播放状态
 *
 * 约定view和transition是常开的，采用visible和gone两种状态展示view的显示
 * */
class TransitionViewController(
        val target: View,
        view: View?,
        transitionProvider: (View) -> TransitionHost
) : VisibilityController {

    /**
     * HIDE and UNKNOWN both let the next show() start an animation. UNKNOWN is the starting value
     * and is also set by showImmediately.
     */
    enum class TransitionState {
        UNKNOWN,
        SHOWING,
        SHOWN,
        HIDING,
        HIDE
    }

    /**
     * Only the most recent opposing request is kept. A later request for the state already being
     * reached resets it to NONE.
     */
    enum class PendingAction {
        NONE, SHOW, HIDE
    }

    var state = TransitionState.UNKNOWN
    val stateSubject: Subject<ViewState> = PublishSubject.create()
    private var pendingAction: PendingAction = PendingAction.NONE
    /**
     * The provider is called with the view argument, not with target. A null view leaves this null
     * and turns off animation.
     */
    private val transition = if (view != null) transitionProvider(view) else null

    init {
        // The callbacks set visibility at the edges of each animation. VISIBLE is set before
        // showing starts, and GONE only once hiding has finished.
        transition?.setListener(object : TransitionListenerAdapter() {

            override fun onPreShow() {
                target.visibility = View.VISIBLE
                stateSubject.onNext(ViewState.PRE_SHOW)
            }

            override fun onShown() {
                state = TransitionState.SHOWN
                stateSubject.onNext(ViewState.SHOWN)
                // Starts the request that arrived during the animation, for example a hide() made
                // while SHOWING.
                applyPendingAction()
            }

            override fun onPreHide() {
                stateSubject.onNext(ViewState.PRE_HIDE)
            }

            override fun onHidden() {
                state = TransitionState.HIDE
                target.visibility = View.GONE
                stateSubject.onNext(ViewState.HIDDEN)
                applyPendingAction()
            }
        })
    }

    //state启动播放动画
    override fun show() {
        transition ?: run {
            showImmediately()
            return
        }
        when (state) {
            TransitionState.SHOWING,
            TransitionState.SHOWN -> pendingAction = PendingAction.NONE
            // While hiding, a show is deferred until onHidden, which then calls show() with state
            // HIDE and starts the show animation.
            TransitionState.HIDING -> pendingAction = PendingAction.SHOW
            else -> {
                state = TransitionState.SHOWING
                transition.show(NoopTransition())
            }
        }
    }

    override fun showImmediately() {
        // Because this resets to UNKNOWN, a later hide() animates and a later show() animates
        // again.
        state = TransitionState.UNKNOWN
        target.visibility = View.VISIBLE
        stateSubject.onNext(ViewState.PRE_SHOW)
        stateSubject.onNext(ViewState.SHOWN)
    }

    //state启动播放动画
    override fun hide() {
        transition ?: run {
            hideImmediately()
            return
        }
        when (state) {
            TransitionState.HIDING,
            TransitionState.HIDE -> pendingAction = PendingAction.NONE
            // While showing, the hide waits for onShown, since the transition does not support
            // overlapping animations.
            TransitionState.SHOWING -> pendingAction = PendingAction.HIDE
            else -> {
                state = TransitionState.HIDING
                transition.hide(NoopTransition())
            }
        }
    }

    override fun observeVisibility(): Observable<Boolean> {
        // Only the pre-stages pass the filter. PRE_SHOW maps to true and PRE_HIDE maps to false,
        // while SHOWN and HIDDEN are dropped.
        return observeState().filter(PreVisibilityFilter).map(IsPreShowMapper)
    }

    override fun observeState(): Observable<ViewState> {
        // Hides the subject so subscribers cannot push states into it.
        return stateSubject.hide()
    }

    override fun hideImmediately() {
        state = TransitionState.HIDE
        target.visibility = View.GONE
        stateSubject.onNext(ViewState.PRE_HIDE)
        stateSubject.onNext(ViewState.HIDDEN)
    }

    fun applyPendingAction() {
        when (pendingAction) {
            PendingAction.SHOW -> show()
            PendingAction.HIDE -> hide()
            else -> {
            }
        }
        // This is cleared after the dispatch. A nested show() or hide() started from here does not
        // record a new pending action, because the state it sees is settled.
        pendingAction = PendingAction.NONE
    }

    object PreVisibilityFilter : Predicate<ViewState> {
        override fun test(t: ViewState) = when (t) {
            ViewState.PRE_SHOW, ViewState.PRE_HIDE -> true
            else -> false
        }
    }

    object IsPreShowMapper : Function<ViewState, Boolean> {
        override fun apply(t: ViewState) = t == ViewState.PRE_SHOW
    }
}
