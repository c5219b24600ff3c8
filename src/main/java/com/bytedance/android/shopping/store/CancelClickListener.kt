/*
 * Passes RESULT_OK to the result activity's finishWithResult; StoreSearchActivity reacts to
 * RESULT_OK by clearing its search input.
 */
package com.bytedance.android.shopping.store

import android.app.Activity
import android.view.View

class CancelClickListener(private val activity: StoreSearchResultActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.finishWithResult(Activity.RESULT_OK)
    }
}
