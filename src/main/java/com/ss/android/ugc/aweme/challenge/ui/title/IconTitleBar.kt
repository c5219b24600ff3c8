/*
 * Extends the base title bar with a search icon. bindView does the base binding first, then finds
 * the icon. If the bundle holds a ChallengeDetailParam that ChallengeTypeJudge reports as a dialog
 * param, the icon is hidden. Otherwise it is shown with fade-on-touch feedback and a click
 * listener. getViewStyles adds the icon to the base style map so it takes the same dark and light
 * colours.
 */
package com.ss.android.ugc.aweme.challenge.ui.title

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.challenge.abtest.ChallengeTypeJudge
import com.ss.android.ugc.aweme.challenge.model.ChallengeDetailParam
import com.ss.android.ugc.aweme.challenge.ui.util.FadeTouchListener

class IconTitleBar : BaseTitleBar() {
    private var iconView: AppCompatImageView? = null

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun bindView(titleView: ViewGroup, bundle: Bundle?) {
        if (PatchProxy.proxy(arrayOf(titleView, bundle), this, changeQuickRedirect, false, 61397).isSupported) {
            return
        }
        super.bindView(titleView, bundle)
        iconView = titleView.findViewById(R.id.iv_challenge_detail_search_icon)
        // A missing bundle, a missing key or a value of another type all yield null, and the icon
        // then stays visible.
        val param = bundle?.getSerializable("challenge_detail_param") as? ChallengeDetailParam
        if (param != null && ChallengeTypeJudge.isInDialogParam(param)) {
            iconView?.setVisibility(View.GONE)
            return
        }
        iconView?.apply {
            visibility = View.VISIBLE
            FadeTouchListener.install(this)
            setOnClickListener(IconClickListener(titleView))
        }
    }

    override fun getViewStyles(): Map<View?, WidgetColorInfo> {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 61398)
        if (result.isSupported) {
            @Suppress("UNCHECKED_CAST")
            return result.result as Map<View?, WidgetColorInfo>
        }
        // Map plus adds the icon entry after the base entries. If bindView has not run yet, the
        // key is null.
        return super.getViewStyles() + mapOf(iconView to WidgetColorInfo(BaseTitleBar.darkColor, BaseTitleBar.lightColor))
    }
}
