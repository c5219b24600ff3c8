/*
 * Opens the POI's more-action menu: one PoiCollectPopup stored on the fragment is created lazily,
 * filled with a fresh MoreActionPopupView built from the current poiDetail and poiBundle, then
 * sized, colored and shown at more_action_btn. The popup view receives a PopupDismissAction so its
 * items can close the popup. Two log events run on a background executor through bolts Task: the
 * list of shown options when the popup opens, and the button click on every tap, even when the
 * popup was already showing or could not be shown.
 */
package com.ss.android.ugc.aweme.poi.ui.detail.tab

import android.view.View
import bolts.Task
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.bytedance.common.utility.UIUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.common.TaskExecutors
import com.ss.android.ugc.aweme.poi.ui.detail.component.MoreActionPopupView
import com.ss.android.ugc.aweme.poi.widget.PoiCollectPopup
import com.ss.android.ugc.aweme.views.MorphVectorView

class MoreActionClickListener internal constructor(private val fragment: PoiDetailTabFragment) :
    View.OnClickListener {
    override fun onClick(v: View) {
        if (PatchProxy.proxy(arrayOf<Any>(v), this, changeQuickRedirect, false, 153403).isSupported) {
            return
        }
        ClickAgent.onClick(v)
        // Show the more-action popup unless it is already showing
        if (!PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                fragment,
                PoiDetailTabFragment.changeQuickRedirect,
                false,
                153434
            ).isSupported
            && fragment.isViewValid
            && fragment.morePopup?.isShowing != true
        ) {
            // Created once and reused on later taps.
            if (fragment.morePopup == null) {
                fragment.morePopup = PoiCollectPopup(fragment.activity)
            }
            val popup = fragment.morePopup
            // No activity means the fragment is detached, so nothing is built or shown.
            if (popup != null && fragment.activity != null) {
                val activity = fragment.activity!!
                // New content on every opening, so the options match the current poiDetail and
                // poiBundle.
                val popupView = MoreActionPopupView(
                    activity,
                    fragment.poiDetail,
                    fragment.poiBundle,
                    PopupDismissAction(popup)
                )
                popup.setPopupContent(popupView)
                // A height of 0 means the view has no options: the button is hidden, the popup is
                // not shown and no option event is logged.
                if (popupView.popHeight == 0.0f) {
                    val moreButton: MorphVectorView = fragment.requireView().findViewById(R.id.more_action_btn)
                    moreButton.visibility = View.GONE
                } else {
                    // Sizes are given in dp and converted to pixels: a fixed 106 dp width, the
                    // content's own popHeight, and a 4 dp corner radius.
                    val popupWidth = UIUtils.dip2Px(fragment.activity, 106.0f).toInt()
                    val popupHeight = UIUtils.dip2Px(fragment.activity, popupView.popHeight).toInt()
                    val cornerRadius = UIUtils.dip2Px(fragment.activity, 4.0f).toInt()
                    val resources = fragment.context?.resources
                    if (resources != null) {
                        val color = resources.getColor(R.color.poi_more_popup_bg)
                        popup.setBubbleColor(color)
                        popup.setArrowColor(color)
                    }
                    popup.setPopupSize(popupWidth, popupHeight, cornerRadius)
                    popup.showAnimDuration = 200L
                    popup.dismissAnimDuration = 200L
                    popup.autoDismissDelay = 0L
                    popup.isOutsideTouchable = true
                    popup.isFocusable = true
                    val moreButton: MorphVectorView = fragment.requireView().findViewById(R.id.more_action_btn)
                    // Center the popup horizontally on the more button
                    val offsetX = (popupWidth - moreButton.width) / 2
                    popup.offsetY = -6
                    popup.showAtAnchor(moreButton, offsetX, -offsetX)
                    // The option list is read from the view before logging so the event names what
                    // was actually shown.
                    val optionList = popupView.mobValueOptionList
                    if (!PatchProxy.proxy(
                            arrayOf<Any?>(optionList),
                            fragment,
                            PoiDetailTabFragment.changeQuickRedirect,
                            false,
                            153458
                        ).isSupported
                    ) {
                        // Logged off the main thread.
                        Task.call(MoreOptionLogTask(fragment, optionList), TaskExecutors.executor())
                    }
                }
            }
        }
        if (!PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                fragment,
                PoiDetailTabFragment.changeQuickRedirect,
                false,
                153429
            ).isSupported
        ) {
            // Logged on every tap, whether or not the popup opened.
            Task.call(MoreButtonLogTask(fragment), TaskExecutors.executor())
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
