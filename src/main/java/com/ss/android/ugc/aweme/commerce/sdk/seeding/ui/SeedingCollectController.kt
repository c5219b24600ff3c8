/*
 * Drives the favourite (collect) button on a seed page, keeping the local collected flag, the
 * icon, the label and the bound SeedDetail in step. A click checks login first, then
 * requestCollect sends the request through FavoritePresenter and flips the flag at once, before
 * any reply. The presenter reports back through the FavoriteView callbacks: success copies the
 * flag into the data and posts a click event, while an error flips the flag back. When the icon's
 * switch animation ends, a hint popup is shown after collecting, or dismissed after uncollecting.
 */
package com.ss.android.ugc.aweme.commerce.sdk.seeding.ui

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.AccountService
import com.ss.android.ugc.aweme.IAccountService
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.api.BaseResponse
import com.ss.android.ugc.aweme.base.component.ResultCallback
import com.ss.android.ugc.aweme.base.utils.ActivityUtils
import com.ss.android.ugc.aweme.router.AppRouter
import com.ss.android.ugc.aweme.commerce.sdk.events.SeedPageCollectClickEvent
import com.ss.android.ugc.aweme.commerce.sdk.seeding.model.SeedingData
import com.ss.android.ugc.aweme.commerce.service.animation.ColorHelper
import com.ss.android.ugc.aweme.commerce.service.animation.ScreenUtils2
import com.ss.android.ugc.aweme.favorites.presenter.FavoritePresenter
import com.ss.android.ugc.aweme.favorites.presenter.FavoriteView
import com.ss.android.ugc.aweme.framework.report.ExceptionReporter
import com.ss.android.ugc.aweme.login.LoginHelper
import com.ss.android.ugc.aweme.music.ui.CheckableImageView
import com.ss.android.ugc.aweme.poi.widget.PoiCollectPopup

/**
 * Each view passed in is used directly, and context is later cast to Activity for the popup, so it
 * must be an Activity.
 */
