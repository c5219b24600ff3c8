/*
 * Runs the panel's provider sticker search: a search box stacked over a results list that is shown
 * only while a search is active. Focusing or tapping the box calls setSearchActive(true), which
 * shows the results, asks the view model for a first load and emits true. setSearchActive(false)
 * hides the results, clears the box's focus and emits false. Each text change sends the trimmed
 * keyword to the view model, and the nested list builds cells that load their images from the
 * provider's url.
 */
package com.ss.android.ugc.tools.infosticker.view.internal.provider

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.ugc.effectmanager.effect.model.ProviderEffect
import com.ss.android.ugc.tools.download.api.DownloadState
import com.ss.android.ugc.tools.image.ImageLoader
import com.ss.android.ugc.tools.infosticker.view.internal.InfoStickerStateContract
import com.ss.android.ugc.tools.infosticker.view.internal.ProviderListViewModel
import com.ss.android.ugc.tools.infosticker.view.internal.base.BaseInfoStickerViewHolder
import com.ss.android.ugc.tools.infosticker.view.internal.base.BaseStickerListView
import com.ss.android.ugc.tools.infosticker.view.internal.base.createDefaultLayout
import com.ss.android.ugc.tools.infosticker.view.internal.base.createSmallLayout
import com.ss.android.ugc.tools.infosticker.view.internal.main.StickerPageView
import com.ss.android.ugc.tools.infosticker.view.panel.ProviderPresenterApi
import com.ss.android.ugc.tools.view.widget.StickerImageView
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * The provider (GIF) sticker search in the panel's search container: a search box and, while a
 * search is active, the trending stickers or those of the keyword typed, loading more at the end.
 * A tap on the box starts a search; each change of the text asks the view model for its keyword.
 */
class ProviderPresenter(
    context: Context,
    lifecycle: LifecycleOwner,
    private val dataSource: ProviderListViewModel<ProviderEffect>?,
    config: InfoStickerStateContract<ProviderEffect>?,
    private val container: ViewGroup?,
    numColumns: Int,
    val supportGroupCategory: Boolean,
    useWideLayout: Boolean
) : StickerPageView<ProviderEffect>(ProviderList(context, lifecycle, dataSource, config, container, numColumns, useWideLayout)),
    ProviderPresenterApi<ProviderEffect> {

    /**
     * Holds the current search state and starts false. As a BehaviorSubject it hands the latest
     * value to each new subscriber, and setSearchActive reads it to drop repeated calls.
     */
    private val activeSubject = BehaviorSubject.createDefault(false)
    /**
     * Built in code as a single line with a fixed id and hint. It reaches the container only in
     * initialize.
     */
    private val searchBox = EditText(context).apply {
        id = R.id.info_sticker_search_edit
        setSingleLine()
        setHint(R.string.ttsticker_search_hint)
    }

    /** The list's scroll state changes (the user drags the results). */
    val scrollObservable: Observable<Int>
        get() = list.getPositionObservable().filter { it == RecyclerView.SCROLL_STATE_DRAGGING }

    /**
     * Gives an empty string when the box has no text.
     */
    override val searchKeyword: String
        get() = searchBox.text?.toString().orEmpty()

    override val searchActiveObservable: Observable<Boolean>
        get() = activeSubject.hide()

    /**
     * super.initialize first runs setupViews on the list. The results view is then hidden until a
     * search starts and placed under the box in a vertical layout that fills the container: the
     * box takes its natural height and the results take the rest (height 0, weight 1). With no
     * container nothing is added, but the listeners are still set.
     */
    override fun initialize() {
        super.initialize()
        val results = list.getItemView()
        results.visibility = View.GONE
        container?.addView(LinearLayout(searchBox.context).apply {
            orientation = LinearLayout.VERTICAL
            addView(searchBox, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            addView(results, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        }, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        // Focus and click both activate the search; when both fire for one tap, the second call
        // finds the search already active and returns.
        searchBox.setOnFocusChangeListener { _, hasFocus -> if (hasFocus) setSearchActive(true) }
        searchBox.setOnClickListener { setSearchActive(true) }
        searchBox.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // The text is trimmed, so "  cat " becomes "cat"; a null Editable gives null.
                dataSource?.onKeywordChanged(s?.toString()?.trim())
            }
        })
    }

    override fun setSearchActive(active: Boolean) {
        // A call with the state already held returns at once, so there is no second refresh and no
        // repeated emission.
        if (activeSubject.value == active) return
        list.getItemView().visibility = if (active) View.VISIBLE else View.GONE
        if (active) {
            // The trending stickers are asked for when the search first opens.
            dataSource?.refresh()
        } else {
            // Focus leaves the box when the search is put away, so focusing the box again fires
            // the focus listener and reopens the search.
            searchBox.clearFocus()
        }
        // The state is emitted last, so subscribers such as the loading view see the results
        // already shown or hidden.
        activeSubject.onNext(active)
    }

    private class ProviderList(
        context: Context,
        lifecycle: LifecycleOwner,
        dataSource: ProviderListViewModel<ProviderEffect>?,
        config: InfoStickerStateContract<ProviderEffect>?,
        parent: ViewGroup?,
        numColumns: Int,
        private val useWideLayout: Boolean
    ) : BaseStickerListView<ProviderEffect>(context, lifecycle, dataSource, config, parent, numColumns, false, true, true) {

        override fun createViewHolder(
            parent: ViewGroup,
            viewType: Int,
            itemClickHandler: (data: ProviderEffect, stickerPosition: Int, downloadState: DownloadState) -> Unit
        ): RecyclerView.ViewHolder {
            // The wide flag picks the default cell layout, otherwise the small one. Each helper
            // returns the cell layout together with its image view.
            val (layout, image) = if (useWideLayout) createDefaultLayout(parent.context) else createSmallLayout(parent.context)
            return ProviderStickerHolder(layout, image, itemClickHandler)
        }

        override fun bindViewHolder(
            holder: RecyclerView.ViewHolder,
            position: Int,
            item: ProviderEffect,
            downloadState: DownloadState,
            stickerPosition: Int?
        ) {
            (holder as? ProviderStickerHolder)?.bind(item, position, downloadState, stickerPosition)
        }
    }

    /** A provider sticker's cell: its image from the provider's url. */
    private class ProviderStickerHolder(
        itemView: View,
        view: StickerImageView,
        clickListener: (ProviderEffect, Int, DownloadState) -> Unit
    ) : BaseInfoStickerViewHolder<ProviderEffect>(itemView, view, clickListener) {
        override fun onBind(data: ProviderEffect) {
            // A load starts only for a non-empty url; a missing sticker or url starts none.
            data.sticker?.url?.takeIf { it.isNotEmpty() }?.let { ImageLoader.load(stateView.imageView, it) }
        }
    }
}
