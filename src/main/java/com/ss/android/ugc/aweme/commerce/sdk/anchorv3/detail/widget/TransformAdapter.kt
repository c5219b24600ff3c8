/*
 * PagerAdapter whose pages are the views of a list of DetailHolder objects, one page per holder.
 * instantiateItem adds a holder's cached view to the container and uses that view as the page key.
 * isViewFromObject matches pages by equality, and destroyItem removes the view again. Assigning a
 * new holders list notifies the pager so it counts the pages again.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.detail.widget

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class TransformAdapter : PagerAdapter() {

    var holders: List<DetailHolder> = mutableListOf()
        set(value) {
            if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 66610).isSupported) {
                return
            }
            field = value
            notifyDataSetChanged()
        }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        if (PatchProxy.proxy(arrayOf(container, position, `object`), this, changeQuickRedirect, false, 66606).isSupported) {
            return
        }
        (`object` as? View)?.let { container.removeView(it) }
    }

    override fun getCount(): Int {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 66607)
        return if (result.isSupported) {
            result.result as Int
        } else {
            holders.size
        }
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val result = PatchProxy.proxy(arrayOf(container, position), this, changeQuickRedirect, false, 66608)
        if (result.isSupported) {
            return result.result as View
        }
        // getView first detaches the cached view from any old parent, so adding it here does not
        // fail when the view was left attached elsewhere.
        val view = holders[position].getView()
        container.addView(view)
        return view
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        val result = PatchProxy.proxy(arrayOf(view, `object`), this, changeQuickRedirect, false, 66609)
        if (result.isSupported) {
            return result.result as Boolean
        }
        return view == `object`
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
