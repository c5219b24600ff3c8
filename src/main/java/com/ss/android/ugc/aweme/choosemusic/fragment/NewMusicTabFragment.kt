/*
 * Customizes the tab strip of the music tab screen: tabs get no top margin and no selected-tab
 * indicator, and are separated by a divider drawable with 16 dp padding. Login prompts open with
 * the given title and the source click_my_music, and data events are ignored. Among the overrides
 * here, only resetTabsMargin and onDestroyView stay overridable in subclasses of this open class.
 * Every method first lets PatchProxy's redirect take the call.
 */
package com.ss.android.ugc.aweme.choosemusic.fragment

import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.arch.widgets.base.DataEvent
import com.ss.android.ugc.aweme.base.utils.UnitUtils
import com.ss.android.ugc.aweme.login.LoginHelper
import com.ss.android.ugc.aweme.utils.LoginParamsBuilder

open class NewMusicTabFragment : BaseNewMusicTabFragment() {
    override fun resetTabsMargin() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 62530).isSupported) {
            return
        }
        val tabsMarginTop = mScrollableLayout
        // A null mScrollableLayout leaves the margin untouched.
        tabsMarginTop?.setTabsMarginTop(0)
    }

    final override fun setupDividers(llTab: LinearLayout?) {
        if (PatchProxy.proxy(arrayOf<Any?>(llTab), this, changeQuickRedirect, false, 62527).isSupported) {
            return
        }
        // Dividers are switched on before the context check. Without a context the method returns
        // at the next step, leaving dividers enabled but with no drawable and no padding set.
        llTab?.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        if (llTab != null) {
            val context = context ?: return
            llTab.dividerDrawable = ContextCompat.getDrawable(context, R.drawable.tools_music_tab_divider)
        }
        // dividerPadding is in pixels, so 16 dp goes through dp2px first.
        llTab?.dividerPadding = UnitUtils.dp2px(16.0)
    }

    final override fun navigateToLogin(title: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(title), this, changeQuickRedirect, false, 62534).isSupported) {
            return
        }
        // The title travels in the extra params under the key login_title.
        LoginHelper.launchLogin(this, "", "click_my_music",
            LoginParamsBuilder.create().put("login_title", title).params)
    }

    final override fun resetTabIndicator() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 62533).isSupported) {
            return
        }
        // A height of 0 hides the indicator under the selected tab.
        tabLayout?.setSelectedTabIndicatorHeight(0)
    }

    final override fun onKvDataReceived(kvData: DataEvent) {
        if (PatchProxy.proxy(arrayOf<Any>(kvData), this, changeQuickRedirect, false, 62528).isSupported) {
            return
        }
        // No data events are handled by this tab.
    }

    override fun onDestroyView() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 62535).isSupported) {
            return
        }
        super.onDestroyView()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
