/*
 * Builds the recommended-challenge panel from an inflated root view: it sets up a RecyclerView
 * with an adapter and rounds the top corners of the background image. It also creates a presenter
 * bound to a list model and a view bridge, and fires the first request while the object is being
 * constructed. Clicks on rows go from the adapter to ChallengeClickHandler, which logs a click
 * event and passes the pick to the presenter's handleClick together with a listener. On success
 * the listener pushes the chosen challenge into currentChallengeSubject and reports it to the
 * callback; on failure it shows a toast and reports the failure. destroy releases the
 * subscriptions and the presenter bindings.
 */
package com.ss.android.ugc.aweme.challenge.ui.select.recommend

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.dmt.ui.toast.DmtToast
import com.bytedance.ies.dmt.ui.widget.DoubleColorBallAnimationView
import com.bytedance.ies.ugc.appcontext.AppContextManager
import com.facebook.drawee.generic.RoundingParams
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.ui.RemoteImageView
import com.ss.android.ugc.aweme.challenge.model.ChallengeSelectParams
import com.ss.android.ugc.aweme.challenge.model.IChallengeSelectCallback
import com.ss.android.ugc.aweme.challenge.model.LiveChallenge
import com.ss.android.ugc.aweme.challenge.service.ChallengeSelectListener
import com.ss.android.ugc.aweme.challenge.ui.select.log.ChallengeClickParamsFunction
import com.ss.android.ugc.aweme.challenge.ui.select.log.SearchEventLogger
import com.ss.android.ugc.aweme.discover.model.Challenge
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject

/**
 * currentChallengeSubject is shared by the adapter, the click handler and the row refresh, and its
 * latest value is treated as the selected challenge.
 */
class ChallengeRecommendView(
    rootView: View,
    val params: ChallengeSelectParams,
    val callback: IChallengeSelectCallback,
    val currentChallengeSubject: BehaviorSubject<Challenge>
) {
    companion object {
        /**
         * Patch slot read by the PatchProxy.proxy checks in the handler and listener below; when a
         * check reports isSupported, the method returns without running its own body.
         */
        @JvmStatic
        var patchRedirect: ChangeQuickRedirect? = null
    }

    val context: Context = rootView.context

    val loadingLayout: FrameLayout = rootView.findViewById(R.id.loading_layout)
    val loadingView: DoubleColorBallAnimationView = rootView.findViewById(R.id.loading_view)

    val challengeList: RecyclerView = rootView.findViewById(R.id.challenge_recommend_list)
    val recommendPanelBackground: RemoteImageView = rootView.findViewById(R.id.challenge_recommend_background)

    /**
     * Passed to the adapter; destroy clears it, which ends everything that was added to it.
     */
    val disposables = CompositeDisposable()
    /**
     * The handler gets this object while it is still being constructed, but it reads presenter
     * only when a row is clicked, after init has assigned it.
     */
    val adapter = ChallengeRecommendAdapter(currentChallengeSubject, disposables, params, ChallengeClickHandler(this))

    private val model: RecommendChallengeListModel
    private val viewBridge: RecommendViewBridge

    val presenter: RecommendChallengePresenter

    init {
        challengeList.layoutManager = LinearLayoutManager(context)
        challengeList.adapter = adapter
        challengeList.itemAnimator = null
        // 8dp converted to pixels and truncated to a whole pixel; for example, at density 2.75
        // this gives 22f.
        val radius =
            UIUtils.dip2Px(AppContextManager.getApplicationContext(), 8.0f).toInt().toFloat()
        val hierarchy = recommendPanelBackground.hierarchy
        // Only the top corners of the panel are rounded
        val roundingParams = RoundingParams.fromCornersRadii(radius, radius, 0f, 0f)
        hierarchy.roundingParams = roundingParams
        // The bridge and the model must exist before the presenter binds them, and sendRequest
        // runs last, so its result has a bound view to reach.
        viewBridge = RecommendViewBridge(this)
        model = RecommendChallengeListModel(params)
        var p = RecommendChallengePresenter()
        p.bindModel(model)
        p.bindView(viewBridge)
        presenter = p
        p.sendRequest(1)

    }

    /** The recommend page shows (the search page is hidden). */
    fun show() {
        // The list stays hidden while the loading layout is visible, so showing the panel during a
        // load reveals only the background and the loader.
        UIUtils.setViewVisibility(challengeList, if (loadingLayout.visibility == View.VISIBLE) View.GONE else View.VISIBLE)
        UIUtils.setViewVisibility(recommendPanelBackground, View.VISIBLE)
    }

    fun hide() {
        UIUtils.setViewVisibility(challengeList, View.GONE)
        UIUtils.setViewVisibility(recommendPanelBackground, View.GONE)
    }

    /** The panel closed: pending picks and loads stop. */
    fun destroy() {
        // Clearing comes first, then the view is unbound; unBindModel in the presenter also
        // disposes any pending hashtag update.
        disposables.clear()
        presenter.unBindView()
        presenter.unBindModel()
    }

    /**
     * Implements Function2, so the adapter can invoke it like a Kotlin lambda with the clicked
     * item and its view holder.
     */
    class ChallengeClickHandler(private val view: ChallengeRecommendView) :
        Function2<LiveChallenge, ChallengeRecommendViewHolder, Unit> {
        override fun invoke(challenge: LiveChallenge, holder: ChallengeRecommendViewHolder) {
            if (PatchProxy.proxy(
                    arrayOf<Any>(challenge, holder),
                    this,
                    patchRedirect,
                    false,
                    61218
                ).isSupported
            ) {
                return
            }
            val selectedChallenge = challenge.challenge
            // Turns the numeric source into the label used for logging and in the success
            // callback; for example, source 2 gives "recommend" and any unmapped value gives an
            // empty string.
            val source = when (challenge.source) {
                1 -> {
                    "operation"
                }
                2 -> {
                    "recommend"
                }
                3 -> {
                    "db"
                }
                else -> {
                    ""
                }
            }
            val entranceType = view.params.entranceType
            // The logging call has its own patch slot on SearchEventLogger, and the event is sent
            // only when no patch takes it over.
            if (!PatchProxy.proxy(
                    arrayOf<Any?>(selectedChallenge, entranceType, source),
                    SearchEventLogger,
                    SearchEventLogger.patchRedirect,
                    false,
                    61319
                ).isSupported
            ) {
                SearchEventLogger.sendEvent(
                    "livesdk_challenge_list_click",
                    ChallengeClickParamsFunction(
                        entranceType,
                        selectedChallenge,
                        source
                    )
                )
            }


            // The selection from before this click is read here, so the presenter can send both
            // the old and the new challenge to the room update.
            val current = view.currentChallengeSubject.value
            var p = view.presenter
            var sp = view.params
            var listener = object : ChallengeSelectListener {
                override fun onSuccess() {
                    if (PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 61216)
                            .isSupported
                    ) {
                        return
                    }
                    // Publishing through the subject first means the row refresh, which compares
                    // against the subject's latest value, sees the new pick as selected.
                    view.currentChallengeSubject.onNext(selectedChallenge)
                    view.callback.onChallengeSelectSuccess(selectedChallenge, source, false)
                }

                override fun onFailed() {
                    if (PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 61217)
                            .isSupported
                    ) {
                        return
                    }
                    DmtToast.makeText(view.context, R.string.challenge_room_update_failed, Toast.LENGTH_SHORT).show()
                    view.callback.onChallengeSelectFailed()
                }
            }

            // If an earlier update is still requesting, handleClick returns at once, and neither
            // listener method runs for this click.
            p.handleClick(holder, sp, current, selectedChallenge, listener)
        }
    }
}
