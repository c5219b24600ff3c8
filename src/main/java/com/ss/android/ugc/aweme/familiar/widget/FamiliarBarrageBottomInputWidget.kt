/*
 * Feed widget for the barrage input bar. It picks the layout from the barrage style experiment and
 * builds a FamiliarBarrageBottomInputView as the presenter for the inflated view. Both methods
 * first let a patch supply their result.
 */
package com.ss.android.ugc.aweme.familiar.widget

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.familiar.experiment.BarrageStyleExperiment
import com.ss.android.ugc.aweme.feed.feedwidget.AbsFeedWidget
import com.ss.android.ugc.aweme.feed.ui.TrabeculaInfo

class FamiliarBarrageBottomInputWidget : AbsFeedWidget() {
    override fun getLayoutId(): Int {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 96459)
        if (result.isSupported) {
            return result.result as Int
        }
        // The text barrage style uses its own layout.
        if (BarrageStyleExperiment.isTextBarrage()) {
            return R.layout.familiar_barrage_text_input
        }
        // Every style other than the text barrage uses the bottom input layout.
        return R.layout.familiar_barrage_bottom_input
    }

    override fun createPresenter(view: View): TrabeculaInfo {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf(view),
            this,
            patchRedirect,
            false,
            96460
        )
        // Without a patch, a new FamiliarBarrageBottomInputView is built on the given view for
        // each call.
        return if (result.isSupported) {
            result.result as TrabeculaInfo
        } else FamiliarBarrageBottomInputView(view)
    }

    companion object {

        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
