package com.ss.android.ugc.aweme.sharer.ui

import android.os.Bundle
import com.ss.android.ugc.aweme.sharer.ShareContent

/** What a share panel shares: its kind, link, title and text, and the extras the panel's actions read. */
open class SharePackage(builder: Builder) {

    val itemType: String = builder.itemType
    val url: String = builder.url
    val title: String = builder.title
    val description: String = builder.description
    val extras = Bundle()

    /** The content the channels share. */
    fun toContent(imagePath: String? = null) = ShareContent(title, description, url, imagePath)

    open class Builder {
        var itemType = ""
        var url = ""
        var title = ""
        var description = ""

        fun itemType(itemType: String) = apply { this.itemType = itemType }
        fun url(url: String) = apply { this.url = url }
        fun title(title: String) = apply { this.title = title }
        fun description(description: String) = apply { this.description = description }
    }
}
