package com.bytedance.android.livesdk.livecommerce.gallery.view.image

import android.content.Context
import android.util.AttributeSet
import com.facebook.drawee.view.SimpleDraweeView

/** An image page of the live shop's gallery: a drawee that the gallery's loader sets a controller on. */
open class TransferImage @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SimpleDraweeView(context, attrs)
