/*
 * Drives the music search screen from text input: onSearchTextChanged records each keyword and
 * drops repeats. Cleared text resets the search and shows the cancel button; other text goes on to
 * searchMusic, which writes the keyword and a state value to the shared searchViewModel. A
 * corrected keyword arrives either as MusicSearchCorrectInfo, which is forwarded to
 * correctInfoHandler, or as a MusicCorrectEvent on the event bus, which starts a normal search.
 * Every method first asks PatchProxy.proxy whether the changeQuickRedirect redirect takes the
 * call, and if so returns without running its own body.
 */
package com.ss.android.ugc.aweme.choosemusic.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.choosemusic.holder.MusicCorrectEvent
import com.ss.android.ugc.aweme.choosemusic.response.SearchEventParams
import com.ss.android.ugc.aweme.choosemusic.view.BaseChooseMusicFragmentView
import com.ss.android.ugc.aweme.music.model.MusicSearchCorrectInfo
import org.greenrobot.eventbus.Subscribe

class ChooseMusicFragment : BaseChooseMusicFragment() {
    override val layoutId: Int
        get() = R.layout.tools_choose_music_fragment

    /**
     * Called with the search box text. currentKeyword is updated on every call, but lastKeyword is
     * replaced only when the text differs. So the same text twice in a row ends the method right
     * after the first assignment, and TextUtils.equals also counts two nulls as equal.
     */
    override fun onSearchTextChanged(editable: Editable?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(editable),
                this,
                changeQuickRedirect,
                false,
                62437
            ).isSupported
        ) {
            return
        }
        val newKeywordLiveData = editable.toString()
        currentKeyword = newKeywordLiveData
        if (TextUtils.equals(lastKeyword, newKeywordLiveData)) {
            return
        }
        lastKeyword = newKeywordLiveData
        if (TextUtils.isEmpty(newKeywordLiveData)) {
            // Show the cancel button and hide the search text while there is no keyword.
            val chooseMusicView = fragmentView
            if (!PatchProxy.proxy(
                    emptyArray<Any>(),
                    chooseMusicView,
                    BaseChooseMusicFragmentView.changeQuickRedirect,
                    false,
                    62859
                ).isSupported
            ) {
                chooseMusicView.mCancelSearch.visibility = View.VISIBLE
                chooseMusicView.mSearchTextView.visibility = View.INVISIBLE
            }
            resetSearch()
            return
        }
        // Non-empty text starts a new search only while resultCount() is non-zero; with zero
        // results the keyword is stored but nothing is searched.
        if (searchViewModel.resultCount() == 0) {
            return
        }
        searchMusic()
    }

    override fun dispatchCorrectInfo(musicSearchCorrectInfo: MusicSearchCorrectInfo?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(musicSearchCorrectInfo),
                this,
                changeQuickRedirect,
                false,
                62440
            ).isSupported
        ) {
            return
        }
        correctInfoHandler?.onCorrectInfo(musicSearchCorrectInfo)
    }

    override fun searchMusic() {
        if (PatchProxy.proxy(
                emptyArray<Any>(),
                this,
                changeQuickRedirect,
                false,
                62435
            ).isSupported
        ) {
            return
        }
        // isSearchDisabled stops the search before either LiveData is touched.
        if (isSearchDisabled) {
            return
        }
        // The keyword is set before the state, so an observer reacting to the state change already
        // sees the new keyword.
        searchViewModel.keywordLiveData().value = currentKeyword
        searchViewModel.stateLiveData().value = 2
    }

    override fun onDestroyView() {
        if (PatchProxy.proxy(
                emptyArray<Any>(),
                this,
                changeQuickRedirect,
                false,
                62438
            ).isSupported
        ) {
            return
        }
        super.onDestroyView()
    }

    @Subscribe
    fun onMusicCorrectEvent(correctEvent: MusicCorrectEvent) {
        if (!PatchProxy.proxy(
                arrayOf<Any>(correctEvent),
                this,
                changeQuickRedirect,
                false,
                62434
            ).isSupported
        ) {
            // Builds a fresh search from the corrected keyword, marked as not coming from a
            // suggestion, with search type normal_search and source 1.
            val searchEventParams = SearchEventParams().setKeyword(correctEvent.keyword)
            searchEventParams.isFromSug = false
            startSearch(searchEventParams.setSearchType("normal_search").setSource(1))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(view, savedInstanceState),
                this,
                changeQuickRedirect,
                false,
                62436
            ).isSupported
        ) {
            return
        }
        // The presenter is pointed at this fragment only after the base class has finished its
        // view setup.
        super.onViewCreated(view, savedInstanceState)
        searchPresenter.searchView = this
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
