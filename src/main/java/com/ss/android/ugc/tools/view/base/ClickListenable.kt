/*
 * Marks a type that lets callers attach an Android click listener.
 */
package com.ss.android.ugc.tools.view.base

import android.view.View

interface ClickListenable {

    fun setOnClickListener(listener: View.OnClickListener)
}
