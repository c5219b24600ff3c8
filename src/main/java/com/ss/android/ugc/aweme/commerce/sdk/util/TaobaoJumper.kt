/*
 * Sends a commodity link to an external app, with an in-app page as the fallback. initAlibcAndOpen
 * resets the shared ScreenUtils2.alibcLoading state and hands a callback to com.b.a.g.b_2.a. On
 * success that callback continues into openTaobaoApp, while failures and throws go to openUrl.
 * openTaobaoApp clears OpenAppActivity.ReturnState and may launch OpenAppActivity with the
 * commodity context. It then passes the url to com.b.a.g.a_2.a, whose callbacks either mark a
 * pending return and post a ShowAwemeReturnEvent, or fall back to openUrl. Every path reports a
 * status 0 or 1 metric through MonitorUtils.
 */
package com.ss.android.ugc.aweme.commerce.sdk.util

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils

import com.bytedance.article.common.monitor.stack.ExceptionMonitor
import com.bytedance.framwork.core.monitor.MonitorUtils
import com.bytedance.ies.abmock.ABManager
import com.bytedance.ies.ugc.appcontext.AppContextManager
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.bullet.api.IBulletService
import com.ss.android.ugc.aweme.commerce.sdk.OpenAppActivity
import com.ss.android.ugc.aweme.commerce.sdk.events.ShowAwemeReturnEvent
import com.ss.android.ugc.aweme.commerce.sdk.service.CommerceMainServiceHolder
import com.ss.android.ugc.aweme.commerce.service.ab.CommerceBulletExperiment
import com.ss.android.ugc.aweme.commerce.service.animation.ScreenUtils2
import com.ss.android.ugc.aweme.commerce.service.animation.UrlParamHelper
import com.ss.android.ugc.aweme.di.BulletServiceImpl

import org.json.JSONObject

object TaobaoJumper {
    /**
     * 用内置浏览器打开链接
     */
    fun openUrl(context: Context, url: String) {
        // The target activity is the router's browserClass, but this intent is only started in the
        // else branch.
        val intent = Intent(
                context,
                CommerceMainServiceHolder.CommerceRouter.getInstance().browserClass
        )
        // getParamOrDefault gets the url, the "title" key and the localized taobao_default_title
        // string as its default. Both branches turn its result into a scheme url.
        val titledUrl = UrlParamHelper.getParamOrDefault(url, "title", AppContextManager.getApplicationContext().getString(R.string.taobao_default_title))
        // Only a value of exactly 1 takes the bullet path. The default 0, or any other value,
        // takes the intent path.
        if (ABManager.getInstance().getValue(CommerceBulletExperiment::class.java, true, "commerce_hybrid_use_bullet", 31744, 0) == 1) {
            val schemeUrl = UrlParamHelper.toSchemeUrl(titledUrl)
            val service = BulletServiceImpl.createIBulletServicebyMonsterPlugin(false) as IBulletService
            service.open(context, schemeUrl)
        } else {
            // The scheme url becomes the intent data, and the activity is started with the
            // caller's context.
            intent.data = Uri.parse(UrlParamHelper.toSchemeUrl(titledUrl))
            context.startActivity(intent)
        }
    }

    fun initAlibcAndOpen(context: Context, url: String, commodityId: String, commodityType: String, groupId: String, authorId: String, previousPage: String, nextPage: ((onlyResult: Boolean, openFailedHint: Boolean) -> Unit)?) {
        // openState is the shared loading object. The callbacks below record their outcome on it
        // with setResult, after isLoading is cleared.
        val openState = ScreenUtils2.alibcLoading
        openState.isLoading = false
        try {
            val application = AppContextManager.getApplicationContext() as Application
            com.b.a.g.b_2.a(application, object : com.b.a.d.b_2 {
                override fun onSuccess() {
                    // Success is recorded before openTaobaoApp runs, so openState reflects the
                    // result of this step even if the app jump fails later.
                    openState.setResult(true)

                    JSONObject().apply {
                        put("status", 0)
                        // This metric covers only the first step. openTaobaoApp reports its own
                        // open metric under a different event name.
                        MonitorUtils.monitorEvent("goods_alibc_init_error_rate", this, null, null)
                    }

                    openTaobaoApp(context, url, commodityId, commodityType, groupId, authorId, previousPage, nextPage)
                }

                override fun onFailure(errorCode: Int, msg: String) {
                    // Failure order: record the result, open the fallback page, then call nextPage
                    // with onlyResult=false and openFailedHint=true.
                    openState.setResult(false)
                    openUrl(context, url)
                    nextPage?.invoke(false, true)

                    // errorCode goes into the metric and msg goes into extra, so the failure
                    // reason reaches the monitor.
                    val metric = JSONObject().apply {
                        put("status", 1)
                        put("error_domain", "")
                        put("error_code", errorCode)
                    }
                    val extra = JSONObject().apply {
                        put("error_desc", msg)
                    }
                    MonitorUtils.monitorEvent("goods_alibc_init_error_rate", metric, null, extra)
                }
            })
        } catch (ex: Throwable) {
            // A throw during init is handled like an init failure: browser fallback, nextPage gets
            // (false, true) and openState records the failure.
            openState.setResult(false)
            openUrl(context, url)
            nextPage?.invoke(false, true)
            JSONObject().apply {
                put("status", 1)
                MonitorUtils.monitorEvent("goods_alibc_init_error_rate", this, null, null)
            }
            // The throwable is reported last, after the fallback page and the metric have been
            // handled.
            ExceptionMonitor.ensureNotReachHere(ex, "Baichuan SDK not init")
        }
    }

