/*
 * Closes the search result activity by calling finish, setting no result code itself.
 */
package com.bytedance.android.shopping.store

import android.view.View

class BackClickListener(private val activity: StoreSearchResultActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.finish()
    }
}
