/*
 * A dialog click listener that ignores every click, for buttons that need no action.
 */
package com.ss.android.ugc.aweme.account.login.twostep

import android.content.DialogInterface

//  空 Listener ，丢弃点击事件
internal object NoOpClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {

    }
}
