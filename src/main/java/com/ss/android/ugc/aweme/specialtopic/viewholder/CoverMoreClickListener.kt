/*
 * Opens the page named by the button's schema through SmartRouter each time it runs; a null or
 * empty schema opens nothing.
 */
package com.ss.android.ugc.aweme.specialtopic.viewholder

import android.content.Context
import com.bytedance.router.SmartRouter
import com.ss.android.ugc.aweme.specialtopic.model.SpecialTopicButtonInfo

/** Opens the page of a special-topic button. */
class CoverMoreClickListener(private val context: Context, private val button: SpecialTopicButtonInfo) : Runnable {
    override fun run() {
        // Read on each run, not when the listener is built.
        val schema = button.schema
        if (!schema.isNullOrEmpty()) {
            SmartRouter.buildRoute(context, schema).open()
        }
    }
}
