/*
 * Forwards each beauty download event to BeautyEffectManager so the manager can refresh that
 * beauty's state. On start, failure and success, the handler first reports the change through
 * onDownloadStateChanged. On success it also walks every category's beauties and gathers the panel
 * items that the new download makes usable. Those items are added to the manager's composer nodes
 * and sent out through updateLiveData. Any beauty whose effect id matches the download is also
 * pushed to the downloaded LiveData.
 */
package com.ss.android.ugc.aweme.tools.beautycore.download

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.tools.beautycore.BeautyDownload
import com.ss.android.ugc.aweme.tools.beautycore.BeautyEffectUtils
import com.ss.android.ugc.aweme.tools.beautydepencd.common.ComposerBeauty
import com.ss.android.ugc.aweme.tools.beautydepencd.common.data.BeautyPanelItem
import com.ss.android.ugc.aweme.tools.beautydepencd.common.utils.LiveDataUtils
import com.ss.android.ugc.aweme.tools.beautydepencd.download.api.callback.DownloadCallback

/**
 * <pre>
 *     desc  : 美颜素材下载状态回调
 * </pre>
 */
internal class BeautyDownloadListener(
  private val manager: BeautyEffectManager
) : DownloadCallback<BeautyDownload, Void> {
  override fun onStart(download: BeautyDownload) {
    // If PatchProxy reports the call as supported through changeQuickRedirect, the handler returns
    // without touching the manager.
    if (PatchProxy.proxy(arrayOf(download), this, changeQuickRedirect, false, 193128).isSupported) return
    manager.onDownloadStateChanged(download.beauty)
  }

  override fun onFail(download: BeautyDownload, code: Int?, errorInfo: String?, e: Exception?) {
    if (PatchProxy.proxy(arrayOf(download, code, errorInfo, e), this, changeQuickRedirect, false, 193129).isSupported) return
    manager.onDownloadStateChanged(download.beauty)
  }

  override fun onSuccess(download: BeautyDownload, data: Void?) {
    if (PatchProxy.proxy(arrayOf(download, data), this, changeQuickRedirect, false, 193130).isSupported) return
    manager.onDownloadStateChanged(download.beauty)

    // A beauty counts as valid only when three things hold: its effect was unpacked to the same
    // path as this download, the manager does not exclude it, and the beauty checker reports it
    // available.
    val isBeautyValid: (b: ComposerBeauty) -> Boolean = { b ->
      val result = PatchProxy.proxy(arrayOf(b), this, changeQuickRedirect, false, 193126)
      if (result.isSupported) {
        result.result as Boolean
      } else if (download.unzipPath == b.effect.unzipPath
          && !manager.isExcluded(b)
          && manager.getBeautyChecker().isAvailable(b)
      ) {
        true
      } else {
        false
      }
    }

    val collectValidBeauties: (b: ComposerBeauty) -> List<BeautyPanelItem> = { b ->
      val result = PatchProxy.proxy(arrayOf(b), this, changeQuickRedirect, false, 193127)
      if (result.isSupported) {
        (result.result as List<BeautyPanelItem>)
      } else {
        val list: MutableList<BeautyPanelItem> = ArrayList<BeautyPanelItem>()
        if (isBeautyValid(b) && BeautyEffectUtils.isApplicable(b)) {
          // A selection-bound beauty is applied only while selected, and any other beauty only
          // when its extra does not disable cache. For example, a selection-bound beauty with
          // selected=false adds nothing, even when caching is allowed.
          val condition: Boolean = if (BeautyEffectUtils.isSelectionBound(b)) {
            b.selected
          } else {
            !b.extra.disableCache
          }
          if (condition) {
            val items = manager.getCategoryItems(b)
            // The beauty is marked as added to nodes only when the manager returns items for it.
            // Those same items go both into the shared composer node list and into this beauty's
            // result, and then the face-detect need is updated per beauty.
            if (items.isNotEmpty()) {
              b.setAdd2Nodes(true)
              manager.getComposerNodes().addAll(items)
              list.addAll(items)
              manager.updateNotifier.updateFaceDetect(
                b.needFaceDetect()
              )
            }
          }
        }
        list
      }
    }

    val downCategoryItems = mutableListOf<BeautyPanelItem>()
    manager.getCategories().forEach { category ->
      category.beautyList.forEach { beauty ->
        if (beauty.isCollectionType) {
          // A collection entry is expanded into its children, and a collection whose childList is
          // null is skipped. The collection entry itself is never checked for validity or matched
          // by effect id.
          if (beauty.childList != null) {
            for (b in beauty.childList) {
              downCategoryItems.addAll(collectValidBeauties(b))
              // Matching is by effect id, not by unzip path, so the matching beauty is posted as
              // downloaded even when it produced no items.
              if (b.effect.effectId == download.beauty.effect.effectId) {
                LiveDataUtils.updateValue(manager.getBeautyDownloadedLiveData(), b)
              }
            }
          }
        } else {
          downCategoryItems.addAll(collectValidBeauties(beauty))
          if (beauty.effect.effectId == download.beauty.effect.effectId) {
            LiveDataUtils.updateValue(manager.getBeautyDownloadedLiveData(), beauty)
          }
        }
      }
    }
    // All gathered items are published in one update, which can be an empty list when nothing
    // matched.
    LiveDataUtils.updateValue(manager.updateLiveData, downCategoryItems)
  }

  companion object {
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }
}
