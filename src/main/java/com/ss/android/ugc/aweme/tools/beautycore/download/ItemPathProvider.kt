package com.ss.android.ugc.aweme.tools.beautycore.download

import com.ss.android.ugc.aweme.tools.beautydepencd.common.data.BeautyPanelItem

/** Gives the composer nodes (the items' paths) that the panel puts on the camera. */
interface ItemPathProvider {
    /** Told the nodes when they are replaced, or changed from one list to another. */
    interface PathCallback {
        fun onCategoriesChanged(paths: List<BeautyPanelItem>, afterCategoryId: Int)

        fun onCategoriesDiff(oldPaths: List<BeautyPanelItem>, newPaths: List<BeautyPanelItem>, afterCategoryId: Int)
    }
}
