/*
 * Shows a suggested search word and turns its two tap targets into event-bus posts. A tap on the
 * row posts a ResultHolder with full search parameters, and a tap on the completion view posts a
 * TextHolder with only the word. bind just stores the word and sets the text. Both click handlers
 * read the stored word at tap time, so a recycled holder acts on the word it was last bound to.
 */
package com.ss.android.ugc.aweme.choosemusic.viewholder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.meituan.robust.ChangeQuickRedirect
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.choosemusic.holder.ResultHolder
import com.ss.android.ugc.aweme.choosemusic.holder.TextHolder
import com.ss.android.ugc.aweme.choosemusic.response.SearchEventParams
import com.ss.android.ugc.aweme.choosemusic.response.SuggestWord
import com.ss.android.ugc.aweme.choosemusic.sug.holder.SugBindable
import com.ss.android.ugc.aweme.choosemusic.view.SugCompletionView
import com.ss.android.ugc.aweme.utils.EventBusUtils

/** A suggested word: a tap searches it; its completion button takes it into the search box. */
class SearchSugViewHolder(itemView: View, handler: SugCompletionView.KeyboardDismissHandler?) :
    RecyclerView.ViewHolder(itemView), SugBindable {
    val wordView: TextView = itemView.findViewById(R.id.tv_sug_word)
    private val completion: SugCompletionView = itemView.findViewById(R.id.iv_sug_completion)
    private var word: SuggestWord? = null

    init {
        completion.setKeyboardDismissHandler(handler)
        itemView.setOnClickListener {
            // Before the first bind, or when the word's content is null, the tap does nothing.
            val content = word?.content ?: return@setOnClickListener
            EventBusUtils.post(ResultHolder(SearchEventParams().setKeyword(content).setType(1).setSource("search_sug")
                .apply { isFromSug = true }))
        }
        completion.setOnClickListener {
            val content = word?.content ?: return@setOnClickListener
            // Only the text goes out here, unlike the row tap, which sends a whole search request.
            EventBusUtils.post(TextHolder(content))
        }
    }

    override fun bind(word: SuggestWord, position: Int) {
        this.word = word
        wordView.text = word.content
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

/** Makes the suggestion rows. */
object SearchSugViewHolderFactory {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
