package com.ss.android.ugc.aweme.commerce.sdk.preview.dialog

import android.animation.ObjectAnimator
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.bytedance.common.utility.UIUtils
import com.meituan.robust.ChangeQuickRedirect
import com.ss.android.ugc.aweme.R

/**
 * The footprint sheet of the preview page: the goods the user looked at last (contentView, a
 * ProductFootprintView) at the bottom of the screen, with a close button. close() slides it out;
 * while it slides, a second close does nothing.
 */
class FootprintFragment : DialogFragment() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    var contentView: View? = null

    @JvmField
    var canDismiss = true

    /** Runs instead of the dismissal when close(true) ends. */
    var dismissCallback: (() -> Unit)? = null

    private var sheet: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.FootprintDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
        }
        root.addView(TextView(context).apply {
            id = R.id.footprint_close
            text = context.getString(R.string.commerce_footprint_close)
            gravity = Gravity.END
            setPadding(0, 0, UIUtils.dip2Px(context, 16f).toInt(), 0)
            setOnClickListener(CloseClickListener(this@FootprintFragment))
        })
        contentView?.let {
            (it.parent as? ViewGroup)?.removeView(it)
            root.addView(it, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        }
        sheet = root
        return root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let {
            it.setGravity(Gravity.BOTTOM)
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.dip2Px(requireContext(), 240f).toInt())
        }
    }

    /** Slides the sheet out, then runs dismissCallback (invokeCallback) or dismisses it. */
    fun close(invokeCallback: Boolean) {
        val view = sheet
        if (view == null) {
            dismissAllowingStateLoss()
            return
        }
        ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, 0f, view.height.toFloat()).apply {
            duration = 200
            addListener(DismissAnimatorListener(this@FootprintFragment, invokeCallback))
            start()
        }
    }

}
