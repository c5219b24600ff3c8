package com.ss.android.ugc.aweme.anim

/** The app's name for the tools' "ease" timing curve. */
class EaseInterpolator : com.ss.android.ugc.tools.view.interpolator.EaseInterpolator()
