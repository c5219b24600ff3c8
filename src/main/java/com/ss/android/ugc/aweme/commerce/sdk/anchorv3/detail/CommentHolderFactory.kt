/*
 * A function object that builds a CommentVH for a given parent, usable wherever a
 * ViewGroup-to-holder factory is expected.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.detail

import android.view.ViewGroup
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.detail.viewholder.CommentVH

object CommentHolderFactory : (ViewGroup) -> CommentVH {
    override fun invoke(parent: ViewGroup): CommentVH {
        return CommentVH(parent)
    }
}
