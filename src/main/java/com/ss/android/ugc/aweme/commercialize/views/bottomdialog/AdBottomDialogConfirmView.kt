package com.ss.android.ugc.aweme.commercialize.views.bottomdialog

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import com.ss.android.ugc.aweme.R

/**
 * The top bar of an ad bottom dialog with its confirm button at the end; the dialog takes the bar's
 * clicks.
 */
class AdBottomDialogConfirmView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    init {
        val padding = (16 * resources.displayMetrics.density).toInt()
        addView(TextView(context).apply {
            text = context.getString(R.string.store_ad_dialog_confirm)
            setTextColor(Color.parseColor("#FE2C55"))
            textSize = 15f
            gravity = Gravity.CENTER_VERTICAL
            setPadding(padding, 0, padding, 0)
        }, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END))
    }
}
