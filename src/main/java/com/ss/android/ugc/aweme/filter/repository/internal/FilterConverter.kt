package com.ss.android.ugc.aweme.filter.repository.internal

import com.ss.android.ugc.aweme.filter.FilterItem
import com.ss.android.ugc.aweme.filter.repository.model.FilterDownloadState
import com.ss.android.ugc.aweme.filter.repository.model.FilterInfo
import com.ss.android.ugc.aweme.filter.repository.model.FilterMeta
import com.ss.android.ugc.aweme.filter.repository.internal.util.ItemHost
import java.io.File

/** Between the filter items the app shows and the filter models of the repository. */
object FilterConverter {
    @JvmStatic
    fun getDefaultPaths(): FilterPaths = FilterPaths("", "", "")

    @JvmStatic
    fun toFilterMeta(item: FilterItem): FilterMeta = FilterMeta(
        item.id, item.resId ?: "", item.name ?: "", item.enName, item.resource,
        item.tags ?: emptyList(), item.tagUpdateAt, item.thumbnailFileUri, item.extra
    )

    /** The item's paths: its folder, the filter file in it and its thumbnail. */
    @JvmStatic
    fun toFilterInfo(item: FilterItem, state: FilterDownloadState): FilterInfo {
        val folder = item.filterFolder ?: ""
        val file = if (folder.isEmpty()) "" else ItemHost.toDirectoryPath(folder) + (item.enName ?: "")
        val thumbnail = item.thumbnailFileUri?.path ?: if (folder.isEmpty()) "" else File(folder, "thumbnail.png").path
        return FilterInfo(item.id, state, file, folder, thumbnail)
    }
}
