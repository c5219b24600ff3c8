package com.ss.android.ugc.aweme.profile.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/** The pages of a profile-like pager: one fragment per tab, the tab's type beside it. */
class ProfileFragmentAdapter(
    fm: FragmentManager,
    private val fragments: List<Fragment>,
    private val tabTypes: List<Int?>
) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int = fragments.size

    fun getTabType(position: Int): Int? = tabTypes.getOrNull(position)
}
