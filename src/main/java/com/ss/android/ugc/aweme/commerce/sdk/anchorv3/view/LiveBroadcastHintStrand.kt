/*
 * A RelativeLayout that inflates its own hint layout on construction and exposes the avatar and
 * nickname views through lazy lookups. Because the lookups are lazy, they run only after init has
 * attached the children. The nested listener reports the click, then opens a route built from the
 * info's event parameters plus entry-source fields.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.ss.android.common.util.EventParams
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.ui.AvatarImageView
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.frame.ViewInflater
import com.ss.android.ugc.aweme.commerce.service.animation.ScreenHelper
import com.ss.android.ugc.aweme.router.AppRouter
import com.ss.android.ugc.tools.utils.DimensionUtils

class LiveBroadcastHintStrand @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        RelativeLayout(context, attrs, defStyleAttr) {

    private val anchorAvatarLazy = lazy {
        findViewById<AvatarImageView>(R.id.user_avatar)
    }

    private val authorNickNameLazy = lazy {
        findViewById<TextView>(R.id.user_nickname).also {
            val screenWidth = ScreenHelper.getScreenWidth()
            // Caps the nickname at the screen width minus 195dp; for example, on a 1080px screen
            // at density 3, 1080 - 585 leaves 495px.
            it.maxWidth = screenWidth - DimensionUtils.dpToPx(context, 195f).toInt()
        }
    }

    val anchorAvatar: AvatarImageView
        get() = anchorAvatarLazy.value

    val authorNickName: TextView
        get() = authorNickNameLazy.value

    init {
        ViewInflater.inflate(context, R.layout.item_live_trabecula, this, true)
    }

    class TrabeculaClickListener(private val info: TrabeculaInfo): View.OnClickListener {
        override fun onClick(v: View?) {
            ClickAgent.onClick(v)
            // Copies the info's parameters before adding the two entry fields, so the router
            // receives a single string that carries all of them.
            val params = EventParams(info.eventParams)
            params.put("enter_from_merge", "product_detail_page")
            params.put("enter_method", "live_trabecula")
            AppRouter.instance().open(params.toString())
        }
    }
}
