package com.ss.android.ugc.aweme.commercialize.loft.model

import android.content.Context
import android.widget.FrameLayout

/** The view the loft's second floor is drawn in; the app keeps one (LoftViewSingleton). */
class LoftView(context: Context) : FrameLayout(context)
