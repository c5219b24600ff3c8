/*
 * Shows a product's info area in a goods detail list and, in full screen, cross-fades between a
 * collapsed card and an expanded card as the page is dragged. setupViews builds the cards through
 * setupInfoCard, attaches them to the item view, wires their listeners, registers a drag callback
 * outside half-screen mode, and subscribes every card to the view model's activityVO and
 * promotionResult state. bindData does not bind directly: it queues a task on the view model's
 * activity tracker, and the cards receive the GoodInfoVO only when that task runs. The view model
 * and the third-party flag are each resolved lazily on first access, and reading the flag also
 * creates the view model.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.detail.viewholder.info

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.bytedance.ies.abmock.ABManager
import com.bytedance.jedi.arch.JediViewModel
import com.bytedance.jedi.ext.adapter.JediSimpleViewHolder
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.bullet.api.IBulletService
import com.ss.android.ugc.aweme.commerce.sdk.ab.AnchorV3AB
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.AnchorSchemaHelper
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.EntranceInfoParser
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.activities.model.ActivityVO
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.CommentPageParams
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.detail.DetailCallback
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.detail.GoodDetailV3State
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.detail.GoodDetailV3VM
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.detail.converter.GoodInfoVO
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.detail.viewholder.AbsFullSpanVH
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.frame.ViewInflater
import com.ss.android.ugc.aweme.commerce.sdk.events.CardClickEvent
import com.ss.android.ugc.aweme.commerce.sdk.events.CardShowEvent
import com.ss.android.ugc.aweme.commerce.sdk.events.CommentRefreshEvent
import com.ss.android.ugc.aweme.commerce.sdk.setting.LynxAwemeSetting
import com.ss.android.ugc.aweme.di.BulletServiceImpl
import kotlin.reflect.KClass
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * The layout is inflated with attachToRoot false. isHalfScreen decides both which cards are built
 * and whether drag handling is registered.
 */
