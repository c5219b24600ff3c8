/*
 * Routes a commerce preview request to one of several screens. show first fills in missing fields
 * of the detail's entrance_info JSON. It then reads an A/B value that chooses between an anchor
 * page for scans, the native preview reached through showWithPromotion, and an impression page
 * opened by schema, and logs which of the last two it used. Both screen-opening paths go through
 * isRecentlyClicked, whose lastClickTime is shared companion state, and then through loginThen,
 * which runs the opening step at once for a logged-in user or stores it under a session id while
 * login runs. showWithPromotion may fetch promotions asynchronously before it starts its activity,
 * passing the detail as the "model" extra.
 */
package com.ss.android.ugc.aweme.commerce.sdk.preview

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import android.text.TextUtils
import com.bytedance.ies.ApiException
import com.bytedance.ies.abmock.ABManager
import com.bytedance.ies.dmt.ui.toast.DmtToast
import com.bytedance.ies.ugc.appcontext.AppContextHolder
import com.bytedance.ies.ugc.appcontext.AppContextManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.account.AccountProxyService
import com.ss.android.ugc.aweme.app.SharePrefCache
import com.ss.android.ugc.aweme.commerce.sdk.ab.GoodSeedingBannerAB
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.AnchorSchemaHelper
import com.ss.android.ugc.aweme.commerce.sdk.events.PreviewEvent
import com.ss.android.ugc.aweme.commerce.sdk.service.CommerceMainServiceHolder
import com.ss.android.ugc.aweme.commerce.sdk.navigation.CommerceNavigator
import com.ss.android.ugc.aweme.commerce.sdk.login.LoginCallbackRegistry
import com.ss.android.ugc.aweme.commerce.sdk.login.LoginNavigator
import com.ss.android.ugc.aweme.commerce.sdk.login.ShadowLoginActivity
import com.ss.android.ugc.aweme.commerce.sdk.promotion.PromotionCache
import com.ss.android.ugc.aweme.commerce.sdk.setting.ShoppingLawSettings
import com.ss.android.ugc.aweme.commerce.sdk.util.EnterMethodMapper
import com.ss.android.ugc.aweme.commerce.sdk.util.PerformanceTracker
import com.ss.android.ugc.aweme.commerce.service.ab.ImpressionAB
import com.ss.android.ugc.aweme.commerce.service.models.CommerceDetail
import com.ss.android.ugc.aweme.commerce.service.models.CommerceItemModel
import com.ss.android.ugc.aweme.global.config.settings.SettingsReader
import java.util.HashMap
import java.util.UUID
import kotlin.jvm.JvmStatic
import org.json.JSONObject

class PreviewLauncher {



