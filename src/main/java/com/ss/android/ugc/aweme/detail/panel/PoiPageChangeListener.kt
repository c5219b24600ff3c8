/*
 * Keeps the POI entry view in step with the pager's current page. Selecting a page hides the entry
 * when AwemeFeedUtils.shouldHidePoi flags the panel's current aweme. Otherwise it shows the entry,
 * sets its awemeId, stores the aweme's poiStruct on the panel as currentPoi, and posts a bindPoi
 * call. Until panel.needsInitialSelect is cleared, onPageScrolled treats the first resting
 * position as a selection. entryRef.element is cast to PoiEntryView at each use.
 */
package com.ss.android.ugc.aweme.detail.panel

import android.view.View
import androidx.viewpager.widget.ViewPager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.detail.widget.PoiEntryView
import com.ss.android.ugc.aweme.feed.utils.AwemeFeedUtils
import kotlin.jvm.internal.Ref

internal class PoiPageChangeListener(private val panel: DetailPoiPanel, private val entryRef: Ref.ObjectRef<*>) : ViewPager.OnPageChangeListener {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }


    override fun onPageScrollStateChanged(position: Int) {


    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(position, positionOffset, positionOffsetPixels), this, changeQuickRedirect, false, 82089).isSupported) {
            return
        }
        // A zero offset in both units means the pager is resting exactly on position, so that
        // first resting page goes through onPageSelected.
        if (panel.needsInitialSelect && positionOffset == 0f && positionOffsetPixels == 0) {
            onPageSelected(position)
            // 避免重复调用
            panel.needsInitialSelect = false
        }
    }

    override fun onPageSelected(position: Int) {

        if (PatchProxy.proxy(arrayOf<Any>(position), this, changeQuickRedirect, false, 82090).isSupported) {
            return
        }

        // A true result hides the entry. With no current aweme the result falls back to false, so
        // the entry is shown.
        val isStatusReady = panel.getCurrentAweme()?.let { aweme ->
            AwemeFeedUtils.shouldHidePoi(aweme)
        } ?: false
        if(isStatusReady){
            (entryRef.element as PoiEntryView).visibility = View.GONE
        }else{

            (entryRef.element as PoiEntryView).visibility = View.VISIBLE
            (entryRef.element as PoiEntryView).apply {
                awemeId = panel.getCurrentAweme()?.aid ?: ""
                panel.currentPoi = panel.getCurrentAweme()?.poiStruct
                // The bind is posted to the view's queue, so bindPoi reads panel.currentPoi when
                // the post runs, not at this point.
                post {
                    bindPoi(panel.currentPoi);
                }
            }
        }
    }
}
