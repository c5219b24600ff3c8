/*
 * Contract for a view that pages through DetailHolder views, drives a header indicator and reports
 * page changes to a listener.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.detail.widget

import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.detail.viewholder.header.AnchorV3HeaderIndicator

interface PagerHolderHost {

    fun setHolders(holders: List<DetailHolder>)

    fun setIndicator(indicator: AnchorV3HeaderIndicator)

    fun setOnScrollBeginListener(listener: ((Int?) -> Unit))
}
