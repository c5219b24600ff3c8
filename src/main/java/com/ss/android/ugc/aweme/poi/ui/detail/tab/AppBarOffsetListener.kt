/*
 * Reacts to each vertical offset change of the POI detail header's AppBarLayout by handing the new
 * offset to the owning PoiDetailTabFragment's helpers in a fixed order: scroll tracker, map
 * parallax, title bar and divider, collect delegate, bubble, collect scroll callback, and finally
 * the indicator check. The fragment's lastAppBarOffset is shared state: it is read to compute the
 * scroll delta and then overwritten, so every later step in the same callback sees the new offset.
 * A state change to 2 posts a PoiTabMarker on the event bus.
 */
package com.ss.android.ugc.aweme.poi.ui.detail.tab

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.poi.ui.detail.widget.AppBarLayout
import com.ss.android.ugc.aweme.poi.ui.detail.widget.BubbleLayout
import com.ss.android.ugc.aweme.utils.EventBusWrapper

class AppBarOffsetListener internal constructor(private val fragment: PoiDetailTabFragment) :
    AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // Each PatchProxy.proxy check here and below works the same way: when the redirect reports
        // the call as supported, the redirected code has handled it and this body, or that block,
        // is skipped.
        if (PatchProxy.proxy(arrayOf<Any>(appBarLayout, verticalOffset), this, changeQuickRedirect, false, 153416).isSupported) {
            return
        }
        // Later steps look views up through requireView, which throws when the fragment has no
        // view, so both guards stop the whole update early.
        if (!fragment.isViewValid) {
            return
        }
        if (fragment.view?.findViewById<AppBarLayout>(R.id.app_bar) == null) {
            return
        }
        fragment.scrollTracker?.also { it.isScrolled = true }
        // A stored offset of 0 counts as no previous value, so no delta is reported for that step;
        // otherwise the delta is old minus new, e.g. last -100 and new -150 give onScrolled(50).
        if (fragment.lastAppBarOffset != 0) {
            fragment.scrollTracker?.onScrolled(fragment.lastAppBarOffset - verticalOffset)
        }
        // Stored before the title and divider step, which reads lastAppBarOffset and so tests the
        // current offset.
        fragment.lastAppBarOffset = verticalOffset

        // Parallax: the map follows at half the scroll distance
        if (!PatchProxy.proxy(
                arrayOf<Any>(verticalOffset),
                fragment,
                PoiDetailTabFragment.changeQuickRedirect,
                false,
                153431
            ).isSupported
            && fragment.isViewValid
            && fragment.headerHeight > 0
        ) {
            // Offsets run from 0 (expanded) down to minOffset (fully collapsed).
            val minOffset = -fragment.headerHeight
            val mapDelegate = fragment.mapDelegate
            if (mapDelegate != null) {
                // With headerHeight 400, minOffset is -400; offset -100 gives -(0.25) * -400 / 2 =
                // 50, and any offset at or below -400 is held at 200.
                val translationY = if (verticalOffset <= minOffset) {
                    (-minOffset / 2).toFloat()
                } else {
                    -Math.abs(verticalOffset * 1.0f / minOffset) * minOffset / 2.0f
                }
                if (!PatchProxy.proxy(
                        arrayOf<Any>(translationY),
                        mapDelegate,
                        PoiMapDelegate.changeQuickRedirect,
                        false,
                        153609
                    ).isSupported
                ) {
                    mapDelegate.mapView.translationY = translationY
                }
            }
        }

        // Toggle the title bar and hide the divider once the header is collapsed
        if (!PatchProxy.proxy(
                arrayOf<Any>(verticalOffset),
                fragment,
                PoiDetailTabFragment.changeQuickRedirect,
                false,
                153471
            ).isSupported
            && fragment.isViewValid
            && fragment.headerHeight > 0
        ) {
            val titleStatus: View = fragment.requireView().findViewById(R.id.poi_route_title_status)
            // The remaining header height, headerHeight + verticalOffset, is compared with the
            // status view plus title bar; e.g. header 400, status 60, title bar 100 shows the
            // title once the offset reaches -240.
            if (fragment.headerHeight - titleStatus.height - fragment.titleBarHeight + verticalOffset <= 0) {
                // titleShown flips only on a crossing, so the animator starts or reverses once per
                // crossing instead of on every frame.
                if (!fragment.titleShown) {
                    fragment.titleAnimator.start()
                    fragment.titleShown = !fragment.titleShown
                }
            } else if (fragment.titleShown) {
                fragment.titleAnimator.reverse()
                fragment.titleShown = !fragment.titleShown
            }
            val appBar: AppBarLayout = fragment.requireView().findViewById(R.id.app_bar)
            // Within 10 px of full collapse the divider is hidden; this method never makes it
            // visible again.
            if (appBar.height - appBar.topInset + fragment.lastAppBarOffset <= 10) {
                val indicatorHelper = fragment.indicatorHelper
                if (indicatorHelper != null && indicatorHelper.hideDividerOnCollapse) {
                    val titleDivider: View = fragment.requireView().findViewById(R.id.title_divider)
                    titleDivider.visibility = View.GONE
                }
            }
        }

        val collectDelegate = fragment.collectDelegate
        if (collectDelegate != null) {
            collectDelegate.onAppBarScrolled()
        }

        val bubbleHelper = fragment.bubbleHelper
        if (bubbleHelper != null
            && !PatchProxy.proxy(
                arrayOf<Any>(verticalOffset),
                bubbleHelper,
                PoiBubbleHelper.changeQuickRedirect,
                false,
                153375
            ).isSupported
        ) {
            bubbleHelper.mAppBarOffset = verticalOffset
            val bubbleLayout: BubbleLayout? = bubbleHelper.mBubbleLayout
            if (bubbleLayout != null && bubbleLayout.parent != null) {
                // Centers the bubble on its anchor, e.g. anchorX 300 and width 100 give
                // translationX 250.
                bubbleLayout.translationX = (bubbleHelper.mAnchorX - bubbleHelper.mBubbleWidth / 2).toFloat()
                val outOfBounds = bubbleHelper.isOutOfBounds(verticalOffset)
                // Three cases: a bubble that must keep showing is pinned once out of bounds, any
                // other out-of-bounds bubble is removed, and an in-bounds bubble tracks the
                // header.
                if (bubbleHelper.mKeepShowing && outOfBounds) {
                    bubbleLayout.translationY = bubbleHelper.getPinnedTranslationY().toFloat()
                } else if (outOfBounds) {
                    if (!PatchProxy.proxy(
                            arrayOfNulls<Any>(0),
                            bubbleHelper,
                            PoiBubbleHelper.changeQuickRedirect,
                            false,
                            153377
                        ).isSupported
                    ) {
                        val currentBubble = bubbleHelper.mBubbleLayout
                        if (currentBubble != null) {
                            // The pending dismiss runnable is cancelled along with the removal so
                            // it does not run for a bubble already taken down.
                            bubbleHelper.removeBubble(bubbleHelper.mRootLayout, bubbleHelper.mBubbleView)
                            currentBubble.removeCallbacks(bubbleHelper.mDismissRunnable)
                        }
                    }
                } else {
                    // The bubble moves with the header, e.g. mBubbleTop 500 and offset -120 give
                    // 380.
                    bubbleLayout.translationY = (bubbleHelper.mBubbleTop + verticalOffset).toFloat()
                }
            }
        }

        val offsetDelegate = fragment.collectDelegate
        if (offsetDelegate != null) {
            // Visible header height, e.g. header 400 and offset -150 give 250; it reaches 0 when
            // fully collapsed.
            val offset = fragment.headerHeight + verticalOffset
            if (!PatchProxy.proxy(
                    arrayOf<Any>(offset),
                    offsetDelegate,
                    PoiCollectDelegate.changeQuickRedirect,
                    false,
                    153564
                ).isSupported
            ) {
                offsetDelegate.collectCallback?.onScrollOffsetChanged(offset)
            }
        }
        // Runs last, after every other view update from this offset has been applied.
        fragment.indicatorHelper?.checkIndicatorPosition()
    }

    override fun onStateChanged(state: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(state), this, changeQuickRedirect, false, 153417).isSupported) {
            return
        }
        // Only state 2 posts the marker; every other state is ignored.
        if (state != 2) {
            return
        }
        EventBusWrapper.post(PoiTabMarker())
    }

    companion object {
        /**
         * Static redirect consulted by each PatchProxy.proxy call made on this class.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
