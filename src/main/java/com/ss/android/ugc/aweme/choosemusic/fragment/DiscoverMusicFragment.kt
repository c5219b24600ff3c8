/*
 * Shows collect and uncollect result toasts on the discover music list, and shows the list's
 * load-more-empty state. handleMusicResult casts the event data to MusicResultModel and reacts
 * only while the fragment is visible to the user. Each method first lets PatchProxy's redirect
 * take the call.
 */
package com.ss.android.ugc.aweme.choosemusic.fragment

import android.content.Context
import com.bytedance.ies.dmt.ui.toast.DmtToast
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.arch.widgets.base.DataEvent
import com.ss.android.ugc.aweme.choosemusic.holder.MusicResultModel

class DiscoverMusicFragment : BaseDiscoverMusicFragment() {
    override fun onLoadMoreEmpty() {
        if (PatchProxy.proxy(
                emptyArray<Any>(),
                this,
                changeQuickRedirect,
                false,
                62468
            ).isSupported
        ) {
            return
        }
        listView.showLoadMoreEmpty()
    }

    override fun handleMusicResult(kvData: DataEvent) {
        if (PatchProxy.proxy(
                arrayOf<Any>(kvData),
                this,
                changeQuickRedirect,
                false,
                62464
            ).isSupported
        ) {
            return
        }
        // The cast throws ClassCastException if the event carries any other data type.
        val musicResultModel = kvData.data as MusicResultModel
        // userVisibleHint keeps a hidden tab from showing toasts; an errorCode of -1 is also
        // ignored silently.
        if (userVisibleHint) {
            if (musicResultModel.errorCode == -1) {
                return
            }
            // resultType 1 gives a positive toast and any other value a neutral one. In each case
            // variant 1 picks the search wording over the plain toast wording. For example,
            // resultType 1 with variant 1 shows tools_music_collected_search, while resultType 0
            // with variant 2 shows tools_music_uncollected_toast.
            if (musicResultModel.resultType == 1) {
                val activity: Context? = activity
                if (musicResultModel.variant == 1) {
                    R.string.tools_music_collected_search
                } else {
                    R.string.tools_music_collected_toast
                }.let {
                    DmtToast.makePositiveToast(activity, it).show()
                }
            } else {
                val activity: Context? = activity
                if (musicResultModel.variant == 1) {
                    R.string.tools_music_uncollected_search
                } else {
                    R.string.tools_music_uncollected_toast
                }.let {
                    DmtToast.makeNeutralToast(activity, it).show()
                }
            }
        }
    }

    override fun onDestroyView() {
        if (PatchProxy.proxy(
                emptyArray<Any>(),
                this,
                changeQuickRedirect,
                false,
                62469
            ).isSupported
        ) {
            return
        }
        super.onDestroyView()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
