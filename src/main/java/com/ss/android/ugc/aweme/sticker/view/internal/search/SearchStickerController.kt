/*
 * Implements SearchEntry over a search icon and a sticker view. create shows the icon, builds the
 * SearchPanel (a SearchStickerView with its SearchStickerViewModel, unless a PatchProxy redirect
 * supplies one) and makes the icon open that panel. show and hide fade the sticker view's alpha
 * over 250 ms. The icon comes back after the fade-in, and the sticker view goes GONE after the
 * fade-out.
 */
package com.ss.android.ugc.aweme.sticker.view.internal.search

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.sticker.view.tabs.ViewDependencies

internal class SearchStickerController(private val searchIcon: View,
                                       private val stickerView: View) : SearchEntry {
    override fun create(activity: FragmentActivity,
                        content: ViewGroup,
                        requiredDependency: ViewDependencies.RequiredDependencies,
                        optionalDependency: ViewDependencies.OptionalDependencies): SearchPanel {
        val result = PatchProxy.proxy(arrayOf(activity, content, requiredDependency, optionalDependency), this, patchRedirect, false, 188003)
        // A supported redirect returns its own panel and skips everything below, so the icon's
        // visibility stays unchanged and the icon gets no click listener.
        if (result.isSupported) {
            return result.result as SearchPanel
        }
        searchIcon.visibility = View.VISIBLE
        val rootView: View = content
        // Building the panel has its own patch point
        val panelResult = PatchProxy.proxy(arrayOf(activity, rootView, requiredDependency, optionalDependency), this, patchRedirect, false, 188002)
        val panel = if (panelResult.isSupported) {
            panelResult.result as SearchPanel
        } else {
            // The cast to LifecycleOwner holds because FragmentActivity is one. The view model
            // takes its data manager, click controller and tag handler from requiredDependency.
            SearchStickerView(activity, rootView, requiredDependency, optionalDependency.logger,
                    SearchStickerViewModel(activity as LifecycleOwner,
                            requiredDependency.stickerDataManager, requiredDependency.clickController, requiredDependency.tagHandler))
        }
        // Each create call replaces any earlier listener, so the icon opens the most recently
        // created panel.
        searchIcon.setOnClickListener(SearchIconClickListener(requiredDependency, panel))
        return panel
    }

    override fun show() {
        if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 188005).isSupported) {
            return
        }
        // The view is made visible first, since fading in a GONE view would show nothing.
        stickerView.visibility = View.VISIBLE
        ObjectAnimator.ofFloat(stickerView, "alpha", 0f, 1f).apply {
            duration = 250L
            start()
            addListener(object : AnimatorListenerAdapter() {
                @JvmField
                var patchRedirect: ChangeQuickRedirect? = null

                override fun onAnimationEnd(animation: Animator) {
                    if (PatchProxy.proxy(arrayOf(animation), this, patchRedirect, false, 188001).isSupported) {
                        return
                    }
                    // The icon, which hide removes at once, returns only after the fade-in
                    // finishes.
                    this@SearchStickerController.searchIcon.visibility = View.VISIBLE
                }
            })
        }
    }

    override fun hide() {
        if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 188004).isSupported) {
            return
        }
        // The icon vanishes immediately, while the sticker view stays visible during the 250 ms
        // fade-out.
        searchIcon.visibility = View.GONE
        ObjectAnimator.ofFloat(stickerView, "alpha", 1f, 0f).apply {
            duration = 250L
            start()
            addListener(object : AnimatorListenerAdapter() {
                @JvmField
                var patchRedirect: ChangeQuickRedirect? = null

                override fun onAnimationEnd(animation: Animator) {
                    if (PatchProxy.proxy(arrayOf(animation), this, patchRedirect, false, 188000).isSupported) {
                        return
                    }
                    // After the fade, GONE makes the transparent view stop taking layout space and
                    // touches.
                    this@SearchStickerController.stickerView.visibility = View.GONE
                }
            })
        }
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
