/*
 * Acts as the host-app bridge that the live module calls to reach the surrounding app. Most
 * overrides first offer their arguments to PatchProxy, along with this class's changeQuickRedirect
 * and a per-method id. When PatchProxy reports isSupported, the method returns the patched result;
 * otherwise it delegates to host services. Lookups mostly go to an ILiveHostOuterService obtained
 * on each call, and activity and app-state data comes from AppContextHolder. Hashtag work goes
 * through one IChallengeDetailService held for the object's lifetime, while the toast, bind-phone
 * and wallet methods build their UI or intents directly.
 */
package com.ss.android.ugc.aweme.live.livehostimpl

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import com.bytedance.android.livehostapi.business.depend.hashtag.HashTagRequest
import com.bytedance.android.livehostapi.business.depend.hashtag.HashTagSelectCallback
import com.bytedance.android.livehostapi.business.depend.ui.AvatarBorderController
import com.bytedance.android.livehostapi.business.depend.ui.LiveCircleView
import com.bytedance.android.livehostapi.foundation.depend.BindMobileCallback
import com.bytedance.android.livehostapi.foundation.depend.HostWebViewHolder
import com.bytedance.android.livehostapi.foundation.depend.LiveLifeCycleListener
import com.bytedance.android.livehostapi.foundation.flavor.douyin.IHostAppForDouyin
import com.bytedance.common.utility.ICustomToast
import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.dmt.ui.toast.DmtToast
import com.bytedance.ies.ugc.appcontext.AppContextHolder
import com.bytedance.livesdk.LiveServiceManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.IAccountService
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.account.AccountProxyService
import com.ss.android.ugc.aweme.app.event.EventMapBuilder
import com.ss.android.ugc.aweme.challenge.ChallengeDetailServiceImpl
import com.ss.android.ugc.aweme.challenge.api.IChallengeDetailService
import com.ss.android.ugc.aweme.challenge.model.ChallengeSelectParams
import com.ss.android.ugc.aweme.common.EventLogger
import com.ss.android.ugc.aweme.discover.model.Challenge
import com.ss.android.ugc.aweme.live.HostActivityProvider
import com.ss.android.ugc.aweme.live.ILiveHostOuterService
import com.ss.android.ugc.aweme.live.LiveDummyActivity
import com.ss.android.ugc.aweme.live.LiveHostOuterService
import com.ss.android.ugc.aweme.live.toast.IconToastHelper
import com.ss.android.ugc.aweme.live.util.BindPhoneCancelClickListener
import com.ss.android.ugc.aweme.live.util.BindPhoneConfirmClickListener
import com.ss.android.ugc.aweme.live.util.BindPhoneDialogHelper
import com.ss.android.ugc.aweme.live.util.HostEventHelper
import com.ss.android.ugc.aweme.splash.helper.SplashIntentHelper
import io.reactivex.Observable
import io.reactivex.functions.Consumer

class LiveHostAppImpl : IHostAppForDouyin {

    /**
     * Returned as a fixed class-name string with no patch check, so moving or renaming that
     * service class means updating this literal by hand.
     */
    override fun getAudioAccessibilityServiceName(): String {
        return "com.ss.android.ugc.aweme.live.livehostimpl.AudioAccessibilityService"
    }

    override fun getBgBroadcastServiceName(): String {
        return "com.ss.android.ugc.aweme.live.livehostimpl.BgBroadcastService"
    }

    override fun getHostActivity(index: Int): Class<*>? {
        // A supported patch result is cast straight to the return type, so the patch must return a
        // Class or null or this cast throws.
        val result = PatchProxy.proxy(arrayOf<Any?>(index), this, changeQuickRedirect, false, 131617)
        if (result.isSupported) {
            return result.result as Class<*>?
        }
        // The index is handed unchanged to HostActivityProvider from LiveServiceManager, and no
        // range check happens here.
        return LiveServiceManager.getService(HostActivityProvider::class.java).getHostActivity(index)
    }

