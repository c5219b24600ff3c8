/*
 * Value pairing effect and resource ids with an icon and item name.
 */
package com.ss.android.ugc.aweme.tools.beautycore.data

data class NoneComposer(
    val effectId:String,
    val resourceId:String,
    val iconResId:Int,
    val itemName:String,
) {
    companion object
}
