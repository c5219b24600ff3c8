package com.ss.android.ugc.aweme.commerce.service.display

import androidx.fragment.app.FragmentManager
import com.ss.android.ugc.aweme.commercialize.feed.CardTimerView
import com.ss.android.ugc.aweme.feed.model.Aweme

/** The feed's shopping tag and goods card of a video: whether and how long they show. Bound in ServiceManager. */
interface ShoppingTagService {

    /** Shows cardTimerView for its time and dismisses it after; false when the card does not show. */
    fun showShoppingTag(cardTimerView: CardTimerView?, aweme: Aweme, manager: FragmentManager?): Boolean

    /** How long (ms) into the video the goods card opens; below 0 it does not open. */
    fun getCardDuration(aweme: Aweme?): Int
}
