/*
 * A function that returns the activity's providedParam, read anew on each call.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3

internal class ParamProvider(private val activity: AnchorV3Activity) : () -> Any? {
    override fun invoke(): Any? = activity.providedParam
}
