/*
 * A function object that builds a GuessULikeTitleVH for a given parent, usable wherever a
 * ViewGroup-to-holder factory is expected.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.detail

import android.view.ViewGroup
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.detail.viewholder.GuessULikeTitleVH

object GuessTitleHolderFactory : (ViewGroup) -> GuessULikeTitleVH {
    override fun invoke(parent: ViewGroup): GuessULikeTitleVH {
        return GuessULikeTitleVH(parent)
    }
}
