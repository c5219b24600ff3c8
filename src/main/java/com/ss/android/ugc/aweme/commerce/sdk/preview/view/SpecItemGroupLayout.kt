/*
 * These two listeners react to the user picking a spec value in a SpecItemGroupLayout. Each writes
 * the picked value's name into the layout's shared selectedValues array. It then asks every other
 * spec item to refresh against that array and the layout's specData, and finally hands the array
 * to the layout's valuesChangedListener. The two classes differ only in the object they carry (a
 * CartItem or a SkuInfo) and in the number passed to PatchProxy.
 */
package com.ss.android.ugc.aweme.commerce.sdk.preview.view

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.sku.model.SkuInfo
import com.ss.android.ugc.aweme.commerce.service.models.CartItem

class CartItemSelectListener(private val layout: SpecItemGroupLayout, private val position: Int, private val values: Array<String?>?, private val selectedId: Int?, private val cartItem: CartItem?) : SpecItem.SpecItemSelectListener {

    companion object {
        @JvmField
        var changeRedirect: ChangeQuickRedirect? = null
    }

    override fun onItemSelected(valuePosition: Int, value: SpecItem.SpecValue?) {

        val patchRedirect: ChangeQuickRedirect? = changeRedirect
        val patchRedirectResult: PatchProxyResult = PatchProxy.proxy(arrayOf(valuePosition, value), this, patchRedirect, false, 69191)
        if (patchRedirectResult.isSupported) return
        val values = layout.selectedValues
        // When the layout has no selection array, the pick is ignored and no listener is told.
        if (values != null) {

            // A null value clears the slot. valuePosition must be inside the array's bounds, or
            // this throws.
            values[valuePosition] = value?.name
            // The item that was just picked is skipped. For example, with three items and
            // valuePosition 1, only items 0 and 2 refresh.
            layout.specItems.forEachIndexed { index, specItem ->

                if (index == valuePosition) return@forEachIndexed
                specItem.refresh(values, layout.specData)
            }

            // This runs after all refreshes and passes the layout's own array object, so the
            // listener sees every slot already updated.
            layout.valuesChangedListener?.onValuesChanged(values)
        }
    }
}

/**
 * This follows the same selection flow as CartItemSelectListener, but it carries a SkuInfo.
 */
class SkuItemSelectListener(private val layout: SpecItemGroupLayout, private val position: Int, private val values: Array<String?>?, private val selectedId: Int?, private val skuInfo: SkuInfo?) : SpecItem.SpecItemSelectListener {

    companion object {
        @JvmField
        var changeRedirect: ChangeQuickRedirect? = null
    }

    override fun onItemSelected(valuePosition: Int, value: SpecItem.SpecValue?) {

        val patchRedirect: ChangeQuickRedirect? = changeRedirect
        val patchRedirectResult: PatchProxyResult = PatchProxy.proxy(arrayOf(valuePosition, value), this, patchRedirect, false, 69192)
        if (patchRedirectResult.isSupported) return
        val values = layout.selectedValues
        if (values != null) {

            values[valuePosition] = value?.name
            layout.specItems.forEachIndexed { index, specItem ->

                if (index == valuePosition) return@forEachIndexed
                specItem.refresh(values, layout.specData)
            }

            layout.valuesChangedListener?.onValuesChanged(values)
        }
    }
}
