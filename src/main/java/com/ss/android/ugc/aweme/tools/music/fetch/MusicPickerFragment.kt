/*
 * Shows the edit page's music picker: a recommended page loaded over RxJava, a favourites list fed
 * by CollectMusicManager, a suggested-music panel and a search screen started for a result. When
 * ARG_MUSIC_IDS is non-empty, that music is fetched after the recommended page arrives and placed
 * first. A row tap either plays a file already on the device or downloads it through PickerPlayer,
 * whose success path ends in playMusic or playSuggested. Tapping the row that is both selected and
 * playing drops the choice instead. The music in use is db.getInstance().currentMusic: playMusic
 * and showChosen set it, clearSelection nulls it, and refreshCollectAdapter, toggleCollect and the
 * favourites update read it. onDestroyView disposes pending requests, cancels coroutine children,
 * releases the panel and player, and detaches the manager listener.
 */
package com.ss.android.ugc.aweme.tools.music.fetch

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.ugc.aweme.choosemusic.activity.ChooseMusicActivity
import com.ss.android.ugc.aweme.choosemusic.api.ChooseMusicApi
import com.ss.android.ugc.aweme.music.MusicDownloader
import com.ss.android.ugc.aweme.music.service.MusicDownloadCallback
import com.ss.android.ugc.aweme.shortvideo.model.ExtractFramesModel
import com.ss.android.ugc.aweme.shortvideo.model.MusicWaveBean
import com.ss.android.ugc.aweme.tools.music.aichoosemusic.AIChooseMusicFramesTask
import com.ss.android.ugc.aweme.tools.music.callback.MusicCallback
import com.ss.android.ugc.download.DownloadError
import com.ss.android.ugc.player.MusicPlayer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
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

/**
 * The edit page's music picker: the recommended music (the edit's own music first, when it comes
 * with one, fetched by id) and the signed-in user's favourites on two tabs, the music suggested for
 * the edit's frames above the recommended list, a search through the music library's sheet. A tapped
 * song is downloaded, played and chosen (the line at the top names it); tapped again, the choice is
 * dropped. Arguments: ARG_MUSIC_IDS (the edit's own music), ARG_FRAMES, ARG_VIDEO_DURATION and
 * ARG_CREATION_ID (the edit, for the suggested music).
 */
class MusicPickerFragment : Fragment() {
    companion object {
        /**
         * Redirect that MusicTabSelectListener passes to PatchProxy.proxy with the fragment as
         * receiver, for a second check after it has computed which tab is showing.
         */
        private var tabPatchRedirect: ChangeQuickRedirect? = null

        const val ARG_MUSIC_IDS = "music_ids"
        const val ARG_FRAMES = "frames"
        const val ARG_VIDEO_DURATION = "video_duration"
        const val ARG_CREATION_ID = "creation_id"
        /**
         * Request code for ChooseMusicActivity. onActivityResult acts only on results carrying it,
         * and setSearchVisible(false) uses it to finish that activity.
         */
        private const val REQUEST_SEARCH = 2001
    }

    /** The edit page's side of the picker: a music chosen (null: none) with its file, and a reset. */
    interface SelectCallback {
        /**
         * playMusic passes fromRecommend = (currentTab == 0) and playSuggested always passes true.
         * A deselect passes null music and path, with true from the recommended list and false
         * from the favourites.
         */
        fun selectMusic(music: MusicModel?, path: String?, fromRecommend: Boolean)

        /**
         * Called only when the search screen is opened through the position -1 tap.
         */
        fun reset()
    }

    /** Hears a tab's title tapped (true: the recommended tab). */
    interface TabCallback {
        fun onTabClick(recommend: Boolean)
    }

