/*
 * Loads beauty categories from an effect channel response and keeps selection and composer state
 * in step with resource downloads. EffectChannelListener checks the response on GlobalScope,
 * flattens and validates its categories, saves and reports them inside BeautyTaskContext, then
 * notifies and picks a default. The small function objects choose a default category or beauty,
 * read effect names and ids, or reset a beauty's state. BeautyDownloadCallback refreshes the
 * downloaded beauty, then walks every category to gather BeautyItems for beauties that may now
 * join the composer, publishing them through beautyListLiveData. Each method first lets
 * PatchProxy.proxy take the call and returns early when it reports isSupported.
 */
package com.ss.android.ugc.aweme.tools.beauty.effect

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.beauty.ComposerBeauty
import com.ss.android.ugc.aweme.dependence.beauty.BeautyLogger
import com.ss.android.ugc.aweme.dependence.beauty.data.BeautyItem
import com.ss.android.ugc.aweme.dependence.beauty.utils.BeautyLiveDataUtils
import com.ss.android.ugc.aweme.dependence.beauty.utils.BeautyTaskContext
import com.ss.android.ugc.aweme.dependence.download.base.listener.DownloadListener
import com.ss.android.ugc.aweme.tools.beauty.BeautyCategory
import com.ss.android.ugc.aweme.tools.beauty.BeautyDownload
import com.ss.android.ugc.aweme.tools.beauty.isCanUpdateComposerNode
import com.ss.android.ugc.aweme.tools.beauty.isExclusive
import com.ss.android.ugc.aweme.tools.beauty.service.callback.BeautyLoadCallback
import com.ss.android.ugc.effectmanager.common.task.EffectTask2
import com.ss.android.ugc.effectmanager.effect.listener.EffectListener
import com.ss.android.ugc.effectmanager.effect.model.EffectChannelResponse
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The nested callbacks read and change shared repository state such as categories, selectedNodes,
 * selectedBeautyLiveData and beautyListLiveData.
 */
internal class BeautyRepository : BeautyContract.Repository() {

    /**
     * Marks one category selected: the first whose beautyCategoryExtra.default is true, else the
     * first in the list; an empty list selects nothing. It never clears the flag on the other
     * categories.
     */
    object SelectDefaultCategory : (List<BeautyCategory>) -> Unit {
        override fun invoke(categories: List<BeautyCategory>) {
            if (PatchProxy.proxy(arrayOf<Any?>(categories), this, changeQuickRedirect, false, 192548).isSupported) {
                return
            }
            val default = categories.firstOrNull { it.beautyCategoryExtra.default }
            if (default != null) {
                default.setSelected(true)
            } else if (categories.isNotEmpty()) {
                categories.first().setSelected(true)
            }
        }

