package com.ss.android.ugc.aweme.sticker.panel

import android.os.Bundle
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.ss.android.ugc.aweme.base.FrescoHelper
import com.ss.android.ugc.aweme.effectplatform.EffectPlatformFactory
import com.ss.android.ugc.aweme.effectplatform.EffectPlatformWrapper
import com.ss.android.ugc.aweme.sticker.click.DefaultStickerClickController
import com.ss.android.ugc.aweme.sticker.favorite.AccountFavoriteProcessor
import com.ss.android.ugc.aweme.sticker.favorite.FavoriteItemHost
import com.ss.android.ugc.aweme.sticker.repository.internals.StickerPreferences
import com.ss.android.ugc.aweme.sticker.listener.StickerMonitor
import com.ss.android.ugc.aweme.sticker.mob.StickerMobHelper
import com.ss.android.ugc.aweme.sticker.presenter.DefaultStickerDataManager
import com.ss.android.ugc.aweme.sticker.repository.api.MusicFetcher
import com.ss.android.ugc.aweme.sticker.select.StickerSelectedListener
import com.ss.android.ugc.aweme.sticker.view.internal.main.EffectPlatformFetcher
import com.ss.android.ugc.aweme.sticker.view.internal.main.StickerTabViewFactory
import com.ss.android.ugc.aweme.sticker.view.internal.main.StickerViewImpl
import com.ss.android.ugc.aweme.sticker.view.tabs.ViewDependencies
import com.ss.android.ugc.effectmanager.effect.model.Effect

/**
 * Host of the camera's sticker panel (whose camera page is not part of this app): the panel of
 * EXTRA_PANEL slides up over a line that names the sticker applied. Its search icon opens the
 * sticker search; a favorites category of the panel gets the favorites tab and page.
 */
class StickerPanelActivity : FragmentActivity(), StickerSelectedListener {
    companion object {
        const val EXTRA_PANEL = "panel"

        /** No music source here: a sticker that comes with music cannot be applied. */
        private val NO_MUSIC = object : MusicFetcher {
            override fun fetchMusic(
                musicId: String,
                useTtNet: Boolean,
                onProgress: (Int) -> Any?,
                onSuccess: (com.ss.android.ugc.aweme.sticker.IStickerMusic, String?) -> Any?,
                onFailed: () -> Any?
            ) {
                onFailed()
            }
        }
    }

    lateinit var stickerView: StickerViewImpl
    private lateinit var appliedLine: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The tabs and sticker cells show their icons through Fresco.
        FrescoHelper.ensureInitialized(this)
        val root = FrameLayout(this)
        appliedLine = TextView(this).apply { gravity = Gravity.CENTER }
        root.addView(appliedLine, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT))
        setContentView(root)
        onStickerSelected(null)

        val platform = EffectPlatformWrapper(EffectPlatformFactory.create(this))
        val dataManager = DefaultStickerDataManager(intent.getStringExtra(EXTRA_PANEL) ?: "default", platform, NO_MUSIC)
        val required = ViewDependencies.RequiredDependencies(
            dataManager,
            DefaultStickerClickController(dataManager),
            StickerMobHelper("launcher"),
            StickerMonitor(),
            EffectPlatformFetcher(platform),
            StickerListViewConfigure()
        )
        val tabs = FavoriteItemHost(this, AccountFavoriteProcessor(), dataManager, StickerPreferences(this))
        stickerView = StickerViewImpl(
            this, root, this, required, ViewDependencies.OptionalDependencies(), this, StickerViewConfigure(),
            supportFragmentManager, null, tabs, StickerTabViewFactory(), false
        )
        stickerView.showPanel()
    }

    override fun onStickerSelected(effect: Effect?) {
        appliedLine.text = effect?.name ?: getString(com.ss.android.ugc.aweme.R.string.sticker_clear)
    }
}
