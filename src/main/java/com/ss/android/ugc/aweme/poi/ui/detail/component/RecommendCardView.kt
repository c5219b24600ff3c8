/*
 * A LinearLayout that inflates view_recommend_image into itself when it is built. It holds an
 * adapter, a presenter and params that outside code sets. RecommendScrollListener reads poiContext
 * from the card when scrolling stops. The recommend container is looked up lazily through an
 * id-to-view cache, so repeated lookups skip findViewById once a view has been found.
 */
package com.ss.android.ugc.aweme.poi.ui.detail.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.poi.PoiParams
import com.ss.android.ugc.aweme.poi.presenter.RecommendPresenter
import com.ss.android.ugc.aweme.poi.adapter.RecommendImageAdapter

class RecommendCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {
    companion object {
        @JvmStatic
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Plain public slots that callers fill after construction. Nothing here sets them, so they
     * stay null until assigned.
     */
    var recommendAdapter: RecommendImageAdapter? = null
    var recommendPresenter: RecommendPresenter? = null
    /**
     * RecommendScrollListener passes this value on each idle scroll, so it is null there until a
     * caller sets it.
     */
    var poiContext: PoiParams? = null

    /**
     * This is resolved on first access, which is after init has inflated the layout. If the lookup
     * gives null, the cast to LinearLayout throws.
     */
    private val mRecommendLayout by lazy {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 153168)
        (if (result.isSupported) result.result else findCachedViewById(R.id.rl_recommend)) as LinearLayout
    }

    init {
        // Passing this as the root attaches the inflated children directly to the card.
        LayoutInflater.from(context).inflate(R.layout.view_recommend_image, this)
    }

    /**
     * Created on the first lookup rather than at construction.
     */
    private var viewCache: HashMap<Int, View?>? = null

    // Looks up a child view once and caches it by id
    private fun findCachedViewById(id: Int): View? {
        val flags = arrayOf<Any>(id)
        val result = PatchProxy.proxy(flags, this, changeQuickRedirect, false, 153171)
        if (result.isSupported) {
            return result.result as View?
        }

        if (viewCache == null) {
            viewCache = HashMap()
        }
        // A missing id is stored as null. Because the check below tests the value, such an id is
        // searched again on every call.
        var view: View? = viewCache!![id]
        if (view == null) {
            view = super.findViewById(id)
            viewCache!![id] = view
        }
        return view
    }
}