        /**
         * Passed to the PatchProxy.proxy call in this object's invoke.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Inner so it can reach applyBeauty and updateSelectedBeauty. Uses the same choice as the
     * category version, e.g. [A(default=false), B(default=true)] selects, applies and records B;
     * with no default it takes A.
     */
    inner class SelectDefaultBeauty : (List<ComposerBeauty>) -> Unit {
        override fun invoke(list: List<ComposerBeauty>) {
            if (PatchProxy.proxy(arrayOf<Any?>(list), this, changeQuickRedirect, false, 192546).isSupported) {
                return
            }
            val default = list.firstOrNull { it.extra.default }
            if (default != null) {
                default.selected = true
                applyBeauty(default)
                updateSelectedBeauty(default)
            } else if (list.isNotEmpty()) {
                list.first().selected = true
                applyBeauty(list.first())
                updateSelectedBeauty(list.first())
            }
        }

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Same choice as SelectDefaultBeauty but only sets the selected flag, with no apply or update,
     * so it needs no repository instance.
     */
    object SelectDefaultBeautyQuiet : (List<ComposerBeauty>) -> Unit {
        override fun invoke(composerBeauties: List<ComposerBeauty>) {
            if (PatchProxy.proxy(arrayOf<Any?>(composerBeauties), this, changeQuickRedirect, false, 192547).isSupported) {
                return
            }
            val default = composerBeauties.firstOrNull { it.extra.default }
            if (default != null) {
                default.selected = true
            } else if (composerBeauties.isNotEmpty()) {
                composerBeauties.first().selected = true
            }
        }

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * callback may be null; then results reach only the repository state and updateNotifier.
     */
    internal inner class EffectChannelListener(private val callback: BeautyLoadCallback?) : EffectListener<EffectChannelResponse> {
        override fun onSuccess(result: EffectChannelResponse?) {
            if (PatchProxy.proxy(arrayOf<Any?>(result), this, changeQuickRedirect, false, 192544).isSupported) {
                return
            }
            // A null result ends the coroutine without calling the callback at all.
            GlobalScope.launch {
                if (result == null) {
                    return@launch
                }
                // Only both lists being empty is an error. If only allCategoryEffects has data,
                // categoryList is empty and is still sent to resultValidator.
                if (result.categoryResponseList.isNullOrEmpty() &&
                        result.allCategoryEffects.isNullOrEmpty()) {
                    callback?.onError(Exception("data is empty"))
                    return@launch
                }

                val categoryResponseList = result.categoryResponseList
                val categoryList = if (!categoryResponseList.isNullOrEmpty()) {
                    flattenCategories(categoryResponseList)
                } else {
                    ArrayList<BeautyCategory>()
                }
                // On a false check nothing is saved, notified or selected.
                if (!resultValidator.isValid(categoryKey, categoryList)) {
                    callback?.onError(Exception("data is not valid!!!"))
                    return@launch
                }

                // Saving and onLoaded run together in the task context, and the coroutine waits
                // for both before notifying, so listeners see categories already saved.
                withContext(BeautyTaskContext.context()) {
                    saveCategories(categoryList)
                    callback?.onLoaded(categoryList)
                }

                // Notification comes before selectDefault, so the default is chosen on the list
                // that listeners already hold.
                updateNotifier.notifyCategories(categoryList)
                selectDefault(categoryList)
            }
        }

        override fun onFailed(task: EffectTask2?) {
            if (PatchProxy.proxy(arrayOf<Any?>(task), this, changeQuickRedirect, false, 192545).isSupported) {
                return
            }
            // With a null task the error wraps a null cause and nothing is logged.
            callback?.onError(Exception(task?.exception))
            task?.let {
                BeautyLogger.instance.error(it.exception)
            }
        }

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Returns the effect's name unless the proxy supplies a String.
     */
    object EffectNameGetter : (ComposerBeauty) -> String {
        override fun invoke(beauty: ComposerBeauty): String {
            val result = PatchProxy.proxy(arrayOf<Any?>(beauty), this, changeQuickRedirect, false, 192533)
            if (result.isSupported) {
                return result.result as String
            }
            return beauty.effect.name
        }

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Reads effect.effectId, the field that BeautyDownloadCallback also uses to match beauties.
     */
    object EffectIdGetter : (ComposerBeauty) -> String {
        override fun invoke(beauty: ComposerBeauty): String {
            val result = PatchProxy.proxy(arrayOf<Any?>(beauty), this, changeQuickRedirect, false, 192535)
            if (result.isSupported) {
                return result.result as String
            }
            return beauty.effect.effectId
        }

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Reads effect.id, which is a different field from effectId.
     */
    object EffectRawIdGetter : (ComposerBeauty) -> String {
        override fun invoke(beauty: ComposerBeauty): String {
            val result = PatchProxy.proxy(arrayOf<Any?>(beauty), this, changeQuickRedirect, false, 192536)
            if (result.isSupported) {
                return result.result as String
            }
            return beauty.effect.id
        }

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Resets a beauty to unselected, no dot, not added to nodes, progress 0 and enabled.
     */
    object ClearBeautyStateAction : (ComposerBeauty) -> Unit {
        override fun invoke(beauty: ComposerBeauty) {
            if (PatchProxy.proxy(arrayOf<Any?>(beauty), this, changeQuickRedirect, false, 192524).isSupported) {
                return
            }
            beauty.selected = false
            beauty.showDot = false
            beauty.setAdd2Nodes(false)
            beauty.progressValue = 0
            beauty.enable = true
        }

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Each handler casts data to BeautyDownload before anything else; any other value throws
     * ClassCastException.
     */
    inner class BeautyDownloadCallback : DownloadListener {
        override fun onDownloadStart(data: Any?) {
            val beautyDownload = data as BeautyDownload
            if (PatchProxy.proxy(arrayOf<Any?>(beautyDownload), this, changeQuickRedirect, false, 192527).isSupported) {
                return
            }
            // Refreshes the beauty when its download starts.
            refreshBeauty(beautyDownload.beauty)
        }

        override fun onDownloadSuccess(data: Any?, resource: Any?) {
            val beautyDownload = data as BeautyDownload
            if (PatchProxy.proxy(arrayOf<Any?>(beautyDownload, resource), this, changeQuickRedirect, false, 192529).isSupported) {
                return
            }
            refreshBeauty(beautyDownload.beauty)
            // A beauty passes only if its effect's unzipPath equals the downloaded one, it is not
            // disabled and beautyValidator accepts it.
            fun isBeautyValid(beauty: ComposerBeauty): Boolean {
                val result = PatchProxy.proxy(arrayOf<Any?>(beauty), this, changeQuickRedirect, false, 192525)
                return if (result.isSupported) {
                    result.result as Boolean
                } else {
                    beautyDownload.unzipPath == beauty.effect.unzipPath &&
                            !isBeautyDisabled(beauty) &&
                            beautyValidator.isValid(beauty)
                }
            }
            // Returns the items to add for one beauty; the list is empty when the beauty is
            // invalid, cannot update the composer node, is not covered, or collectItems yields
            // nothing.
            val updateWhenDownloaded: (ComposerBeauty) -> List<BeautyItem> = { composerBeauty: ComposerBeauty ->
                val result = PatchProxy.proxy(arrayOf<Any?>(composerBeauty), this, changeQuickRedirect, false, 192526)
                if (result.isSupported) {
                    result.result as List<BeautyItem>
                } else {
                    val list = ArrayList<BeautyItem>()
                    if (isBeautyValid(composerBeauty) && isCanUpdateComposerNode(composerBeauty)) {
                        // Exclusive beauties join only when selected; others join unless their
                        // cache is disabled. E.g. an unselected exclusive beauty gives false, and
                        // a non-exclusive one with disableCache=false gives true.
                        val cover = if (isExclusive(composerBeauty)) {
                            composerBeauty.selected
                        } else {
                            !composerBeauty.extra.disableCache
                        }
                        if (cover) {
                            collectItems(composerBeauty).takeIf {
                                it.isNotEmpty()
                            }?.let {
                                // When items exist, the beauty is flagged as added to nodes, its
                                // items go into selectedNodes, and face detection is notified for
                                // this beauty.
                                composerBeauty.setAdd2Nodes(true)
                                selectedNodes.addAll(it)
                                list.addAll(it)
                                updateNotifier.notifyFaceDetect(composerBeauty.needFaceDetect())
                            }
                        }
                    }
                    list
                }
            }
            val list = ArrayList<BeautyItem>()
            // Walks every category again, not just the downloaded beauty, so any beauty sharing
            // the unzipPath is picked up.
            for (category in this@BeautyRepository.categories) {
                for (beauty in category.getBeautyList()) {
                    // A collection entry contributes nothing itself; a null childList contributes
                    // nothing at all.
                    if (beauty.isCollectionType) {
                        // collection entries are handled through their children
                        beauty.childList?.let {
                            for (child in it) {
                                list.addAll(updateWhenDownloaded(child))
                                // Each child whose effectId matches the download is pushed to
                                // selectedBeautyLiveData; with several matches the last one wins.
                                if (child.effect.effectId == beautyDownload.beauty.effect.effectId) {
                                    BeautyLiveDataUtils.updateValue(selectedBeautyLiveData, child)
                                }
                            }
                        }
                    } else {
                        list.addAll(updateWhenDownloaded(beauty))
                        if (beauty.effect.effectId == beautyDownload.beauty.effect.effectId) {
                            BeautyLiveDataUtils.updateValue(selectedBeautyLiveData, beauty)
                        }
                    }
                }
            }
            // Published even when empty, so observers always get a result for this download.
            BeautyLiveDataUtils.updateValue(beautyListLiveData, list)
        }

        override fun onDownloadFailed(data: Any?, errCode: Int?, error: String?, e: Exception?) {
            val beautyDownload = data as BeautyDownload
            if (PatchProxy.proxy(arrayOf<Any?>(beautyDownload, errCode, error, e), this, changeQuickRedirect, false, 192528).isSupported) {
                return
            }
            // A failed download only refreshes the beauty; no items are collected.
            refreshBeauty(beautyDownload.beauty)
        }

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