    /**
     * Backing data of the recommended list, which the adapter reads through the lambda given at
     * creation. Replacing it has no visible effect until musicAdapter.refresh() runs.
     */
    var musicInfo: MusicInfo? = null
    /**
     * Ids from ARG_MUSIC_IDS. When non-empty, LoadConsumer fetches them after the first page
     * arrives, and tapping the selected row of either list does not drop the choice.
     */
    var musicList: List<String>? = null
    var pendingMusic: MusicModel? = null
    var recommendList: RecyclerView? = null
    var musicAdapter: CollectMusicItemAdapter? = null
    var collectList: RecyclerView? = null
    var collectAdapter: CollectMusicItemAdapter? = null
    var emptyView: TextView? = null
    var recommendContainer: View? = null
    var collectContainer: View? = null
    var tabLayout: TabLayout? = null
    var tabText: TextView? = null
    var collectButton: TextView? = null
    var aiPanel: AiChooseMusicPanel? = null
    var musicCallback: SelectCallback? = null
    var itemClickCallback: OnMusicItemClickListener? = null
    var tabCallback: TabCallback? = null
    /**
     * Created in onViewCreated rather than at construction, because PickerPlayer builds a
     * MusicDownloader from hostContext, which needs an attached fragment.
     */
    var musicPlayer: PickerPlayer? = null
    /**
     * Passed to downloads as enterFrom, and reaches playMusic's from argument when a download
     * succeeds.
     */
    var pageSource = "edit_page"
    /**
     * 0 means the recommended tab and 1 the favourites tab. Only MusicTabSelectListener writes it;
     * playMusic and toggleCollect read it.
     */
    var currentTab = 0

    /** A favourite change is being sent. */
    var collecting = false
    val musicSearch = MusicSearch(this)
    /**
     * requireContext() throws once the fragment is detached, so the asynchronous callbacks in
     * PickerPlayer check isAdded before reaching it.
     */
    val hostContext: Context
        get() = requireContext()

