/*
 * Shows an anchor's portfolio header, inflated from a layout, and sends taps to the schemas held
 * in anchorInfo. Child views are looked up once through findCachedViewById and then served from a
 * map. alignNickName polls every 20 ms until the right-side nickname view has a width, then fits
 * the nickname into the space left beside a sibling view. The attached flag is set at construction
 * and cleared on detach, and it stops that polling once the view leaves the window.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.ss.android.common.util.EventParams
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.router.AppRouter
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.frame.ViewInflater
import com.ss.android.ugc.aweme.commerce.sdk.util.CommerceTextUtils2
import org.json.JSONObject

class AnchorPortfolioView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), View.OnClickListener {
    /**
     * Created on the first lookup, it maps view ids to views already found.
     */
    private var viewCache: HashMap<Int, View>? = null
    fun findCachedViewById(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        // A null result is stored too, but get returns null for it, so a missing view is searched
        // for again on every call.
        return viewCache!![id] ?: findViewById<View>(id)
            .also { viewCache!![id] = it }
    }

    fun alignNickName(
        container: ViewGroup, nickNameView: DmtTextView?, siblingView: DmtTextView, nickName: String
    ) {
        // 视图尚未完成布局时稍后重试
        findCachedViewById(R.id.anchor_v3_portfolio_nick_name_right)?.postDelayed({
            val v = findCachedViewById(R.id.anchor_v3_portfolio_nick_name_right) as DmtTextView
            // A width of zero means layout has not run yet, so retry while attached; each retry
            // posts another 20 ms check.
            if (v.width == 0 && attached) {
                alignNickName(container, nickNameView, siblingView, nickName)
                return@postDelayed
            }
            nickNameView?.layoutParams?.width = ViewGroup.LayoutParams.WRAP_CONTENT
            // The nickname gets the container width minus the sibling width, e.g. 360 − 120 = 240
            // px, and is ellipsized to fit.
            nickNameView?.let { CommerceTextUtils2.setEllipsizedText(it, nickName, container.width - siblingView.width.toFloat()) }
        }, 20L)
    }

    @JvmField var attached: Boolean = false
    @JvmField var anchorInfo: AnchorDetail? = null
    /**
     * Called on each non-icon click; a null return leaves log_fields out of the schema.
     */
    @JvmField var logFieldsProvider: (() -> JSONObject?)? = null

    init {
        ViewInflater.inflate(context, R.layout.layout_anchor_portfolio_view, this, true)
        attached = true
    }

    override fun onClick(v: View?) {
        // A tap on routerIcon opens avatarSchema and stops; any other tap opens detailSchema, if
        // present, with tracking parameters appended.
        if (v == findCachedViewById(R.id.routerIcon)) {
            AppRouter.inst().openSchema(anchorInfo?.avatarSchema)
            return
        }
        anchorInfo?.detailSchema?.let {
            val builder = EventParams(it)
            logFieldsProvider?.invoke()?.let { logFields ->
                builder.addParam("log_fields", logFields.toString())
            }
            builder.addParam("entrance_location", "product_detail")
            AppRouter.inst().openSchema(builder.build())
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        attached = false
    }

    companion object {
        @JvmField
        var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
    }
}
