/*
 * Hosts the music picker's search over its tabs as an abstract fragment; a subclass supplies the
 * layout and the search, correction and text-change hooks. onCreate reads the arguments and joins
 * the event bus, and onViewCreated builds the result list, the selected-music label, the history
 * list and the tab child, then observes the activity-scoped MusicSearchViewModel. The view model's
 * state decides whether results, tabs or history show, and entering the results state starts a
 * search through searchPresenter, whose pages come back through onSearchResult or onSearchFailed.
 * Typed searches and tapped history keywords both go through startSearch, which syncs the field,
 * hides the keyboard, records the keyword in history and calls searchMusic. The bus registration
 * lasts from onCreate to onDestroy, while the presenter is unbound in onDestroyView.
 */
package com.ss.android.ugc.aweme.choosemusic.fragment

import android.os.Bundle
import android.text.Editable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.ies.dmt.ui.toast.DmtToast
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.app.event.EventMapBuilder
import com.ss.android.ugc.aweme.arch.widgets.base.DataEvent
import com.ss.android.ugc.aweme.base.utils.KeyboardUtils
import com.ss.android.ugc.aweme.choosemusic.MusicCollectPresenter
import com.ss.android.ugc.aweme.choosemusic.MusicCorrectInfoHandler
import com.ss.android.ugc.aweme.choosemusic.MusicSearchPresenter
import com.ss.android.ugc.aweme.choosemusic.MusicSearchStateViewModel
import com.ss.android.ugc.aweme.choosemusic.MusicSearchViewModel
import com.ss.android.ugc.aweme.choosemusic.activity.ChooseMusicActivity
import com.ss.android.ugc.aweme.choosemusic.adapter.MusicSearchHistoryAdapter
import com.ss.android.ugc.aweme.choosemusic.history.ClearHistoryManager
import com.ss.android.ugc.aweme.choosemusic.holder.MusicResultModel
import com.ss.android.ugc.aweme.choosemusic.popup.AddedToFavoritesPopup
import com.ss.android.ugc.aweme.choosemusic.holder.ResultHolder
import com.ss.android.ugc.aweme.choosemusic.holder.TextHolder
import com.ss.android.ugc.aweme.choosemusic.listener.MusicAdapterListener
import com.ss.android.ugc.aweme.choosemusic.response.SearchEventParams
import com.ss.android.ugc.aweme.choosemusic.view.BaseChooseMusicFragmentView
import com.ss.android.ugc.aweme.choosemusic.view.MusicItemClickListener
import com.ss.android.ugc.aweme.choosemusic.view.MusicResultListView
import com.ss.android.ugc.aweme.choosemusic.viewholder.MusicItemViewHolder
import com.ss.android.ugc.aweme.common.EventLogger
import com.ss.android.ugc.aweme.common.adapter.LoadMoreRecyclerViewAdapter
import com.ss.android.ugc.aweme.music.model.MusicSearchCorrectInfo
import com.ss.android.ugc.aweme.shortvideo.AVMusic
import com.ss.android.ugc.aweme.shortvideo.model.MusicModel
import com.ss.android.ugc.aweme.utils.EventBusUtils
import org.greenrobot.eventbus.Subscribe

/**
 * The music picker's page: a search bar over the music tabs ([NewMusicTabFragment]); a search shows
 * its results in place of the tabs. The music chosen before (argument [ARG_SELECTED_MUSIC]) shows above
 * them and can be unselected. A picked music is handed back to the picker's caller. While one types,
 * the keywords searched before show (a tapped one is searched again).
 */
