/*
 * Supplies a fixed list of fragments to a FragmentPagerAdapter, with each page title taken from a
 * parallel list at the same index. Every override first lets an installed Robust patch supply its
 * answer instead.
 */
package com.ss.android.ugc.aweme.commerce.sdk.store.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

/**
 * fragments and titles are matched by position. Because the count comes from fragments alone,
 * titles needs at least as many entries, or getPageTitle fails with an index error.
 */
class StorePagerAdapter(
    fragmentManager: FragmentManager,
    private val fragments: List<Fragment>,
    private val titles: List<String>
) : FragmentPagerAdapter(fragmentManager) {

    override fun getCount(): Int {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 70104)
        if (result.isSupported) {
            return result.result as Int
        }
        return fragments.size
    }

    override fun getItem(i: Int): Fragment {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(i), this, changeQuickRedirect, false, 70103)
        if (result.isSupported) {
            return result.result as Fragment
        }
        // The pager asks only for positions from 0 up to getCount() minus one, which keeps the
        // index inside fragments.
        return fragments[i]
    }

    override fun getPageTitle(position: Int): CharSequence? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(position), this, changeQuickRedirect, false, 70106)
        if (result.isSupported) {
            return result.result as CharSequence?
        }
        return titles[position]
    }

    override fun getItemPosition(`object`: Any): Int {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(`object`), this, changeQuickRedirect, false, 70105)
        if (result.isSupported) {
            return result.result as Int
        }
        // The base PagerAdapter answers POSITION_UNCHANGED, so pages keep their place even after
        // notifyDataSetChanged.
        return super.getItemPosition(`object`)
    }

    companion object {
        // Robust hotfix hook, looked up by name
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
