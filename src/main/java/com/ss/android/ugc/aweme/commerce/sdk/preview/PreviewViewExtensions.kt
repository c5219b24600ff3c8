package com.ss.android.ugc.aweme.commerce.sdk.preview

import androidx.viewpager.widget.ViewPager
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.commerce.sdk.generalservices.serviceexplain.ServiceIntroPopUp
import com.ss.android.ugc.aweme.commerce.sdk.widget.SquareSlidesLayout
import com.ss.android.ugc.aweme.commerce.service.models.ServiceInfoItem

/** Shows the goods item's services (the list's ServiceInfoItems) in the popup. */
fun ServiceIntroPopUp.setData(list: List<*>) {
    renderServices(list.filterIsInstance<ServiceInfoItem>())
}

/** Turns the header's pictures to the one at index. */
fun SquareSlidesLayout.setCurrentItem(index: Int) {
    findViewById<ViewPager>(R.id.view_pager)?.currentItem = index
}