    /**
     * 调起电商app
     */
    fun openTaobaoApp(context: Context, url: String, commodityId: String, commodityType: String, groupId: String, authorId: String, previousPage: String, nextPage: ((onlyResult: Boolean, openFailedHint: Boolean) -> Unit)?) {
        // The returned flag is reset before each attempt, and the success callback may later set
        // pending.
        OpenAppActivity.ReturnState.setReturned(false)

        // This is true if any of the five context strings is non-empty. For example, if only
        // groupId="g1" is set, it is still true. With all five empty, there is no launch and no
        // event.
        val shouldSetupPending = !TextUtils.isEmpty(commodityId) || !TextUtils.isEmpty(commodityType) || !TextUtils.isEmpty(groupId) || !TextUtils.isEmpty(authorId) || !TextUtils.isEmpty(previousPage)
        // The context is launched together with the current time in milliseconds.
        if (shouldSetupPending) OpenAppActivity.launch(context, commodityId, commodityType, groupId, authorId, previousPage, System.currentTimeMillis())
        try {
            // showParams carries a single backUrl entry and is passed with the url.
            val showParams = hashMapOf<String, String>()
            showParams.put("backUrl", "taobao://openapp.sdk.example")
            com.b.a.g.a_2.a(url, showParams, object : com.b.a.g.c_2 {
                // The two-argument a is the error path: it opens the fallback page, calls nextPage
                // with (false, true), and reports status 1 with the error code, msg and url.
                override fun a(error: Int, msg: String) {
                    openUrl(context, url)
                    nextPage?.invoke(false, true)

                    val metric = JSONObject().apply {
                        put("status", 1)
                        put("error_domain", "")
                        put("error_code", error)
                    }
                    val extra = JSONObject().apply {
                        put("error_desc", msg)
                        put("url", url)
                    }
                    MonitorUtils.monitorEvent("goods_alibc_open_error_rate", metric, null, extra)
                }

                // The one-argument a is the success path, and its result string is not read.
                override fun a(result: String) {
                    // The flag was computed before the call, so pending and the event are set
                    // exactly when OpenAppActivity was launched.
                    if (shouldSetupPending) {
                        OpenAppActivity.ReturnState.setPending(true)

                        // The event carries the same five values that were given to
                        // OpenAppActivity.launch and is posted right away.
                        ShowAwemeReturnEvent().apply {
                            this.commodityId = commodityId
                            this.commodityType = commodityType
                            this.groupId = groupId
                            this.authorId = authorId
                            this.previousPage = previousPage
                            post()
                        }
                    }
                    // nextPage gets (true, false) whether or not the pending branch ran.
                    nextPage?.invoke(true, false)

                    JSONObject().apply {
                        put("status", 0)
                        MonitorUtils.monitorEvent("goods_alibc_open_error_rate", this, null, null)
                    }
                }
            })
        } catch (ex: Throwable) {
            // A throw here opens the fallback page and reports status 1, but unlike the error
            // callback it does not call nextPage.
            openUrl(context, url)
            JSONObject().apply {
                put("status", 1)
                MonitorUtils.monitorEvent("goods_alibc_open_error_rate", this, null, null)
            }
            ExceptionMonitor.ensureNotReachHere(ex, "Jump to Taobao failed")
        }
    }
}
