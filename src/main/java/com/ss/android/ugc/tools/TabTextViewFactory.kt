package com.ss.android.ugc.tools

import android.content.Context
import com.ss.android.ugc.tools.view.style.TabItemView

/** Makes the text tabs of the creation tools' category bars. */
object TabTextViewFactory {

    @JvmStatic
    fun create(context: Context): TabItemView = TabItemView(context)

    @JvmStatic
    fun createTabTextView(context: Context): TabItemView = create(context)
}
