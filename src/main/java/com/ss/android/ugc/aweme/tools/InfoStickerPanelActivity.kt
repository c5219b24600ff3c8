/*
 * Hosts the info-sticker panel with a status line at the top. It wires two sticker repositories
 * and two view models into StickerPanelView, then shows each picked sticker's outcome on that
 * line. The category repository reads the panel named by EXTRA_PANEL (infosticker by default)
 * along with a fixed textsticker value. The provider repository is given giphy. Both selection
 * streams are held in one CompositeDisposable, which is disposed in onDestroy.
 */
package com.ss.android.ugc.aweme.tools

import android.os.Bundle
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.FrescoHelper
import com.ss.android.ugc.aweme.framework.services.ServiceManager
import com.ss.android.ugc.tools.effect.fetch.EffectFetcher
import com.ss.android.ugc.tools.infosticker.impl.StickerRepositoryFactory
import com.ss.android.ugc.tools.infosticker.view.internal.main.InfoStickerListViewModel
import com.ss.android.ugc.tools.infosticker.view.internal.main.InfoStickerViewModel
import com.ss.android.ugc.tools.infosticker.view.internal.main.StickerPanelView
import io.reactivex.disposables.CompositeDisposable

/**
 * The editor's info-sticker panel ([StickerPanelView]) over the effect platform's panel
 * [EXTRA_PANEL]: the sticker page by category, the emoji page and the provider (GIF) search. A
 * sticker the user picks is downloaded, then put on the edit, here the line above the panel.
 */
class InfoStickerPanelActivity : AppCompatActivity() {
    lateinit var panel: StickerPanelView
    lateinit var applied: TextView
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The panel's tabs and sticker cells are Fresco image views.
        FrescoHelper.ensureInitialized(this)
        val root = FrameLayout(this)
        applied = TextView(this).apply { id = R.id.info_sticker_applied }
        root.addView(applied, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.CENTER_HORIZONTAL))
        setContentView(root)

        // This is a function, not a service: each call looks EffectFetcher up again in
        // ServiceManager, and both repositories share this function.
        val fetcher = { ServiceManager.get().getService(EffectFetcher::class.java) }
        val panelName = intent.getStringExtra(EXTRA_PANEL) ?: "infosticker"
        val repository = StickerRepositoryFactory(fetcher, { panelName }, { "textsticker" }).build()
        // Fully qualified because the imported StickerRepositoryFactory from the impl package has
        // the same simple name; this one builds the provider (GIF search) repository.
        val providers = com.ss.android.ugc.tools.infosticker.download.StickerRepositoryFactory(this, fetcher, { "giphy" }).create()
        val stickers = InfoStickerListViewModel(this, repository) { true }
        val viewModel = InfoStickerViewModel(this, this, repository, providers, stickers)
        // The two strings title the sticker page and the emoji page; providerVisibleEnabled is on,
        // so the provider search is part of the panel.
        panel = StickerPanelView(root, this, viewModel,
            getString(R.string.ttsticker_page_stickers), getString(R.string.ttsticker_page_emoji),
            providerVisibleEnabled = true, useWideLayout = false, animated = false)
        // Each pick arrives as the effect plus whether its download succeeded. The line shows the
        // applied or failed text, formatted with the effect's name.
        disposables.add(panel.getStickerSelectObservable().subscribe { (effect, downloaded) ->
            applied.text = getString(if (downloaded) R.string.ttsticker_applied else R.string.ttsticker_failed, effect.name)
        })
        // Provider picks come on a separate stream and use the sticker's title instead of a name.
        // Both streams write to the same line, so the last pick to arrive is the one shown.
        disposables.add(panel.getProviderStickerSelectObservable().subscribe { (sticker, downloaded) ->
            applied.text = getString(if (downloaded) R.string.ttsticker_applied else R.string.ttsticker_failed, sticker.title)
        })
        panel.show()
    }

    override fun onDestroy() {
        // dispose, unlike clear, also disposes anything added to the container later. Running it
        // before super stops both subscriptions before the text view is torn down.
        disposables.dispose()
        super.onDestroy()
    }

    companion object {
        const val EXTRA_PANEL = "panel"
    }
}
