package com.ss.android.ugc.aweme.discover.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 一切都为了记住viewType，其它无可奉告
 */
class ViewTypeHolder(var viewType: Int, view: View) : RecyclerView.ViewHolder(view)
