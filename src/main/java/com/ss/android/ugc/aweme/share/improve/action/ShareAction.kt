package com.ss.android.ugc.aweme.share.improve.action

import android.content.Context
import com.ss.android.ugc.aweme.sharer.ui.SharePackage

/** An action row of the share panel (copy the link …), for the page enterFrom opened it from. */
abstract class ShareAction(val enterFrom: String) {

    /** The row's text. */
    open fun label(): String = ""

    abstract fun share(context: Context, sharePackage: SharePackage)
}
