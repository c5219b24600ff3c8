/*
 * A gradient text view that shows a label only when it has text. setLabelText hides the view for
 * missing text, otherwise shows it with that text, and returns which of the two happened.
 */
package com.ss.android.ugc.aweme.comment.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.views.DmtGradientDrawableTextView

class DynamicLabelTextView : DmtGradientDrawableTextView {

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * TextUtils.isEmpty treats both null and "" as empty, so either input gives GONE and false.
     * Any other string, even one made only of spaces, gives VISIBLE and true.
     */
    fun setLabelText(labelText: String?): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(labelText), this, changeQuickRedirect, false, 65240)
        if (result.isSupported) {
            return result.result as Boolean
        }
        if (TextUtils.isEmpty(labelText)) {
            visibility = View.GONE
            return false
        } else {
            visibility = View.VISIBLE
            setText(labelText)
        }
        return true
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
