package com.ss.android.ugc.aweme.commerce.sdk.anchorv3

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.meituan.robust.ChangeQuickRedirect
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.widget.DialogConfig

/**
 * The half-screen goods detail page: the page as a bottom sheet over what opened it, with the
 * extras of AnchorV3Activity. Closing the sheet closes the page.
 */
class AnchorV3HalfModelActivity : AppCompatActivity() {

    lateinit var mAnchorV3Param: DetailParams

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mAnchorV3Param = AnchorV3Activity.paramsOf(intent)
        val fragment = (supportFragmentManager.findFragmentByTag(TAG) as? AnchorV3Fragment)
            ?: AnchorV3Fragment.newInstance(mAnchorV3Param, 0).also {
                AnchorV3Activity.starterOf(this, intent, DialogConfig(openAsActivity = false)).start()
                it.show(supportFragmentManager, TAG)
            }
        fragment.itemHost = FinishCallback(this)
    }

    override fun onEnterAnimationComplete() {
        AnchorV3HalfModelActivityRedraw.forceRedraw(this)
    }

    /** The system's own handling of the end of the enter animation. */
    fun invokeOriginal() {
        super.onEnterAnimationComplete()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        private const val TAG = "anchor_v3_sheet"
    }
}
