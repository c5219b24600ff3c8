package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.sku.viewmodel

import com.bytedance.jedi.arch.JediState
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.sku.model.SkuData
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.sku.model.SkuInfo
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.sku.model.SkuRequestParams

/**
 * The SKU panel's state. ECSkuViewModel's reducers write the plain fields; the widgets read them
 * under their display names (dataCollection, currentCount, currentPrice …).
 */
data class ECSkuState(
    val skuData: SkuData? = null,
    val skuParam: SkuRequestParams? = null,
    val skuInfo: SkuInfo? = null,
    /** The chosen SKU's picture. */
    val avatar: String? = null,
    /** The line naming what is chosen (or which specs are to choose). */
    val checkedNames: String? = null,
    /** The chosen SKU's id. */
    val comboId: String? = null,
    val count: Int = 1,
    val imageList: List<String?> = emptyList(),
    /** The stock of what is chosen so far. */
    val num: Int = 0,
    val nameList: List<Any?>? = null,
    /** The chosen value's place in the first spec (the picture spec). */
    val pos: Int = 0,
    /** The chosen SKU's price (cents), 0 while none is chosen. */
    val price: Int = 0,
    val keyboardVisible: Boolean? = null,
    /** The chosen SKU's stock. */
    val stock: Int = 0,
    /** The first spec that has no value chosen, null when every spec has one. */
    val name: String? = null,
    val showKeyboard: Boolean = false,
    val descText: String? = null,
    val dismissPanel: Boolean? = null,
    val closeFragment: Boolean = false
) : JediState {
    val mobParam: SkuRequestParams? get() = skuParam
    val dataCollection: SkuData get() = skuData ?: EMPTY_DATA
    val currentAvatar: String get() = avatar.orEmpty()
    val currentCount: Int get() = count
    val currentPrice: Int get() = price
    val currentStock: Int get() = stock
    val currentPos: Int get() = pos
    val isShowKeyBoard: Boolean? get() = keyboardVisible

    /** The most one order may hold: the stock of the choice, capped by the goods item's limit. */
    val maxNum: Int
        get() {
            val limit = skuInfo?.defaultLimit ?: 0
            return if (limit > 0 && limit < num) limit else num
        }

    fun getUnCheckedName(): String? = name

    companion object {
        private val EMPTY_DATA = SkuData()
    }
}