abstract class BaseChooseMusicFragment : Fragment(), MusicItemClickListener,
    LoadMoreRecyclerViewAdapter.LoadMoreListener {
    /**
     * Layout that onCreateView inflates; it must hold the ids looked up in onViewCreated
     * (tools_music_correct, tools_music_search_list, tools_music_selected,
     * tools_music_search_history, tools_choose_music_tabs).
     */
    abstract val layoutId: Int

    /**
     * Both lateinit fields are set only in onViewCreated, so reading them earlier, for example
     * from a bus event delivered after onCreate, throws UninitializedPropertyAccessException.
     */
    lateinit var fragmentView: BaseChooseMusicFragmentView
    lateinit var searchViewModel: MusicSearchViewModel
    /**
     * Created once per fragment instance, so a recreated view reuses this presenter after
     * onDestroyView has unbound it.
     */
    val searchPresenter = MusicSearchPresenter()
    var correctInfoHandler: MusicCorrectInfoHandler? = null
    var resultListView: MusicResultListView? = null
    /**
     * The keyword that is logged with result clicks and that onSearchClicked searches; startSearch
     * sets it together with lastKeyword.
     */
    var currentKeyword: String? = null
    var lastKeyword: String? = null
    /**
     * Read from ARG_SEARCH_DISABLED in onCreate; it is false when the argument or the bundle is
     * absent.
     */
    var isSearchDisabled = false

    @JvmField
    var unselectDisabled = false

    @JvmField
    var selectedMusicView: View? = null

    @JvmField
    var creationId: String? = null

    @JvmField
    var shootWay: String? = null

    open fun onSearchTextChanged(editable: Editable?) {
    }

    /**
     * Called with the correction of a first result page, and with null from resetSearch so the
     * correction view can clear; the default does nothing.
     */
    open fun dispatchCorrectInfo(musicSearchCorrectInfo: MusicSearchCorrectInfo?) {
    }

    /**
     * Last step of startSearch, after the field, the keyboard and the history are handled; with
     * the empty default, startSearch sends no request of its own.
     */
    open fun searchMusic() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        creationId = args?.getString(ARG_CREATION_ID)
        shootWay = args?.getString(ARG_SHOOT_WAY)
        // Bundle.getBoolean returns false for a missing key, and the elvis operator covers a null
        // bundle.
        unselectDisabled = args?.getBoolean(ARG_UNSELECT_DISABLED) ?: false
        isSearchDisabled = args?.getBoolean(ARG_SEARCH_DISABLED) ?: false
        // Paired with the unregister in onDestroy, so the @Subscribe methods also hear events
        // while no view exists.
        EventBusUtils.register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(layoutId, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = requireActivity()
        // Activity scope lets the tab pages, which ask the same provider for this class, share the
        // state, keyword and musicEvents with this page.
        searchViewModel = ViewModelProvider(activity).get(MusicSearchViewModel::class.java)
        fragmentView = BaseChooseMusicFragmentView(this, view)
        fragmentView.searchStateViewModel = ViewModelProvider(activity).get(MusicSearchStateViewModel::class.java)
        correctInfoHandler = MusicCorrectInfoHandler(view.findViewById(R.id.tools_music_correct))
        // Passing this as the load-more listener routes the list's load-more requests to loadMore,
        // and so to searchPresenter.
        val list = MusicResultListView(activity, view.findViewById(R.id.tools_music_search_list), this, TYPE_SEARCH)
        list.musicItemListener = this
        list.onInitialized()
        // Logs each tapped result with the keyword current at the moment of the tap, the music id
        // and the row position.
        list.setSearchCallback { music, position ->
            EventLogger.onEvent("search_music_click", EventMapBuilder.newBuilder()
                .appendParam("search_keyword", currentKeyword).appendParam("music_id", music.musicId)
                .appendParam("order", position).params)
        }
        // Toggles the favourite with 1 as the source (the tab lists pass 0), redraws every row,
        // then posts the result as KEY_COLLECT_RESULT.
        list.setAdapterListener(MusicAdapterListener { music, _ ->
            MusicCollectPresenter.toggle(music, 1) { result ->
                resultListView?.adapter?.notifyDataSetChanged()
                // Posting to the shared musicEvents lets the popup observer below and the tab
                // pages' favourite handlers react to a change made here.
                searchViewModel.musicEvents.value = DataEvent(MusicSearchViewModel.KEY_COLLECT_RESULT, result)
            }
        })
        resultListView = list

        selectedMusicView = view.findViewById(R.id.tools_music_selected)
        // The safe cast yields null when the argument is missing or is not an AVMusic, and the
        // label then stays hidden.
        val selected = arguments?.getSerializable(ARG_SELECTED_MUSIC) as? AVMusic
        if (selected != null) {
            (selectedMusicView as TextView).text = getString(R.string.tools_music_selected, selected.musicId)
            selectedMusicView?.visibility = View.VISIBLE
            SelectedMusicBinder.bind(this, selected)
        }

        view.findViewById<RecyclerView>(R.id.tools_music_search_history).apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = MusicSearchHistoryAdapter(true)
        }

        // After a recreation the child fragment manager restores the tab fragment itself, so this
        // check keeps a second copy from being added on top.
        if (childFragmentManager.findFragmentById(R.id.tools_choose_music_tabs) == null) {
            childFragmentManager.beginTransaction().add(R.id.tools_choose_music_tabs, NewMusicTabFragment()).commit()
        }
        // Observing with viewLifecycleOwner ends both observers at onDestroyView, so a recreated
        // view does not stack duplicate observers.
        searchViewModel.stateLiveData().observe(viewLifecycleOwner, Observer { onSearchStateChanged(it) })
        // A song added to favourites from any of the page's lists is told by the picker's popup.
        searchViewModel.musicEvents.observe(viewLifecycleOwner, Observer { event ->
            val result = event?.data as? MusicResultModel
            // The popup shows only when errorCode is 0 and resultType is 1; for example errorCode
            // 0 with resultType 0 shows nothing.
            if (event?.key == MusicSearchViewModel.KEY_COLLECT_RESULT && result?.errorCode == 0 && result.resultType == 1)
                AddedToFavoritesPopup(view.context).showAtLocation(view, Gravity.CENTER, 0, 0)
        })
    }

    /**
     * Results state: results shown, tabs and history hidden, and a search sent. Typing state: tabs
     * shown, and history too if it is not empty. Idle: tabs only. LiveData hands its last value to
     * a new observer, so a recreated view that is still in the results state searches again.
     */
    private fun onSearchStateChanged(state: Int?) {
        val showResults = state == MusicSearchViewModel.STATE_RESULTS
        fragmentView.searchResultView.visibility = if (showResults) View.VISIBLE else View.GONE
        view?.findViewById<View>(R.id.tools_choose_music_tabs)?.visibility = if (showResults) View.GONE else View.VISIBLE
        view?.findViewById<View>(R.id.tools_music_search_history)?.visibility =
            if (state == MusicSearchViewModel.STATE_TYPING && ClearHistoryManager.getInstance().getHistory().isNotEmpty()) View.VISIBLE else View.GONE
        if (showResults) {
            // Searches the keyword held by the view model, not currentKeyword, and sends an empty
            // string when none is set.
            searchPresenter.search(searchViewModel.keywordLiveData().value ?: "")
        }
    }

    /** A page of results came: the first replaces the list (with the correction, if any), others add to it. */
    fun onSearchResult(musics: List<MusicModel>, hasMore: Boolean, info: MusicSearchCorrectInfo?, more: Boolean) {
        // Ignores pages that arrive before the list exists.
        val list = resultListView ?: return
        if (more) {
            list.addData(musics, hasMore)
        } else {
            list.setData(musics, hasMore)
            dispatchCorrectInfo(info)
        }
        // Reports the total shown after appending; for example 20 rows plus a page of 10 reports
        // 30.
        searchViewModel.setResultCount(list.data.size)
    }

    fun onSearchFailed(more: Boolean) {
        // A failed later page keeps the rows and only marks the footer, while a failed first page
        // clears the list, sets the count to 0 and shows a toast.
        if (more) {
            resultListView?.showLoadMoreError()
            return
        }
        resultListView?.setData(ArrayList(), false)
        searchViewModel.setResultCount(0)
        DmtToast.makeNegativeToast(context, R.string.tools_music_search_failed).show()
    }

    /** Drops the results shown; the bar stays in use. */
    fun resetSearch() {
        resultListView?.setData(ArrayList(), false)
        searchViewModel.setResultCount(0)
        dispatchCorrectInfo(null)
        // Only the results state falls back to typing; an idle page is not moved into the typing
        // state.
        if (searchViewModel.stateLiveData().value == MusicSearchViewModel.STATE_RESULTS) {
            searchViewModel.stateLiveData().value = MusicSearchViewModel.STATE_TYPING
        }
    }

    /** Leaves the search: the bar empties and the tabs show again. */
    fun cancelSearch() {
        // Setting IDLE hides results and history through onSearchStateChanged, and removes the
        // veil from the tab lists.
        fragmentView.exitSearch()
        searchViewModel.stateLiveData().value = MusicSearchViewModel.STATE_IDLE
    }

    /** The "Search" text was tapped: searches what the field holds. */
    fun onSearchClicked() {
        val keyword = currentKeyword
        // Null or empty keywords are ignored, but whitespace such as "  " still gets searched.
        if (keyword.isNullOrEmpty()) {
            return
        }
        // A search started from the button is tagged "normal_search" with source 0.
        startSearch(SearchEventParams().setKeyword(keyword).setSearchType("normal_search").setSource(0))
    }

    /** Searches the keyword of the params, showing it in the field. */
    fun startSearch(params: SearchEventParams) {
        // Only a null keyword is dropped here; an empty one from another caller goes on to history
        // and searchMusic.
        val keyword = params.keyword ?: return
        lastKeyword = keyword
        currentKeyword = keyword
        // The field is rewritten only when it differs, as with a tapped history keyword.
        if (fragmentView.mSearchEditView.text.toString() != keyword) {
            fragmentView.setKeyword(keyword)
        }
        KeyboardUtils.hideKeyboard(fragmentView.mSearchEditView)
        fragmentView.searchStateViewModel?.dismissKeyboard()
        // The keyword enters history before searchMusic runs, so it is kept even when that search
        // fails.
        ClearHistoryManager.getInstance().addHistory(keyword)
        searchMusic()
    }

    /** A keyword of the search history was tapped: it is searched again. */
    @Subscribe
    fun onHistoryPicked(event: ResultHolder) {
        // The event carries ready SearchEventParams, which pass straight to startSearch.
        startSearch(event.result)
    }

    /** A suggestion's completion button was tapped: its word goes into the field, not yet searched. */
    @Subscribe
    fun onSugCompleted(event: TextHolder) {
        // Only fills the field; nothing is searched and nothing is added to history.
        fragmentView.setKeyword(event.text)
    }

    fun onTouchWithQuery() {
        onTouchWithoutQuery()
    }

    fun onTouchWithoutQuery() {
        fragmentView.enterSearch()
        // A null state counts as idle, and only idle moves to typing, so touching the bar while
        // results show keeps them.
        if ((searchViewModel.stateLiveData().value ?: MusicSearchViewModel.STATE_IDLE) == MusicSearchViewModel.STATE_IDLE) {
            searchViewModel.stateLiveData().value = MusicSearchViewModel.STATE_TYPING
        }
    }

    override fun onItemClick(musicItemViewHolder: MusicItemViewHolder, view: View, musicModel: MusicModel, position: Int) {
        ChooseMusicActivity.pick(activity, musicModel)
    }

    override fun loadMore() {
        // Later result pages are requested through the presenter, the same one that
        // onSearchStateChanged uses.
        searchPresenter.loadMore()
    }

    override fun onDestroyView() {
        searchPresenter.unbind()
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Ends the registration made in onCreate.
        EventBusUtils.unregister(this)
        super.onDestroy()
    }

    companion object {
        /**
         * List type code for the search results, next to TYPE_RECOMMEND 0 and TYPE_SHEET 3 of the
         * discover tab; the keys that follow name this fragment's arguments.
         */
        const val TYPE_SEARCH = 2
        const val ARG_SELECTED_MUSIC = "selected_music"
        const val ARG_CREATION_ID = "creation_id"
        const val ARG_SHOOT_WAY = "shoot_way"
        const val ARG_UNSELECT_DISABLED = "unselect_disabled"
        const val ARG_SEARCH_DISABLED = "search_disabled"
    }
}
