/*
 * Decides whether a user must accept a shopping law or privacy text before opening goods, shows
 * the matching dialog and reports the outcome as (agreed, dialogShown). checkAndShowDialog is the
 * entry point. It answers at once when there is no context, when the law window setting is off, or
 * when isVerifyRequired returns false. Otherwise privacy-only types get a text with two link spans
 * built by setLinkSpan, and other types get the law text from getLawContent. Both dialogs ignore
 * outside taps and back, send show, cancel and confirm events, and call clearVerified on confirm
 * before the callback. acquireVerifyStatus and subscribeVerify fetch the status from VerifyApiImpl
 * on the IO scheduler and act on it on the main thread.
 */
package com.ss.android.ugc.aweme.commerce.sdk.verify

import android.content.Context
import android.content.DialogInterface
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.widget.TextView
import com.bytedance.ies.dmt.ui.dialog.DmtDialog
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.commerce.sdk.events.VerifyDialogEvent
import com.ss.android.ugc.aweme.commerce.sdk.setting.ShoppingLawSettings
import com.ss.android.ugc.aweme.commerce.sdk.setting.config.LawConfigFinder
import com.ss.android.ugc.aweme.commerce.sdk.verify.api.VerifyApiImpl
import com.ss.android.ugc.aweme.commerce.service.models.CommerceItemModel
import com.ss.android.ugc.aweme.commerce.service.resource.ResourceHelper
import com.ss.android.ugc.aweme.commerce.service.store.CommerceServiceProvider
import com.ss.android.ugc.aweme.commerce.service.callback.EshopAction
import com.ss.android.ugc.aweme.commerce.service.verify.VerifyStatusCallback
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

object VerifyDialogHelper {
    /**
     * Redirect handle passed to every PatchProxy.proxy call here; acquireVerifyStatus passes null
     * as its target because it is exposed as static.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Makes the first occurrence of [text] in [span] a link to [url].
     */
    private fun setLinkSpan(context: Context, span: SpannableString, text: String, url: String): SpannableString {
        // When the proxy reports the call as supported, its result is returned in place of the
        // built span.
        val result = PatchProxy.proxy(arrayOf(context, span, text, url), this, changeQuickRedirect, false, 70365)
        if (result.isSupported) {
            return result.result as SpannableString
        }
        val linkSpan = ClickableLinkSpan(url, ResourceHelper.getColor(context, R.color.goods_price_red))
        // Only the first match is linked; the span is changed in place and the same object is
        // returned, so the two calls in showPrivacyDialog add to one text. Example: text of length
        // 9 found at index 10 is linked from 10 up to 19.
        val start = span.indexOf(text)
        span.setSpan(linkSpan, start, start + text.length, 34)
        return span
    }

    /**
     * Acquires the verify status and hands it to [listener] on the main thread.
     */
    @JvmStatic
    fun acquireVerifyStatus(context: Context, listener: VerifyStatusCallback?): Disposable {
        val result = PatchProxy.proxy(arrayOf(context, listener), null, changeQuickRedirect, true, 70364)
        if (result.isSupported) {
            return result.result as Disposable
        } else {
            // subscribeOn puts the request on the IO scheduler wherever it sits in the chain,
            // while observeOn delivers to VerifyResultConsumer on the main thread; the returned
            // Disposable lets the caller cancel before delivery.
            return VerifyApiImpl.acquireCommerceVerify().observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(VerifyResultConsumer(listener, context))
        }
    }

