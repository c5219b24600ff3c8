/*
 * Handles a star pick. It stores the count in the dialog for SubmitClickListener, gives the submit
 * button its white background, and shows a feeling text for the count.
 */
package com.ss.android.ugc.aweme.poi.rate.ui

import android.widget.LinearLayout
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.poi.widget.RatingBar

class RatingChangeListener(private val dialog: PoiRateDialog) : RatingBar.OnRatingChangeListener {

    companion object {

        @JvmStatic
        var patchRedirect: ChangeQuickRedirect? = null

    }

    override fun onRatingChanged(ratingCount: Float) {
        if (PatchProxy.proxy(arrayOf<Any>(ratingCount), this, patchRedirect, false, 151758)
                .isSupported
        ) {
            return
        }
        // Submit ignores a rating of 0, so nothing can be sent until this has run at least once.
        dialog.rating = ratingCount

        dialog.findViewById<LinearLayout>(R.id.ll_submit)
                .setBackgroundResource(R.drawable.bg_btn_livepush_white)
        // The when compares exact floats: 1f through 4f each map to their own text, and every
        // other value, 5f included, falls through to else.
        dialog.findViewById<DmtTextView>(R.id.tv_rating_feeling).setText(
                when (ratingCount) {
                    1f -> {
                        R.string.poi_rate_feeling_poor
                    }
                    2f -> {
                        R.string.poi_rate_feeling_notsogood
                    }
                    3f -> {
                        R.string.poi_rate_feeling_normal
                    }
                    4f -> {
                        R.string.poi_rate_feeling_good
                    }
                    else -> {
                        R.string.poi_rate_feeling_verygood
                    }
                }
        )
    }

}
