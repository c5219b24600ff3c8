/*
 * Switches the combined beauty panel's visible child fragment when the observed tab number
 * changes. For 1, 2 or 3 it hands the view model's matching data to the beauty, makeup or filter
 * fragment, replaces the shared container's content with that fragment under its own tag, and
 * records the tab on the owner. It then points the beauty service's panel actions at that tab's
 * resource path and calls onPanelSwitched. Any other value, including null, changes nothing.
 */
package com.ss.android.ugc.aweme.tools.beauty.live.view

import androidx.lifecycle.Observer
import com.ss.android.ugc.aweme.R

class PanelTabObserver<T>(
    private val owner: LiveBeautyCombinePanelFragment
) : Observer<Int> {
    // 1: beauty tab, 2: makeup tab, 3: filter tab
    override fun onChanged(value: Int?) {
        if (value == 1) {
            val viewModel = owner.viewModel
            // Data is assigned before the transaction so the fragment already holds it when
            // attached.
            if (viewModel != null) {
                (owner.beautyFragment as LiveBeautyFragment).data = viewModel.beautyData
            }
            val transaction = owner.childFragmentManager.beginTransaction()
            // 2131166302: panel container view
            transaction.replace(R.id.live_beauty_panel_container, owner.beautyFragment, "LiveBeautyFragment_beauty")
            transaction.show(owner.beautyFragment)
            // commitAllowingStateLoss lets the switch run even after the host saved its state,
            // though the change may then be lost on restore.
            transaction.commitAllowingStateLoss()
            owner.currentTab = LiveBeautyCombinePanelFragment.PanelTab.BEAUTY
            val currentViewModel = owner.viewModel
            if (currentViewModel != null) {
                // A missing service or path gives an empty string, and a null panelActions skips
                // the call.
                currentViewModel.beautyService?.panelActions?.setResourcePath(
                    currentViewModel.beautyService?.resourcePaths?.beautyPath ?: ""
                )
            }
            // Runs last, after currentTab and the resource path are updated.
            owner.onPanelSwitched()
        } else if (value == 2) {
            val viewModel = owner.viewModel
            if (viewModel != null) {
                (owner.makeupFragment as LiveBeautyFragment).data = viewModel.makeupData
            }
            val transaction = owner.childFragmentManager.beginTransaction()
            transaction.replace(R.id.live_beauty_panel_container, owner.makeupFragment, "LiveBeautyFragment_makeup")
            transaction.show(owner.makeupFragment)
            transaction.commitAllowingStateLoss()
            owner.currentTab = LiveBeautyCombinePanelFragment.PanelTab.MAKEUPS
            val currentViewModel = owner.viewModel
            if (currentViewModel != null) {
                currentViewModel.beautyService?.panelActions?.setResourcePath(
                    currentViewModel.beautyService?.resourcePaths?.makeupPath ?: ""
                )
            }
            owner.onPanelSwitched()
        } else if (value == 3) {
            val viewModel = owner.viewModel
            if (viewModel != null) {
                (owner.filterFragment as LiveFilterFragment).data = viewModel.filterData
            }
            val transaction = owner.childFragmentManager.beginTransaction()
            transaction.replace(R.id.live_beauty_panel_container, owner.filterFragment, "LiveFilterFragment")
            transaction.show(owner.filterFragment)
            transaction.commitAllowingStateLoss()
            owner.currentTab = LiveBeautyCombinePanelFragment.PanelTab.FILTER
            val currentViewModel = owner.viewModel
            if (currentViewModel != null) {
                currentViewModel.beautyService?.panelActions?.setResourcePath(
                    currentViewModel.beautyService?.resourcePaths?.filterPath ?: ""
                )
            }
            owner.onPanelSwitched()
        }
    }
}