    /**
     * Shows the protocol dialog with the given message.
     */
    private fun showProtocolDialog(context: Context, message: String, type: Long, callback: Function2<Boolean, Boolean, Unit>) {
        if (PatchProxy.proxy(arrayOf(context, message, type, callback), this, changeQuickRedirect, false, 70363).isSupported) {
            return
        } else {
            // Cancel reports (false, true) and agree reports (true, true); the second flag tells
            // the callback that a dialog was shown.
            val dialog = DmtDialog.Builder(context).setMessage(message).setNegativeButton(R.string.cancel, DialogInterface.OnClickListener { _, _ ->
                        val cancelEvent = VerifyDialogEvent()
                        cancelEvent.eventName = "cancel"
                        cancelEvent.send()
                        callback.invoke(false, true)
                    }).setPositiveButton(R.string.goods_agree, DialogInterface.OnClickListener { _, _ ->
                        val confirmEvent = VerifyDialogEvent()
                        confirmEvent.eventName = "confirm"
                        confirmEvent.send()
                        // clearVerified runs before the callback, so anything the callback checks
                        // already sees this type's permission reset by
                        // LawPermissionHelper.denyPermission.
                        clearVerified(type)
                        callback.invoke(true, true)
                    }).create().show()
            // Without these two calls a tap outside or the back key would close the dialog, and
            // the callback would never be invoked.
            dialog.setCanceledOnTouchOutside(false)
            dialog.setCancelable(false)

            // The show event is sent once per call, after the dialog is displayed.
            val showEvent = VerifyDialogEvent()
            showEvent.eventName = "show"
            showEvent.send()
        }
    }


    /**
     * Returns the law text configured for the commodity type, or an empty string.
     */
    private fun getLawContent(type: Long): String {
        val result = PatchProxy.proxy(arrayOf(type), this, changeQuickRedirect, false, 70362)
        if (result.isSupported) {
            return result.result as String
        } else {
            val config = LawConfigFinder.findLawById(type)
            // A missing config and a null content both give the empty string, and the protocol
            // dialog then shows an empty message.
            config?.content?.let { return it }
            return ""
        }
    }

    /**
     * Shows the privacy dialog with links to the user agreement and the privacy policy.
     */
    private fun showPrivacyDialog(context: Context, type: Long, callback: Function2<Boolean, Boolean, Unit>) {
        if (PatchProxy.proxy(arrayOf(context, type, callback), this, changeQuickRedirect, false, 70360).isSupported) {
            return
        } else {
            // Both link texts must appear in goods_law_privacy_text, because setLinkSpan finds
            // them by content.
            val span = SpannableString(context.getString(R.string.goods_law_privacy_text))
            setLinkSpan(context, span, ResourceHelper.getString(context, R.string.goods_law_user_link), "http://static.example/legal/user.html")
            setLinkSpan(context, span, ResourceHelper.getString(context, R.string.goods_law_privacy_link), "http://static.example/legal/privacy.html")
            val dialogView = LayoutInflater.from(context).inflate(R.layout.goods_law_privacy_dialog, null, false)
            val contentTv: TextView = dialogView.findViewById(R.id.law_dialog_content)
            // LinkMovementMethod lets taps reach each ClickableLinkSpan's onClick; highlightColor
            // colors the pressed link.
            contentTv.setMovementMethod(LinkMovementMethod.getInstance())
            contentTv.highlightColor = ResourceHelper.getColor(context, R.color.goods_link_highlight)
            contentTv.text = span

            val dialog = DmtDialog.Builder(context).setView(dialogView)
                    .setNegativeButton(R.string.cancel, DialogInterface.OnClickListener { _, _ ->
                        val cancelEvent = VerifyDialogEvent()
                        cancelEvent.eventName = "cancel"
                        cancelEvent.send()
                        callback.invoke(false, true)
                    }).setPositiveButton(R.string.goods_agree, DialogInterface.OnClickListener { _, _ ->
                        val confirmEvent = VerifyDialogEvent()
                        confirmEvent.eventName = "confirm"
                        confirmEvent.send()
                        clearVerified(type)
                        callback.invoke(true, true)
                    }).create().show()
            dialog.setCanceledOnTouchOutside(false)
            dialog.setCancelable(false)

            val showEvent = VerifyDialogEvent()
            showEvent.eventName = "show"
            showEvent.send()
        }
    }

