package com.ss.android.ugc.aweme.challenge.ui.header

/** One sort of the hashtag page's video list: its sort type, its label, whether chosen, its log name. */
class FilterItem(
    val value: Int,
    val text: String,
    var selected: Boolean,
    val actionType: String
)

/** The sort last chosen in the filter popup, kept with the header that shows it. */
class FilterSelection(val value: Int, val text: String)

/** Closes the filter popup, also when its window has already gone with the page. */
object PopupDismisser {
    fun dismiss(window: android.widget.PopupWindow) {
        if (!window.isShowing) {
            return
        }
        try {
            window.dismiss()
        } catch (e: IllegalArgumentException) {
            // the page's window is gone already
        }
    }
}
