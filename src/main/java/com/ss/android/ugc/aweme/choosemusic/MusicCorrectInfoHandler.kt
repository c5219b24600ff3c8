/*
 * Turns the correction from a music search into a tappable hint, and hides the hint when there is
 * no corrected keyword.
 */
package com.ss.android.ugc.aweme.choosemusic

import android.view.View
import android.widget.TextView
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.choosemusic.holder.MusicCorrectEvent
import com.ss.android.ugc.aweme.music.model.MusicSearchCorrectInfo
import com.ss.android.ugc.aweme.utils.EventBusUtils

/** Shows the search's correction ("Search for X instead?"); a tap on it searches the corrected keyword. */
class MusicCorrectInfoHandler(private val textView: TextView) {
    fun onCorrectInfo(info: MusicSearchCorrectInfo?) {
        val keyword = info?.correctKeyword
        // A null info, a null keyword and an empty keyword all hide the hint and drop the old tap
        // handler, so a stale keyword can't be posted.
        if (keyword.isNullOrEmpty()) {
            textView.visibility = View.GONE
            textView.setOnClickListener(null)
            return
        }
        textView.text = textView.context.getString(R.string.tools_music_search_correct, keyword)
        textView.visibility = View.VISIBLE
        // The tap hides the hint first, then posts the keyword on the event bus for its listeners.
        textView.setOnClickListener {
            textView.visibility = View.GONE
            EventBusUtils.post(MusicCorrectEvent(keyword))
        }
    }
}
