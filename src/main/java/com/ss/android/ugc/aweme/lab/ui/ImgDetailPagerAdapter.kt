/*
 * Supplies ViewPager pages, one per image URL, each inflated from a layout holding a
 * FriendCircleView that loads its image top-aligned. instantiateItem returns the page view itself
 * as the key, so isViewFromObject compares by identity and destroyItem removes that same view.
 * Each page's view callback hides the shared group view, which all pages receive as their parent
 * group.
 */
package com.ss.android.ugc.aweme.lab.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.PagerAdapter

import com.facebook.drawee.drawable.ScalingUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.ImageLoader
import com.ss.android.ugc.aweme.base.model.UrlModel
import com.ss.android.ugc.aweme.base.ui.RemoteImageView

class ImgDetailPagerAdapter(val group: View, private val imageUrls: Array<UrlModel>?) : PagerAdapter() {

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // When the patch proxy reports the call as handled, the original body is skipped; every
        // overridden method here starts with the same check.
        if (PatchProxy.proxy(arrayOf(container, Integer.valueOf(position), obj), this, changeQuickRedirect, false, 128550).isSupported) {
            return
        }
        container.removeView(obj as View?)
    }

    override fun getCount(): Int {
        // A null URL array yields zero pages, so instantiateItem is not reached and its non-null
        // assertion holds.
        return this.imageUrls?.size ?: 0
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val proxy = PatchProxy.proxy(arrayOf(container, position), this, changeQuickRedirect, false, 128551)
        if (proxy.isSupported) {
            return proxy.result
        }
        val inflate = LayoutInflater.from(container.context).inflate(R.layout.doulab_image_page, container, false)
        val friendCircleView = inflate.findViewById<FriendCircleView>(R.id.lab_friend_circle_image)
        friendCircleView.setParentGroup(this.group)
        // FIT_START scales the image to fit and aligns it to the top-left.
        friendCircleView.hierarchy.actualImageScaleType = ScalingUtils.ScaleType.FIT_START
        ImageLoader.bindImage(friendCircleView as RemoteImageView, this.imageUrls!![position])
        friendCircleView.viewCall = setViewCall@{
            if (PatchProxy.proxy(arrayOf(), this@ImgDetailPagerAdapter, ImgDetailPagerAdapter.changeQuickRedirect, false, 128549).isSupported) {
                return@setViewCall
            }

            this@ImgDetailPagerAdapter.group.setVisibility(View.GONE)
        }
        container.addView(inflate)
        return inflate
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        val proxy = PatchProxy.proxy(arrayOf(view, obj), this, changeQuickRedirect, false, 128552)
        return if (proxy.isSupported) {
            proxy.result as Boolean
        } else view === obj
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
