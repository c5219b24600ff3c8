/*
 * Shows a full-width dialog at the bottom of the screen that lists third-party login platforms.
 * Each platform row is tagged with its platform key and hidden unless LoginPlatformChecker enables
 * that key. A click passes the view and key to the supplied ClickListener, then dismisses the
 * dialog. show() makes the dialog its own OnShowListener and logs a login_notify event with entry
 * data from the fragment and the visibility of each row; onShow then logs login_platform_show
 * using the checker's parameters. Each method first offers its call to PatchProxy and, if
 * supported, returns early or uses the proxy's result.
 */
package com.ss.android.ugc.aweme.account.white.phone.widget

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.account.analytics.event.EventParamsBuilder
import com.ss.android.ugc.aweme.account.white.common.BaseAccountFlowFragment
import com.ss.android.ugc.aweme.account.white.ui.LoginPlatformChecker
import com.ss.android.ugc.aweme.account.white.ui.ThirdPartyListView
import com.ss.android.ugc.aweme.common.EventLogger
import com.ss.android.ugc.aweme.utils.DialogUtils

/**
 * 第三方登陆浮层
 */
internal class ThirdPartyLoginDialog(context: Context,
                                     private val fragment : BaseAccountFlowFragment?,
                                     @JvmField val source: String?,
                                     private val clickListener: ThirdPartyListView.ClickListener)
    : Dialog(context, R.style.AccountBottomDialog), DialogInterface.OnShowListener, View.OnClickListener {
    companion object {
        @JvmField
var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * The checker is built from source on the first access through getChecker and reused
     * afterwards, unless the proxy supplies its own.
     */
    private val checkerLazy = lazy {
        //获取登陆方式配置
        val proxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 51280)
        if (proxyResult.isSupported) proxyResult.result as LoginPlatformChecker else LoginPlatformChecker(source)
    }

    /**
     * A row whose platform the checker does not enable becomes GONE, so it takes no space; an
     * enabled row is made VISIBLE.
     */
    private fun updateItemVisibility(view: View, platform: String) {
        if(PatchProxy.proxy(arrayOf(view, platform), this, changeQuickRedirect, false, 51284).isSupported){
            return
        }
        view.visibility = if (getChecker().isPlatformEnabled(platform)) View.VISIBLE else View.GONE
    }

    /**
     * Returns the proxy's checker when the proxy is supported; otherwise the lazy one, so repeated
     * calls share a single LoginPlatformChecker.
     */
    fun getChecker(): LoginPlatformChecker {
        val proxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 51285)
        return if (proxyResult.isSupported) proxyResult.result as LoginPlatformChecker else checkerLazy.value
    }

    override fun onClick(v: View?) {
        if(PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 51282).isSupported){
            return
        }
        ClickAgent.onClick(v)
        // The tag set in onCreate is the platform key given to the listener; for example, the QQ
        // row passes "qzone_sns". The cast needs a String tag on every view this listener serves.
        val tag = v?.tag as String
        clickListener.onItemClick(v, tag)
        // Dismissing comes after the callback, so the listener runs while the dialog is still
        // showing.
        DialogUtils.dismissSafely(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if(PatchProxy.proxy(arrayOf(savedInstanceState), this, changeQuickRedirect, false, 51281).isSupported){
            return
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.account_third_party_login_dialog)
        // Pins the window to the bottom edge at full width and applies the bottom-dialog window
        // animation style.
        window?.let {
            val attributes = it.attributes
            attributes.gravity = Gravity.BOTTOM
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
            it.attributes = attributes
            it.setWindowAnimations(R.style.AccountBottomDialogAnimation)
        }
        findViewById<DmtTextView>(R.id.account_third_party_cancel).setOnClickListener {
            ClickAgent.onClick(it)
            DialogUtils.dismissSafely(this)
        }
        // flipchat_view
        findViewById<ConstraintLayout>(R.id.account_third_party_flipchat).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.account_third_party_flipchat).tag = "flipchat"
        // toutiao_view
        findViewById<ConstraintLayout>(R.id.account_third_party_toutiao).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.account_third_party_toutiao).tag = "toutiao"
        // qq_view
        findViewById<ConstraintLayout>(R.id.account_third_party_qq).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.account_third_party_qq).tag = "qzone_sns"
        // wx_view
        findViewById<ConstraintLayout>(R.id.account_third_party_weixin).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.account_third_party_weixin).tag = "weixin"
        // weibo_view
        findViewById<ConstraintLayout>(R.id.account_third_party_weibo).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.account_third_party_weibo).tag = "sina_weibo"

        // The visibility pass goes through its own proxy index; when that proxy is supported,
        // every row keeps the visibility from the layout.
        val proxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 51283)
        if (!proxyResult.isSupported) {
            // These keys match the tags set above, so each row is checked against the same key it
            // later reports on click.
            updateItemVisibility(findViewById<ConstraintLayout>(R.id.account_third_party_flipchat), "flipchat")
            updateItemVisibility(findViewById<ConstraintLayout>(R.id.account_third_party_toutiao), "toutiao")
            updateItemVisibility(findViewById<ConstraintLayout>(R.id.account_third_party_qq), "qzone_sns")
            updateItemVisibility(findViewById<ConstraintLayout>(R.id.account_third_party_weixin), "weixin")
            updateItemVisibility(findViewById<ConstraintLayout>(R.id.account_third_party_weibo), "sina_weibo")
        }
    }

    override fun onShow(dialog: DialogInterface?) {
        if(PatchProxy.proxy(arrayOf(dialog), this, changeQuickRedirect, false, 51287).isSupported){
            return
        }
        // Runs once the window is shown; the fragment's entry values are null when no fragment was
        // given.
        EventLogger.log(
                "login_platform_show",
                getChecker().buildParams()
                        .add("enter_from", fragment?.enterFrom)
                        .add("enter_method", fragment?.enterMethod)
                        .params
        )
    }

    override fun show() {
        if(PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 51289).isSupported){
            return
        }
        // Registering before super.show() makes sure onShow is wired up by the time the dialog
        // becomes visible.
        setOnShowListener(this)
        // On the first show, super.show() runs onCreate, so row visibility is already decided
        // before the *_is_show fields below read it.
        super.show()
        val builder = EventParamsBuilder()
        // enter_from and enter_method fall back to empty strings, while auth_app and mp_id are
        // added as they are, possibly null.
        builder.add("enter_from", fragment?.enterFrom?:"")
        builder.add("enter_method", fragment?.enterMethod?:"")
        builder.add("auth_app", fragment?.authApp)
        builder.add("trigger", 0)
        builder.add("mp_id", fragment?.mpId)
        // The last-platform fields are added only for a non-empty lastLoginPlatform; a null or
        // empty value adds neither login_last_time nor login_last_platform.
        fragment?.lastLoginPlatform?.let {
            if(it.isNotEmpty()){
                builder.add("login_last_time", 1)
                builder.add("login_last_platform", fragment?.lastLoginPlatform)
            }
        }
        // Defaults to 0 when the fragment or its lastLoginReliable is null.
        builder.add("login_last_platform_trust", fragment?.lastLoginReliable?:0)
        // Each *_is_show flag is 1 only when its row is VISIBLE; the flipchat row has no flag in
        // this event.
        builder.add("qq_is_show", if (findViewById<ConstraintLayout>(R.id.account_third_party_qq)?.visibility == View.VISIBLE) 1 else 0)
        builder.add("weixin_is_show", if (findViewById<ConstraintLayout>(R.id.account_third_party_weixin)?.visibility == View.VISIBLE) 1 else 0)
        builder.add("toutiao_is_show", if (findViewById<ConstraintLayout>(R.id.account_third_party_toutiao)?.visibility == View.VISIBLE) 1 else 0)
        builder.add("weibo_is_show", if (findViewById<ConstraintLayout>(R.id.account_third_party_weibo)?.visibility == View.VISIBLE) 1 else 0)
        builder.add("params_for_special", "uc_login")
        EventLogger.log("login_notify", builder.params)
    }

}
