/*
 * Shows the two-step verification ways in a list and handles the user's choice of one.
 * onViewCreated reads the fragment arguments and binds authWayList to a TwoStepAuthListAdapter,
 * with this fragment as the click listener. Each tap on a way goes to onAuthWayClick, which
 * follows one of three paths: face liveness goes to VerifyService, a third-party way opens
 * AuthorizeActivity, and any other way is handed to postActionResult. The third-party result comes
 * back through onActivityResult and TwoStepAuthApi.verifyThirdParty. ThirdPartyVerifyCallback then
 * sends the returned ticket to authCallback, or it calls onThirdPartyVerifyFailed.
 */
package com.ss.android.ugc.aweme.account.login.twostep.fragments

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bolts.Continuation
import bolts.Task
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.bytedance.ies.dmt.ui.toast.DmtToast
import com.bytedance.ies.dmt.ui.titlebar.NormalTitleBar
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.ss.android.ugc.aweme.ModuleStore
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.account.analytics.event.EventParamsBuilder
import com.ss.android.ugc.aweme.account.login.authorize.AuthorizeActivity
import com.ss.android.ugc.aweme.account.login.twostep.TwoStepAuthApi
import com.ss.android.ugc.aweme.account.login.twostep.VerifyWayController
import com.ss.android.ugc.aweme.account.login.twostep.bean.AuthWay
import com.ss.android.ugc.aweme.account.login.twostep.bean.CurAuthWayModel
import com.ss.android.ugc.aweme.account.login.twostep.bean.FaceLivenessAuthWay
import com.ss.android.ugc.aweme.account.login.twostep.bean.ThirdPartyAuthWay
import com.ss.android.ugc.aweme.account.login.twostep.bean.TwoStepVerifyWay
import com.ss.android.ugc.aweme.account.white.common.BaseAccountFlowFragment
import com.ss.android.ugc.aweme.common.EventLogger
import com.ss.android.ugc.aweme.framework.report.ExceptionReporter
import com.ss.android.ugc.aweme.utils.AppUtils
import com.ss.android.ugc.aweme.utils.TaskUtils
import com.ss.android.ugc.aweme.verification.TwoStepAuthHandler
import com.ss.android.ugc.aweme.verification.VerifyService

class TwoStepAuthListFragment : BaseAccountFlowFragment(), AuthWayClickListener {
    
    companion object {
        private val DEBUG_ENABLED: Boolean = false
    }
    
    /**
     * Read only once, when onViewCreated builds the adapter, so it must be assigned before the
     * view is created. An unassigned list gives an empty adapter.
     */
    public var authWayList: List<TwoStepVerifyWay> = emptyList()
    
    /**
     * Passed to TwoStepAuthPresenter for face verification, and given the ticket after a
     * successful third-party check. When it is null, a successful ticket is silently dropped.
     */
    public var authCallback: VerifyWayController.VerifyCallback? = null
    
    /**
     * Lazy, so the argument is read on first access. Missing arguments or a missing key both give
     * false.
     */
    private val optionalVerify: Boolean by lazy {
        arguments?.getBoolean("is_optional_verify", false) ?: false
    }
    
    /**
     * Missing arguments or a missing key both give an empty string, which is what gets logged as
     * the platform.
     */
    private val platformName: String by lazy {
        arguments?.getString("platform", "") ?: ""
    }
    
    /**
     * Replaced in onViewCreated only when the arguments contain source_url_path. Otherwise it
     * keeps any value the caller set, or the empty string.
     */
    public var sourceUrlPath: String = ""

    private var `_$_findViewCache`: HashMap<Int, View?>? = null
    
    private fun getPlatform(): String {
        return platformName
    }
    
    private fun isOptionalVerify(): Boolean {
        return optionalVerify
    }

