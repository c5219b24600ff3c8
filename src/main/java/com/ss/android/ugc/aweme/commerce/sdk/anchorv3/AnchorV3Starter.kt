/*
 * Opens the anchor detail flow for one promotion: it finds an activity, builds the request
 * parameters and then loads the promotion data in the background. start is the only public entry
 * besides showToast, and it must run prepareParams first, because that call fills the lateinit
 * fields activity, entranceInfo and reqParam that the later steps read. Inside the block passed to
 * AnchorNavigator.navigate, it records start times and fetches either the Luban promotion or the
 * full promotion list. One of two observers then delivers the result on the main thread as either
 * a promotion or an error message, and start shows only that message.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3

import android.app.Activity
import android.content.Context
import android.os.SystemClock
import android.text.TextUtils
import com.bytedance.article.common.monitor.stack.ExceptionMonitor
import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.ugc.appcontext.AppContextHolder
import com.bytedance.ies.ugc.appcontext.AppContextManager
import com.ss.android.ugc.aweme.AccountService
import com.ss.android.ugc.aweme.IAccountService
import com.ss.android.ugc.aweme.base.utils.ActivityUtils
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.repository.PromotionRepository
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.repository.api.AnchorV3PromotionRequestParam
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.repository.api.LubanParam
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.repository.model.LubanPromotionResponse
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.repository.model.Promotion
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.repository.model.Promotion2
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.widget.DialogConfig
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.widget.EnterInfo
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.widget.ItemUserInfo
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.widget.PageInfo
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.widget.PromotionInfo
import com.ss.android.ugc.aweme.commerce.sdk.events.AnchorDetailDurationEvent
import com.ss.android.ugc.aweme.commerce.sdk.util.AnchorLogger
import com.ss.android.ugc.aweme.commerce.sdk.util.AnchorNavigator
import com.ss.android.ugc.aweme.commerce.sdk.util.BoltParam
import com.ss.android.ugc.aweme.commerce.sdk.util.CardEventReporter
import com.ss.android.ugc.aweme.commerce.sdk.util.CommerceTextUtils
import com.ss.android.ugc.aweme.commerce.sdk.util.EnterMethodMapper
import com.ss.android.ugc.aweme.commerce.service.models.AdLogExtra
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject

/**
 * context may be null or not lead to an activity; prepareParams then uses the app's top activity
 * instead.
 */