class GoodInfoVH(val viewGroup: ViewGroup,
                 private val isHalfScreen: Boolean) : AbsFullSpanVH<GoodInfoVO>(
    ViewInflater.inflate(viewGroup.context, R.layout.anchor_v3_good_info, viewGroup, false)) {

    /**
     * primaryView is the card shown when collapsed and secondaryView the one shown when expanded.
     * secondaryView stays null in half-screen mode and in the empty fallback, and then dragging
     * changes nothing.
     */
    var primaryView: ActivityInfoViewHolder? = null
    var secondaryView: ActivityInfoViewHolder? = null

    /**
     * Holds every card created by setupInfoCard, primary first. Listener wiring, state updates and
     * binding all loop over this list.
     */
    val views: MutableList<ActivityInfoViewHolder> = mutableListOf()

    /**
     * collapsedHeight is captured once, from the primary card's height on the first in-between
     * drag frame. expandedHeight is re-measured at each drag start. The item view is resized only
     * once both are known.
     */
    var collapsedHeight: Int? = null // 收起时高度
    var expandedHeight: Int? = null // 展开时高度

    /**
     * Lazily created through createViewModel, with GoodDetailV3VM passed as both the model class
     * and the key class.
     */
    private val viewModelLazy: Lazy<JediViewModel<*>> = GoodDetailV3VM::class.let { kClass ->
        lazy(ViewModelLazyInitializer(this, kClass, kClass))
    }

    /**
     * Computed once from view model state on first access, then cached for the life of this
     * holder.
     */
    private val isThirdPartyLazy = lazy(ThirdPartyChecker(this))

    /**
     * The cards get goodInfo only when the tracker later runs the queued ItemRefreshTask, not
     * during this call.
     */
    override fun bindData(goodInfo: GoodInfoVO) {
        getViewModel().activityTracker.pendingTasks.add(ItemRefreshTask(this, goodInfo))
    }

    fun getViewModel(): GoodDetailV3VM {
        // createViewModel returns JediViewModel<*>, so the result is cast to the concrete type
        // here.
        return viewModelLazy.value as GoodDetailV3VM
    }

    override fun setupViews() {
        super.setupViews()
        // Must run before the next line, which asserts primaryView non-null. Every branch of
        // setupInfoCard sets primaryView.
        setupInfoCard()
        (itemView as ViewGroup).addView(primaryView!!.view)
        secondaryView?.let {
            (itemView as ViewGroup).addView(it.view)
        }
        // The holder starts in the collapsed state: primary shown, secondary gone.
        primaryView?.view?.visibility = View.VISIBLE
        secondaryView?.view?.visibility = View.GONE
        for (view in views) {
            view.setPromotionActionListener(PromotionActionListener(this))
            view.setOnActivityChangeListener(ActivityChangeHandler(this))
            // Only the comment card takes click actions, which report show and click events.
            if (view is CommentCardView) {
                view.applyClickActions(CommentCardListener(this))
            }
        }
        // 拖动效果
        if (!isHalfScreen) {
            // Drag cross-fading applies only in full screen. In half-screen mode no secondary card
            // exists anyway.
            getViewModel().addDragListener(DragCallback(this))
        }
        // ItemBindAction runs again whenever activityVO or promotionResult changes in
        // GoodDetailV3State.
        getViewModel().bindSelf(prop1 = GoodDetailV3State::activityVO,
                prop2 = GoodDetailV3State::promotionResult,
                action = ItemBindAction(this))
    }

    private fun setupInfoCard() {
        // The integer returned by this lookup picks the full-screen layout: 0 gives the comment
        // card, 1 gives the goods info card, and any other value gives an empty view with no
        // secondary card.
        val abResult = ABManager.getInstance().getIntValue(AnchorV3AB::class.java, true,
                "goods_anchor_v3", 31744, 2)
        val context = viewGroup.context
        views.run {
            // The checks run in a fixed order: half-screen beats third-party, which beats the AB
            // value. For example, a third-party item in half-screen mode gets only a
            // SimpleInfoView and never a PromotionInfoView.
            if (isHalfScreen) {
                SimpleInfoView(context).apply {
                    primaryView = this
                }.also { add(it) }
                secondaryView = null
            } else if (isThirdParty()) {
                PromotionInfoView(context).apply {
                    primaryView = this
                }.also { add(it) }
                SimpleInfoView(context).apply {
                    secondaryView = this
                }.also { add(it) }
            } else if (abResult == 0) {
                CommentCardView(context).apply {
                    primaryView = this
                }.also { add(it) }
                SimpleInfoView(context).apply {
                    secondaryView = this
                }.also { add(it) }
            } else if (abResult == 1) {
                GoodInfoCardView(context).apply {
                    primaryView = this
                }.also { add(it) }
                SimpleInfoView(context).apply {
                    secondaryView = this
                }.also { add(it) }
            } else {
                EmptyInfoView(context).apply {
                    primaryView = this
                }.also { add(it) }
                secondaryView = null
            }
        }
    }

    /**
     * The first call creates the view model if it does not exist yet.
     */
    fun isThirdParty(): Boolean {
        return isThirdPartyLazy.value
    }

    /**
     * Forwards an activity chosen inside a card to the view model as a state change.
     */
    private class ActivityChangeHandler(private val outer: GoodInfoVH) : Function1<ActivityVO, Unit> {
        override fun invoke(activityVO: ActivityVO) {
            outer.getViewModel().dispatchStateChange(activityVO)
        }
    }

    private class PromotionActionListener(private val outer: GoodInfoVH) : ActivityInfoViewHolder.ActionListener {

        /**
         * Does nothing without a promotionResult or when the context is not an Activity. With no
         * privilegeInfo, an empty JSON object string is sent as params. An exception while
         * building params leaves them null, so no popup opens.
         */
        override fun onPrivilegeClick() {
            val data = outer.getViewModel().promotionResult ?: return
            val context = outer.viewGroup.context
            val detailParams = outer.getViewModel().detailParams
            if (context is Activity) {
                val params = try {
                    if (data.privilegeInfo == null) {
                        JSONObject().toString()
                    } else {
                        AnchorSchemaHelper.buildPromotionData(data, detailParams)
                    }
                } catch (e: Exception) {
                    null
                }
                val schema = LynxAwemeSetting.lynx.privilegeSchema
                // The popup opens only when both the configured schema and the params are
                // non-empty.
                if (!schema.isNullOrEmpty() && !params.isNullOrEmpty()) {
                    (BulletServiceImpl.createIBulletServicebyMonsterPlugin(false) as IBulletService)
                            .createPopup(context, schema, params, animDuration = 200)
                            .show(context)
                }
            }
        }

        /**
         * Follows the same flow as onPrivilegeClick, but always builds the promotion data and uses
         * promotionSchema.
         */
        override fun onPromotionClick() {
            val data = outer.getViewModel().promotionResult ?: return
            val context = outer.viewGroup.context
            val detailParams = outer.getViewModel().detailParams
            if (context is Activity) {
                val params = try {
                    AnchorSchemaHelper.buildPromotionData(data, detailParams)
                } catch (e: Exception) {
                    null
                }
                val schema = LynxAwemeSetting.lynx.promotionSchema
                if (!schema.isNullOrEmpty() && !params.isNullOrEmpty()) {
                    (BulletServiceImpl.createIBulletServicebyMonsterPlugin(false) as IBulletService)
                            .createPopup(context, schema, params, animDuration = 200)
                            .show(context)
                }
            }
        }
    }

    /**
     * Adapts createViewModel to the initializer function that lazy expects.
     */
    private class ViewModelLazyInitializer(private val outer: GoodInfoVH, private val viewModelClass: KClass<*>,
                                           private val keyClass: KClass<*>) : Function0<JediViewModel<*>> {
        override fun invoke(): JediViewModel<*> {
            return outer.createViewModel(viewModelClass, keyClass)
        }
    }

    private class DragCallback(private val outer: GoodInfoVH) : DetailCallback {

        override fun onDragStart() {
            // 更新展开高度
            if (outer.secondaryView != null) {
                // Refreshed at the start of each drag, so the later onDrag frames interpolate
                // toward the current measured height.
                outer.expandedHeight = outer.secondaryView?.measureHeight()
            }
        }

        /**
         * ratio 0 means fully collapsed and 1 means fully expanded. Values in between cross-fade,
         * with the primary card's alpha at 1 - ratio and the secondary card's at ratio.
         */
        override fun onDrag(ratio: Float) {
            if (outer.secondaryView == null) {
                return
            }
            // 更新组件显隐状态
            if (ratio == 0f) {
                outer.primaryView?.view?.visibility = View.VISIBLE
                outer.secondaryView?.view?.visibility = View.GONE
                outer.primaryView?.view?.alpha = 1f
            } else if (ratio == 1f) {
                outer.primaryView?.view?.visibility = View.GONE
                outer.secondaryView?.view?.visibility = View.VISIBLE
                outer.secondaryView?.view?.alpha = 1f
            } else {
                outer.primaryView?.view?.let { mainView ->
                    mainView.alpha = 1 - ratio
                    mainView.visibility = View.VISIBLE
                    // The primary card's height is recorded only on the first in-between frame,
                    // while it is still visible. If a drag jumps straight to 0 or 1, this value
                    // stays null and the container is not resized.
                    if (outer.collapsedHeight == null) {
                        outer.collapsedHeight = mainView.height
                    }
                }
                outer.secondaryView?.view?.let {
                    it.alpha = ratio
                    it.visibility = View.VISIBLE
                }
            }
            // 更新外层容器大小
            if (outer.collapsedHeight != null && outer.expandedHeight != null) {
                val params = outer.itemView.layoutParams
                // Linear interpolation. With collapsed 200, expanded 500 and ratio 0.5: 200 + (300
                // * 0.5).toInt() = 350.
                params.height = (outer.collapsedHeight!! + ((outer.expandedHeight!! - outer.collapsedHeight!!) * ratio).toInt())
                outer.itemView.layoutParams = params
            }
        }
    }

    private class ThirdPartyChecker(private val outer: GoodInfoVH) : Function0<Boolean> {
        override fun invoke(): Boolean {
            // Reads isThirdParty from the view model's current state.
            return outer.invokeOnSelfState(outer.getViewModel()) { it.isThirdParty }
        }
    }

    private class CommentCardListener(private val outer: GoodInfoVH) : CommentCardView.ClickActions {

        /**
         * Fields are filled only where promotionResult and detailParams exist, so missing data
         * leaves them unset. promotionSource is converted to Long here but to String in the click
         * event.
         */
        override fun reportCardShow() {
            val event = CardShowEvent()
            val res = outer.getViewModel().promotionResult
            res?.let {
                event.promotionId = it.baseInfo?.promotionId
                event.productId = it.baseInfo?.productId
                event.promotionSource = it.baseInfo?.promotionSource?.toLong()
            }
            outer.getViewModel().detailParams?.let {
                event.enterFrom = it.requestParam.enterFrom
                event.itemId = it.requestParam.itemId
                event.authorId = it.authorId
                // sourceMethod stays null when entranceInfo is absent or EntranceInfoParser.parse
                // returns null.
                event.sourceMethod = it.entranceInfo?.let { info ->
                    EntranceInfoParser.parse(info)?.let { jsonInfo ->
                        jsonInfo.optString("source_method")
                    }
                }
            }
            event.cardType = "half_screen_card"
            event.send()
        }

        override fun reportCardClick() {
            // 分发刷新评论的事件
            EventBus.getDefault().post(CommentRefreshEvent(CommentPageParams(1L)))
            val event = CardClickEvent()
            val res = outer.getViewModel().promotionResult
            res?.let {
                event.promotionId = it.baseInfo?.promotionId
                event.productId = it.baseInfo?.productId
                event.promotionSource = it.baseInfo?.promotionSource?.toString()
            }
            outer.getViewModel().detailParams?.let {
                event.enterFrom = it.requestParam.enterFrom
                event.itemId = it.requestParam.itemId
                event.authorId = it.authorId
                event.sourceMethod = it.entranceInfo?.let { info ->
                    EntranceInfoParser.parse(info)?.let { jsonInfo ->
                        jsonInfo.optString("source_method")
                    }
                }
            }
            event.cardType = "half_screen_card"
            event.send()
        }

    }

    /**
     * p2 and p3 are the current activityVO and promotionResult values, in that order. Every card
     * receives both.
     */
    private class ItemBindAction(private val outer: GoodInfoVH) : Function3<JediSimpleViewHolder<GoodInfoVO>, ActivityVO?, Long?, Unit> {
        override fun invoke(p1: JediSimpleViewHolder<GoodInfoVO>, p2: ActivityVO?, p3: Long?) {
            for (view in outer.views) {
                view.update(p2, p3)
            }
        }
    }

    private class ItemRefreshTask(private val outer: GoodInfoVH,
                                  private val goodInfo: GoodInfoVO) : Runnable {
        /**
         * Binds each card with the queued goodInfo and the cached third-party flag.
         */
        override fun run() {
            for (holder in outer.views) {
                holder.bind(goodInfo, outer.isThirdParty())
            }
        }

    }

}
