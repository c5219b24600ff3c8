package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.sku.view

import com.bytedance.android.ec.pay.ECPayService
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.sku.viewmodel.ECSkuState

/**
 * What the buy button does once the purchase check has answered (agreed, dialog shown): on agreed
 * it reports the confirm (MobParamMapper) and hands the chosen SKU and count to the cashier; a paid
 * order closes the panel.
 */
fun ButtonWidget.verifyCallback(
    action: ButtonWidget.ClickListener.ClickAction.StateAction
): (Boolean, Boolean) -> Unit = { agreed, _ ->
    if (agreed) {
        withState(viewModel) { state: ECSkuState ->
            val params = ButtonWidget.MobParamMapper(state)
            val order = linkedMapOf(
                "promotion_id" to (params?.promotionId ?: ""),
                "product_id" to (params?.productId ?: ""),
                "combo_id" to (state.comboId ?: ""),
                "combo_num" to state.currentCount.toString()
            )
            ECPayService.pay(activity, order) { paid ->
                if (paid) viewModel.dismissPanel()
            }
        }
    }
}
