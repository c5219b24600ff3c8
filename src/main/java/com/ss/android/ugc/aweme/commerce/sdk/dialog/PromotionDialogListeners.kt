/*
 * Click listeners for a promotion dialog's cancel and confirm buttons. Each one reports false or
 * true to its callback, dismisses the dialog and then logs the click against the goods parameters,
 * and confirm first tells PromotionDialogHelper the promotion source.
 */
package com.ss.android.ugc.aweme.commerce.sdk.dialog

import android.content.DialogInterface
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.commerce.service.params.CommerceParams2
import kotlin.jvm.functions.Function1

class CancelClickListener(private val callback: Function1<Boolean, Unit>, private val params: CommerceParams2) : DialogInterface.OnClickListener {
  companion object {
    @JvmField var patchRedirect: ChangeQuickRedirect? = null
  }
  
  override fun onClick(dialogInterface: DialogInterface, i: Int): Unit {
    // If the Robust redirect supports this call, it replaces the whole handler.
    if (PatchProxy.proxy(arrayOf<Any?>(dialogInterface, i), this, patchRedirect, false, 70161).isSupported) {
      return 
    }
    callback(false)
    dialogInterface.dismiss()
    PromotionDialogHelper.logDialogClick(params.goodsParams, false)
  }

}

class ConfirmClickListener(private val params: CommerceParams2, private val callback: Function1<Boolean, Unit>) : DialogInterface.OnClickListener {
  companion object {
    @JvmField var patchRedirect: ChangeQuickRedirect? = null
  }
  
  override fun onClick(dialogInterface: DialogInterface, i: Int): Unit {
    if (PatchProxy.proxy(arrayOf<Any?>(dialogInterface, i), this, patchRedirect, false, 70160).isSupported) {
      return 
    }
    // This is called before the callback, so it runs even if the callback throws, while dismissal
    // and logging then do not.
    PromotionDialogHelper.onPromotionConfirmed(params.promotionSource)
    callback(true)
    dialogInterface.dismiss()
    PromotionDialogHelper.logDialogClick(params.goodsParams, true)
  }

}
