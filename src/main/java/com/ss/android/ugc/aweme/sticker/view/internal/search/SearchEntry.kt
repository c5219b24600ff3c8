/*
 * Contract for the sticker search entry point: create builds and returns a SearchPanel from the
 * activity, content view and dependencies, while show and hide toggle the entry.
 */
package com.ss.android.ugc.aweme.sticker.view.internal.search

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.ss.android.ugc.aweme.sticker.view.tabs.ViewDependencies

interface SearchEntry {
    fun create(activity: FragmentActivity, content: ViewGroup, requiredDependency: ViewDependencies.RequiredDependencies, optionalDependency: ViewDependencies.OptionalDependencies): SearchPanel

    fun show()

    fun hide()
}