class AnchorV3Starter(
        val context: Context?,
        val productInfo: PromotionInfo,
        val awemeInfo: ItemUserInfo,
        val metaParam: JSONObject,
        val commerceInfo: AdLogExtra? = null,
        val eventParams: BoltParam? = null,
        val entranceJson: String? = null,
        val extraParam: String? = null,
        val detailPageStyle: DialogConfig,
        val pageInfo: PageInfo? = null,
        val logExtraData: EnterInfo) {

    /**
     * Assigned in prepareParams before its Luban check, so it exists even when that check fails;
     * both fetch paths read it.
     */
    private lateinit var reqParam: AnchorV3PromotionRequestParam
    private lateinit var entranceInfo: JSONObject

    /**
     * Set only when prepareParams finds an activity, which is why showToast checks isInitialized.
     */
    private lateinit var activity: Activity

    /**
     * Returns false when no activity is found, or for a Luban page that lacks a productId or
     * pageId; otherwise returns true with entranceInfo merged into metaParam and reqParam built.
     */
    private fun prepareParams(): Boolean {
        val activity = ActivityUtils.findActivity(context) ?: AppContextHolder.getTopActivity()
        activity ?: return false
        this.activity = activity
        // A non-empty entranceJson is parsed as is, and a null parse result becomes an empty
        // object; otherwise the info is built from logExtraData.
        if (!TextUtils.isEmpty(entranceJson)) {
            this.entranceInfo = EntranceInfoParser.parse(entranceJson) ?: JSONObject()
        } else {
            try {
                this.entranceInfo = JSONObject()
                this.entranceInfo.put("carrier_source", logExtraData.enterFrom)

                // An empty carrierType becomes null and falls back to the mapped enterMethod; for
                // example, carrierType "" with enterMethod X gives source_method =
                // mapEnterMethod(X).
                var sourceMethod = CommerceTextUtils.emptyToNull(logExtraData.carrierType)
                if (sourceMethod == null) {
                    sourceMethod = EnterMethodMapper.mapEnterMethod(logExtraData.enterMethod)
                }
                this.entranceInfo.put("source_method", sourceMethod)
            } catch (e: Exception) {
                this.entranceInfo = JSONObject()
            }
        }
        // attach the entrance info to the meta params
        val entranceInfoString = this.entranceInfo.toString()
        try {
            if (!TextUtils.isEmpty(entranceInfoString)) {
                metaParam.put("entrance_info", entranceInfoString)
            }
        } catch (e: Exception) {
            // A failed put is reported and not rethrown, so preparation goes on without
            // entrance_info.
            ExceptionMonitor.ensureNotReachHere("MetaUtil$e")
        }
        val userService = (AccountService.createIAccountServicebyMonsterPlugin(false) as IAccountService).userService()
        // The request carries a one-element id list; a missing itemId, curUserId or curSecUserId
        // is sent as "".
        this.reqParam = AnchorV3PromotionRequestParam(
                listOf(this.productInfo.currentPromotionId),
                this.awemeInfo.itemId ?: "",
                this.awemeInfo.secUid,
                metaParam.toString(),
                this.logExtraData.enterFrom,
                userId = userService.curUserId ?: "",
                secUserId = userService.curSecUserId ?: "")
        // Luban pages need both productId and pageId for lubanParam; if either is empty, start
        // stops and shows the error toast.
        pageInfo?.let {
            if (it.isLuban) {
                if (!TextUtils.isEmpty(productInfo.productId) &&
                        !TextUtils.isEmpty(pageInfo?.pageId)) {
                    reqParam.lubanParam = LubanParam(productInfo.productId!!, pageInfo?.pageId!!)
                } else {
                    return false
                }
            }
        }
        return true
    }

    fun start() {
        if (!prepareParams()) {
            // activity may still be unset here, so showToast falls back to the application
            // context.
            showToast(AppContextManager.getApplicationContext().getString(R.string.anchor_service_temp_error))
            return
        }
        if (pageInfo?.isLuban == true) {
            // The full-screen card click is reported only for Luban pages, before navigation.
            CardEventReporter.reportFullScreenCardClick(awemeInfo.userId, awemeInfo.itemId, productInfo.currentPromotionId, metaParam.toString())
        }
        AnchorNavigator.navigate(activity, this.logExtraData.enterFrom,this.logExtraData.enterMethod) {
            // Both timestamps are taken right before the request is issued.
            AnchorDetailDurationEvent.pageStartTime = System.currentTimeMillis()
            AnchorDetailDurationEvent.apiStartTime = System.currentTimeMillis()
            // Only failures are handled here: a null promotion with a message shows a toast, and a
            // returned promotion is not used by start.
            fetchLubanPromotion { promotion, errorMessage ->
                if (promotion == null && errorMessage != null) {
                    showToast(errorMessage)
                }
            }
        }
    }

    /**
     * A Luban pageInfo goes to the Luban endpoint; a null pageInfo or a non-Luban page falls
     * through to fetchFullPromotion.
     */
    private fun fetchLubanPromotion(callback: (Promotion?, String?) -> Unit) {
        pageInfo?.let {
            if (it.isLuban) {
                // The request runs on the io scheduler and the result is observed on the main
                // thread, so the callback can touch the UI.
                PromotionRepository.promotionApi.c(reqParam)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(PromotionObserver(callback))
                return
            }
        }
        fetchFullPromotion(callback)
    }

    class PromotionObserver(private val callback: (Promotion?, String?) -> Unit) : Observer<LubanPromotionResponse> {

        override fun onComplete() {}

        override fun onSubscribe(d: Disposable) {}

        override fun onNext(t: LubanPromotionResponse) {
            if (t.isValid) {
                callback(t.promotion!!, null)
            } else {
                // A null or empty server message falls back to the generic error string; for
                // example, message "" gives anchor_service_temp_error.
                callback(null, t.message?.let {
                    if (TextUtils.isEmpty(it)) null else it
                } ?: AppContextManager.getApplicationContext().getString(R.string.anchor_service_temp_error))
            }
        }

        /**
         * Network or parsing errors reach the callback only as the generic message; the exception
         * itself goes to AnchorLogger.
         */
        override fun onError(e: Throwable) {
            callback(null, AppContextManager.getApplicationContext().getString(R.string.anchor_service_temp_error))
            AnchorLogger.log("AnchorV3Starter$e")
        }
    }

    /**
     * Holds the starter so it can match results against productInfo.currentPromotionId.
     */
    class PromotionListObserver(private val starter: AnchorV3Starter, private val callback: (Promotion?, String?) -> Unit) : Observer<Promotion2> {

        override fun onComplete() {}

        override fun onSubscribe(d: Disposable) {}

        override fun onNext(t: Promotion2) {
            if (t.isValid) {
                // The matching promotion is preferred, otherwise the first one; for example, ids
                // [A, B] with current B gives B, and with current C gives A.
                val targetPromotion = t.promotions?.find {
                    it.baseInfo?.promotionId == starter.productInfo.currentPromotionId
                } ?: t.promotions!![0]
                callback(targetPromotion, null)
                // pageStyle is stored only when present, and only after the callback has run.
                t.pageStyle?.let {
                    AnchorSchemaHelper.pageStyle = it
                }
            } else {
                callback(null, t.message?.let {
                    if (TextUtils.isEmpty(it)) null else it
                } ?: AppContextManager.getApplicationContext().getString(R.string.anchor_service_temp_error))
            }
        }

        override fun onError(e: Throwable) {
            callback(null, AppContextManager.getApplicationContext().getString(R.string.anchor_service_temp_error))
            AnchorLogger.log("AnchorV3Starter$e")
        }
    }

    private fun fetchFullPromotion(callback: (Promotion?, String?) -> Unit) {
        // Only the main-thread observation is set here; which thread the request runs on is left
        // to PromotionRepository.fetchPromotion.
        PromotionRepository.fetchPromotion(reqParam, productInfo.currentPromotionId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(PromotionListObserver(this, callback))
    }

    /**
     * Uses the activity resolved in prepareParams, or the application when none was found.
     */
    fun showToast(string: String) {
        UIUtils.displayToast(if (::activity.isInitialized) activity else AppContextManager.getApplicationContext(), string)
    }
}