    companion object helper {

        /**
         * Passed to most of the companion's PatchProxy.proxy calls. When a call reports
         * isSupported, the method returns that result and skips its own body.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmStatic
        fun show(context: Context?, previewParams: CommerceDetail) {
            // If PatchProxy handles the call, nothing below runs: entrance info is not filled in,
            // no page opens and no event is sent.
            if (PatchProxy.proxy(arrayOf<Any?>(context, previewParams), this, changeQuickRedirect, false, 68637).isSupported) {
                return
            }
            if (context == null) return
            // Malformed entrance_info JSON makes the JSONObject constructor throw, and the catch
            // then leaves previewParams.entranceInfo exactly as it was.
            try {
                val entranceInfoStr = previewParams.entranceInfo
                // A null or empty string starts from an empty object. For example, a null
                // entranceInfo with enterFrom "scan" becomes
                // {"carrier_source":"scan","source_method":<mapped enterMethod>}.
                val entranceObj = if (entranceInfoStr.isNullOrEmpty()) JSONObject() else JSONObject(entranceInfoStr!!)
                // optString returns an empty string for a missing key, so both an absent key and
                // an empty value count as unset and get filled in.
                val carrierSource = entranceObj.optString("carrier_source")
                if (carrierSource.isEmpty()) {
                    entranceObj.put("carrier_source", previewParams.enterFrom)
                }
                val entrance = entranceObj.optString("source_method")
                if (entrance.isEmpty()) {
                    entranceObj.put("source_method", EnterMethodMapper.mapEnterMethod(previewParams.enterMethod))
                }
                // The rewritten JSON goes back onto the detail, so later steps read the completed
                // entrance_info, including the entrance_info param on the impression page.
                previewParams.entranceInfo = entranceObj.toString()

            } catch (ignore: Exception) {
            }
            // The value picks the route below. 3 allows the anchor for scans, 0 forces the
            // promotion path, and the default is 1.
            val useNewImpressionPage = ABManager.getInstance().getIntValue(ImpressionAB::class.java, true, "goods_seeding_page", 31744, 1)
            // When the anchor opens, show returns here, so no PreviewEvent is sent for that route.
            if (tryOpenAnchor(context, previewParams, useNewImpressionPage)) {
                return
            }
            // This early return also skips the PreviewEvent. The event is sent only when the
            // impression page could have been chosen.
            if (useNewImpressionPage == 0 || SharePrefCache.inst().rnFallback.isDisabled) {
                showWithPromotion(context, previewParams)
                return
            }
            var usePromotion = false
            // The impression page is opened only when the router service reports its package as
            // ready. Otherwise the request falls back to the promotion path.
            if (CommerceMainServiceHolder.router.service().isImpressionPackageReady()) {
                openImpressionPage(context, previewParams)
            } else {
                usePromotion = true
                showWithPromotion(context, previewParams)
            }
            val mobPreviewEnter = PreviewEvent()
            mobPreviewEnter.enterFrom = previewParams.enterFrom
            // Status "1" means the impression page was chosen and "0" means the fallback to
            // showWithPromotion.
            mobPreviewEnter.status = if (usePromotion) "0" else "1"
            mobPreviewEnter.send()
        }

        /**
         * Returns true only when the anchor page was actually opened. If it returns false, show
         * continues with the other routes.
         */
        private fun tryOpenAnchor(context: Context, previewParams: CommerceDetail, useNewImpressionPage: Int): Boolean {
            val result = PatchProxy.proxy(arrayOf<Any?>(context, previewParams, useNewImpressionPage), this, changeQuickRedirect, false, 68636)
            if (result.isSupported) {
                return result.result as Boolean
            }
            // Both a scan entry and a click_message entry method count as a scan for this purpose.
            val isScan = previewParams.enterFrom == "scan" || previewParams.enterMethod == "click_message"
            // Because && short-circuits, openAnchor runs only when the entry is a scan and the A/B
            // value is exactly 3. Its own boolean result then decides whether show stops here.
            return isScan && useNewImpressionPage == 3 && AnchorSchemaHelper.openAnchor(context, previewParams)
        }

        @JvmStatic
        private fun openImpressionPage(context: Context, previewParams: CommerceDetail) {
            if (PatchProxy.proxy(arrayOf<Any?>(context, previewParams), this, changeQuickRedirect, false, 68639).isSupported) {
                return
            }
            // A call within 300 ms of the previous accepted one returns before the login check, so
            // no page opens and nothing is stored for later.
            if (isRecentlyClicked()) return
            // The block below runs either right away or after login completes, which is why it
            // builds its params only when it runs.
            loginThen(context, previewParams.enterFrom, previewParams.enterMethod) {
                if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 68633).isSupported) {
                } else {
                    // Uses the schema from settings. If reading it throws ApiException, the fixed
                    // schema literal is used instead.
                    val schema = try {
                        SettingsReader.get().impressionPageSchema
                    } catch (e: ApiException) {
                        "aweme://reactnative/?channel=fe_rn_lyon_impression&bundle=index.js&module_name=page_impression&hide_status_bar=1&hide_nav_bar=1&rn_schema=aweme%3A%2F%2Freactnative%2F%3Fchannel%3Dfe_rn_lyon_impression%26bundle%3Dindex.js%26module_name%3Dpage_impression%26hide_status_bar%3D1%26hide_nav_bar%3D1"
                    }
                    // Nullable detail fields are replaced with empty strings, so every key below
                    // is present. The exceptions are enter_from, source_page and enter_method,
                    // which are copied as they are.
                    val params = HashMap<String, String?>()
                    params["enter_from"] = previewParams.enterFrom
                    params["source_page"] = previewParams.enterFrom
                    params["enter_method"] = previewParams.enterMethod
                    params["item_id"] = previewParams.awemeId ?: ""
                    params["promotion_id"] = previewParams.promotionId ?: ""
                    params["product_id"] = previewParams.productId ?: ""
                    params["order_type"] = previewParams.orderType ?: ""
                    params["carrier_type"] = previewParams.carrierType ?: ""
                    // Prefers originUserId and falls back to the author's uid. If both are null,
                    // the value is an empty string. sec_target_uid below follows the same order.
                    params["target_uid"] = previewParams.originUserId ?: previewParams.author?.uid ?: ""
                    params["meta_param"] = previewParams.metaParam ?: ""
                    params["activity_id"] = previewParams.activityId ?: ""
                    params["new_source_type"] = previewParams.newSourceType ?: ""
                    params["new_source_id"] = previewParams.newSourceId ?: ""
                    params["search_keyword"] = previewParams.searchKeyword ?: ""
                    params["log_pb"] = previewParams.logPb ?: ""
                    params["sec_target_uid"] = previewParams.secOriginUserId ?: previewParams.author?.secUid ?: ""
                    params["impression_header_banner_type"] = ABManager.getInstance().getIntValue(
                            GoodSeedingBannerAB::class.java, true, "goods_seeding_page_header_banner",
                            31744, 0
                    ).toString()
                    params["refer_seed_id"] = previewParams.referSeedId ?: ""
                    params["refer_seed_name"] = previewParams.referSeedName ?: ""
                    params["current_play_time"] = previewParams.currentPosition.toString()
                    params["is_original_ad"] = if (previewParams.isV1Ad) "1" else "0"
                    params["business_type"] = previewParams.businessType ?: ""
                    params["entrance_info"] = previewParams.entranceInfo ?: ""
                    // The four ad keys are added only when adLogExtra is non-null. creativeId and
                    // groupId are converted to strings.
                    previewParams.adLogExtra?.let {
                        params["creative_id"] = it.creativeId.toString()
                        params["log_extra"] = it.logExtra
                        params["ad_extra_data"] = it.adExtraData
                        params["group_id"] = it.groupId.toString()
                    }
                    CommerceNavigator.open(schema, params, context)
                }
            }
        }


        /**
         * Also public, so callers can skip the A/B routing in show and go straight to the native
         * preview flow.
         */
        @JvmStatic
        fun showWithPromotion(context: Context?, previewParams: CommerceDetail) {
            if (PatchProxy.proxy(arrayOf<Any?>(context, previewParams), this, changeQuickRedirect, false, 68640).isSupported) {
                return
            }
            // A null context means no page can be started, so the call does nothing. The click
            // throttle is not touched either.
            if (context == null) return
            if (isRecentlyClicked()) return
            loginThen(context, previewParams.enterFrom, previewParams.enterMethod) {
                if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 68635).isSupported) {
                } else if (ShoppingLawSettings.isLawWindowEnabled()) {
                    // A detail whose promotionSource is still UNKNOWN first fetches promotions to
                    // learn its real source. A known source opens the helper activity directly.
                    if (previewParams!!.promotionSource == CommerceItemModel.CommodityType.UNKNOWN.type) {
                        // The user id resolves to a non-empty originUserId, then a non-empty
                        // author uid, and otherwise an empty string. secId below uses the same
                        // order with the sec ids.
                        val id = if (!TextUtils.isEmpty(previewParams!!.originUserId)) {
                            previewParams!!.originUserId!!
                        } else {
                            if (TextUtils.isEmpty(previewParams!!.author?.uid)) {
                                ""
                            } else {
                                previewParams!!.author!!.uid
                            }
                        }
                        val secId = if (!TextUtils.isEmpty(previewParams!!.secOriginUserId)) {
                            previewParams!!.secOriginUserId!!
                        } else {
                            if (TextUtils.isEmpty(previewParams!!.author?.secUid)) {
                                ""
                            } else {
                                previewParams!!.author!!.secUid
                            }
                        }
                        PromotionCache.instance.fetchPromotions(previewParams!!.awemeId
                                , id
                                , secId
                                , previewParams!!.promotionId
                                , previewParams!!.productId
                                , previewParams!!.metaParam
                                , previewParams!!.enterFrom
                        ) { combineModel, error ->
                            if (PatchProxy.proxy(arrayOf<Any?>(combineModel, error), this, changeQuickRedirect, false, 68634).isSupported) {
                                return@fetchPromotions
                            }
                            // A non-null model list and a non-null error are handled
                            // independently, so both blocks run if both are present.
                            combineModel?.let {
                                // Prefer the promotion with the requested id, otherwise the first one
                                val model: CommerceItemModel? = if (TextUtils.isEmpty(previewParams!!.promotionId)) {
                                    it[0]
                                } else {
                                    // For example, a requested promotionId of "42" that is not in
                                    // the list falls back to the first element, the same as when
                                    // no id is requested.
                                    it.firstOrNull { it.promotionId == previewParams!!.promotionId } ?: it[0]
                                }
                                // If the chosen model has no source, promotionSource is set back
                                // to UNKNOWN, so the next call on this detail fetches again.
                                previewParams!!.promotionSource = model?.promotionSource ?: CommerceItemModel.CommodityType.UNKNOWN.type

                                val intent = Intent(context, PreviewContractHelperActivity::class.java)
                                intent.putExtra("model", previewParams)
                                context.startActivity(intent)
                            }
                            error?.let {
                                PerformanceTracker.LoadTimeReporter.report(error)
                                // Uses the application context for the toast, so the message does
                                // not depend on the passed context still being alive.
                                DmtToast.makeText(AppContextManager.getApplicationContext(), it).show()
                            }
                        }
                    } else {
                        val intent = Intent(context, PreviewContractHelperActivity::class.java)
                        intent.putExtra("model", previewParams)
                        context.startActivity(intent)
                    }
                } else {
                    openPreviewActivity(context, previewParams)
                }
            }
        }

        /**
         * Runs callback at once for a logged-in user. Otherwise it stores callback and starts the
         * login flow, so callback may run later or never.
         */
        private fun loginThen(context: Context, enterFrom: String, enterMethod: String, callback: () -> Unit) {
            if (PatchProxy.proxy(arrayOf<Any?>(context, enterFrom, enterMethod, callback), this, changeQuickRedirect, false, 68638).isSupported) {
                return
            }
            // Falls back to the top activity when the context is not an Activity. If neither is
            // available, it returns silently and callback never runs.
            val activity = context as? Activity ?: AppContextHolder.getTopActivity() ?: return
            // A fresh random id per call keys the stored callback, and the same id is passed as
            // the session_id extra of the login intent.
            val session = UUID.randomUUID().toString()
            val loginCallbackRegistry = LoginCallbackRegistry()
            if (PatchProxy.proxy(arrayOf(activity, enterFrom, enterMethod, session, callback), loginCallbackRegistry, LoginCallbackRegistry.patchRedirect, false, 68219).isSupported) {
            } else {
                val accoutService = AccountProxyService.userService()
                if (accoutService.isLogin) {
                    callback()
                } else {
                    // The callback is added to the shared callbacks map on LoginCallbackRegistry,
                    // not to the local instance created above.
                    LoginCallbackRegistry.callbacks[session] = callback
                    val intent = Intent(activity, ShadowLoginActivity::class.java).apply {
                        putExtra("enter_from", enterFrom)
                        putExtra("session_id", session)
                        putExtra("enter_method", enterMethod)
                    }
                    LoginNavigator.navigate(activity, intent)
                }
            }
        }

        /**
         * Returns true when less than 300 ms of elapsedRealtime have passed since the last
         * accepted call. Only a call that returns false updates lastClickTime, so a rejected call
         * does not extend the window.
         */
        private fun isRecentlyClicked(): Boolean {
            val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 68642)
            if (result.isSupported) {
                return result.result as Boolean
            }
            if (SystemClock.elapsedRealtime() - lastClickTime < 300) {
                return true
            }
            lastClickTime = SystemClock.elapsedRealtime()
            return false
        }

        /**
         * Starts at -1 so the first check compares against a value far in the past and passes. The
         * impression and promotion paths share it.
         */
        private var lastClickTime = -1L
        /**
         * Opens PreviewActivity directly, with no click throttle or login check. The back URL is
         * put under a key that the router service supplies.
         */
        fun openPreviewActivity(context: Context, previewParams: CommerceDetail) {
            if (PatchProxy.proxy(arrayOf<Any?>(context, previewParams), this, changeQuickRedirect, false, 68641).isSupported) {
                return
            }
            val intent = Intent(context, PreviewActivity::class.java)
            intent.putExtra("model", previewParams)
            val router = CommerceMainServiceHolder.router.service()
            intent.putExtra(router.getBackUrlKey(), previewParams.backUrl)
            context.startActivity(intent)
        }
    }
}