    /**
     * Runs on the main dispatcher. SupervisorJob keeps one failed child from cancelling the
     * others, and onDestroyView cancels only the children, so the scope stays usable if the view
     * is created again.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    /**
     * Holds the recommended-page and favourite-toggle subscriptions. clear() in onDestroyView
     * disposes them so their callbacks cannot touch views that are gone.
     */
    private val requests = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.tools_music_picker_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read before the recommended request starts, because LoadConsumer decides from it whether
        // to fetch the edit's music.
        musicList = arguments?.getStringArrayList(ARG_MUSIC_IDS)
        musicPlayer = PickerPlayer(this)
        tabText = view.findViewById(R.id.tools_picker_tab_text)
        collectButton = view.findViewById<TextView>(R.id.tools_picker_collect).apply { setOnClickListener { toggleCollect() } }
        // The search view reuses the recommended row listener with position -1, which opens the
        // search screen and calls musicCallback.reset().
        view.findViewById<View>(R.id.tools_picker_search).setOnClickListener { MusicItemClickListener(this).onItemClick(it, -1) }
        recommendContainer = view.findViewById(R.id.tools_picker_recommend_container)
        collectContainer = view.findViewById(R.id.tools_picker_collect_container)
        emptyView = view.findViewById(R.id.tools_picker_empty)
        // The footer stays off because the recommended list is loaded as a single page of 20.
        musicAdapter = CollectMusicItemAdapter(MusicItemClickListener(this)) { musicInfo?.musics }.apply { setShowFooter(false) }
        recommendList = view.findViewById<RecyclerView>(R.id.tools_picker_recommend_list).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = musicAdapter
        }
        // The favourites list pages through CollectLoadMoreListener. UpdateCollectListRunnable
        // shows or hides its footer according to hasMore.
        collectAdapter = CollectMusicItemAdapter(CollectItemClickListener(this)).apply {
            setLoadMoreListener(CollectLoadMoreListener(this@MusicPickerFragment))
        }
        collectList = view.findViewById<RecyclerView>(R.id.tools_picker_collect_list).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = collectAdapter
        }
        // Each manager event is posted to recommendList's queue, so the favourites views are
        // changed on the main thread in the order the events came.
        val page = CollectPageController(this)
        // The manager is reached through getInstance(), so this assignment replaces any listener
        // already set. onDestroyView sets it back to null so the manager stops reaching this
        // fragment.
        CollectMusicManager.getInstance().listener = object : CollectMusicManager.Listener {
            override fun onLoading() = page.showList()

            override fun onCollectList(items: List<MusicModel?>, hasMore: Boolean) = page.updateCollectList(items, hasMore)

            override fun onEmpty() = page.showEmptyMessage()

            override fun onError() = page.showEmptyState()
        }
        tabLayout = view.findViewById<TabLayout>(R.id.tools_picker_tabs).apply {
            addTab(newTab().setCustomView(tabTitle(R.string.tools_picker_tab_recommend, RecommendTabClickListener(this@MusicPickerFragment))))
            // The favourites tab is added with selection false, so the recommended tab stays
            // current, matching currentTab's initial 0.
            addTab(newTab().setCustomView(tabTitle(R.string.tools_picker_tab_collect, CollectTabClickListener(this@MusicPickerFragment))), false)
            addOnTabSelectedListener(MusicTabSelectListener(this@MusicPickerFragment))
        }
        // Music tapped in the suggested panel goes to chooseSuggested.
        aiPanel = AiChooseMusicPanel(view.findViewById(R.id.tools_picker_ai_panel), AiChooseListener()) { chooseSuggested(it) }
        // The picker starts with nothing chosen: the top line is reset and the favourite button is
        // hidden.
        hideTabs()
        setCollectVisible(false)
        // First page at offset 0, size 20, fetched on the io scheduler and delivered on the main
        // thread. A null musicList becomes an empty list. Success goes to LoadConsumer and any
        // error to emptyRecommend.
        requests.add(ChooseMusicApi.create().recommendList(0, 20)
            .map { response -> MusicInfo(response.musicList.orEmpty().map { it.convertToMusicModel() }) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(LoadConsumer(this), Consumer<Throwable> { emptyRecommend() }))
        val frames = arguments?.getStringArrayList(ARG_FRAMES)
        // The suggested-music task is started only when frame paths were passed. It is handed the
        // fragment's scope, whose children onDestroyView cancels. A missing creation id is passed
        // as "".
        if (!frames.isNullOrEmpty()) {
            AIChooseMusicFramesTask(ExtractFramesModel(frames), arguments?.getString(ARG_CREATION_ID) ?: "", "",
                arguments?.getLong(ARG_VIDEO_DURATION) ?: 0L)(scope)
        }
    }

    override fun onDestroyView() {
        // Runs before super.onDestroyView(), so nothing pending can reach the views or the player
        // after they are released.
        requests.clear()
        scope.coroutineContext.cancelChildren()
        aiPanel?.release()
        musicPlayer?.release()
        // Without this, the manager would keep this fragment reachable through the
        // CollectPageController captured by the listener.
        CollectMusicManager.getInstance().listener = null
        super.onDestroyView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // as? yields null for a missing extra or an object of another type, and the check below
        // then ignores the result.
        val picked = data?.getSerializableExtra(ChooseMusicActivity.EXTRA_MUSIC_MODEL) as? MusicModel
        if (requestCode == REQUEST_SEARCH && resultCode == Activity.RESULT_OK && picked != null) {
            val path = getMusicPath(picked)
            // Without a local file, the music is downloaded first; the download's success then
            // calls playMusic with pageSource as from instead of "search".
            if (path.isNullOrEmpty()) musicPlayer?.downloadMusic(picked, pageSource, false, false, DownloaderConfig.forceUseDownloader())
            else playMusic(path, picked, "search")
        }
    }

    /**
     * setPadding takes pixels. The click listener sits on this title view, so a tap runs
     * RecommendTabClickListener or CollectTabClickListener, which notify tabCallback before
     * selecting the tab.
     */
    private fun tabTitle(text: Int, click: View.OnClickListener): TextView = TextView(requireContext()).apply {
        setText(text)
        setPadding(32, 16, 32, 16)
        setOnClickListener(click)
    }

    private fun emptyRecommend() {
        // An empty MusicInfo replaces any previous data, so a failed request leaves the list empty
        // after refresh.
        musicInfo = MusicInfo(emptyList())
        musicAdapter?.refresh()
    }

    /** The edit's own music first in the recommended list, chosen and playing. */
    fun applyMusic(info: MusicInfo?, music: MusicModel) {
        // Puts music first and keeps the rest of info in order without it. For example, [A, B, C]
        // with B gives [B, A, C], and a null info gives [B]. Row 0 is then marked selected and
        // playing in the adapter, showChosen updates the top line and currentMusic, and the
        // favourites list marks the same id. No file is played by this method.
        val musics = ArrayList<MusicModel>()
        musics.add(music)
        info?.musics?.filterTo(musics) { it.musicId != music.musicId }
        musicInfo = MusicInfo(musics)
        pendingMusic = null
        musicAdapter?.refresh()
        musicAdapter?.setSelectedPosition(0)
        musicAdapter?.setPlayingPosition(0, true)
        showChosen(music)
        refreshCollectAdapter()
    }

    /** The favourites mark the music in use. */
    fun refreshCollectAdapter() {
        // The position is -1 when there is no current music, when no item matches its id, or when
        // mItems is null. Passing -1 clears the selected and playing marks.
        val adapter = collectAdapter ?: return
        val id = db.getInstance().currentMusic?.musicId
        val position = adapter.mItems?.indexOfFirst { it.musicId == id } ?: -1
        adapter.setSelectedPosition(position)
        adapter.setPlayingPosition(position, true)
    }

    /** The search page (the music library's sheet) shown or closed. */
    fun setSearchVisible(visible: Boolean) {
        // Closing calls finishActivity with REQUEST_SEARCH, which finishes the search screen only
        // if this activity started it with that code.
        if (visible) musicSearch.show() else activity?.finishActivity(REQUEST_SEARCH)
    }

    /** The favourite button of the chosen music shown or hidden. */
    fun setCollectVisible(visible: Boolean) {
        collectButton?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** No music in use: playing stops, every list's choice is dropped. */
    fun clearSelection() {
        // PickerPlayer.stop pauses rather than releases, so the same player can play again after
        // the choice is cleared.
        musicPlayer?.stop()
        db.getInstance().currentMusic = null
        pendingMusic = null
        musicAdapter?.clearSelectedMusic()
        collectAdapter?.clearSelectedMusic()
    }

    /** The top line back to "Select music". */
    fun hideTabs() {
        tabText?.isSelected = false
        tabText?.text = resources.getString(R.string.cut_select_music)
    }

    /** The downloaded file of the music; null when it is not on the device. */
    fun getMusicPath(model: MusicModel?): String? {
        // A null model has no file. isFile is false for a missing path or a directory, and callers
        // then download the music.
        if (model == null) return null
        val file = MusicDownloader(hostContext).fileOf(model)
        return if (file.isFile) file.absolutePath else null
    }

    /** Plays the music's file and makes it the edit's music: marked in the list that holds it, named at the top. */
    fun playMusic(path: String?, model: MusicModel?, from: String) {
        // A null model is ignored. An empty path still makes the music chosen but plays nothing;
        // MV-theme music without a file takes this route.
        if (model == null) return
        if (!path.isNullOrEmpty()) musicPlayer?.play(path)
        db.getInstance().currentMusic = model
        // The music is searched by id in both lists. A list that lacks it gets -1, which clears
        // any earlier mark there, so only rows holding this id stay marked.
        listOf(musicAdapter, collectAdapter).forEach { adapter ->
            val position = adapter?.mItems?.indexOfFirst { it.musicId == model.musicId } ?: -1
            adapter?.setSelectedPosition(position)
            adapter?.setPlayingPosition(position, true)
        }
        // Clears the suggested panel's highlight, so only a list row shows the choice.
        aiPanel?.cancelSelection()
        showChosen(model)
        musicCallback?.selectMusic(model, path, currentTab == 0)
    }

    private fun showChosen(model: MusicModel) {
        db.getInstance().currentMusic = model
        tabText?.isSelected = true
        // Shows the music name, or the id when the model has no music or no name.
        tabText?.text = model.music?.musicName ?: model.musicId
        setCollectVisible(true)
        // The button text follows the model's collectionType, so toggleCollect can update it by
        // calling showChosen after changing that type.
        collectButton?.setText(
            if (model.collectionType == MusicModel.CollectionType.COLLECTED) R.string.tools_picker_collected else R.string.tools_picker_collect
        )
    }

    /** A music of the suggested strip: downloaded when needed, then played and chosen like a row. */
    private fun chooseSuggested(model: MusicModel) {
        // Both lists are cleared first, so no row looks chosen while the download runs. The
        // trailing true on the download routes its success to playSuggested instead of playMusic.
        musicAdapter?.clearSelectedMusic()
        collectAdapter?.clearSelectedMusic()
        val path = getMusicPath(model)
        if (path.isNullOrEmpty()) {
            musicPlayer?.downloadMusic(model, pageSource, false, false, DownloaderConfig.forceUseDownloader(), true)
        } else {
            playSuggested(path, model)
        }
    }

    /**
     * Unlike playMusic, this leaves the panel's selection in place, clears both lists' marks after
     * showChosen, and always reports fromRecommend as true.
     */
    private fun playSuggested(path: String, model: MusicModel) {
        musicPlayer?.play(path)
        showChosen(model)
        musicAdapter?.clearSelectedMusic()
        collectAdapter?.clearSelectedMusic()
        musicCallback?.selectMusic(model, path, true)
    }

    /** Adds the chosen music to the favourites, or takes it out. */
    private fun toggleCollect() {
        // Nothing happens without a current music or while a change is in flight. A signed-out
        // user is sent to login instead; LoginResultCallback then reloads the favourites but does
        // not repeat the toggle.
        val model = db.getInstance().currentMusic ?: return
        if (collecting) return
        if (!AppProvider.getInstance().getAccountService().isLogin()) {
            LoginHelper.login(activity, "video_edit_page", "edit_page_recommend_favourite", LoginResultCallback)
            return
        }
        // The request sends 1 to add and 0 to remove. Any type other than COLLECTED counts as not
        // collected, so an add is sent.
        val add = model.collectionType != MusicModel.CollectionType.COLLECTED
        collecting = true
        requests.add(ChooseMusicApi.create().collect(model.musicId, if (add) 1 else 0)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // collecting is reset in both the success and failure handlers, so a failure does
                // not leave the button blocked.
                collecting = false
                // The model's type is changed in place. Then showChosen relabels the button, and
                // the favourites are reloaded only while their tab is showing.
                model.collectionType = if (add) MusicModel.CollectionType.COLLECTED else MusicModel.CollectionType.NOT_COLLECTED
                showChosen(model)
                if (currentTab == 1) CollectMusicManager.getInstance().loadCollected()
            }, {
                collecting = false
                DmtToast.makeText(hostContext, hostContext.resources.getString(R.string.cut_load_fail), Toast.LENGTH_SHORT).show()
            }))
    }

    /** The music library's sheet, for a search. */
    class MusicSearch(private val fragment: MusicPickerFragment) {
        fun show() {
            // The activity is started from the fragment, so its result comes back to this
            // fragment's onActivityResult with REQUEST_SEARCH.
            fragment.startActivityForResult(Intent(fragment.hostContext, ChooseMusicActivity::class.java), REQUEST_SEARCH)
        }
    }

    /** Downloads the picker's music and plays it. */
    class PickerPlayer(private val fragment: MusicPickerFragment) {
        /**
         * One player per created view. onDestroyView releases it through release().
         */
        private val player = MusicPlayer()
        private val downloader = MusicDownloader(fragment.hostContext)

        /**
         * Generates an overload without suggested for Java callers; that overload routes success
         * to playMusic.
         */
        @JvmOverloads
        fun downloadMusic(model: MusicModel?, enterFrom: String, withProgress: Boolean, withWave: Boolean, force: Boolean,
                          suggested: Boolean = false) {
            if (model == null) return
            // startDownload returns whether the download began; a false result reports the failure
            // at once. onError and onFailed both lead to failed(). A success is dropped when the
            // fragment is no longer added or the path is null.
            val started = downloader.startDownload(model, object : MusicDownloadCallback {
                override fun onStart() {
                }

                override fun onProgress(progress: Int) {
                }

                override fun onError(error: DownloadError?) = failed()

                override fun onSuccess(filePath: String?, wave: MusicWaveBean?) {
                    if (!fragment.isAdded || filePath == null) return
                    // The path given by the downloader is passed on as is, without calling
                    // getMusicPath again.
                    if (suggested) fragment.playSuggested(filePath, model) else fragment.playMusic(filePath, model, enterFrom)
                }

                override fun onFailed() = failed()
            }, withProgress, withWave, force)
            if (!started) failed()
        }

        /**
         * Does nothing once the fragment is detached, because hostContext would throw.
         * markItemClicked(-1, false) removes the downloading mark from both lists before the
         * toast.
         */
        private fun failed() {
            if (!fragment.isAdded) return
            fragment.musicAdapter?.markItemClicked(-1, false)
            fragment.collectAdapter?.markItemClicked(-1, false)
            DmtToast.makeText(fragment.hostContext, fragment.hostContext.resources.getString(R.string.cut_load_fail), Toast.LENGTH_SHORT).show()
        }

        fun play(path: String) {
            player.play(path)
        }

        fun stop() {
            player.pause()
        }

        fun release() {
            player.release()
        }
    }

    /** The edit's own music fetched by id: it is applied first in the list, or the lists are shown as they are. */
    private class MusicListCallback(private val loader: LoadConsumer) : MusicCallback {
        /**
         * Ignored once the fragment is detached. A fetched music is placed first through
         * applyMusic over the current recommended page; without one, both lists are just redrawn
         * and the favourites re-marked.
         */
        override fun onMusicFetched(music: MusicModel?, needSetMusic: Boolean) {
            val fragment = loader.fragment
            if (!fragment.isAdded) return
            if (music != null) {
                fragment.pendingMusic = music
                fragment.applyMusic(fragment.musicInfo, music)
            } else {
                fragment.musicAdapter?.refresh()
                fragment.refreshCollectAdapter()
            }
        }
    }

    private class LoadConsumer(val fragment: MusicPickerFragment) : Consumer<MusicInfo> {
        companion object {
            /**
             * Each nested class starts its methods with PatchProxy.proxy on its own redirect. When
             * the result's isSupported is true, the method returns without running its body.
             */
            var patchRedirect: ChangeQuickRedirect? = null
        }

        override fun accept(t: MusicInfo?) {
            if (PatchProxy.proxy(arrayOf(t), this, patchRedirect, false, 195572).isSupported) return
            // Stored first, so applyMusic and MusicListCallback merge the edit's music into this
            // page.
            fragment.musicInfo = t
            if (!ListUtils.isEmpty(fragment.musicList)) {
                // A music already fetched is applied directly. Otherwise, MusicFetcher loads the
                // ids and MusicListCallback applies the result.
                if (fragment.pendingMusic != null) {
                    fragment.applyMusic(t, fragment.pendingMusic!!)
                } else {
                    MusicFetcher.getInstance()
                        .setCallback(MusicListCallback(this))
                        .loadMusic(fragment.musicList)
                }
            } else {
                // With no ids, the redraw is posted to the list's queue instead of run inline.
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

    /**
     * A tap on the row that is both selected and playing drops the choice. It does nothing when
     * the edit came with music ids, and shows a wait toast while a favourite change is in flight.
     * Any other row is downloaded or played. For example, with selected = playing = 3, a tap on 3
     * deselects and a tap on 5 plays 5.
     */
    private class CollectItemClickListener(private val fragment: MusicPickerFragment) : OnMusicItemClickListener {
        companion object {
            var patchRedirect: ChangeQuickRedirect? = null
        }

        override fun onItemClick(view: View, position: Int) {
            if (PatchProxy.proxy(arrayOf(view, position), this, patchRedirect, false, 195574).isSupported) return
            val model = fragment.collectAdapter?.getItem(position) ?: return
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
                // false tells the edit page the drop came from the favourites list.
                callback.selectMusic(null, null, false)
            } else {
                // The outside listener hears the tap before the download or playback starts.
                fragment.itemClickCallback?.onItemClick(view, position)
                val model = fragment.collectAdapter?.getItem(position)
                val path = fragment.getMusicPath(model)
                if (path.isNullOrEmpty()) {
                    // The row shows as downloading until the download succeeds or failed() clears
                    // every mark with -1.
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

        /**
         * Shows the footer spinner, then asks the manager for the next page. The page comes back
         * through onCollectList to updateCollectList.
         */
        override fun loadMore() {
            if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 195575).isSupported) {
                return
            }
            fragment.collectAdapter?.showLoadMoreLoading()
            CollectMusicManager.getInstance().loadMoreCollected()
        }
    }

    /**
     * Turns CollectMusicManager events into favourites-view changes. Each method posts a runnable
     * to recommendList, so the view work runs on the main thread; nothing runs if recommendList is
     * null.
     */
    private class CollectPageController(private val fragment: MusicPickerFragment) {
        fun updateCollectList(items: List<MusicModel?>?, hasMore: Boolean) {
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

        /**
         * Applies a page of favourites: the list is shown, the empty view hidden, the loading
         * state ended and the data replaced. Each item then gets the current forceUseDownloader
         * setting.
         */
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
                if (!ListUtils.isEmpty(page.fragment.collectAdapter?.data)) {
                    page.fragment.collectAdapter?.data?.forEach { model ->
                        model.setForceUseDownloader(DownloaderConfig.forceUseDownloader())
                    }
                }
                val model = page.fragment.collectAdapter?.getSelectedMusic()
                val currentShowerAvid = model?.musicId
                // The marks change only when the adapter's selected music differs from the current
                // music. For example, with X selected and Y current, the row holding Y is
                // selected, or -1 when Y is absent; the playing mark then follows the selected
                // row.
                if (currentShowerAvid != db.getInstance().getCurrentMusic()?.musicId) {
                    // Select the collected item matching the music currently in use, or -1 if absent.
                    page.fragment.collectAdapter?.setSelectedPosition(
                        page.fragment.collectAdapter?.let { adapter ->
                            val currentMusicId = db.getInstance().getCurrentMusic()?.musicId ?: ""
                            // The adapter's own redirect is checked with the current id. When it
                            // reports isSupported, its result is taken as the position; otherwise
                            // the first item with that id is found.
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
                    page.fragment.collectAdapter?.setPlayingPosition(
                        page.fragment.collectAdapter?.getSelectedPosition() ?: -1,
                        false
                    )
                }
                // With no more pages, the footer shows the end state and is then hidden.
                // Otherwise, the load-more state is reset so a later scroll can call loadMore
                // again.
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

            /**
             * Runs on onLoading: the list is made visible with its loading indicator.
             */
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

            /**
             * Tapping the failure message asks the manager to load the favourites again.
             */
            object RetryClickListener : View.OnClickListener {
                var patchRedirect: ChangeQuickRedirect? = null
                override fun onClick(v: View?) {
                    if (PatchProxy.proxy(arrayOf(v), this, patchRedirect, false, 195576).isSupported) return
                    ClickAgent.onClick(v)
                    CollectMusicManager.getInstance().loadCollected()
                }
            }

            /**
             * Runs on onError. The list is made INVISIBLE rather than GONE, so it keeps its space,
             * and the empty view shows the load-failure text with a retry on tap.
             */
            override fun run() {
                if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 195577).isSupported) return
                page.fragment.collectAdapter?.hideLoading()
                page.fragment.collectList?.visibility = View.INVISIBLE
                page.fragment.emptyView?.visibility = View.VISIBLE
                page.fragment.emptyView?.text =
                    page.fragment.hostContext.resources.getString(
                        R.string.cut_load_fail
                    )
                page.fragment.emptyView?.setOnClickListener(RetryClickListener)
            }
        }

        private class ShowEmptyMessageRunnable(private val page: CollectPageController) : Runnable {
            companion object {
                var patchRedirect: ChangeQuickRedirect? = null
            }

            /**
             * Runs on onEmpty. Same layout as the error state, but with the nothing-loaded text
             * and no click listener set here.
             */
            override fun run() {
                if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 195580).isSupported) return
                page.fragment.collectAdapter?.hideLoading()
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

        /**
         * Position -1 comes from the search view: it opens the search screen and resets the edit
         * page's choice. Otherwise the rules of the favourites listener apply, except that
         * MV-theme music without a file is chosen through playMusic without a download.
         */
        override fun onItemClick(view: View, position: Int) {
            if (PatchProxy.proxy(arrayOf(view, position), this, patchRedirect, false, 195588).isSupported) return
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
                // Besides clearSelection and hideTabs, the marks and the top line are set again
                // here directly.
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
                // A download starts only when there is no file and the music is not MV-theme. For
                // example, no file with isMvThemeMusic true goes to playMusic with an empty path,
                // which chooses the music without playing it.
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

        /**
         * Tells tabCallback first, then selects tab 0.
         */
        override fun onClick(v: View?) {
            if (PatchProxy.proxy(arrayOf(v), this, patchRedirect, false, 195589).isSupported) return
            ClickAgent.onClick(v)
            fragment.tabCallback?.onTabClick(true)
            fragment.tabLayout?.selectTab(fragment.tabLayout?.getTabAt(0))
        }
    }

    private class CollectTabClickListener(private val fragment: MusicPickerFragment) :
        View.OnClickListener {
        companion object {
            var patchRedirect: ChangeQuickRedirect? = null
        }

        /**
         * Tells tabCallback first, then selects tab 1.
         */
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
            // A null tab counts as the favourites tab, because only a tab at position 0 shows the
            // recommended list.
            val showRecommend = e != null && e.position == 0
            if (PatchProxy.proxy(arrayOf(showRecommend), fragment, tabPatchRedirect, false, 195613).isSupported) return
            // Containers switch between VISIBLE and INVISIBLE, so each keeps its layout while
            // hidden.
            fragment.recommendContainer?.visibility = if (showRecommend) View.VISIBLE else View.INVISIBLE
            fragment.collectContainer?.visibility = if (showRecommend) View.INVISIBLE else View.VISIBLE
            if (!showRecommend) {
                // currentTab becomes 1 before the login check, so it stays 1 even if login is
                // cancelled.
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
            // Coming back from the favourites clears a selected favourite whose type is
            // NOT_COLLECTED, then marks the current music among the favourites again.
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
        /**
         * A single object, so every login started from this class shares this redirect and result
         * handling.
         */
        var patchRedirect: ChangeQuickRedirect? = null

        override fun onResultOK() {
            if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 195597).isSupported) return
            // After a login succeeds, the favourites are loaded. A cancelled login leaves them
            // unloaded.
            CollectMusicManager.getInstance().loadCollected()
        }

        override fun onResultCancelled(bundle: Bundle?) {
            if (PatchProxy.proxy(arrayOf(bundle), this, patchRedirect, false, 195596).isSupported) return
        }
    }
}
