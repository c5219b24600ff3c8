/*
 * Finishes the result activity with RESULT_FINISH; StoreSearchActivity answers that code by
 * finishing too, so both screens close.
 */
package com.bytedance.android.shopping.store

import android.view.View

class ResultFinishClickListener(private val activity: StoreSearchResultActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        activity.finishWithResult(StoreSearchActivity.RESULT_FINISH)
    }
}
