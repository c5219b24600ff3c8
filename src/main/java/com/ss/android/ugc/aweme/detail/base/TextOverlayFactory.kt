/*
 * Pairs a TouchableHolder with a 140 by 50 dp text panel that sits 20 dp above the bottom, centred
 * across a RelativeLayout. addOverlay inflates the panel and fills in the text only when it is
 * non-empty, keeping that view in textView.
 */
package com.ss.android.ugc.aweme.detail.base

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.detail.DetailViewHolder

class TextOverlayFactory(val context: Context, @JvmField val text: String = "") : OverlayFactory {

    override fun createHolder(parent: ViewGroup): DetailViewHolder = TouchableHolder(parent)

    /**
     * Stays null when text is empty or the layout has no view with id txt.
     */
    @JvmField
    var textView: DmtTextView? = null


    override fun addOverlay(parent: RelativeLayout) {
        LayoutInflater.from(context).inflate(R.layout.app_overlay_text, parent, false).apply {
            if (text.isNotEmpty())
                textView = findViewById<DmtTextView>(R.id.txt)?.apply {
                    // The qualified this is needed: inside apply, a bare text would resolve to the
                    // text view's own text property.
                    setText(this@TextOverlayFactory.text)
                }
            parent.addView(this, RelativeLayout.LayoutParams(140.dp, 50.dp).apply {
                addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                addRule(RelativeLayout.CENTER_HORIZONTAL)
                bottomMargin = 20.dp
            })
        }
    }
}
