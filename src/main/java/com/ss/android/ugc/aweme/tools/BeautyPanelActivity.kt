package com.ss.android.ugc.aweme.tools

import android.os.Bundle
import android.view.Gravity
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.framework.services.ServiceManager
import com.ss.android.ugc.aweme.tools.beauty.service.BeautyFilterConfig
import com.ss.android.ugc.aweme.tools.beautycore.service.BeautyServiceImpl
import com.ss.android.ugc.aweme.tools.beautycore.views.ComposerBeautyViewImpl
import com.ss.android.ugc.tools.effect.fetch.EffectFetcher

/**
 * The recording page's composer beauty panel (the beauty core's service and panel view) for the
 * effect platform's panel [EXTRA_PANEL], at the bottom of the page; the options the panel puts on
 * the camera are the service's beauty live data.
 */
class BeautyPanelActivity : AppCompatActivity() {
    lateinit var service: BeautyServiceImpl
    lateinit var panel: ComposerBeautyViewImpl

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.beauty_panel_title)
        val container = FrameLayout(this)
        setContentView(container)
        val bottom = FrameLayout(this)
        container.addView(bottom, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
        service = BeautyServiceImpl.Builder()
            .setPanelKey("record")
            .setEffectProvider { ServiceManager.get().getService(EffectFetcher::class.java) }
            .setFilterConfig(BeautyFilterConfig(-1, "", true))
            .setGson(Gson())
            .build()
        panel = ComposerBeautyViewImpl(this, service.beautySource)
        panel.setContainer(bottom)
        service.showPanel(intent.getStringExtra(EXTRA_PANEL) ?: "beautify")
        service.getBeautyLiveData().observeSafely(this) { panel.bindCategories() }
        panel.show()
    }

    companion object {
        const val EXTRA_PANEL = "panel"
    }
}