class SeedingCollectController(
    private val context: Context,
    private val container: View,
    private val collectIv: CheckableImageView,
    private val collectTv: TextView
) : FavoriteView {
    companion object {
        @JvmStatic
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Bound to this controller in init, so its replies arrive in onCollectResponse and
     * onCollectError.
     */
    private val favoriteManager = FavoritePresenter()
    /**
     * Set only by bind, which must run before a click reaches requestCollect or a response
     * arrives, or the lateinit access throws.
     */
    lateinit var mData: SeedingData.SeedDetail
    /**
     * Kept so a second popup is not shown while one is visible, and so dismissFavoriteHint can
     * close it.
     */
    private var hintPopup: PoiCollectPopup? = null
    /**
     * 是否收藏
     */
    private var collected = false

    var groupId: String? = null
    var authorId: String? = null

    var eventLabel: String? = null//来源博主ID
    var enterMethod: String? = null//前一个页面
    var previousPage: String? = null//落地页

    /**
     * Every listener and public method here first returns early if PatchProxy reports the call as
     * supported, skipping the body below.
     */
    init {
        container.setOnClickListener {
            if (PatchProxy.proxy(arrayOf<Any>(it), this, changeQuickRedirect, false, 69432).isSupported) {
                return@setOnClickListener
            }
            onCollectIconClick(it)
        }
        collectIv.setOnStateChangeListener(object : CheckableImageView.CheckableStateCallback {
            override fun onAnimationEnd() {
                if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 69434).isSupported) {
                    return
                }
                // By this point requestCollect has already flipped collected, so true means the
                // user just collected the seed.
                if (collected) {
                    showFavoriteSuccessToast()
                } else {
                    dismissFavoriteHint()
                }
            }

            override fun onStateChange(state: Int) {
                if (PatchProxy.proxy(arrayOf<Any>(state), this, changeQuickRedirect, false, 69433).isSupported) {
                    return
                }
                // The label and icon are refreshed only when the callback reports state 1; other
                // states leave them unchanged.
                if (state == 1) {
                    updateCollectText()
                    updateCollectIcon()
                }
            }
        })
        favoriteManager.bindView(this)
    }

    private fun onCollectIconClick(v: View) {
        ClickAgent.onClick(v)
        // A logged-out user is sent to login first, and requestCollect runs from the login
        // callback instead of right away.
        if (!(AccountService.createIAccountServicebyMonsterPlugin(false) as IAccountService)
                .userService().isLogin) {
            LoginHelper.showLogin(ActivityUtils.getActivity(container), "seeding", "click_favorite_seeding", null, ResultCallback {
                requestCollect()
            })
        } else {
            requestCollect()
        }
    }

    private fun toggleCollected() {
        collected = !collected
    }

    fun updateCollectText() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 69442).isSupported) {
            return
        }
        collectTv.setText(if (collected) R.string.cover_btn_collected else R.string.cover_btn_collect)
    }

    /**
     * collected was flipped before the request was sent, so on success it already holds the new
     * state; a seed that was not collected gives buttonType 1.
     */
    override fun onCollectResponse(baseResponse: BaseResponse) {
        if (PatchProxy.proxy(arrayOf<Any>(baseResponse), this, changeQuickRedirect, false, 69440).isSupported) {
            return
        }
        mData.collected = collected
        // A shared static flag marking that some collect state changed; it is only ever set to
        // true here.
        ScreenUtils2.collectStateChanged = true
        val event = SeedPageCollectClickEvent()
        event.seedId = mData.seedId
        event.seedName = mData.title
        event.sourcePage = groupId
        event.fromGroupId = authorId
        event.buttonType = (if (collected) 1 else 0)
        event.pageName = "ec_seed_page"
        event.previousPage = enterMethod
        event.entranceInfo = previousPage
        event.fromAuthorId = eventLabel
        event.post()
    }

    /**
     * Undoes the optimistic flip from requestCollect, then redraws the icon and label to match the
     * restored state.
     */
    override fun onCollectError(exception: Exception) {
        if (PatchProxy.proxy(arrayOf<Any>(exception), this, changeQuickRedirect, false, 69441).isSupported) {
            return
        }
        ExceptionReporter.report(exception)
        toggleCollected()
        updateCollectIcon()
        updateCollectText()
    }

    private fun showFavoriteSuccessToast() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 69444).isSupported) {
            return
        }

        // Posting to the container puts the popup work on the view's message queue.
        container.post {
            // If a popup is already visible, no new one is built.
            if (hintPopup?.isShowing == true) {
                return@post
            }
            // A new popup is created each time, replacing the earlier reference.
            hintPopup = PoiCollectPopup(context as Activity)
            hintPopup?.run {
                val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val view = layoutInflater.inflate(R.layout.favorite_hint, null)
                (view.findViewById<View>(R.id.top_text) as DmtTextView).setText(R.string.seeding_collection_succeed)
                (view.findViewById<View>(R.id.bottom_text) as DmtTextView).setText(R.string.seeding_collection_succeed_desc)
                view.setOnClickListener {
                    if (PatchProxy.proxy(arrayOf<Any>(it), this, changeQuickRedirect, false, 69437).isSupported) {
                        return@setOnClickListener
                    }
                    ClickAgent.onClick(it)
                    dismiss()
                    // Tapping the hint closes it and opens the favourites route with the goods
                    // tab.
                    AppRouter.getInstance().open("aweme://favorite?enter_from=poi_page&enter_method=click_favourite_hint&tab_name=goods")
                }
                val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT)
                layoutParams.leftMargin = UIUtils.dip2Px(context, 4f).toInt()
                (view.findViewById<View>(R.id.bottom_text) as DmtTextView).layoutParams = layoutParams
                setSize(UIUtils.dip2Px(context, 225f).toInt(), UIUtils.dip2Px(context, 50f).toInt())
                setBackground(ColorHelper.getColor(context, R.color.white))
                setOutsideTouchable(false)
                showAnimDuration = 500L
                dismissAnimDuration = 300L
                setContentView(view)
                displayTime = 3000L
                // Centres the popup over the container: a popup 450px wide over a 100px container
                // gives (450 - 100) / 2 = 175, passed as 175 and -175.
                val xOffset = ((width - container.width) / 2).toFloat()
                show(container, xOffset.toInt(), -xOffset.toInt())
            }
        }
    }

    private fun dismissFavoriteHint() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 69446).isSupported) {
            return
        }
        hintPopup?.run {
            if (isShowing) {
                dismiss()
            }
        }
    }

    /** Shows the favourite state of the seed. */
    fun bind(data: SeedingData.SeedDetail) {
        // Takes the collected state from the data, so the icon and label show the server value
        // before any click.
        mData = data
        collected = data.collected
        updateCollectText()
        updateCollectIcon()
    }

    fun updateCollectIcon() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 69447).isSupported) {
            return
        }
        collectIv.setImageResource(if (collected) R.drawable.seeding_favor else R.drawable.seeding_no_favor)
    }

    fun requestCollect() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 69443).isSupported) {
            return
        }
        // The last argument comes from the state before the flip: 2 if the seed is currently
        // collected, 1 if it is not.
        favoriteManager.sendRequest(6, mData.seedId, if (collected) 2 else 1)
        toggleCollected()
        // Starts the icon animation; its state and end callbacks then refresh the label and icon
        // and show or dismiss the hint.
        collectIv.switchState()
    }
}
