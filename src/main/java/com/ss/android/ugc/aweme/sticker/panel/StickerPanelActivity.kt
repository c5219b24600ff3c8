package com.ss.android.ugc.aweme.sticker.panel

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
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
import com.ss.android.ugc.aweme.sticker.types.ar.pixelloop.PixaloopARPresenter
import com.ss.android.ugc.aweme.sticker.types.multi.MultiStickerController
import com.ss.android.ugc.aweme.sticker.types.intensity.IntensityStickerHandler
import com.ss.android.ugc.aweme.sticker.types.mimoji.MimojiSticker
import com.ss.android.ugc.aweme.sticker.presenter.handler.session.StickerResult
import com.ss.android.ugc.aweme.sticker.presenter.handler.session.StickerSession
import com.ss.android.ugc.aweme.sticker.view.tabs.PanelEvent
import com.ss.android.ugc.aweme.sticker.view.tabs.TabEvent
import com.ss.android.ugc.aweme.framework.services.StickerTagChangeData
import com.ss.android.ugc.aweme.shortvideo.ShortVideoContext
import com.ss.android.ugc.aweme.shortvideo.model.AVETParameter
import androidx.lifecycle.MutableLiveData
import io.reactivex.disposables.CompositeDisposable
import com.ss.android.ugc.aweme.sticker.view.internal.main.EffectPlatformFetcher
import com.ss.android.ugc.aweme.sticker.view.internal.main.StickerTabViewFactory
import com.ss.android.ugc.aweme.sticker.view.internal.main.StickerViewImpl
import com.ss.android.ugc.aweme.sticker.view.tabs.ViewDependencies
import com.ss.android.ugc.effectmanager.effect.model.Effect
import com.ss.android.ugc.effectmanager.common.task.EffectTask2
import com.ss.android.ugc.effectmanager.effect.listener.EffectFetchListener
import com.ss.android.ugc.aweme.sticker.controller.FrameStickerController
import dmt.av.video.superentrance.SuperEntranceManagerFactory

/**
 * Host of the camera's sticker panel (whose camera page is not part of this app): the panel of
 * EXTRA_PANEL slides up over a line that names the sticker applied. Its search icon opens the
 * sticker search; a favorites category of the panel gets the favorites tab and page. A makeup sticker
 * that can be adjusted live shows the intensity bar over the panel (IntensityStickerHandler), its
 * values going to the camera's composer (makeupPreview). An avatar (mimoji) sticker opens the face-scan
 * panel, where avatars are made and applied (MimojiSticker).
 */
class StickerPanelActivity : AppCompatActivity(), StickerSelectedListener {
    companion object {
        const val EXTRA_PANEL = "panel"

        /** The sticker (effect id) the camera opens with, as the super entrance gives it. */
        const val EXTRA_STICKER_ID = "sticker_id"

        /** No music source here: a sticker that comes with music cannot be applied. */
        internal val NO_MUSIC = object : MusicFetcher {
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
    private var multiSticker: MultiStickerController? = null
    private var pixaloop: PixaloopARPresenter? = null
    private lateinit var appliedLine: TextView
    private var intensity: IntensityStickerHandler? = null
    private var feedback: FrameStickerController? = null
    var mimoji: MimojiSticker? = null
        private set
    private val disposables = CompositeDisposable()

    /** The camera's composer: where the intensity bar's values go. */
    val makeupPreview = MakeupPreview()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The tabs and sticker cells show their icons through Fresco.
        FrescoHelper.ensureInitialized(this)
        val root = FrameLayout(this)
        appliedLine = TextView(this).apply { gravity = Gravity.CENTER }
        root.addView(appliedLine, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT))
        val photo = ImageView(this).apply {
            id = com.ss.android.ugc.aweme.R.id.pixaloop_photo
            visibility = View.GONE
        }
        root.addView(photo, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        pixaloop = PixaloopARPresenter(this, PixelLoopPreview(photo))
        mimoji = MimojiSticker(this, root, { appliedLine.text = it.name })
        setContentView(root)
        // The prop feedback row: "clear" while a prop is applied, "pick" (opens the panel) while none is.
        val row = FrameLayout(this)
        val clearProp = TextView(this).apply { setText(com.ss.android.ugc.aweme.R.string.sticker_prop_clear) }
        val pickProp = TextView(this).apply { setText(com.ss.android.ugc.aweme.R.string.sticker_prop_pick) }
        row.addView(clearProp)
        row.addView(pickProp)
        root.addView(row, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.END))
        feedback = FrameStickerController(row, clearProp, pickProp)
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
        multiSticker = MultiStickerController(this, root, dataManager, required.clickController, required.tagHandler,
            required.stickerViewConfigure.stickerViewHolderConfigure)
        val tabData = MutableLiveData<StickerTagChangeData>()
        val handler = IntensityStickerHandler(this, ShortVideoContext(AVETParameter("direct_shoot")), tabData,
            makeupPreview) { null }
        intensity = handler
        handler.observeTabChanges()
        disposables.add(stickerView.observeTabEvents().subscribe { event ->
            when (event) {
                is TabEvent.ViewCreatedEvent -> handler.onViewCreated(event.stickerView)
                is TabEvent.TabChangedEvent -> tabData.value = StickerTagChangeData(event.tab.name ?: "")
                else -> {}
            }
        })
        disposables.add(stickerView.observeEffects().subscribe { event ->
            if (event == PanelEvent.SHOWN) handler.onEnterState(StickerPanelListener.PanelState.AFTER_ANIMATE)
            if (event == PanelEvent.PRE_HIDE) handler.onExitState(StickerPanelListener.PanelState.AFTER_ANIMATE)
        })
        stickerView.showPanel()
        clearProp.setOnClickListener { dataManager.currentStickerState().update(null) }
        pickProp.setOnClickListener { stickerView.showPanel() }
        // The super entrance's sticker is looked up, downloaded and applied.
        intent.getStringExtra(EXTRA_STICKER_ID)?.let { id ->
            SuperEntranceManagerFactory().loadSticker(this, id, object : EffectFetchListener {
                override fun onStart(effect: Effect?) {}
                override fun onSuccess(effect: Effect?) = dataManager.currentStickerState().update(effect)
                override fun onFail(effect: Effect?, task: EffectTask2?) {}
            })
        }
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    override fun onStickerSelected(effect: Effect?) {
        appliedLine.text = effect?.name ?: getString(com.ss.android.ugc.aweme.R.string.sticker_clear)
        feedback?.onPropChanged(effect)
        multiSticker?.onStickerApplied(effect)
        pixaloop?.onStickerApplied(effect)
        mimoji?.onStickerApplied(effect)
        intensity?.let { handler ->
            // A new sticker (or none) takes the bar down; a makeup sticker that can be adjusted brings it back.
            if (effect == null || effect.effectId != handler.effect?.effectId) handler.hide()
            val session = effect?.let { StickerSession(it) } ?: return
            if (handler.effect == null && handler.shouldShowIntensity(session)) handler.onSessionReady(StickerResult.SUCCESS, session)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        pixaloop?.activityResultHandler?.invoke(requestCode, resultCode, data)
    }
}
