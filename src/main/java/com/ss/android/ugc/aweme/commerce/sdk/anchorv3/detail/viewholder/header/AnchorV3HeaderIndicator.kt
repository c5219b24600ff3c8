package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.detail.viewholder.header

import android.content.Context
import android.database.DataSetObserver
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class AnchorV3HeaderIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : DmtTextView(context, attrs, defStyleAttr), ViewPager.OnAdapterChangeListener, ViewPager.OnPageChangeListener {

    /**
     * Forwards both data-set events of the pager's adapter to refreshIndicator, so the "n/total"
     * text follows changes to the items, not only page changes.
     */
    class AdapterObserver(private val owner: AnchorV3HeaderIndicator) : DataSetObserver() {
        override fun onChanged() {
            if (PatchProxy.proxy(emptyArray(), this, patchRedirect, false, 66341).isSupported) {
                return
            }
            owner.refreshIndicator()
        }

        override fun onInvalidated() {
            if (PatchProxy.proxy(emptyArray(), this, patchRedirect, false, 66342).isSupported) {
                return
            }
            owner.refreshIndicator()
        }

        companion object {
            @JvmField
            var patchRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Item total of the pager's adapter; it is 0 when no pager is set or the pager has no adapter,
     * which makes refreshIndicator hide the view.
     */
    private val count: Int
        get() {
            val result = PatchProxy.proxy(emptyArray(), this, patchRedirect, false, 66346)
            if (result.isSupported) {
                return result.result as Int
            }
            return pager?.adapter?.count ?: 0
        }

    private var adapterObserver: DataSetObserver? = null

    private var pager: ViewPager? = null


    /**
     * Shows the 1-based page position over the total: currentItem 2 of 5 items gives "3/5". With 0
     * items the view is set to GONE instead.
     */
    fun refreshIndicator() {
        if (PatchProxy.proxy(emptyArray(), this, patchRedirect, false, 66343).isSupported) {
            return
        }
        if (count == 0) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        // currentItem is 0-based, so 1 is added; a missing pager counts as page 1.
        val current = (pager?.currentItem ?: 0) + 1
        text = "$current/$count"
    }

    /**
     * A new adapter can change the total, so the text is rebuilt.
     */
    override fun onAdapterChanged(viewPager: ViewPager, oldAdapter: PagerAdapter?, newAdapter: PagerAdapter?) {
        if (PatchProxy.proxy(arrayOf(viewPager, oldAdapter, newAdapter), this, patchRedirect, false, 66347).isSupported) {
            return
        }
        refreshIndicator()
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        if (PatchProxy.proxy(arrayOf(position), this, patchRedirect, false, 66349).isSupported) {
            return
        }
        refreshIndicator()
    }

    /**
     * Binds the indicator to a pager and does nothing for null. When the pager has no adapter, it
     * is still stored but gets no listeners.
     */
    fun setUpViewPager(viewPager: ViewPager?) {
        if (PatchProxy.proxy(arrayOf(viewPager), this, patchRedirect, false, 66344).isSupported || viewPager == null) {
            return
        }
        pager = viewPager
        // Removing first keeps a repeated call from adding this listener twice.
        viewPager.removeOnPageChangeListener(this)
        viewPager.removeOnAdapterChangeListener(this)
        val adapter = viewPager.adapter ?: return
        viewPager.addOnPageChangeListener(this)
        viewPager.addOnAdapterChangeListener(this)

        // Unregisters the earlier observer before making a new one. That observer may have been
        // registered on a different adapter, so a failure here is ignored.
        if (adapterObserver != null) {
            try {
                adapter.unregisterDataSetObserver(adapterObserver!!)
            } catch (e: Exception) {
                // the observer may not be registered on this adapter
            }
        }
        adapterObserver = AdapterObserver(this)
        adapter.registerDataSetObserver(adapterObserver!!)
        // Shows the current state at once instead of waiting for the first page or data event.
        refreshIndicator()
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
