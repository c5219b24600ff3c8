package com.ss.android.ugc.aweme.account.white.onekey.ui

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.ss.android.ugc.aweme.account.login.EnterParams
import com.ss.android.ugc.aweme.account.white.ui.LoginPlatformChecker
import com.ss.android.ugc.aweme.account.white.ui.ThirdPartyListView

/**
 * The row of third-party platforms under the one-key login page: one button per platform the
 * checker lets show; the show listener hears each time the row is filled.
 */
class OneKeyLoginBottomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    private var showListener: (() -> Unit)? = null
    private var clickListener: ThirdPartyListView.ClickListener? = null

    /** The platforms the row shows now. */
    var showPlatform: List<String> = emptyList()
        private set

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
    }

    fun setOnShowListener(listener: (() -> Unit)?) {
        showListener = listener
    }

    fun setThirdPartyVisibleController(checker: LoginPlatformChecker) {
        showPlatform = checker.getLoginPlatformList()
        removeAllViews()
        showPlatform.forEach { platform ->
            val button = TextView(context)
            button.text = EnterParams.platformName(platform)
            button.tag = platform
            button.setPadding(24, 12, 24, 12)
            button.setOnClickListener { clickListener?.onItemClick(it, platform) }
            addView(button)
        }
        if (showPlatform.isNotEmpty()) {
            showListener?.invoke()
        }
    }

    fun setThirdPartyClickListener(listener: ThirdPartyListView.ClickListener) {
        clickListener = listener
    }
}
