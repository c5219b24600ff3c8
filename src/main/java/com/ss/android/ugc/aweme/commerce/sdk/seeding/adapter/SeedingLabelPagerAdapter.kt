/*
 * Supplies one page per feed tab to a FragmentPagerAdapter. The init block builds all fragments up
 * front in feedTabs order, and getItem, getCount and getPageTitle use the same position in that
 * list and in feedTabs. Each fragment gets the tab id and the DetailParam in its arguments. Video
 * pages also receive both callbacks, while commodity pages receive only the offset one.
 */
package com.ss.android.ugc.aweme.commerce.sdk.seeding.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.commerce.sdk.seeding.model.SeedingData
import com.ss.android.ugc.aweme.commerce.sdk.seeding.commodities.AnchorCommodityFragment
import com.ss.android.ugc.aweme.commerce.sdk.seeding.videos.AnchorVideosFragment
import com.ss.android.ugc.aweme.commerce.service.model.DetailParam
import java.io.Serializable

class SeedingLabelPagerAdapter(
        fm: FragmentManager,
        private val param: DetailParam,
        private val feedTabs: List<SeedingData.FeedTab>,
        private val scrollCB: () -> Unit,
        private val offsetCB: (Int) -> Unit
) : FragmentPagerAdapter(fm) {

    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Assigned only by the init body, and reading it before that throws
     * UninitializedPropertyAccessException. Its size and order match feedTabs.
     */
    private lateinit var mFragments: List<Fragment>

    init {
        if (!PatchProxy.proxy(arrayOf<Any?>(), this, quickRedirect, false, 69341).isSupported) {
            val videosFragments: ArrayList<Fragment> = ArrayList(feedTabs.size)
            for (feedTab in feedTabs) {
                val bundle = Bundle().apply {
                    putString("TAB_ID", feedTab.tabId)
                    // The cast needs DetailParam to be Serializable; otherwise building the
                    // adapter throws ClassCastException.
                    putSerializable("SEED_LABEL_PARAM", (param as Serializable))
                }
                // content type 1 is a video tab, 2 a commodity tab
                when (feedTab.contentType) {
                    1 -> AnchorVideosFragment().apply {
                        arguments = bundle
                        // Each setter passes through the fragment class's own PatchProxy check,
                        // and a supported result there leaves that callback unset.
                        if (!PatchProxy.proxy(arrayOf<Any?>(scrollCB), this, AnchorVideosFragment.quickRedirect, false, 69644).isSupported) {
                            scrollCallback = scrollCB
                        }
                        if (!PatchProxy.proxy(arrayOf<Any?>(offsetCB), this, AnchorVideosFragment.quickRedirect, false, 69642).isSupported) {
                            offsetCallback = offsetCB
                        }
                    }
                    2 -> AnchorCommodityFragment().apply {
                        arguments = bundle
                        if (!PatchProxy.proxy(arrayOf<Any?>(offsetCB), this, AnchorCommodityFragment.quickRedirect, false, 69380).isSupported) {
                            offsetCallback = offsetCB
                        }
                    }
                    else -> Fragment()
                }.run {
                    videosFragments.add(this)
                }
            }

            mFragments = videosFragments
        }
    }

    override fun getCount(): Int {
        val result = PatchProxy.proxy(
                arrayOf<Any?>(),
                this,
                quickRedirect,
                false,
                69340
        )
        // Counts feedTabs rather than mFragments; the two sizes match because init adds exactly
        // one fragment per tab.
        return if (result.isSupported) {
            result.result as Int
        } else feedTabs.size
    }

    override fun getItem(position: Int): Fragment {
        val result = PatchProxy.proxy(
                arrayOf<Any?>(position),
                this,
                quickRedirect,
                false,
                69339
        )
        // Returns the prebuilt fragment, so every request for a position gets the same instance.
        return if (result.isSupported) {
            result.result as Fragment
        } else mFragments[position]
    }

    override fun getPageTitle(position: Int): CharSequence? {
        val result = PatchProxy.proxy(
                arrayOf<Any?>(position),
                this,
                quickRedirect,
                false,
                69342
        )
        // The title may be null, since FeedTab.title defaults to null.
        return if (result.isSupported) {
            result.result as CharSequence
        } else feedTabs[position].title
    }
}
