/*
 * Small listeners that pass clicks, title-bar back presses and list scroll-state changes to the
 * DouLabActivity they were built with, plus helpers to open a link and to force a pre-draw pass.
 * Click handlers report to ClickAgent before acting.
 */
package com.ss.android.ugc.aweme.lab.ui

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.bytedance.ies.dmt.ui.titlebar.listener.TitleBarClickListener
import com.ss.android.ugc.aweme.crossplatform.activity.CrossPlatformActivity
import com.ss.android.ugc.aweme.splash.helper.SplashIntentHelper

class ActionClickListener internal constructor( private val activity: DouLabActivity ): View.OnClickListener{
    override fun onClick(view: View?) {
        ClickAgent.onClick(view)
        activity.onActionClick()
    }
}

class TitleBarListener internal constructor( private val activity: DouLabActivity ): TitleBarClickListener{
    /**
     * The title bar's end button does nothing.
     */
    override fun onEndClick(view: View?) {
    }

    override fun onBackClick(view: View) {
        activity.finish()
    }
}

class LinkClickListener internal constructor( private val activity: DouLabActivity, private val url: String ): View.OnClickListener{
    override fun onClick(view: View?) {
        ClickAgent.onClick(view)
        // Opens the url in CrossPlatformActivity as the intent data, with the hide_nav_bar extra
        // set to true.
        val i = Intent(activity, CrossPlatformActivity::class.java)
        i.data = Uri.parse(url)
        i.putExtra("hide_nav_bar", true)
        LinkLauncher.launchIntent(activity, i)
    }

    private class LinkLauncher  {

        companion object{

            @JvmStatic
            fun launchIntent(activity: DouLabActivity, intent: Intent) {
                SplashIntentHelper.prepareIntent(intent)
                activity.startActivity(intent)
            }
        }
    }
}

class LabScrollListener internal constructor(private val activity: DouLabActivity): RecyclerView.OnScrollListener(){
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)

        // The activity is notified on every state change, including idle, but the new state itself
        // is not passed on.
        activity.onListScrollStateChanged()
    }
}

object PreDrawFlusher {
    // Runs the pending pre-draw listeners of the window right away.
    @JvmStatic
    fun flushPreDraw(activity: DouLabActivity) {
        activity.prepareDraw()
        // The activity's prepareDraw runs first. The dispatch happens only on API 21 and above,
        // and any Throwable it raises is caught and ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                activity.getWindow().getDecorView().getViewTreeObserver().dispatchOnPreDraw()
            } catch (e: Throwable) {
            }

        }
    }
}
