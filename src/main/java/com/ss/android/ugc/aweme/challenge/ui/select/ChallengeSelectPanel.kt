/*
 * A bottom-sheet dialog for choosing a challenge, with a recommendation page and a search page
 * that share one root layout. onCreate binds the views and builds both controllers around one
 * BehaviorSubject of Challenge. showMainPage and showSearchPage swap which controller is visible
 * and record the page in currentState, so the back key leaves search before it closes the dialog.
 * On dismissal both controllers are destroyed before the caller is told, and cancel and dismiss
 * hide the soft keyboard first.
 */
package com.ss.android.ugc.aweme.challenge.ui.select

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.utils.KeyboardUtils
import com.ss.android.ugc.aweme.challenge.model.ChallengeSelectParams
import com.ss.android.ugc.aweme.challenge.model.IChallengeSelectCallback
import com.ss.android.ugc.aweme.challenge.ui.select.log.SearchEventLogger
import com.ss.android.ugc.aweme.challenge.ui.select.log.SearchEventLogger.EntranceTypeParamsFunction
import com.ss.android.ugc.aweme.challenge.ui.select.recommend.ChallengeRecommendView
import com.ss.android.ugc.aweme.challenge.ui.select.search.SearchController
import com.ss.android.ugc.aweme.discover.model.Challenge
import com.ss.android.ugc.aweme.sharer.ui.utils.DialogFitSystemWindowUtils
import com.ss.android.ugc.aweme.utils.DebouncedClickListener
import com.ss.android.ugc.aweme.utils.NetworkUtils2
import io.reactivex.subjects.BehaviorSubject

