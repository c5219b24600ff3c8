/*
 * RecyclerView holder that wraps a given view and adds no behaviour of its own.
 */
package com.ss.android.ugc.aweme.lab.ui

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class InnerLabTitleHolder(view: View) : RecyclerView.ViewHolder(view)
