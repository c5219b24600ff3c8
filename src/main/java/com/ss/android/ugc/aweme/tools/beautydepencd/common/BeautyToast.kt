/*
 * Shows a short toast of the given text, with one static call usable from Java.
 */
package com.ss.android.ugc.aweme.tools.beautydepencd.common

import android.content.Context
import android.widget.Toast

object BeautyToast {
    @JvmStatic
    fun show(context: Context, text: String) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }
}
