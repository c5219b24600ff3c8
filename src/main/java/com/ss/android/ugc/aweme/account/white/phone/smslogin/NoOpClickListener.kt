/*
 * A dialog click listener that ignores every click, shared as one stateless object.
 */
package com.ss.android.ugc.aweme.account.white.phone.smslogin

import android.content.DialogInterface

internal object NoOpClickListener : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, i:Int) {

    }
}
