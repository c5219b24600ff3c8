package com.ss.android.ugc.aweme.commerce.sdk.anchorv3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.compat.CompatFrameLayout
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.compat.ToggleBottomSheetFragment
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.detail.AnchorV3LeftFragment

/**
 * The goods detail page of DetailParams (argument "detail_params"): embedded in the full-screen
 * page, or shown as a bottom sheet over the half-screen one. Its content is AnchorV3LeftFragment.
 */
class AnchorV3Fragment : ToggleBottomSheetFragment() {

    /** The page that hosts the sheet: told when the sheet is closed. */
    interface ItemHost {
        fun onClose()
    }

    var itemHost: ItemHost? = null

    /** 1: full screen, 0: half-screen sheet. */
    private val screenType: Int
        get() = arguments?.getInt(AnchorV3LeftFragment.ARG_SCREEN_TYPE, 1) ?: 1

    val leftFragment: AnchorV3LeftFragment?
        get() = if (isAdded) childFragmentManager.findFragmentById(R.id.anchor_v3_left_container) as? AnchorV3LeftFragment else null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        CompatFrameLayout(requireContext()).also { it.id = R.id.anchor_v3_left_container }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (leftFragment == null) {
            val params = arguments?.getSerializable(AnchorV3LeftFragment.ARG_DETAIL_PARAMS) as? DetailParams ?: return
            childFragmentManager.beginTransaction()
                .replace(R.id.anchor_v3_left_container, AnchorV3LeftFragment.newInstance(params, screenType))
                .commitNowAllowingStateLoss()
        }
    }

    /** The half-screen sheet is seven tenths of the screen. */
    override fun getContentHeight(): Int? = if (screenType == 1) null else resources.displayMetrics.heightPixels * 7 / 10

    override fun onSheetSlide(offset: Float) {
        leftFragment?.onSheetSlide(offset)
    }

    override fun onSheetShown() {
        leftFragment?.viewModel?.notifyDragStart()
    }

    /** The sheet was closed (dragged away, back, a tap outside): so is the page. */
    override fun onDismiss(dialog: android.content.DialogInterface) {
        super.onDismiss(dialog)
        itemHost?.onClose()
    }

    companion object {
        @JvmStatic
        fun newInstance(params: DetailParams, screenType: Int): AnchorV3Fragment = AnchorV3Fragment().apply {
            arguments = Bundle().apply {
                putSerializable(AnchorV3LeftFragment.ARG_DETAIL_PARAMS, params)
                putInt(AnchorV3LeftFragment.ARG_SCREEN_TYPE, screenType)
            }
        }
    }
}
