package com.ss.android.ugc.tools.view.widget.state

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView

/**
 * The state view of a sticker list page: a spinner while loading, a message when the list is empty
 * or failed, nothing when the items show. A tap on the message runs the action set for that state
 * (retry on error, a hint on empty ...).
 */
open class EmptyAwareStatusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), PageStateView<ListLoadState> {

    private val loadingView = ProgressBar(context)
    private val messageView = TextView(context).apply { gravity = Gravity.CENTER }
    private val texts = mutableMapOf<ListLoadState, CharSequence>(
        ListLoadState.EMPTY to "Nothing here yet",
        ListLoadState.ERROR to "Network error, tap to retry"
    )
    private val actions = mutableMapOf<ListLoadState, () -> Unit>()
    private var binders: Map<ListLoadState, (ViewGroup) -> View> = emptyMap()
    private val boundViews = mutableMapOf<ListLoadState, View>()

    var state: ListLoadState = ListLoadState.NONE
        private set

    init {
        addView(loadingView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        addView(messageView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        messageView.setOnClickListener { actions[state]?.invoke() }
        setState(ListLoadState.NONE)
    }

    /**
     * A state view whose states have their own views: each binder builds its state's view (once,
     * when the state is first shown); states without a binder show the built-in spinner or message.
     */
    constructor(context: Context, binders: Map<ListLoadState, (ViewGroup) -> View>, initialState: ListLoadState) :
        this(context, null) {
        this.binders = binders
        setState(initialState)
    }

    fun setEmptyText(state: ListLoadState, text: CharSequence) {
        texts[state] = text
        if (this.state == state) messageView.text = text
    }

    fun setEmptyAction(state: ListLoadState, action: () -> Unit) {
        actions[state] = action
    }

    override fun setState(state: ListLoadState) {
        this.state = state
        visibility = if (state == ListLoadState.NONE) View.GONE else View.VISIBLE
        val binder = binders[state]
        boundViews.forEach { (s, v) -> v.visibility = if (s == state) View.VISIBLE else View.GONE }
        if (binder != null && state !in boundViews) {
            boundViews[state] = binder(this).also {
                addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER))
            }
        }
        loadingView.visibility = if (state == ListLoadState.LOADING && binder == null) View.VISIBLE else View.GONE
        val showMessage = binder == null && (state == ListLoadState.EMPTY || state == ListLoadState.ERROR)
        messageView.visibility = if (showMessage) View.VISIBLE else View.GONE
        if (showMessage) messageView.text = texts[state]
    }
}
