/*
 * Builds the search view once and adds it, GONE, to the panel's search container. It also wires
 * the results grid and the observers, all tied to the activity's lifecycle. show and hide toggle
 * isShowing and animate translationY, and each call does nothing if the view is already in that
 * state. While the search shows, chosen follows the applied sticker when it is one of the results.
 * Each hide publishes one pair on searchState and one result on effectChosen, then clears chosen.
 */
package com.ss.android.ugc.aweme.sticker.view.internal.search

import android.animation.ObjectAnimator
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.sticker.repository.request.EffectListRequest
import com.ss.android.ugc.aweme.sticker.view.tabs.ViewDependencies
import com.ss.android.ugc.effectmanager.effect.model.Effect
import com.ss.android.ugc.tools.utils.Logger
import com.ss.android.ugc.tools.view.widget.state.ListLoadState
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * The sticker search laid over the sticker panel's pages (in the panel's search container): a
 * keyword box, the results in a grid (the applied sticker first) and a line telling they load, are
 * empty or failed. It slides up when shown. A tapped result is applied like any sticker; the panel
 * hides with the last sticker applied from it, or with none.
 */
internal class SearchStickerView(
    private val activity: FragmentActivity,
    rootView: View,
    private val requiredDependency: ViewDependencies.RequiredDependencies,
    private val logger: Logger?,
    private val viewModel: SearchStickerViewModel
) : SearchPanel {

    /**
     * The search view is inflated against this container for its layout params, but it is added to
     * the container only in init.
     */
    private val host: ViewGroup = rootView.findViewById(R.id.sticker_search_container)

    /** The search's own view, slid in and out. */
    val containerView: View = LayoutInflater.from(activity).inflate(R.layout.sticker_search_panel, host, false)

    private val keywordView: EditText = containerView.findViewById(R.id.sticker_search_input)
    private val stateView: TextView = containerView.findViewById(R.id.sticker_search_state)
    private val listView: RecyclerView = containerView.findViewById(R.id.sticker_search_list)

    /** Where the view rests while hidden: below its own height. */
    val hiddenTranslationY: Float
        get() = (if (containerView.height > 0) containerView.height else host.height).toFloat()

    /**
     * Each pair is (showing, no sticker chosen): (true, false) on show, and (false, true) or
     * (false, false) on hide. A PublishSubject only delivers events that come after a
     * subscription.
     */
    private val searchState = PublishSubject.create<Pair<Boolean, Boolean>>()
    private val effectChosen = PublishSubject.create<SearchEffectState>()

    /** The sticker applied from the results while the search shows, or null. */
    private var chosen: Effect? = null

    /**
     * Guards show and hide against repeated calls, and limits the tracking of chosen to the time
     * the search is shown.
     */
    var isShowing = false
        private set

    init {
        containerView.visibility = View.GONE
        host.addView(containerView)
        val adapter = SearchStickerAdapter(
            activity, requiredDependency.stickerDataManager, requiredDependency.stickerMobHelper,
            requiredDependency.tagHandler, viewModel, requiredDependency.stickerViewConfigure.stickerViewHolderConfigure
        )
        listView.layoutManager = GridLayoutManager(activity, requiredDependency.stickerViewConfigure.spanCount)
        listView.adapter = adapter
        viewModel.effects.observe(activity, Observer { adapter.setData(it ?: emptyList()) })
        viewModel.emptyState.observe(activity, Observer { showState(it) })
        // A selection counts only while the search shows, and only if it is a result (indexOf >=
        // 0) or null. A null selection clears chosen. A sticker applied from elsewhere leaves
        // chosen unchanged.
        requiredDependency.stickerDataManager.stickerState.selectedLiveData.observe(activity, Observer {
            if (isShowing && (it == null || viewModel.indexOf(it) >= 0)) chosen = it
        })
        // Both the IME search action and an Enter key event start a search, and returning true
        // consumes the event.
        keywordView.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH || event?.keyCode == KeyEvent.KEYCODE_ENTER) {
                search(keywordView.text.toString())
                true
            } else {
                false
            }
        }
        containerView.findViewById<View>(R.id.sticker_search_cancel).setOnClickListener { hide() }
    }

    /** Searches the panel's stickers for the keyword; a blank keyword asks for one. */
    fun search(keyword: String) {
        // A keyword of only spaces trims to empty, so the prompt shows and no request is sent.
        val word = keyword.trim()
        if (word.isEmpty()) {
            stateView.setText(R.string.info_sticker_search_empty_keyword)
            stateView.visibility = View.VISIBLE
            return
        }
        viewModel.search(EffectListRequest(word))
    }

    /**
     * LOADING, EMPTY and ERROR put their message in place of the list. Any other state, null
     * included, hides the line and shows the list.
     */
    private fun showState(state: ListLoadState?) {
        val text = when (state) {
            ListLoadState.LOADING -> R.string.info_sticker_search_loading
            ListLoadState.EMPTY -> R.string.info_sticker_search_empty
            ListLoadState.ERROR -> R.string.info_sticker_search_error
            else -> null
        }
        if (text != null) stateView.setText(text)
        stateView.visibility = if (text == null) View.GONE else View.VISIBLE
        listView.visibility = if (text == null) View.VISIBLE else View.GONE
    }

    override fun show() {
        if (isShowing) return
        isShowing = true
        // Only stickers applied during this showing are reported on hide.
        chosen = null
        containerView.visibility = View.VISIBLE
        // The start offset is set before the animation's first frame.
        containerView.translationY = hiddenTranslationY
        ObjectAnimator.ofFloat(containerView, "translationY", hiddenTranslationY, 0f).setDuration(ANIMATION_DURATION).start()
        searchState.onNext(true to false)
    }

    override fun hide() {
        if (!isShowing) return
        isShowing = false
        // The animation starts from the current translationY rather than from 0.
        ObjectAnimator.ofFloat(containerView, "translationY", containerView.translationY, hiddenTranslationY).apply {
            duration = ANIMATION_DURATION
            addListener(HideOnEndListener(this@SearchStickerView))
            start()
        }
        // chosen is read and cleared before publishing, so each hide reports the last result
        // applied. For example, applying A and then B reports B. With nothing applied, the pair is
        // (false, true) and the result is HideWithoutEffect.
        val effect = chosen
        chosen = null
        searchState.onNext(false to (effect == null))
        effectChosen.onNext(if (effect != null) SearchEffectState.HideWithEffectChosen(effect) else SearchEffectState.HideWithoutEffect)
    }

    /**
     * hide() exposes the subject as a plain Observable, so callers can subscribe but cannot emit.
     */
    override fun observeSearchState(): Observable<Pair<Boolean, Boolean>> = searchState.hide()

    override fun observeEffectChosen(): Observable<SearchEffectState> = effectChosen.hide()

    private companion object {
        const val ANIMATION_DURATION = 250L
    }
}
