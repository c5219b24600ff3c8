/*
 * Both share entries end in the file's copy helper, which puts plain text on the clipboard and
 * shows the copied toast. They differ only in the text they build from sharePackage.url.
 */
package com.ss.android.ugc.aweme.commerce.sdk.preview.card.item

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.net.Uri
import com.bytedance.ies.dmt.ui.toast.DmtToast
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.share.improve.action.ShareAction
import com.ss.android.ugc.aweme.sharer.ui.SharePackage

/** Copies the goods item's link. */
class PreviewCopyItem : ShareAction("") {
    override fun label(): String = "复制链接"

    override fun share(context: Context, sharePackage: SharePackage) {
        copy(context, sharePackage.url)
    }
}

/** Copies the goods item's link with the page it was shared from (enter_from). */
class PreviewEnterFromItem(enterFrom: String) : ShareAction(enterFrom) {
    override fun label(): String = "复制口令"

    override fun share(context: Context, sharePackage: SharePackage) {
        // appendQueryParameter keeps the url's existing parameters, adds enter_from after them and
        // encodes its value. If enter_from is already in the url, a second one is added.
        copy(context, Uri.parse(sharePackage.url).buildUpon().appendQueryParameter("enter_from", enterFrom).build().toString())
    }
}

/**
 * "goods" is only the clip's label; just the text itself is pasted.
 */
private fun copy(context: Context, text: String) {
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    clipboard.setPrimaryClip(ClipData.newPlainText("goods", text))
    DmtToast.makeText(context, context.getString(R.string.goods_share_link_copied)).show()
}
