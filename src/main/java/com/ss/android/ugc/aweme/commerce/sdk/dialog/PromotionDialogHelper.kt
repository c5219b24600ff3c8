/*
 * Records, for each promotion source, whether the third-party notice was confirmed, in private
 * shared preferences keyed by the source as text. showPromotion either answers at once or shows a
 * two-button dialog whose listeners receive the callback. logDialogClick records which button was
 * chosen.
 */
package com.ss.android.ugc.aweme.commerce.sdk.dialog

import android.app.Activity
import android.content.Context
import com.bytedance.ies.dmt.ui.dialog.DmtDialog
import com.bytedance.ies.ugc.appcontext.AppContextManager
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.common.EventLogger
import com.ss.android.ugc.aweme.commerce.service.model.CommerceParams2
import com.ss.android.ugc.aweme.commerce.service.model.GoodsParams

/**
 * The notice before a third-party goods item opens on its platform: shown until the user confirms
 * it once for that platform (promotion source); callback gets whether to go on.
 */
object PromotionDialogHelper {
    private const val PREFS = "commerce_promotion_dialog"

    /**
     * The preferences come from the application context, so the stored answer outlives the
     * activity.
     */
    private fun prefs() = AppContextManager.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    /**
     * Source 3 is stored under the key "3"; a source that was never confirmed reads false.
     */
    @JvmStatic
    fun isConfirmed(promotionSource: Long): Boolean = prefs().getBoolean(promotionSource.toString(), false)

    @JvmStatic
    fun showPromotion(activity: Activity, params: CommerceParams2, callback: (Boolean) -> Unit) {
        // A source that is already confirmed skips the dialog and gets true at once.
        if (isConfirmed(params.promotionSource)) {
            callback(true)
            return
        }
        val answer = object : kotlin.jvm.functions.Function1<Boolean, Unit> {
            override fun invoke(p1: Boolean) = callback(p1)
        }
        DmtDialog.Builder(activity)
            .setMessage(activity.getString(R.string.commerce_promotion_leave_notice))
            .setNegativeButton(R.string.commerce_promotion_cancel, CancelClickListener(answer, params))
            .setPositiveButton(R.string.commerce_promotion_go, ConfirmClickListener(params, answer))
            .create().show()
    }

    /** The platform's notice was confirmed: it is not shown again. */
    @JvmStatic
    fun onPromotionConfirmed(promotionSource: Long) {
        // apply() writes to disk in the background, but isConfirmed sees the new value straight
        // away.
        prefs().edit().putBoolean(promotionSource.toString(), true).apply()
    }

    @JvmStatic
    fun logDialogClick(goodsParams: GoodsParams?, confirmed: Boolean) {
        // The goods values are null when goodsParams is null; action is "confirm" or "cancel".
        EventLogger.onEvent("third_party_notice_click", mapOf(
            "commodity_id" to goodsParams?.promotionId, "commodity_type" to goodsParams?.promotionSource,
            "carrier_type" to goodsParams?.carrierType, "action" to if (confirmed) "confirm" else "cancel"))
    }
}
