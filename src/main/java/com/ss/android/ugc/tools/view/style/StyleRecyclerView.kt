package com.ss.android.ugc.tools.view.style

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/** The tools' styled RecyclerView: a plain RecyclerView that panels name in their layouts. */
class StyleRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs)
