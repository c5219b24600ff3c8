/*
 * Shows a small wrap-content popup, inflated from a layout, that closes itself 1500 ms after
 * showAtLocation. The delayed close is posted on the root view and cancelled in dismiss, so a
 * manual close and the timed close do not clash.
 */
package com.ss.android.ugc.aweme.choosemusic.popup

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.ss.android.ugc.aweme.base.ui.RemoteImageView

class AddedToFavoritesPopup(context: Context) : PopupWindow() {
    private val rootView: View
    private val coverImage: RemoteImageView

    /**
     * Kept as one instance so that removeCallbacks in dismiss matches the task posted in
     * showAtLocation.
     */
    private val dismissTask = object : Runnable {
        override fun run() {
            dismiss()
        }
    }

    init {
        rootView = LayoutInflater.from(context)
            .inflate(R.layout.tools_added_favorites_popup, null)
        contentView = rootView
        // R.id.iv_music_cover
        coverImage = rootView.findViewById(R.id.iv_music_cover)

        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        animationStyle = R.style.ToolsAddedFavoritesPopupAnim
        // A fully transparent background, so only the inflated layout is visible.
        setBackgroundDrawable(ColorDrawable(0x00000000))

        // Measuring here fills in the root view's measured width and height before the popup is
        // first shown.
        rootView.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
    }

    override fun showAtLocation(parent: View?, gravity: Int, x: Int, y: Int) {
        super.showAtLocation(parent, gravity, x, y)
        // dismissTask closes the popup after a moment (nothing scheduled it before).
        rootView.postDelayed(dismissTask, 1500)
    }

    override fun dismiss() {
        // Makes repeat calls do nothing once the popup is already closed.
        if (!isShowing)
            return
        // Removed while still attached, so a task of an earlier show cannot close a later one.
        rootView.removeCallbacks(dismissTask)
        super.dismiss()
    }
}
