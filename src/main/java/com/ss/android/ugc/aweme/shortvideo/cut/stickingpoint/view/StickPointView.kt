package com.ss.android.ugc.aweme.shortvideo.cut.stickingpoint.view

import android.content.Context
import android.graphics.drawable.Animatable
import android.util.AttributeSet
import com.facebook.drawee.view.SimpleDraweeView

/** The animated beat-sync hint: its animation, once the image is set, can be started and stopped. */
class StickPointView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : SimpleDraweeView(context, attrs) {
    var animatable: Animatable? = null
}
