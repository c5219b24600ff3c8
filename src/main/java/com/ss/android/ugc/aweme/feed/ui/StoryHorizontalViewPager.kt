/*
 * ViewPager whose canScrollHorizontally answers false in both directions while disableScroll is
 * set, and otherwise returns ViewPager's own answer.
 */
package com.ss.android.ugc.aweme.feed.ui

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class StoryHorizontalViewPager @JvmOverloads constructor(context: Context,attrs: AttributeSet?=null):ViewPager(context, attrs){

    /**
     * Starts false, so the pager behaves as a plain ViewPager until setDisableScroll(true) is
     * called.
     */
    private var disableScroll = false

    override fun canScrollHorizontally(direction: Int): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any>(direction),this, quickRedirect,false,105170)
        if(result.isSupported){
            return result.result as Boolean

        }
        // Checked after the proxy, so a supported proxy result wins even while scrolling is
        // disabled.
        if(disableScroll){
            return false
        }
        return super.canScrollHorizontally(direction)
    }
    fun setDisableScroll(value:Boolean){
        disableScroll = value
    }

    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }
}
