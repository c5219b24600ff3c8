/*
 * Wraps another listener so each click is first reported to ClickAgent, then forwarded unchanged
 * with the same view.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.view

import android.view.View
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent

class TrackingClickListenerThree(private val listener: View.OnClickListener) : View.OnClickListener {

    override fun onClick(v: View?) {
        ClickAgent.onClick(v)
        listener.onClick(v)
    }
}
