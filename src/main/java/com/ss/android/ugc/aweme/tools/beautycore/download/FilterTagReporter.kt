package com.ss.android.ugc.aweme.tools.beautycore.download

import android.content.Context
import android.content.SharedPreferences
import com.bytedance.ies.ugc.appcontext.AppContextHolder
import com.ss.android.ugc.aweme.tools.beautydepencd.common.ComposerBeauty

/**
 * Keeps which tagged items (filters, beauty options) were seen: an item tagged "new" shows a red
 * dot until it is chosen, and again when the server changes its tag time.
 */
class FilterTagReporter {
    private val prefs: SharedPreferences by lazy {
        AppContextHolder.getContext().getSharedPreferences("filter_tag_seen", Context.MODE_PRIVATE)
    }

    /** Whether the item [id] with [tags] updated at [tagUpdateAt] is new to the user. */
    fun shouldShowRedDot(id: String, tags: List<String>?, tagUpdateAt: String?): Boolean {
        if (tags == null || tags.none { it.equals("new", ignoreCase = true) }) return false
        return prefs.getString(id, null) != (tagUpdateAt ?: "")
    }

    /** Records the item [id] as seen at [tagUpdateAt] when [show] is false; true forgets it. */
    fun updateTag(id: String, show: Boolean, tagUpdateAt: String?) {
        if (show) {
            prefs.edit().remove(id).apply()
        } else {
            prefs.edit().putString(id, tagUpdateAt ?: "").apply()
        }
    }

    /** Told when the tag feature is switched on or off. */
    interface Callback {
        fun onEnabled()
        fun onDisabled()
    }

    /** The host that draws the red dots. */
    interface ItemHost {
        fun onRedDotChanged(beauty: ComposerBeauty, show: Boolean)
    }
}
