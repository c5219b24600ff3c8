/*
 * Static wrappers, callable from Java, that resolve a color or a formatted string resource through
 * the given Context.
 */
package com.bytedance.android.ec.core.utils

import android.content.Context
import androidx.core.content.ContextCompat

class ResourceHelper {
    companion object {
        @JvmStatic
        fun getColor(context: Context, id: Int): Int {
            return ContextCompat.getColor(context, id)
        }

        @JvmStatic
        fun getString(context: Context, resId: Int, vararg formattedArgs: Any?): String {
            return context.getString(resId, *formattedArgs)
        }
    }
}
