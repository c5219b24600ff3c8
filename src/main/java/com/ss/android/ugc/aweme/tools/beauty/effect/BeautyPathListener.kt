/*
 * Forwards path selections and changes from the beauty panel to the view's listener, and drops
 * them while the panel shows a switch that is off.
 */
package com.ss.android.ugc.aweme.tools.beauty.effect

import com.ss.android.ugc.aweme.dependence.beauty.data.BeautyItem

private class BeautyPathListener(private val panel: BeautyPanelDialog) :
    BeautyContract.PathCallback {
    override fun onPathsSelected(paths: MutableList<BeautyItem>, i: Int) {
        if (panel.beautyViewImpl.viewConfig.hasSwitch && !panel.beautyViewImpl.swEnableBeauty.isChecked) {
            return
        }
        // The received i is not passed on; the constant 10000 is sent instead, as in
        // onPathsChanged.
        panel.beautyViewImpl.beautyViewListener?.onPathsSelected(paths, 10000)
    }

    override fun onPathsChanged(
        oldPaths: MutableList<BeautyItem>,
        newPaths: MutableList<BeautyItem>,
        i: Int
    ) {
        if (panel.beautyViewImpl.viewConfig.hasSwitch && !panel.beautyViewImpl.swEnableBeauty.isChecked) {
            return
        }
        panel.beautyViewImpl.beautyViewListener?.onPathsChanged(
            oldPaths, newPaths,
            10000
        )
    }
}
