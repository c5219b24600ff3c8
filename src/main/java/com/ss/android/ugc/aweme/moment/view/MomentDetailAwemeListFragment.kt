/*
 * Detail aweme list fragment for moments, built through newInstance, which packs the list type,
 * event label, id and source into the arguments bundle under the companion keys. newInstance also
 * installs the listener as requestInterceptor. onDestroyView only adds the patch-proxy check
 * before the base teardown.
 */
package com.ss.android.ugc.aweme.moment.view

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.challenge.ui.DetailAwemeListFragment

class MomentDetailAwemeListFragment : DetailAwemeListFragment() {

    override fun onDestroyView() {
        // A supported proxy call skips super.onDestroyView entirely.
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 140708).isSupported) {
            return
        }
        super.onDestroyView()
    }

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        const val DETAIL_ID = "detail_id"
        const val EVENT_LABEL = "event_label"
        const val DETAIL_AWEME_FROM = "detail_aweme_from"
        const val DETAIL_AWEME_LIST_TYPE = "detail_aweme_list_type"

        fun newInstance(type: Int, eventLabel: String, id: String, from: String,
                        listener: DetailAwemeListFragment.AwemeListListener): MomentDetailAwemeListFragment = MomentDetailAwemeListFragment().apply {
            arguments = android.os.Bundle().apply {
                putInt(DETAIL_AWEME_LIST_TYPE, type)
                putString(EVENT_LABEL, eventLabel)
                putString(DETAIL_ID, id)
                putString(DETAIL_AWEME_FROM, from)
            }
            // The listener is kept in a field rather than in the arguments bundle.
            requestInterceptor = listener
        }
    }
}
