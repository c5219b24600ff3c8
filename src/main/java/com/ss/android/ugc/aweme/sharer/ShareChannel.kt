package com.ss.android.ugc.aweme.sharer

import android.content.Context
import android.content.Intent

/**
 * A way to share (an app or saving the image). The outside apps cannot be reached from here: each
 * channel hands the content to the system share sheet, titled with the channel's name.
 */
abstract class ShareChannel {

    /** The channel's key in events and settings ("weixin", "save_local" …). */
    abstract fun key(): String

    fun getKey(): String = key()

    /** The channel's name as shown. */
    abstract fun label(): String

    fun getLabel(): String = label()

    open fun isAvailable(context: Context): Boolean = true

    open fun getUnavailableTip(context: Context): String = label()

    /** Shares content: the system share sheet with its title, text and link. */
    open fun share(content: ShareContent, context: Context): Boolean {
        val text = listOfNotNull(content.title, content.description?.takeIf { it.isNotBlank() }, content.url)
            .joinToString("\n")
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        content.imagePath?.let { send.putExtra(EXTRA_IMAGE_PATH, it) }
        val chooser = Intent.createChooser(send, label())
        if (context !is android.app.Activity) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(chooser)
        return true
    }

    companion object {
        /** The saved share image that goes with shared text. */
        const val EXTRA_IMAGE_PATH = "share_image_path"
    }
}

/** What is shared: a title, a line of text, a link, and the saved image of a share card. */
class ShareContent(
    val title: String? = null,
    val description: String? = null,
    val url: String? = null,
    val imagePath: String? = null
)
