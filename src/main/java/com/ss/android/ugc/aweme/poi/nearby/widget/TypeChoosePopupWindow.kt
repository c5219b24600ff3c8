package com.ss.android.ugc.aweme.poi.nearby.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.meituan.robust.ChangeQuickRedirect
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.poi.nearby.adapter.TypeChooseAdapter

/**
 * The district filter of the leaderboard, dropped down under its toolbar: a list of districts over
 * a dimmed rest of the screen, which closes the popup when tapped.
 */
class TypeChoosePopupWindow(context: Context, width: Int, height: Int) : PopupWindow(width, height) {

    val adapter = TypeChooseAdapter()

    /** The list part, faded in from the header's opacity when the popup opens. */
    var contentLayout: View? = null

    /** The opacity the list starts from. */
    var initialAlpha = 1.0f

    /** The fade of the list; a fresh one is set each time the popup opens. */
    var animator: ValueAnimator = ValueAnimator.ofFloat(1.0f, 0.0f)

    /** Gives the code of the district the page shows, to mark its row. */
    var selectCallback: (() -> String?)? = null
        set(value) {
            field = value
            adapter.selectedCode = value
        }

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.poi_district_popup, null)
        val list = view.findViewById<RecyclerView>(R.id.poi_district_list)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter
        contentLayout = list
        view.findViewById<View>(R.id.poi_district_dim).setOnClickListener { dismiss() }
        contentView = view
        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(0))
    }

    override fun showAsDropDown(anchor: View?) {
        adapter.notifyDataSetChanged()
        super.showAsDropDown(anchor)
    }

    /**
     * Moves the list's opacity from initialAlpha (value 1) to fully opaque (value 0).
     */
    class AlphaUpdateListener(private val popup: TypeChoosePopupWindow) : ValueAnimator.AnimatorUpdateListener {
        override fun onAnimationUpdate(animation: ValueAnimator) {
            val value = animation.animatedValue as Float
            popup.contentLayout?.alpha = 1.0f - (1.0f - popup.initialAlpha) * value
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
