/*
 * Applies the fragment's accumulated peek height when the posted task runs.
 */
package com.ss.android.ugc.aweme.poi.ui

class PoiDetailLayoutTask(
    private val consumer: PoiDetailConsumer
) : Runnable {
    override fun run() {
        consumer.fragment.setSheetHeightDp(consumer.fragment.sheetPeekHeight)
    }
}