    override fun getTopActivity(): Activity? {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 131626)
        if (result.isSupported) {
            return result.result as Activity?
        }
        // Reads the top activity from the outer service, whereas getCurrentActivity below reads
        // AppContextHolder instead.
        return (LiveHostOuterService.createILiveHostOuterServicebyMonsterPlugin(false) as ILiveHostOuterService)
                .topActivity
    }

    override fun getCurrentActivity(): Activity? {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 131632)
        if (result.isSupported) {
            return result.result as Activity?
        }
        // AppContextHolder is the source here, and the same holder feeds the toast and lifecycle
        // methods further down.
        return AppContextHolder.getCurrentActivity()
    }

    override fun getSessionId(): String? {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 131620)
        if (result.isSupported) {
            return result.result as String?
        }
        return (LiveHostOuterService.createILiveHostOuterServicebyMonsterPlugin(false) as ILiveHostOuterService)
                .sessionId
    }

    /**
     * The result is nullable, so callers must handle null as well as true and false.
     */
    override fun isHostPlaying(): Boolean? {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 131622)
        if (result.isSupported) {
            return result.result as Boolean?
        }
        return (LiveHostOuterService.createILiveHostOuterServicebyMonsterPlugin(false) as ILiveHostOuterService)
                .isHostPlaying
    }

    override fun getAllLiveActivity(): List<Class<*>>? {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 131629)
        if (result.isSupported) {
            return result.result as List<Class<*>>?
        }
        return (LiveHostOuterService.createILiveHostOuterServicebyMonsterPlugin(false) as ILiveHostOuterService)
                .allLiveActivity
    }

    override fun createHostWebViewHolder(activity: Activity?): HostWebViewHolder? {
        val result = PatchProxy.proxy(arrayOf<Any?>(activity), this, changeQuickRedirect, false, 131634)
        if (result.isSupported) {
            return result.result as HostWebViewHolder?
        }
        return (LiveHostOuterService.createILiveHostOuterServicebyMonsterPlugin(false) as ILiveHostOuterService)
                .createHostWebViewHolder(activity)
    }

    override fun startBindMobileFullFragment(activity: Activity?, enterFrom: String?, phoneNumberStr: String?, callback: BindMobileCallback?) {
        // The body only runs when no patch handles the call.
        if (PatchProxy.proxy(arrayOf<Any?>(activity, enterFrom, phoneNumberStr, callback), this, changeQuickRedirect, false, 131625).isSupported) {
            return
        }
        // Reports success only for the exact pair result 7 with errorCode 1, and every other pair
        // reports false. A null callback means nothing is notified, because of the safe calls.
        IAccountService.ActionCallback { result: Int, errorCode: Int, extra: Any? ->
            if (result == 7 && errorCode == 1) {
                callback?.onBindResult(true)
            } else {
                callback?.onBindResult(false)
            }
        }.let {
            // enterFrom goes in the enter-from slot; the phone number is not passed.
            AccountProxyService.getUserService().bindMobile(activity, enterFrom, null, it)
        }
    }


    override fun shouldUseScopedStorage(): Boolean {
        // No patch check; this is true on API level 30 (R) and above and false below it.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
    }

    override fun selectHashTag(context: Context?, request: HashTagRequest, callback: HashTagSelectCallback?): Dialog {
        val result = PatchProxy.proxy(arrayOf<Any?>(context, request, callback), this, changeQuickRedirect, false, 131624)
        if (result.isSupported) {
            return result.result as Dialog
        }
        // Only cid and challengeName are copied from the request's selected challenge into a fresh
        // Challenge. With no selection, null is passed through to ChallengeSelectParams.
        var challenge: Challenge? = null
        request.selectedChallenge?.let {
            challenge = Challenge().apply {
                this.cid = it.cid
                this.challengeName = it.challengeName
            }
        }

        val params =  ChallengeSelectParams(
                request.selectType,
                challenge,
                request.extraParam,
                request.enterFrom
        )

       // The dialog is shown before it is returned, so callers get an already-visible dialog. The
       // callback is wrapped together with this host instance before being handed to the service.
       return challengeDetailService.getSelectChallengeDialog(context, params,
               HashTagSelectCallbackWrapper(this, callback)).apply {
         show()
       }

    }

    /**
     * Set once in the init block below and shared by selectHashTag and getRecommendHashTag.
     */
    private val challengeDetailService: IChallengeDetailService

    init {
        challengeDetailService = ChallengeDetailServiceImpl.createIChallengeDetailServicebyMonsterPlugin(
         false) as IChallengeDetailService

    }

    override fun getRecommendHashTag(request: HashTagRequest): Observable<String>? {
        val result = PatchProxy.proxy(arrayOf<Any?>(request), this, changeQuickRedirect, false, 131628)
        if (result.isSupported) {
            return result.result as Observable<String>?
        }

        // This repeats the selectHashTag conversion, so both copies must change together to keep
        // the two requests consistent.
        var challenge: Challenge? = null
        request.selectedChallenge?.let {

            challenge= Challenge().apply {
                this.cid= it.cid
                this.challengeName= it.challengeName
            }
        }

       // Returns the service's Observable as-is, so subscription and threading are left to the
       // caller.
       return challengeDetailService.getRecommendHashTag(ChallengeSelectParams(
                request.selectType,challenge,
                request.extraParam,
                request.enterFrom
        ))
    }

    override fun sendHostLogEvent(event: String?, bundle: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(event, bundle), this, changeQuickRedirect, false, 131619).isSupported) {
            return
        }
        // A second patch check runs against HostEventHelper's redirect as a static call, so a
        // patch on that helper can take over the event handling. Events other than the two names
        // below cause no action on this path.
        if (!PatchProxy.proxy(arrayOf<Any?>(event, bundle), null, HostEventHelper.changeQuickRedirect, true, 132206).isSupported) {
            // Only the free-flow events are forwarded to the host
            if (TextUtils.equals(event, "host_event_flow_free_click")) {
                (LiveHostOuterService.createILiveHostOuterServicebyMonsterPlugin(false) as ILiveHostOuterService)
                        .freeFlowEventHelper("click_free_flow")
                // Returns after the first match, so the popups check is skipped for a click event.
                return
            }
            if (TextUtils.equals(event, "host_event_flow_free_popups")) {
                (LiveHostOuterService.createILiveHostOuterServicebyMonsterPlugin(false) as ILiveHostOuterService)
                        .freeFlowEventHelper("popups")
            }
        }
    }

    override fun startVideoRecordActivity(activity: Activity?, url: String?): Boolean {
        return true
    }

    override fun avatarBorderController(): AvatarBorderController? {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 131623)
        if (result.isSupported) {
            return result.result as AvatarBorderController?
        }
        // Each call builds a new DefaultAvatarBorderController; no instance is cached.
        return DefaultAvatarBorderController()
    }

    override fun centerIconToast(context: Context?, map: MutableMap<String, Any>?) {
        if (PatchProxy.proxy(arrayOf<Any?>(context, map), this, changeQuickRedirect, false, 131638).isSupported) {
            return
        }
        // A null map shows nothing.
        if (map == null) {
            return
        }
        try {
            // A missing key yields the string "null" because toString is called on a nullable
            // value. The toast then reads "null" rather than failing.
            val content = map.get("text").toString()
            // Maps the status to an icon index. For example, "2" gives 1 and a failure icon, "3"
            // gives 2 and a plain toast, and a missing status becomes "null", gives -1 and also a
            // plain toast.
            val iconType = when (map.get("status").toString()) {
                "1" -> 0
                "2" -> 1
                "3" -> 2
                else -> -1
            }

            // Only the first two statuses show an icon; the rest fall back to a plain toast
            when (iconType) {
                0 -> IconToastHelper(context).show(R.drawable.live_toast_icon_success, content)
                1 -> IconToastHelper(context).show(R.drawable.live_toast_icon_failure, content)
                else -> UIUtils.displayToast(context, content)
            }
        } catch (e: Throwable) {
            // Any Throwable raised while building or showing the toast is swallowed, so nothing is
            // shown.
            return
        }
    }

    override fun centerToast(context: Context?, text: String?, icon: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(context, text, icon), this, changeQuickRedirect, false, 131618).isSupported) {
            return
        }
        // If the current activity implements ICustomToast, the toast is attached to that activity;
        // otherwise the passed context is used.
        when(val activity = AppContextHolder.getCurrentActivity()){
            is ICustomToast -> DmtToast.makeText(activity, text).show()
            else -> DmtToast.makeText(context, text).show()
        }
    }

    override fun systemToast(context: Context?, text: String?, icon: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(context, text, icon), this, changeQuickRedirect, false, 131627).isSupported) {
            return
        }
        // Uses DmtToast just like centerToast's fallback branch, not the platform Toast class.
        DmtToast.makeText(context, text).show()
    }

    override fun liveCircleView(context: Context?): LiveCircleView? {
        val result = PatchProxy.proxy(arrayOf<Any?>(context), this, changeQuickRedirect, false, 131635)
        if (result.isSupported) {
            return result.result as LiveCircleView?
        }
        // A new view is built on every call from the context as given, which may be null.
        return LiveCircleViewImpl(context)
    }

    override fun openWallet(activity: Activity) {
        if (PatchProxy.proxy(arrayOf<Any?>(activity), this, changeQuickRedirect, false, 131621).isSupported) {
            return
        }
        val intent = Intent(activity, LiveDummyActivity::class.java)
        // The wallet is opened through LiveDummyActivity with the extra intent_type set to 2.
        intent.putExtra("intent_type", 2)
        // A second patch check uses OpenWalletPatch's redirect with the activity and built intent,
        // so a patch can replace the launch. Otherwise SplashIntentHelper processes the intent
        // before startActivity sends it.
        if (!PatchProxy.proxy(arrayOf<Any?>(activity, intent), null, OpenWalletPatch.changeQuickRedirect, true, 131616).isSupported) {
            SplashIntentHelper.handleIntent(intent)
            activity.startActivity(intent)
        }
    }

    override fun registerLiveLifeCycleListener(listener: LiveLifeCycleListener?) {
        if (PatchProxy.proxy(arrayOf<Any?>(listener), this, changeQuickRedirect, false, 131637).isSupported) {
            return
        }
        // A null listener leaves everything unsubscribed.
        listener ?: return
        // Report the current state once before subscribing to later changes
        listener.onAppStateChanged(AppContextHolder.getAppState(), true)
        // The created, started and save-instance subjects are wrapped with share(). The other
        // lifecycle events come from AppContextHolder's observe methods.
        val activityCreated = AppContextHolder.activityCreatedSubject.share()
        activityCreated.subscribe { listener.onActivityCreated(it) }

        val activityStarted = AppContextHolder.activityStartedSubject.share()
        activityStarted.subscribe(Consumer(listener::onActivityStarted))

        val activityResumed = AppContextHolder.observeActivityResumed()
        activityResumed.subscribe(Consumer(listener::onActivityResumed))

        val activityPaused = AppContextHolder.observeActivityPaused()
        activityPaused.subscribe(Consumer(listener::onActivityPaused))

        val activityStopped = AppContextHolder.observeActivityStopped()
        activityStopped.subscribe(Consumer(listener::onActivityStopped))

        val activityDestroyed = AppContextHolder.observeActivityDestroyed()
        activityDestroyed.subscribe(Consumer(listener::onActivityDestroyed))

        val activitySaveState = AppContextHolder.activitySaveInstanceSubject.share()
        activitySaveState.subscribe { listener.onActivitySaveInstanceState(it) }

        AppContextHolder.observeAppState()
                .subscribe { listener.onAppStateChanged(it, false) }

    }

    override fun startBindPhoneDialogFragment(activity: Activity, from: String?, uri: String?, mListener: BindMobileCallback?) {
        if (PatchProxy.proxy(arrayOf<Any?>(activity, from, uri, mListener), this, changeQuickRedirect, false, 131631).isSupported) {
            return
        }
        // The helper's patch check receives activity, listener and uri, in an order that differs
        // from this method's parameters. A patch there must expect that order.
        if (!PatchProxy.proxy(arrayOf<Any?>(activity, mListener, uri), null, BindPhoneDialogHelper.changeQuickRedirect, true, 132199).isSupported) {
            // The dialog is built non-cancelable, so the user must choose one of its two buttons
            // to dismiss it.
            val builder = AlertDialog.Builder(activity)
            builder.setCustomTitle((LiveHostOuterService.createILiveHostOuterServicebyMonsterPlugin(false) as ILiveHostOuterService)
                    .getBindMobileTitleView(activity, R.string.live_bind_phone_title))
                    .setNegativeButton(R.string.live_not_now, BindPhoneCancelClickListener(mListener))
                    .setPositiveButton(R.string.live_bind_phone_confirm, BindPhoneConfirmClickListener(activity, mListener, uri))
                    .setCancelable(false)
            val dialog = builder.create()
            dialog.show()
            // Logged after show, with uri as the enter_from value.
            EventLogger.logEvent("phone_bundling_show",
                    EventMapBuilder.newBuilder().appendParam("enter_from", uri).params)
            // AlertDialog buttons exist only once the dialog has been shown, so the colours must
            // be set after show. Here -1 is BUTTON_POSITIVE (confirm) and -2 is BUTTON_NEGATIVE
            // (not now).
            dialog.getButton(-1).setTextColor(activity.resources.getColor(R.color.live_bind_phone_confirm_text))
            dialog.getButton(-2).setTextColor(activity.resources.getColor(R.color.live_bind_phone_cancel_text))
        }
    }

    companion object {
        // Robust hot-patch redirect for this class
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

}