    public override fun
            /**
             * Looks the id up in the cache first. On a miss it searches the current root view and
             * stores the result, which can be null.
             */
            findViewCached(id: Int): View? {
        if (`_$_findViewCache` == null) {
            `_$_findViewCache` = HashMap()
        }

        var cachedView = `_$_findViewCache`?.get(id)

        // A cached null counts as a miss, so an id that was not found is searched again on every
        // call.
        if (cachedView == null) {
            val rootView = view
            
            // Before the view exists or after it is destroyed, the lookup returns null and nothing
            // is cached.
            if (rootView != null) {
                cachedView = rootView.findViewById(id)
                
                `_$_findViewCache`?.put(id, cachedView)
            }
        }
        
        return cachedView
    }
    
    public override fun
            onAuthWayClick(verifyWay: TwoStepVerifyWay) {
        // The chosen way is stored in the activity-scoped CurAuthWayModel before any checks run. A
        // choice later rejected by the API-level or install check therefore stays recorded.
        activity?.let {
            ViewModelProviders.of(it).get(CurAuthWayModel::class.java)
                    .authWayLiveData.value = verifyWay
        }

        ExceptionReporter.log(4, "TwoStepAuthListFragment",
                        "auth way onClick(" + verifyWay.authWay + ")")
        
        if (verifyWay is FaceLivenessAuthWay) {
            // Face liveness is refused below API 21 with a warning toast. No click event is logged
            // in that case.
            if (Build.VERSION.SDK_INT < 21) {
                ExceptionReporter.log(4, "TwoStepAuthListFragment",
                        "\u7cfb\u7edf\u7248\u672c\u5c0f\u4e8e21\uff0c\u4e0d\u652f\u6301\u5237\u8138")

                DmtToast.makeWarningToast(context, R.string.two_step_face_needs_newer_android).show()
                return
            }

            // With no context the method returns quietly, before the click event is logged.
            val context = context ?: return
            EventLogger.onEvent("verify_account_click", EventParamsBuilder()
                    .appendParam("verify_method", verifyWay.authWay.value)
                    .appendParam("path", sourceUrlPath)
                    .appendParam("params_for_special", "uc_login")
                    .appendParam("platform", getPlatform())
                    .appendParam("is_optional_verify", if (isOptionalVerify()) "1" else "0")
                    .params)

            val callback: TwoStepAuthHandler = TwoStepAuthPresenter(this, verifyWay, authCallback)
            // The sec_user_id is read from rawData3 through the way's own getStringParam.
            val secUserId = verifyWay.getStringParam(verifyWay.rawData3, "sec_user_id")
            // A missing verify_ticket argument is sent as an empty string.
            ModuleStore.getService(VerifyService::class.java)
                    .startVerify(context, arguments?.getString("verify_ticket", "") ?: "", "account", "sec_verify_account",
                            secUserId, "", "", callback)
        } else if (verifyWay is ThirdPartyAuthWay) {
            if (verifyWay.authWay == AuthWay.WX_OAUTH_VERIFY) {
                // The install check applies only to WX_OAUTH_VERIFY. Other third-party ways go
                // straight to the click event.
                if (!AppUtils.isAppInstalled(activity, "com.tencent.mm")) {
                    ExceptionReporter.log(4, "TwoStepAuthListFragment",
                            "\u5fae\u4fe1\u6ca1\u5b89\u88c5")
                    DmtToast.makeToast(activity, R.string.two_step_wechat_not_installed)
                            .show()
                    return
                }
            }

            EventLogger.onEvent("verify_account_click", EventParamsBuilder()
                    .appendParam("verify_method", verifyWay.authWay.value)
                    .appendParam("path", sourceUrlPath)
                    .appendParam("params_for_special", "uc_login")
                    .appendParam("platform", getPlatform())
                    .appendParam("is_optional_verify", if (isOptionalVerify()) "1" else "0")
                    .params)

            // Maps the third-party verify way to the platform key expected by AuthorizeActivity
            val authPlatform = when (verifyWay.authWay) {
                AuthWay.WX_OAUTH_VERIFY -> "weixin"
                AuthWay.QQ_OAUTH_VERIFY -> "qzone_sns"
                AuthWay.FLIPCHAT_OAUTH_VERIFY -> "flipchat"
                AuthWay.TT_OAUTH_VERIFY -> "toutiao_v2"
                AuthWay.WEIBO_OAUTH_VERIFY -> "sina_weibo"
                else -> ""
            }

            // AuthorizeActivity is asked to authorize only, not to log in. Request code 123 ties
            // this launch to the branch in onActivityResult.
            val intent: Intent = Intent(activity, AuthorizeActivity::class.java)
            intent.putExtra("platform", authPlatform)
            intent.putExtra("IS_AUTHORIZE_ONLY", true)
            intent.putExtra("is_login", false)
            startActivityForResult(intent, 123)
        } else {
            // Every way that is neither face liveness nor third party is forwarded unchanged. It
            // carries its type value and request body under fixed keys.
            val bundle = Bundle()
            bundle.putString("auth_way_type", verifyWay.authWay.value)
            bundle.putString("auth_way_raw_response", verifyWay.getRequestBody())

            postActionResult(bundle)
        }
    }
    
