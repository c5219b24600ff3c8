/*
 * A clickable span for the sync prompt's fine print. It opens the page chosen by index in
 * CrossPlatformActivity and draws as blue text with no underline.
 */
package com.ss.android.ugc.aweme.familiar.publishsync

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.ss.android.ugc.aweme.crossplatform.activity.CrossPlatformActivity

/** A link in the prompt's fine print: 0 the user agreement, 1 the privacy policy, 2 the data notes. */
class SyncToDuoshanData(private val context: Context, private val index: Int) : ClickableSpan() {
    override fun onClick(widget: View) {
        val intent = Intent(context, CrossPlatformActivity::class.java)
        // An index outside 0..2 is clamped, so -1 opens the first page and 5 opens the last.
        intent.data = Uri.parse(PAGES[index.coerceIn(0, PAGES.size - 1)])
        context.startActivity(intent)
    }

    override fun updateDrawState(ds: TextPaint) {
        // An opaque ARGB colour; toInt keeps its bits as a negative Int.
        ds.color = 0xFF2A90D7.toInt()
        ds.isUnderlineText = false
    }

    companion object {
        private val PAGES = arrayOf(
            "https://www.duoshan.example/agreement",
            "https://www.duoshan.example/privacy",
            "https://www.duoshan.example/data"
        )
    }
}
