package com.ss.android.ugc.aweme.tools.music.fetch

import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.bytedance.framwork.core.utils.ListUtils
import com.bytedance.ies.dmt.ui.toast.DmtToast
import com.bytedance.ies.ugc.appcontext.AppContextHolder
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.component.ResultCallback
import com.ss.android.ugc.aweme.bp.callback.OnMusicItemClickListener
import com.ss.android.ugc.aweme.common.adapter.LoadMoreRecyclerViewAdapter
import com.ss.android.ugc.aweme.login.LoginHelper
import com.ss.android.ugc.aweme.port.`in`.AppProvider
import com.ss.android.ugc.aweme.port.`in`.MusicInfo
import com.ss.android.ugc.aweme.shortvideo.db
import com.ss.android.ugc.aweme.shortvideo.model.MusicModel
import com.ss.android.ugc.aweme.shortvideo.sticker.widget.tablayout.TabLayout
import com.ss.android.ugc.aweme.tools.music.aichoosemusic.AiChooseMusicPanel
import com.ss.android.ugc.aweme.tools.music.music.collect.CollectMusicItemAdapter
import com.ss.android.ugc.aweme.tools.music.music.collect.CollectMusicManager
import io.reactivex.functions.Consumer

class MusicPickerFragment {
    companion object {
        private var tabPatchRedirect: ChangeQuickRedirect? = null
    }

    private class LoadConsumer(private val fragment: MusicPickerFragment) : Consumer<MusicInfo> {
        companion object {
            var patchRedirect: ChangeQuickRedirect? = null
        }

        override fun accept(t: MusicInfo?) {
            // When the patch hook reports a call as supported, the method returns at once and none
            // of the steps below run.
            if (PatchProxy.proxy(arrayOf(t), this, patchRedirect, false, 195572).isSupported) return
            fragment.musicInfo = t
            // The received info is always stored. With a non-empty musicList, a pending music is
            // applied right away or the list is fetched. With an empty musicList, only the
            // adapters are refreshed.
            if (!ListUtils.isEmpty(fragment.musicList)) {
                if (fragment.pendingMusic != null) {
                    fragment.applyMusic(t, fragment.pendingMusic!!)
                } else {
                    MusicFetcher.getInstance()
                        .setCallback(MusicListCallback(this))
                        .loadMusic(fragment.musicList)
                }
            } else {
                // The refresh is posted through recommendList, so it runs on that view's UI
                // thread. It is skipped when recommendList is null.
                fragment.recommendList?.post(NotifyAdapterRunnable(this))
            }
        }

        private class NotifyAdapterRunnable(private val loader: LoadConsumer) : Runnable {
            companion object {
                var patchRedirect: ChangeQuickRedirect? = null
            }