    /**
     * Logs double_verify_pass with verify_pass set to 0. error_code is included only when it is
     * non-null, so a null code leaves the key out.
     */
    fun onThirdPartyVerifyFailed(errorCode: Int?, errorDesc: String?) {
        val params = EventParamsBuilder()
                .appendParam("enter_url", sourceUrlPath)
                .appendParam("verify_way", "third_party_verify")
                .appendIntParam("verify_pass", 0)
        if (errorCode != null) {
            params.appendIntParam("error_code", errorCode)
        }

        ExceptionReporter.log(4, "TwoStepAuthListFragment",
                "\u7b2c\u4e09\u65b9\u9a8c\u8bc1\u5931\u8d25 errorCode(" + errorCode + ") errorDesc(" + errorDesc + ')')

        EventLogger.onEvent("double_verify_pass", params.params)

        // isEmpty is true for both null and "". In either case the generic request-error toast
        // replaces the server description.
        if (TextUtils.isEmpty(errorDesc)) {
            DmtToast.makeToast(activity, R.string.account_request_error).show()
        } else {
            DmtToast.makeTextToast(activity, errorDesc).show()
        }
    }
    
    /**
     * Always false for this page.
     */
    public override fun isInputValid(): Boolean = false
    
    public override fun getPageName(): String = javaClass.name
    
    /**
     * Intentionally does nothing here.
     */
    public override fun onAuthCodeReceived(message: String) {
    }
    
