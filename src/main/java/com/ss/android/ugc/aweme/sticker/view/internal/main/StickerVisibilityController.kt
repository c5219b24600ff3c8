/*
 * Drives the sticker panel view between hidden and shown, and publishes each step as a PanelEvent.
 * With a transition view, show and hide run through a StickerTransition. Its listener callbacks
 * move the state from SHOWING to SHOWN or from HIDING to HIDE, and emit PRE_SHOW, SHOWN, PRE_HIDE
 * and HIDDEN. Without a transition view, the view flips at once and both events are emitted back
 * to back. A request that arrives during the opposite transition is stored in pendingAction and
 * replayed when that transition ends. onPanelDestroy skips the transition and forces the hidden
 * state.
 */
package com.ss.android.ugc.aweme.sticker.view.internal.main

import android.view.View
import android.view.ViewGroup
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.sticker.view.internal.StickerPanelController
import com.ss.android.ugc.aweme.sticker.view.tabs.PanelEvent
import com.ss.android.ugc.aweme.transition.NoopTransition
import com.ss.android.ugc.aweme.transition.TransitionHost
import com.ss.android.ugc.aweme.transition.TransitionListener.TransitionListenerAdapter
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

class StickerVisibilityController
internal constructor(
    private val root: ViewGroup, val self: View, transitionView: View?,
    showDuration: Long, hideDuration: Long = 250
) : StickerPanelController {
    // Null when no transition view is given, which sends show and onPanelReset down their
    // immediate branches.
    private val transition: TransitionHost? = transitionView?.let {
        StickerTransition(
            root,
            self,
            it,
            showDuration,
            hideDuration
        )
    }

    override val eventObservable: Observable<PanelEvent>
        get() {
            val result = PatchProxy.proxy(
                arrayOf<Any?>(),
                this,
                changeQuickRedirect,
                false,
                187760
            )
            if (result.isSupported) {
                return result.result as Observable<PanelEvent>
            }
            // hide() gives subscribers an Observable that cannot be cast back to the subject to
            // push events.
            return viewStateSubject.hide()
        }

    // A PublishSubject does not replay, so a subscriber sees only the events emitted after it
    // subscribes.
    val viewStateSubject: Subject<PanelEvent> = PublishSubject.create()
    var state = TransitionState.HIDE

    // Request made while a transition was running, replayed once it ends.
    private var pendingAction = PendingAction.NONE

    init {
        transition?.setListener(object : TransitionListenerAdapter() {
            override fun onShowStart() {
                if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 187749).isSupported) {
                    return
                }
                // The view becomes visible when the show transition starts, well before SHOWN is
                // emitted at its end.
                self.visibility = View.VISIBLE
                viewStateSubject.onNext(PanelEvent.PRE_SHOW)
            }

            override fun onShowEnd() {
                if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 187751).isSupported) {
                    return
                }
                state = TransitionState.SHOWN
                viewStateSubject.onNext(PanelEvent.SHOWN)
                // Runs after the state is SHOWN, so a queued hide starts a hide transition from
                // here.
                runPendingAction()
            }

            override fun onHideStart() {
                if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 187750).isSupported) {
                    return
                }
                viewStateSubject.onNext(PanelEvent.PRE_HIDE)
            }

            override fun onHideEnd() {
                if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 187748).isSupported) {
                    return
                }
                state = TransitionState.HIDE
                // The view stays visible through the whole hide transition and becomes gone only
                // here.
                self.visibility = View.GONE
                viewStateSubject.onNext(PanelEvent.HIDDEN)
                runPendingAction()
            }
        })
    }

    // SHOWING counts as showing, so this is already true while the show transition runs.
    override val isPanelShowing: Boolean
        get() = state == TransitionState.SHOWING || state == TransitionState.SHOWN

    override fun show() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 187761).isSupported) {
            return
        }
        if (transition != null) {
            // For example, show() during a hide sees HIDING and queues SHOW. onHideEnd then sets
            // HIDE and replays it, and show() starts a fresh show transition. A show while SHOWING
            // or SHOWN instead clears any queued hide.
            when (state) {
                TransitionState.SHOWING, TransitionState.SHOWN -> pendingAction = PendingAction.NONE
                TransitionState.HIDING -> pendingAction = PendingAction.SHOW
                else -> {
                    state = TransitionState.SHOWING
                    transition.startShow(NoopTransition())
                }
            }
        } else {
            state = TransitionState.SHOWN
            self.visibility = View.VISIBLE
            viewStateSubject.onNext(PanelEvent.PRE_SHOW)
            viewStateSubject.onNext(PanelEvent.SHOWN)
        }
    }

    override fun hide() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 187756).isSupported) {
            return
        }
        // Hides the way show() shows: through the transition when there is one, else at once.
        onPanelReset()
    }

    override fun onPanelReset() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 187759).isSupported) {
            return
        }
        if (transition != null) {
            // Mirrors show(): during a show, HIDE is queued, and from SHOWN the hide transition
            // starts. A reset while hiding or hidden only clears a queued show.
            when (state) {
                TransitionState.HIDING, TransitionState.HIDE -> pendingAction = PendingAction.NONE
                TransitionState.SHOWING -> pendingAction = PendingAction.HIDE
                else -> {
                    state = TransitionState.HIDING
                    transition.startHide(NoopTransition())
                }
            }
        } else {
            onPanelDestroy()
        }
    }

    override fun onPanelDestroy() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 187757).isSupported) {
            return
        }
        // Sets the hidden state at once, even if a transition is running, and emits both hide
        // events even when already hidden.
        state = TransitionState.HIDE
        self.visibility = View.GONE
        viewStateSubject.onNext(PanelEvent.PRE_HIDE)
        viewStateSubject.onNext(PanelEvent.HIDDEN)
    }

    fun runPendingAction() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 187758).isSupported) {
            return
        }
        if (pendingAction == PendingAction.SHOW) {
            show()
        } else if (pendingAction == PendingAction.HIDE) {
            onPanelReset()
        }
        // Cleared after the replay, so each queued request runs at most once.
        pendingAction = PendingAction.NONE
    }

    enum class PendingAction {
        NONE, SHOW, HIDE
    }

    enum class TransitionState {
        SHOWING, SHOWN, HIDING, HIDE
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