class ChallengeSelectPanel(
    context: Context,
    val params: ChallengeSelectParams,
    val callback: IChallengeSelectCallback
) : BottomSheetDialog(context, R.style.challenge_bottom_sheet_style) {
    private lateinit var challengeRecommendController: ChallengeRecommendView
    private lateinit var challengeSearchController: SearchController
    private lateinit var tvTitle: DmtTextView
    private lateinit var iconBack: ImageView
    private lateinit var btnCustomChallenge: DmtTextView
    private lateinit var layoutNoNetwork: View
    private lateinit var layoutPanel: View
    private lateinit var layoutLoading: View
    private lateinit var layoutTopBar: View
    private val initialChallenge = params.currentSelectChallenge
    /**
     * When a challenge is already selected, the subject starts with a new Challenge holding only
     * its cid and challengeName, not the selected object itself. With no selection the subject
     * starts empty, so subscribers get nothing until a value is pushed.
     */
    private val challengeSubject = if (initialChallenge != null) {
        BehaviorSubject.createDefault(Challenge().apply {
            cid = initialChallenge.cid
            challengeName = initialChallenge.challengeName
        })
    } else {
        BehaviorSubject.create<Challenge>()
    }
    private var currentState = 0 // 0 : challenge select, 1 : challenge search

    /**
     * Logs the self-defined entrance event with the entrance type from params, then switches to
     * the search page.
     */
    inner class CustomChallengeClickListener : DebouncedClickListener() {
        override fun doClick(v: View?) {
            SearchEventLogger.sendEvent(
                "livesdk_self_defined",
                EntranceTypeParamsFunction(params.entranceType)
            )
            showSearchPage()
        }
    }

    /**
     * The back icon is visible only on the search page, so this always leads back to the
     * recommendation page.
     */
    inner class BackClickListener : DebouncedClickListener() {
        override fun doClick(v: View?) {
            showMainPage()
        }
    }

    inner class ShowListener : DialogInterface.OnShowListener {
        override fun onShow(dialog: DialogInterface?) {
            callback.onChallengeDialogShow()
        }
    }


    /**
     * Registered in onCreate only after both controllers are assigned, so their lateinit fields
     * are set by the time this runs. The controllers are destroyed before the caller's dismiss
     * callback fires.
     */
    inner class DismissListener : DialogInterface.OnDismissListener {
        override fun onDismiss(dialog: DialogInterface?) {
            challengeRecommendController.destroy()
            challengeSearchController.destroy()
            callback.onChallengeDialogDismiss()
        }
    }

    /**
     * In state 1 the back key returns to the recommendation page and keeps the dialog open. In
     * state 0 the default handling closes it.
     */
    override fun onBackPressed() {
        if (currentState == 1) {
            showMainPage()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.bottomsheet_select_challenge)
        val rootView = findViewById<RelativeLayout>(R.id.rootLayout)
        // Adjusts the root layout's bottom placeholder for system windows before any child views
        // are looked up.
        DialogFitSystemWindowUtils.adjustBottomPlaceHolder(this, rootView)

        iconBack = findViewById<ImageView>(R.id.icon_back)
        tvTitle = findViewById<DmtTextView>(R.id.tv_title)
        btnCustomChallenge = findViewById<DmtTextView>(R.id.btn_custom_challenge)
        layoutNoNetwork = findViewById<LinearLayout>(R.id.layout_no_network)
        layoutPanel = findViewById<FrameLayout>(R.id.layout_panel)
        layoutLoading = findViewById<FrameLayout>(R.id.loading_layout)
        layoutTopBar = findViewById<FrameLayout>(R.id.layout_top_bar)

        // Both controllers get the same root view, params and challengeSubject, so they observe
        // one shared selection stream. The recommend view reports to the caller's callback
        // directly, while search goes through a ChallengeSelectPanelCallback that wraps this
        // panel.
        challengeRecommendController = ChallengeRecommendView(rootView, params, callback, challengeSubject)
        challengeSearchController = SearchController(rootView, params, ChallengeSelectPanelCallback(this), challengeSubject)

        // Must run after the view lookups above, because it attaches listeners to
        // btnCustomChallenge and iconBack.
        initListener()

        // Without network only the no-network layout stays visible
        if (!NetworkUtils2.isNetworkAvailable(context)) {
            UIUtils.setViewVisibility(layoutNoNetwork, View.VISIBLE)
            UIUtils.setViewVisibility(layoutPanel, View.GONE)
            UIUtils.setViewVisibility(layoutLoading, View.GONE)
            UIUtils.setViewVisibility(layoutTopBar, View.GONE)
        }
    }

    /**
     * Sets currentState back to 0 so the back key closes the dialog again. It also shows the
     * custom-challenge button, hides the back icon and restores the select title.
     */
    fun showMainPage() {
        currentState = 0
        UIUtils.setViewVisibility(btnCustomChallenge, View.VISIBLE)
        UIUtils.setViewVisibility(iconBack, View.GONE)
        UIUtils.setText(tvTitle, loadString(R.string.select_challenge_title))

        challengeRecommendController.show()
        challengeSearchController.hide()
    }

    /**
     * Sets currentState to 1, which makes the back key return to the main page. It also swaps the
     * button and icon visibility in the opposite way to showMainPage.
     */
    private fun showSearchPage() {
        currentState = 1
        UIUtils.setViewVisibility(btnCustomChallenge, View.GONE)
        UIUtils.setViewVisibility(iconBack, View.VISIBLE)
        UIUtils.setText(tvTitle, loadString(R.string.challenge_tab_live_theme))

        challengeRecommendController.hide()
        challengeSearchController.show()
    }

    protected fun initListener() {
        btnCustomChallenge.setOnClickListener(CustomChallengeClickListener())
        iconBack.setOnClickListener(BackClickListener())
        setOnShowListener(ShowListener())
        setOnDismissListener(DismissListener())
    }

    /**
     * Resolves the resource through the dialog's own context.
     */
    protected fun loadString(stringResId: Int): String {
        return context.getString(stringResId)
    }

    /**
     * Hides the keyboard using the window's decor view before the normal cancel runs.
     */
    override fun cancel() {
        val decorView = window?.decorView
        KeyboardUtils.hideKeyboard(decorView)
        super.cancel()
    }

    /**
     * Does the same keyboard hiding for dismissals made from code, which do not go through cancel.
     */
    override fun dismiss() {
        val decorView = window?.decorView
        KeyboardUtils.hideKeyboard(decorView)
        super.dismiss()
    }
}