            override fun run() {
                if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 195571).isSupported) return
                loader.fragment.musicAdapter?.refresh()
                loader.fragment.refreshCollectAdapter()
            }
        }
    }

    private class CollectItemClickListener(private val fragment: MusicPickerFragment) : OnMusicItemClickListener {
        companion object {
            var patchRedirect: ChangeQuickRedirect? = null
        }

        override fun onItemClick(view: View, position: Int) {
            if (PatchProxy.proxy(arrayOf(view, position), this, patchRedirect, false, 195574).isSupported) return
            val model = fragment.collectAdapter?.getItem(position) ?: return
            // Tapping the item that is both selected and playing clears the choice. Nothing is
            // cleared while musicList is non-empty, and nothing is cleared while a collect
            // operation is running, where a wait toast is shown instead.
            if (fragment.collectAdapter?.getPlayingPosition() == fragment.collectAdapter?.getSelectedPosition()
                && fragment.collectAdapter?.getPlayingPosition() == position
            ) {
                if (!ListUtils.isEmpty(fragment.musicList)) {
                    return
                }
                if (fragment.collecting) {
                    DmtToast.makeText(
                        fragment.hostContext,
                        fragment.hostContext.resources.getString(R.string.create_task_wait),
                        Toast.LENGTH_SHORT
                    ).show()
                    return
                }
                fragment.setSearchVisible(false)
                fragment.setCollectVisible(false)
                fragment.clearSelection()
                fragment.hideTabs()
                fragment.collectAdapter?.clearSelectedMusic()
                fragment.aiPanel?.cancelSelection()
                val callback = fragment.musicCallback ?: return
                // The callback is told that no music is selected. If there is no callback, the
                // clearing above still happens.
                callback.selectMusic(null, null, false)
            } else {
                fragment.itemClickCallback?.onItemClick(view, position)
                val model = fragment.collectAdapter?.getItem(position)
                // The model is looked up again here because the earlier non-null model is scoped
                // to the first branch. A null or empty path starts a download and marks the row as
                // clicked with true.
                val path = fragment.getMusicPath(model)
                if (path.isNullOrEmpty()) {
                    fragment.collectAdapter?.markItemClicked(position, true)
                    fragment.musicPlayer?.downloadMusic(
                        model,
                        fragment.pageSource,
                        false,
                        false,
                        DownloaderConfig.forceUseDownloader()
                    )
                } else {
                    fragment.collectAdapter?.markItemClicked(position, false)
                    fragment.playMusic(path, model, "")
                }
            }
        }
    }

    private class CollectLoadMoreListener(private val fragment: MusicPickerFragment) :
        LoadMoreRecyclerViewAdapter.LoadMoreListener {
        companion object {
            var patchRedirect: ChangeQuickRedirect? = null
        }

        override fun loadMore() {
            if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 195575).isSupported) {
                return
            }
            // The loading footer is shown before the request, so it is visible while the next page
            // loads.
            fragment.collectAdapter?.showLoadMoreLoading()
            CollectMusicManager.getInstance().loadMoreCollected()
        }
    }

    private class CollectPageController(private val fragment: MusicPickerFragment) {
        fun updateCollectList(items: List<MusicModel?>?, hasMore: Boolean) {
            // Every page update is posted through recommendList, so adapter and visibility changes
            // run on the UI thread. When recommendList is null, the update is dropped.
            fragment.recommendList?.post(MusicPickerFragment.CollectPageController.UpdateCollectListRunnable(
                this,
                items,
                hasMore
            ))
        }

        fun showList() {
            fragment.recommendList?.post(MusicPickerFragment.CollectPageController.ShowListRunnable(
                this
            ))
        }

        fun showEmptyState() {
            fragment.recommendList?.post(MusicPickerFragment.CollectPageController.ShowEmptyStateRunnable(
                this
            ))
        }

        fun showEmptyMessage() {
            fragment.recommendList?.post(MusicPickerFragment.CollectPageController.ShowEmptyMessageRunnable(
                this
            ))
        }

        private class UpdateCollectListRunnable(
            private val page: CollectPageController,
            private val items: List<MusicModel?>?,
            private val hasMore: Boolean
        ) : Runnable {
            companion object {
                var patchRedirect: ChangeQuickRedirect? = null
            }

            override fun run() {
                if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 195581).isSupported) return
                page.fragment.collectList?.visibility = View.VISIBLE
                page.fragment.emptyView?.visibility = View.GONE
                page.fragment.collectAdapter?.hideLoading()
                page.fragment.collectAdapter?.setData(items)
                // Each loaded model takes the downloader setting that is current at load time, so
                // a later download uses the same choice.
                if (!ListUtils.isEmpty(page.fragment.collectAdapter?.data)) {
                    page.fragment.collectAdapter?.data?.forEach { model ->
                        model.setForceUseDownloader(DownloaderConfig.forceUseDownloader())
                    }
                }
                val model = page.fragment.collectAdapter?.getSelectedMusic()
                val currentShowerAvid = model?.musicId
                // Reselection runs only when the selected collected item is not the music
                // currently in use. For example, if the adapter holds ids [a, b, c] and the
                // current music is b, the selected and playing positions both become 1. If the
                // current music is not in the list, both become -1.
                if (currentShowerAvid != db.getInstance().getCurrentMusic()?.musicId) {
                    // Select the collected item matching the music currently in use, or -1 if absent.
                    page.fragment.collectAdapter?.setSelectedPosition(
                        page.fragment.collectAdapter?.let { adapter ->
                            val currentMusicId = db.getInstance().getCurrentMusic()?.musicId ?: ""
                            // A patched lookup on the adapter, when one is supported, supplies the
                            // index. Otherwise the inline indexOfFirst supplies it. Both paths
                            // must return -1 when the id is absent.
                            val result: PatchProxyResult = PatchProxy.proxy(
                                arrayOf(currentMusicId),
                                adapter,
                                CollectMusicItemAdapter.patchRedirect,
                                false,
                                195755
                            )
                            if (result.isSupported) {
                                result.result as Int
                            } else {
                                adapter.mItems?.indexOfFirst { it.musicId == currentMusicId } ?: -1
                            }
                        } ?: -1
                    )
                    // The playing marker is set to match the new selection, so the "selected and
                    // playing" test in the click handlers stays consistent.
                    page.fragment.collectAdapter?.setPlayingPosition(
                        page.fragment.collectAdapter?.getSelectedPosition() ?: -1,
                        false
                    )
                }
                // The footer is switched on first. It is then switched off again only when no more
                // pages exist. Otherwise the load-more state is reset, so the next scroll can
                // trigger loadMore.
                page.fragment.collectAdapter?.setShowFooter(true)
                if (!this.hasMore) {
                    page.fragment.collectAdapter?.showLoadMoreEmpty()
                    page.fragment.collectAdapter?.setShowFooter(false)
                } else {
                    page.fragment.collectAdapter?.resetLoadMoreState()
                }
            }
        }

        private class ShowListRunnable(private val page: CollectPageController) : Runnable {
            companion object {
                var patchRedirect: ChangeQuickRedirect? = null
            }

            override fun run() {
                if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 195578).isSupported) {
                    return
                }
                page.fragment.collectList?.visibility = View.VISIBLE
                page.fragment.collectAdapter?.showLoading()
            }
        }

        private class ShowEmptyStateRunnable(private val page: CollectPageController) : Runnable {
            companion object {
                var patchRedirect: ChangeQuickRedirect? = null
            }

            object RetryClickListener : View.OnClickListener {
                var patchRedirect: ChangeQuickRedirect? = null
                override fun onClick(v: View?) {
                    if (PatchProxy.proxy(arrayOf(v), this, patchRedirect, false, 195576).isSupported) return
                    ClickAgent.onClick(v)
                    CollectMusicManager.getInstance().loadCollected()
                }
            }

            override fun run() {
                if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 195577).isSupported) return
                page.fragment.collectAdapter?.hideLoading()
                // INVISIBLE keeps the list's layout space while the empty view shows the failure
                // text.
                page.fragment.collectList?.visibility = View.INVISIBLE
                page.fragment.emptyView?.visibility = View.VISIBLE
                page.fragment.emptyView?.text =
                    page.fragment.hostContext.resources.getString(
                        R.string.cut_load_fail
                    )
                // Tapping the failure message retries the full collected-music load.
                page.fragment.emptyView?.setOnClickListener(RetryClickListener)
            }
        }

        private class ShowEmptyMessageRunnable(private val page: CollectPageController) : Runnable {
            companion object {
                var patchRedirect: ChangeQuickRedirect? = null
            }

            override fun run() {
                if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 195580).isSupported) return
                page.fragment.collectAdapter?.hideLoading()
                // This is the same layout as the failure state but with a "nothing loaded" text.
                // No retry listener is set here.
                page.fragment.collectList?.visibility = View.INVISIBLE
                page.fragment.emptyView?.visibility = View.VISIBLE
                page.fragment.emptyView?.text =
                    page.fragment.hostContext.resources.getString(R.string.load_nothing)
            }
        }
    }

    private class MusicItemClickListener(private val fragment: MusicPickerFragment) : OnMusicItemClickListener {
        companion object {
            var patchRedirect: ChangeQuickRedirect? = null
        }

        override fun onItemClick(view: View, position: Int) {
            if (PatchProxy.proxy(arrayOf(view, position), this, patchRedirect, false, 195588).isSupported) return
            // Position -1 opens search and resets the callback instead of picking an item.
            if (position == -1) {
                fragment.musicSearch.show()
                fragment.musicCallback?.reset()
                return
            }
            val model = fragment.musicAdapter?.getItem(position) ?: return
            if (fragment.musicAdapter?.getPlayingPosition() == fragment.musicAdapter?.getSelectedPosition()
                && fragment.musicAdapter?.getPlayingPosition() == position
            ) {
                if (!ListUtils.isEmpty(fragment.musicList)) {
                    return
                }
                if (fragment.collecting) {
                    DmtToast.makeText(
                        fragment.hostContext,
                        fragment.hostContext.resources.getString(R.string.create_task_wait),
                        Toast.LENGTH_SHORT
                    ).show()
                    return
                }
                fragment.setSearchVisible(false)
                fragment.setCollectVisible(false)
                fragment.clearSelection()
                fragment.hideTabs()
                // Both the playing and selected positions go to -1, so no row stays highlighted
                // after the choice is cleared.
                fragment.musicAdapter?.setPlayingPosition(-1, false)
                fragment.musicAdapter?.setSelectedPosition(-1)
                fragment.tabText?.isSelected = false
                fragment.tabText?.text =
                    fragment.tabText?.context?.resources?.getString(R.string.cut_select_music)
                fragment.aiPanel?.cancelSelection()
                val callback = fragment.musicCallback ?: return
                callback.selectMusic(null, null, true)
            } else {
                fragment.itemClickCallback?.onItemClick(view, position)
                val model = fragment.musicAdapter?.getItem(position)
                val path = fragment.getMusicPath(model)
                // A download is started only when there is no local path and the model is not MV
                // theme music. MV theme music goes straight to playMusic, even with an empty path.
                if (path.isNullOrEmpty() && model?.isMvThemeMusic != true) {
                    fragment.setSearchVisible(false)
                    fragment.musicAdapter?.markItemClicked(position, true)
                    fragment.musicPlayer?.downloadMusic(
                        model,
                        fragment.pageSource,
                        false,
                        false,
                        DownloaderConfig.forceUseDownloader()
                    )
                } else {
                    fragment.musicAdapter?.markItemClicked(position, false)
                    fragment.playMusic(path, model, "")
                }
                // MV theme music always hides search, including the case where it went through
                // playMusic instead of a download.
                if (model?.isMvThemeMusic == true) {
                    fragment.setSearchVisible(false)
                }
            }
        }
    }

    private class RecommendTabClickListener(private val fragment: MusicPickerFragment) :
        View.OnClickListener {
        companion object {
            var patchRedirect: ChangeQuickRedirect? = null
        }

        override fun onClick(v: View?) {
            if (PatchProxy.proxy(arrayOf(v), this, patchRedirect, false, 195589).isSupported) return
            ClickAgent.onClick(v)
            fragment.tabCallback?.onTabClick(true)
            // Tab 0 holds recommended music and tab 1 holds collected music. The tab selection
            // listener relies on this order.
            fragment.tabLayout?.selectTab(fragment.tabLayout?.getTabAt(0))
        }
    }

    private class CollectTabClickListener(private val fragment: MusicPickerFragment) :
        View.OnClickListener {
        companion object {
            var patchRedirect: ChangeQuickRedirect? = null
        }

        override fun onClick(v: View?) {
            if (PatchProxy.proxy(arrayOf(v), this, patchRedirect, false, 195590).isSupported) return
            ClickAgent.onClick(v)
            fragment.tabCallback?.onTabClick(false)
            fragment.tabLayout?.selectTab(fragment.tabLayout?.getTabAt(1))
        }
    }

    private class MusicTabSelectListener(private val fragment: MusicPickerFragment) :
        TabLayout.OnTabSelectedListener {
        companion object {
            var patchRedirect: ChangeQuickRedirect? = null
        }

        override fun onTabSelected(e: TabLayout.Tab?) {
            if (PatchProxy.proxy(arrayOf(e), this, patchRedirect, false, 195591).isSupported) return
            // A null tab counts as the collect tab, because only a non-null tab at position 0
            // shows the recommend list.
            val showRecommend = e != null && e.position == 0
            // This second patch check is keyed to the fragment and the computed tab flag. When it
            // is supported, none of the visibility or tab-state changes below happen.
            if (PatchProxy.proxy(arrayOf(showRecommend), fragment, tabPatchRedirect, false, 195613).isSupported) return
            fragment.recommendContainer?.visibility = if (showRecommend) View.VISIBLE else View.INVISIBLE
            fragment.collectContainer?.visibility = if (showRecommend) View.INVISIBLE else View.VISIBLE
            if (!showRecommend) {
                // currentTab is set to 1 before the login check. If login is still pending, the
                // later switch back to the recommend tab still runs the collect cleanup.
                fragment.currentTab = 1
                // Collected music needs a logged-in user; load it once login succeeds.
                if (!AppProvider.getInstance().getAccountService().isLogin()) {
                    LoginHelper.login(
                        AppContextHolder.getCurrentActivity(),
                        "video_edit_page",
                        "edit_page_recommend_favourite",
                        LoginResultCallback
                    )
                    return
                }
                CollectMusicManager.getInstance().loadCollected()
                return
            }
            // When leaving the collect tab, a selection that is no longer collected is dropped
            // before the adapter is refreshed.
            if (fragment.currentTab == 1) {
                if (fragment.collectAdapter?.getSelectedMusic()?.collectionType == MusicModel.CollectionType.NOT_COLLECTED) {
                    fragment.collectAdapter?.clearSelectedMusic()
                }
                fragment.refreshCollectAdapter()
            }
            fragment.currentTab = 0
        }

        override fun onTabUnselected(e: TabLayout.Tab?) {
        }

        override fun onTabReselected(e: TabLayout.Tab?) {
        }
    }

    private class AiChooseListener :
        AiChooseMusicPanel.Listener {
    }

    private object LoginResultCallback :
        ResultCallback {
        var patchRedirect: ChangeQuickRedirect? = null

        /**
         * Collected music is loaded only after a successful login started from the collect tab.
         */
        override fun onResultOK() {
            if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 195597).isSupported) return
            CollectMusicManager.getInstance().loadCollected()
        }

        override fun onResultCancelled(bundle: Bundle?) {
            if (PatchProxy.proxy(arrayOf(bundle), this, patchRedirect, false, 195596).isSupported) return
        }
    }
}
