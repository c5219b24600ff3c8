/*
 * Runnable that asks the fragment's presenter to fetch the comment page for the stored params,
 * passing the refresh flag through.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.comment

import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.AnchorV3Helper

class CommentFragmentRefreshTask internal constructor(private val fragment: CommentFragment, private val params: AnchorV3Helper.CommentPageParams, val refresh: Boolean) : Runnable {
  override fun run() {
    fragment.presenter().fetch(params, refresh)
  }
}
