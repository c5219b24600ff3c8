/*
 * Gives a FragmentStatePagerAdapter one ChallengeTaskDuetItemFragment per Aweme in dataList. Each
 * fragment is created on first request with its Aweme and a "position" argument. It is then cached
 * in fragmentList.
 */
package com.ss.android.ugc.aweme.commerce_challenge_impl.duet

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.feed.model.Aweme

class ChallengeTaskDuetViewPagerAdapter(fm: FragmentManager) :
    FragmentStatePagerAdapter(fm) {
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Callers fill this list directly; getCount reads its size, and nothing here calls
     * notifyDataSetChanged.
     */
    val dataList = arrayListOf<Aweme>()
    private val fragmentList = arrayListOf<ChallengeTaskDuetItemFragment>()

    fun getOrCreateFragment(position: Int): ChallengeTaskDuetItemFragment {
        if (PatchProxy.isSupport(arrayOf<Any>(position), this, patchRedirect, false, 71208)) {
            return PatchProxy.accessDispatch(arrayOf<Any>(position), this, patchRedirect, false, 71208) as ChallengeTaskDuetItemFragment
        }
        // A new fragment is appended to the end of the cache whatever its position. The cache
        // index therefore matches the position only when positions are first requested in order
        // from 0. Cached fragments keep the Aweme they were built with.
        if (position < fragmentList.size) return fragmentList[position]
        val item = ChallengeTaskDuetItemFragment().apply {
            aweme = dataList[position]
            arguments = Bundle().apply {
                putInt("position", position)
            }
        }
        fragmentList.add(item)
        return item
    }

    override fun getItem(position: Int): Fragment {
        return getOrCreateFragment(position)
    }

    override fun getCount(): Int {
        if (PatchProxy.isSupport(arrayOf<Any>(), this, patchRedirect, false, 71209)) {
            return PatchProxy.accessDispatch(arrayOf<Any>(), this, patchRedirect, false, 71209) as Int
        }
        return dataList.size
    }
}