    /**
     * Resets consent for the type through LawPermissionHelper.denyPermission; both dialogs call it
     * on confirm.
     */
    fun clearVerified(type: Long) {
        if (PatchProxy.proxy(arrayOf(type), this, changeQuickRedirect, false, 70366).isSupported) {
            return
        } else {
            LawPermissionHelper.denyPermission(type)
        }
    }

    /** The consult button's check: the same as checkAndShowDialog. */
    fun verify(context: Context?, type: Long, callback: (Boolean, Boolean) -> Unit) = checkAndShowDialog(context, type, callback)

    /**
     * Opens the e-shop toolbox for a user who passed the purchase consent; another user first gets
     * the consent dialog, and the toolbox opens once it is confirmed.
     */
    @JvmStatic
    fun subscribeVerify(context: Context, action: EshopAction): Disposable =
        acquireVerifyStatus(context, VerifyStatusCallback { verified ->
            if (verified) {
                // Already verified: the toolbox opens without any dialog.
                action.openEshopToolbox()
            } else {
                // The consent check uses the XIAO_DIAN type, so whether a dialog appears, and
                // which one, follows that type's settings; a cancel leaves the toolbox closed.
                checkAndShowDialog(context, CommerceItemModel.CommodityType.XIAO_DIAN.type) { agreed, _ ->
                    if (agreed) action.openEshopToolbox()
                }
            }
        })

    /**
     * Shows the privacy or protocol dialog when required, else reports success at once.
     */
    fun checkAndShowDialog(context: Context?, type: Long, callback: (Boolean, Boolean) -> Unit) {
        if (PatchProxy.proxy(arrayOf(context, type, callback), this, changeQuickRedirect, false, 70361).isSupported) {
            return
        } else if (context == null) {
            callback.invoke(true, false)
        } else if (ShoppingLawSettings.isLawWindowEnabled() && isVerifyRequired(type, context)) {
            // Reached only when the law window setting is on and isVerifyRequired returned true.
            // The setting is checked first, so when it is off, isVerifyRequired and its permission
            // changes are skipped.
            if (CommerceItemModel.Companion.isPrivacyOnly(type)) {
                showPrivacyDialog(context, type, callback)
            } else {
                showProtocolDialog(context, getLawContent(type), type, callback)
            }

        } else {
            // The setting is off or no verify is required: the call reports agreed, with no dialog
            // shown.
            callback.invoke(true, false)
        }
    }

    /**
     * The result is LawPermissionHelper.isPermitted after a possible reset. A permitted type is
     * checked against the settings store in the branch for its commodity type, and a false check
     * denies the permission before the final read. A type not permitted at entry returns without
     * touching the store. Example: a permitted JINGDONG type whose checkJingdong(true) is false is
     * denied, and then the final isPermitted read decides the result.
     */
    fun isVerifyRequired(type: Long, context: Context): Boolean {
        val result = PatchProxy.proxy(arrayOf(type, context), this, changeQuickRedirect, false, 70367)
        if (result.isSupported) {
            return result.result as Boolean
        } else {
            var verified = false
            if (LawPermissionHelper.isPermitted(type)) {
                // A missing settings store ends the check with false and skips the final read.
                val settingsStore = CommerceServiceProvider.getSettingsStore(context) ?: return false

                verified = when {
                    // Branch order matters: isTaobao is tested before the exact type matches and
                    // isOverseas, so a type that matches several branches takes the first.
                    CommerceItemModel.Companion.isTaobao(type) -> settingsStore.checkTaobao(true)
                    type == CommerceItemModel.CommodityType.JINGDONG.type -> settingsStore.checkJingdong(true)
                    type == CommerceItemModel.CommodityType.KAOLA.type -> settingsStore.checkKaola(true)
                    CommerceItemModel.CommodityType.Companion.isOverseas(type) -> settingsStore.checkEshop(true)
                    else -> settingsStore.checkOther(true)
                }

                if (!verified) {
                    LawPermissionHelper.denyPermission(type)
                }
            }
            // Read again rather than returning verified, so the denyPermission above is reflected.
            return LawPermissionHelper.isPermitted(type)
        }
    }
}
