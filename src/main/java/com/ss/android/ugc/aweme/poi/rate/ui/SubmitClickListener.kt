/*
 * Handles the sheet's main button, whose action depends on dialog.hasRated. Before rating, it logs
 * the submit event, checks the network, calls showRatedState, and posts the stars with
 * RatePoiObserver as the receiver. After rating, it opens the recorder, unless a login is needed
 * first, and offers any draft saved under dialog.rateId beforehand. The rated path always ends by
 * dismissing the rate dialog.
 */
package com.ss.android.ugc.aweme.poi.rate.ui

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.bytedance.ies.dmt.ui.toast.DmtToast
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.common.util.NetworkUtils
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.app.event.EventBuilder
import com.ss.android.ugc.aweme.common.EventLogger
import com.ss.android.ugc.aweme.login.LoginHelper
import com.ss.android.ugc.aweme.out.AVExternalServiceImpl
import com.ss.android.ugc.aweme.poi.rate.api.PoiRateApi
import com.ss.android.ugc.aweme.services.IExternalService
import com.ss.android.ugc.aweme.utils.DialogUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SubmitClickListener(private val dialog: PoiRateDialog) : View.OnClickListener {

    companion object {

        @JvmStatic
        var patchRedirect: ChangeQuickRedirect? = null

    }

    override fun onClick(v: View) {
        if (PatchProxy.proxy(arrayOf<Any>(v), this, patchRedirect, false, 151760).isSupported) {
            return
        }
        ClickAgent.onClick(v)
        // Once rated, the button opens the camera, offering a saved draft first if there is one.
        if (dialog.hasRated) {
            if (PatchProxy.proxy(arrayOf<Any>(), dialog, PoiRateDialog.patchRedirect, false, 151778).isSupported) {
                dialog.dismiss()
                return
            }
            val exService =
                    AVExternalServiceImpl.createIExternalServicebyMonsterPlugin(false) as IExternalService?
            if (exService != null && exService.configService().avsettingsConfig()
                            .needLoginBeforeRecord()
            ) {
                LoginHelper.showLogin(dialog.mContext as Activity, "poi_page", "click_record")
            } else {
                val result = PatchProxy.proxy(
                        arrayOf<Any>(),
                        dialog,
                        PoiRateDialog.patchRedirect,
                        false,
                        151772
                )
                // inner is true when a draft alert was shown, and the recorder then opens from one
                // of its buttons; false, meaning no service or no draft, opens it at once.
                val inner = if (result.isSupported) {
                    result.result as Boolean
                } else {
                    val avDraftService = (AVExternalServiceImpl.createIExternalServicebyMonsterPlugin(false)
                            as IExternalService?)?.draftService()
                    avDraftService?.queryDraft(
                            2,
                            dialog.rateId
                    )?.run {
                        // OK removes the found draft and then opens the recorder; the abandon
                        // button opens the recorder and keeps the draft.
                        val continueRecord = {
                            avDraftService?.removeDraft(this)
                            dialog.openRecord()
                        }
                        val abandonDraft = {
                            dialog.openRecord()
                        }
                        // Inside these listeners, dialog is the lambda parameter, so dismiss
                        // closes the alert and not the rate dialog.
                        val innerDialog = DialogUtils.showAlertDialog(
                                dialog.mContext,
                                R.string.poi_rate_draft_alarm,
                                R.string.ok,
                                DialogInterface.OnClickListener { dialog, which ->
                                    continueRecord.invoke()
                                    dialog.dismiss()
                                },
                                R.string.poi_rate_draft_abandon,
                                DialogInterface.OnClickListener { dialog, which ->
                                    abandonDraft.invoke()
                                    dialog.dismiss()
                                }
                        )
                        // Neither back nor an outside tap closes the alert, so one of its two
                        // buttons must be chosen.
                        innerDialog.setCanceledOnTouchOutside(false)
                        innerDialog.setCancelable(false)
                        true
                    } ?: false
                }
                if (!inner) {
                    dialog.openRecord()
                }
            }
            dialog.dismiss()
            return
        }
        // A rating of 0 means no star has been picked, so the tap does nothing.
        if (dialog.rating == 0f) {
            return
        }
        if (!PatchProxy.proxy(arrayOf<Any>(), dialog, PoiRateDialog.patchRedirect, false, 151780).isSupported) {
            EventLogger.onEvent(
                    "poi_rate_submit",
                    EventBuilder.newBuilder().appendParam("rate", dialog.rating.toInt())
                            .appendParams(dialog.paramMap).params
            )
        }
        if (PatchProxy.proxy(arrayOf<Any>(), dialog, PoiRateDialog.patchRedirect, false, 151776).isSupported) {
            return
        }
        if (!NetworkUtils.isNetworkAvailable(dialog.mContext)) {
            DmtToast.makeToast(dialog.mContext, R.string.poi_rate_no_network_err).show()
            return
        }
        // Switching to the rated state before sending makes hasRated true before the response or a
        // second tap arrives.
        dialog.showRatedState()
        // The API takes the star rating scaled by ten.
        val type = (10 * dialog.rating).toInt()
        // For example, 4 stars send 40 and 3.5 stars send 35.
        PoiRateApi.create().ratePoi(
                dialog.poiId,
                type,
                dialog.poiType,
                dialog.orderId,
                dialog.spuId,
                dialog.couponId
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RatePoiObserver(dialog))
    }

}
