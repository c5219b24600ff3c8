/*
 * Holds a header row's view; it binds no data.
 */
package com.ss.android.ugc.aweme.lab.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class HeaderHolder(view:View) : RecyclerView.ViewHolder(view)
