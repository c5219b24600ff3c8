/*
 * Responds to the price controller's three toggle callbacks by changing the preview activity's
 * price layout, title spacing, the bottom bar's original-price button, and the activity's
 * priceHidden and priceRange state. Each callback first hands control to the Robust PatchProxy and
 * skips its own body when a patch handles the call. The activity is fetched through the wrapper on
 * every access instead of being cached. priceRange follows one rule: the two hide/original
 * callbacks set it from the seckill SKU min and max when seckill info exists, and onPriceShown
 * clears it.
 */
package com.ss.android.ugc.aweme.commerce.sdk.preview

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.commerce.sdk.preview.activitybar.PreviewPriceController
import com.ss.android.ugc.aweme.commerce.service.animation.PriceFormatter
import com.ss.android.ugc.aweme.commerce.service.models.PreviewData
import com.ss.android.ugc.aweme.commerce.service.models.ProductInfoModel

/**
 * 切换原价监听
 */
class PriceToggleListener(private val wrapper: PreviewActivityWrapper, private val previewData: PreviewData) : PreviewPriceController.PriceToggleCallback {

    companion object {

        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Only turns the original-price button on and clears priceHidden; the price layout and title
     * margin are left as they are.
     */
    override fun onShowOriginalPrice() {

        // When a patch reports the call as supported, nothing below runs.
        if (PatchProxy.proxy(arrayOf<Any?>(), this, PriceToggleListener.quickRedirect, false, 68346).isSupported) {
            return
        }

        // Checking the flag first means the bottom bar is refreshed only when the button state
        // actually changes.
        if (!wrapper.getActivity().previewBottom().showOriginalButton) {
            val bottom = wrapper.getActivity().previewBottom()
            bottom.showOriginalButton = true
            bottom.refresh()
        }
        wrapper.getActivity().priceHidden = false
        // With no productInfo or no seckillInfo, priceRange keeps whatever value it already had.
        val productInfoModel: ProductInfoModel? = previewData.productInfo
        if (productInfoModel != null) {
            productInfoModel.seckillInfo?.let {
                wrapper.getActivity().priceRange = PriceFormatter.format(it.skuMinPrice, it.skuMaxPrice)
            }
        }
    }

    /**
     * Collapses the price row and gives the title a 12dp top margin so it keeps some spacing once
     * the row is gone.
     */
    override fun onPriceHidden() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, PriceToggleListener.quickRedirect, false, 68347).isSupported) {
            return
        }

        val priceLayout = wrapper.getActivity().findViewById<LinearLayout>(R.id.priceLayout)
        priceLayout.visibility = View.GONE
        val titleView = wrapper.getActivity().findViewById<DmtTextView>(R.id.titleView)
        val params = titleView.layoutParams
        (params as ViewGroup.MarginLayoutParams).topMargin = UIUtils.dip2Px(wrapper.getActivity(), 12f).toInt()

        // The original-price button is switched off here, the reverse of onShowOriginalPrice.
        if (wrapper.getActivity().previewBottom().showOriginalButton) {
            val bottom = wrapper.getActivity().previewBottom()
            bottom.showOriginalButton = false
            bottom.refresh()
        }

        // priceHidden becomes true, but priceRange can still hold a seckill range, as in
        // onShowOriginalPrice.
        wrapper.getActivity().priceHidden = true
        val productInfoModel: ProductInfoModel? = previewData.productInfo
        if (productInfoModel != null) {
            productInfoModel.seckillInfo?.let {
                wrapper.getActivity().priceRange = PriceFormatter.format(it.skuMinPrice, it.skuMaxPrice)
            }
        }

    }

    /**
     * Undoes onPriceHidden: the price row is visible again and the title margin returns to 0,
     * because dip2Px of 0 dp is 0 px.
     */
    override fun onPriceShown() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, PriceToggleListener.quickRedirect, false, 68348).isSupported) {
            return
        }

        val priceLayout = wrapper.getActivity().findViewById<LinearLayout>(R.id.priceLayout)
        priceLayout.visibility = View.VISIBLE
        val titleView = wrapper.getActivity().findViewById<DmtTextView>(R.id.titleView)
        val params = titleView.layoutParams
        (params as ViewGroup.MarginLayoutParams).topMargin = UIUtils.dip2Px(wrapper.getActivity(), 0f).toInt()

        if (wrapper.getActivity().previewBottom().showOriginalButton) {
            val bottom = wrapper.getActivity().previewBottom()
            bottom.showOriginalButton = false
            bottom.refresh()
        }

        // The activity bar can be null, so it is only hidden when it exists.
        if (wrapper.getActivity().getActivityBar() != null) {
            wrapper.getActivity().getActivityBar()!!.visibility = View.GONE
        }

        wrapper.getActivity().priceHidden = false
        // Clearing the range here removes any seckill range that the other two callbacks stored.
        wrapper.getActivity().priceRange = null

    }
}
