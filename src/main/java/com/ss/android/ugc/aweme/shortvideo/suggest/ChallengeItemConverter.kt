/*
 * Guava Function that wraps a ChallengeItem in a new ItemWrapper with its challenge set. The
 * companion's toItems applies that conversion to a whole list.
 */
package com.ss.android.ugc.aweme.shortvideo.suggest

import com.google.common.base.Function
import com.google.common.collect.Lists
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.shortvideo.ChallengeItem
import com.ss.android.ugc.aweme.shortvideo.ItemWrapper

class ChallengeItemConverter : Function<ChallengeItem, ItemWrapper> {
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
        fun toItems(i: List<ChallengeItem>?): ArrayList<ItemWrapper> {
            val result = PatchProxy.proxy(arrayOf<Any?>(i), this, patchRedirect, false, 180306)
            if (result.isSupported) {
                return result.result as ArrayList<ItemWrapper>
            }
            // A null list gives an empty ArrayList. Lists.transform is a lazy view, so
            // newArrayList copies it and runs apply once per element. Null elements become null
            // entries.
            return if (i == null) ArrayList() else Lists.newArrayList(Lists.transform(i, ChallengeItemConverter()))

        }
    }

    override fun apply(challenge: ChallengeItem?): ItemWrapper? {
        val result = PatchProxy.proxy(arrayOf<Any?>(challenge), this, patchRedirect, false, 180307)
        if (result.isSupported) {
            return result.result as ItemWrapper?
        }
        // A null challenge maps to null rather than to an empty wrapper.
        return if (challenge == null) null else ItemWrapper().apply {
            this.challenge = challenge
        }
    }
}