    /**
     * Cached views belong to one view hierarchy, so onDestroyView clears them. A recreated view
     * then gets fresh lookups.
     */
    public override fun clearViewCache() {
        `_$_findViewCache`?.clear()
    }
    
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Results for other request codes are left to the superclass.
        if (requestCode == 123) {
            ExceptionReporter.log(4, "TwoStepAuthListFragment",
                    "\u7b2c\u4e09\u65b9\u9a8c\u8bc1\u8fd4\u56de\u7ed3\u679c")

            // When data is null, every extra is null and is passed to verifyThirdParty as null.
            if (resultCode == Activity.RESULT_OK) {
                val platform = data?.getStringExtra("ori_platform")
                val responseState = data?.getStringExtra("AUTHORIZE_OK_STATE")
                val responseCode = data?.getStringExtra("AUTHORIZE_OK_CODE")
                val responseOpenId = data?.getStringExtra("AUTHORIZE_OK_OPEN_ID")
                val responseAccessToken = data?.getStringExtra("AUTHORIZE_OK_ACCESS_TOKEN")
                val responseExpire = data?.getStringExtra("AUTHORIZE_OK_EXPIRE_IN")

                val task = TwoStepAuthApi.verifyThirdParty(
                        arguments?.getString("verify_ticket", "") ?: "",
                        platform, responseCode, responseState, responseOpenId, responseAccessToken, responseExpire
                )

                // The continuation runs on the UI thread, so it can show toasts. If
                // verifyThirdParty returns no task, the failure path runs at once with code -1.
                task?.continueWith(ThirdPartyVerifyCallback(this), Task.UI_THREAD_EXECUTOR)
                        ?: onThirdPartyVerifyFailed(-1, "TwoStepAuthApi.verifyThirdParty bolts Task null")

                return
            }

            // Cancellation or failure: with data present but no error_code, the code is 0. With
            // null data, both code and description are null.
            onThirdPartyVerifyFailed(data?.getIntExtra("error_code", 0),
                    data?.getStringExtra("description"))
        }
    }

    public override fun onCreateView(inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.account_two_step_list, container, false)
    }

    public override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
    
    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (findViewCached(R.id.title_bar) as NormalTitleBar?)?.startBtn
                ?.setImageResource(R.drawable.account_two_step_close)

        (findViewCached(R.id.title_bar) as NormalTitleBar?)?.startBtn
                ?.setOnClickListener(object : View.OnClickListener {
                    public override fun onClick(v: View) {
                        ClickAgent.onClick(v)
                        activity?.onBackPressed()
                    }
                })

        // The instruction text is set only when the key is present, so the layout's default text
        // stays otherwise.
        if (arguments != null && arguments?.containsKey("instruction_text") as Boolean) {
            (findViewCached(R.id.tv_instruction_text) as DmtTextView?)?.setText(
                    arguments?.getString("instruction_text", ""))
        }

        if (arguments?.containsKey("source_url_path") == true) {
            sourceUrlPath = arguments?.getString("source_url_path") ?: ""
        }
        
        // The cast is to a non-nullable RecyclerView, so the inflated layout must contain
        // two_step_auth_list.
        val authListView = findViewCached(R.id.two_step_auth_list) as RecyclerView
        authListView.layoutManager = LinearLayoutManager(context)
        // The adapter needs the activity, so it is attached only while the fragment is attached.
        activity?.let {
            val recyclerView = findViewCached(R.id.two_step_auth_list) as RecyclerView
            recyclerView.adapter = TwoStepAuthListAdapter(it, authWayList, this)
        }
    }

    /**
     * Bolts continuation that turns the verifyThirdParty response into either a ticket for
     * authCallback or a call to onThirdPartyVerifyFailed.
     */
    class ThirdPartyVerifyCallback(private val fragment: TwoStepAuthListFragment) : Continuation<TwoStepAuthApi.VerifyCodeResponse, Unit> {
        public override fun then(task: Task<TwoStepAuthApi.VerifyCodeResponse>) {
            // A task that did not succeed is reported with a null code, so error_code is left out
            // of the event.
            if (!TaskUtils.isSuccess(task)) {
                fragment.onThirdPartyVerifyFailed(null,
                        "TwoStepAuthApi.verifyThirdParty bolts Task error")
                return
            }

            val result = task.result
            // Success needs three things: message equal to "success" after lowercasing, non-null
            // data, and a non-empty ticket. For example, "SUCCESS" with ticket "t1" passes, but
            // "success" with an empty ticket goes to the failure branch.
            if (TextUtils.equals(result.message?.lowercase(), "success") && result
                            .data != null && !TextUtils.isEmpty(result
                            .data?.ticket)) {
                ExceptionReporter.log(4, "TwoStepAuthListFragment",
                        "\u7b2c\u4e09\u65b9\u9a8c\u8bc1\u6210\u529f")

                EventLogger.onEvent("double_verify_pass", EventParamsBuilder()
                        .appendParam("enter_url", fragment.sourceUrlPath)
                        .appendParam("verify_way", "third_party_verify")
                        .appendIntParam("verify_pass", 1)
                        .params)

                // If the ticket is null, the elvis return leaves without calling the callback.
                fragment.authCallback?.onMessage(result
                        .data?.ticket ?: return)
            } else {
                // The server's errorCode and description may be null. That leads to a missing
                // error_code and the generic toast.
                fragment.onThirdPartyVerifyFailed(result
                        .data?.errorCode, result.data?.description)
            }
        }
    }
}
