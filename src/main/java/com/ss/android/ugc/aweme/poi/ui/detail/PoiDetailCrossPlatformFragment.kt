package com.ss.android.ugc.aweme.poi.ui.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.meituan.robust.ChangeQuickRedirect
import com.ss.android.ugc.aweme.base.fragment.AmeBaseFragment
import com.ss.android.ugc.aweme.crossplatform.view.CrossPlatformWebView

/**
 * A POI detail tab that shows a web page (argument "url"; "poi_bundle" the place).
 */
class PoiDetailCrossPlatformFragment : AmeBaseFragment() {

    /** Makes the tab's fragments (the pager adapter keeps its patch redirect here). */
    object CrossPlatformFragmentFactory {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    var webView: CrossPlatformWebView? = null
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = CrossPlatformWebView(inflater.context)
        webView = view
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val url = arguments?.getString("url")
        if (!url.isNullOrEmpty()) {
            webView?.loadPage(url)
        }
    }

    override fun onDestroyView() {
        webView?.destroy()
        webView = null
        super.onDestroyView()
    }
}
