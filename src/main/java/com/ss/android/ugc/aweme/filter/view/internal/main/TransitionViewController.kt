/*
 * Shows and hides targetView, animating originView through AnimatedViewTransition when one is
 * given and otherwise switching visibility at once. A TransitionState field tracks the animation.
 * A request opposite to a running animation is stored as a PendingAction and replayed from the
 * onShown or onHidden callback. Every stage is pushed as a ViewState to subscribers of
 * observeState, and observeVisibility reduces these to true at the start of showing and false once
 * hidden.
 */
package com.ss.android.ugc.aweme.filter.view.internal.main

import android.view.View
import com.ss.android.ugc.aweme.filter.view.internal.main.TransitionViewController.TransitionState.*
import com.ss.android.ugc.aweme.transition.NoopTransition
import com.ss.android.ugc.aweme.transition.TransitionListener
import com.ss.android.ugc.tools.view.base.VisibilityController
import com.ss.android.ugc.tools.view.base.ViewState
import io.reactivex.Observable
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

class TransitionViewController(
    private val targetView: View,
    originView: View?
) : VisibilityController {

    companion object {

        /**
         * Lets through only PRE_SHOW and HIDDEN, the two points where visibility changes:
         * targetView turns VISIBLE before PRE_SHOW is emitted and GONE before HIDDEN.
         */
        private object VisibleStatePredicate : Predicate<ViewState> {
            override fun test(t: ViewState): Boolean {
                if (t == ViewState.PRE_SHOW) {
                    return true
                } else if (t == ViewState.HIDDEN) {
                    return true
                }
                return false
            }
        }

        private object PreShowStateMapper : Function<ViewState, Boolean> {
            override fun apply(t: ViewState): Boolean {
                return t == ViewState.PRE_SHOW
            }
        }
    }

    private val transitionView: AnimatedViewTransition? =
        originView?.let { AnimatedViewTransition(it) }
    /**
     * UNKNOWN falls into the else branch of both show and hide, so the first show or hide starts
     * its animation.
     */
    private var state = TransitionState.UNKNOWN
    private var pendingAction = PendingAction.NONE
    /**
     * PublishSubject keeps no last value, so a new subscriber sees only states emitted after it
     * subscribes.
     */
    private val viewStates: Subject<ViewState> = PublishSubject.create()

    init {
        transitionView?.setListener(object :
            TransitionListener.TransitionListenerAdapter() {
            override fun onPreShow() {
                targetView.visibility = View.VISIBLE
                viewStates.onNext(ViewState.PRE_SHOW)
            }

            override fun onPreHide() {
                viewStates.onNext(ViewState.PRE_HIDE)
            }

            override fun onShown() {
                // state is set before applyPendingAction so the replayed show or hide sees a
                // settled state and takes its else branch.
                state = SHOWN
                viewStates.onNext(ViewState.SHOWN)
                applyPendingAction()
            }

            override fun onHidden() {
                state = HIDE
                targetView.visibility = View.GONE
                viewStates.onNext(ViewState.HIDDEN)
                applyPendingAction()
            }
        })
    }

    override fun show() {
        transitionView?.run {
            // A show requested while hiding is replayed once the hide animation ends
            when (state) {
                HIDING -> pendingAction = PendingAction.SHOW
                // Clearing here cancels a hide queued during SHOWING: hide() then show() mid-show
                // leaves pending NONE, so onShown ends visible.
                SHOWING, SHOWN -> pendingAction = PendingAction.NONE
                else -> {
                    state = SHOWING
                    animateIn(NoopTransition())
                }
            }
        } ?: showImmediately()
    }

    override fun showImmediately() {
        // state becomes UNKNOWN, not SHOWN, so a later show() still animates in and hide() still
        // animates out.
        state = UNKNOWN
        targetView.visibility = View.VISIBLE
        viewStates.onNext(ViewState.PRE_SHOW)
        viewStates.onNext(ViewState.SHOWN)
    }

    override fun hide() {
        transitionView?.run {
            // A hide requested while showing is replayed once the show animation ends
            when (state) {
                SHOWING -> pendingAction = PendingAction.HIDE
                HIDING, HIDE -> pendingAction = PendingAction.NONE
                else -> {
                    state = HIDING
                    animateOut(NoopTransition())
                }
            }
        } ?: hideImmediately()
    }

    override fun hideImmediately() {
        state = HIDE
        targetView.visibility = View.GONE
        viewStates.onNext(ViewState.PRE_HIDE)
        viewStates.onNext(ViewState.HIDDEN)
    }

    override fun observeVisibility(): Observable<Boolean> {
        return observeState()
            .filter(VisibleStatePredicate)
            .map(PreShowStateMapper)
    }

    override fun observeState(): Observable<ViewState> {
        return viewStates.hide()
    }

    /**
     * Example: show() during HIDING stores SHOW. onHidden then sets HIDE and calls this, show()
     * moves to SHOWING and starts animateIn, and the field is cleared afterwards.
     */
    private fun applyPendingAction() {
        if (pendingAction == PendingAction.SHOW) {
            show()
        } else if (pendingAction == PendingAction.HIDE) {
            hide()
        }
        pendingAction = PendingAction.NONE
    }

    enum class TransitionState {
        UNKNOWN, SHOWING, SHOWN, HIDING, HIDE
    }

    enum class PendingAction {
        NONE, SHOW, HIDE
    }
}
