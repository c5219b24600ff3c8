package com.ss.android.ugc.aweme.tools.beautydepencd.dialog.style

/** How a beauty option is drawn: its text colour and whether its icon is round. */
class BeautyStyle(var textColor: Int = 0, var roundIcon: Boolean = true)
