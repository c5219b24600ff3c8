package com.ss.android.ugc.aweme.poi.search

import android.text.Editable
import android.text.TextWatcher
import android.view.View

/**
 * Queues each keyword typed for the dispatcher, and asks it again a moment later, so the last
 * keyword is searched once typing pauses.
 */
class SearchKeywordWatcher(private val dispatcher: SearchDispatcher, private val host: View) : TextWatcher, Runnable {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        synchronized(dispatcher.pendingKeywords) {
            dispatcher.pendingKeywords.add(s?.toString()?.trim().orEmpty())
        }
        dispatcher.dispatchNext()
        host.removeCallbacks(this)
        host.postDelayed(this, 600)
    }

    override fun run() {
        dispatcher.dispatchNext()
    }
}
