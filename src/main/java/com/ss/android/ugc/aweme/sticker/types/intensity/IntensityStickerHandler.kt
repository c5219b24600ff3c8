/*
 * Shows the makeup intensity slider for a selected effect and applies the slider's value to that
 * effect's makeup nodes. The bar appears only when the session has delivered an effect, the tab
 * LiveData has emitted, the panel's entry animation has finished, and the bar is not already
 * applied. Each of these events calls tryShowIntensity to check the conditions again. Showing the
 * bar loads the cached value into the shared view model, whose intensity observer caches later
 * changes and sends them to the composer. hide clears the effect and the applied flag.
 */
package com.ss.android.ugc.aweme.sticker.types.intensity

import android.view.View
import android.view.ViewStub
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.framework.services.StickerTagChangeData
import com.ss.android.ugc.aweme.property.EffectMakeupIntensity
import com.ss.android.ugc.aweme.shortvideo.ShortVideoContext
import com.ss.android.ugc.aweme.sticker.favorite.FavoriteStickerItem
import com.ss.android.ugc.aweme.sticker.panel.StickerItem
import com.ss.android.ugc.aweme.sticker.panel.StickerPanelListener
import com.ss.android.ugc.aweme.sticker.panel.StickerPanelListener.PanelState
import com.ss.android.ugc.aweme.sticker.presenter.handler.BaseStickerHandler
import com.ss.android.ugc.aweme.sticker.presenter.handler.session.StickerResult
import com.ss.android.ugc.aweme.sticker.presenter.handler.session.StickerSession
import com.ss.android.ugc.asve.recorder.effect.ComposerListener
import com.ss.android.ugc.effectmanager.effect.model.Effect
import kotlin.Pair

/**
 * 控制强度条的显示和隐藏，以及具体的强度控制
 */
class IntensityStickerHandler(
    val activity: FragmentActivity,
    shortVideoContext: ShortVideoContext,
    val tabLiveData: LiveData<StickerTagChangeData>,
    val composer: ComposerListener,
    private val provider: () -> List<StickerItem>?
) : BaseStickerHandler(), StickerPanelListener {

    companion object {
        var patchRedirect: ChangeQuickRedirect? = null
    }

    private var intensityView: ItemHost? = null
    /**
     * Scoped to the activity, so every ViewModelProviders.of(activity) lookup of this class
     * returns this same instance.
     */
    private val viewModel: ChangeIntensityViewModel =
        ViewModelProviders.of(activity).get(ChangeIntensityViewModel::class.java)

    // 贴纸完成回调之前，effect对象不能用
    var effect: Effect? = null

    var tabDataReady = false // 标签数据拉取
    /**
     * Stays true while the bar is shown for the current effect, so repeated tryShowIntensity calls
     * neither show it again nor reset the slider. Only hide clears it.
     */
    private var isIntensityApplied = false

    private var isAnimationDone: Boolean = false // 动画完成

    init {
        // The observer is bound to the activity lifecycle, so values arrive only while the
        // activity is started.
        viewModel.intensity.observe(
            activity,
            object : Observer<Pair<Int, Boolean>?> {
                var patchRedirect: ChangeQuickRedirect? = null
                override fun onChanged(p: Pair<Int, Boolean>?) {
                    if (PatchProxy.proxy(
                            arrayOf<Any?>(p),
                            this,
                            patchRedirect,
                            false,
                            187187
                        ).isSupported
                    ) {
                        return
                    }
                    if (p == null) return
                    // Changes that arrive with no effect, for example after hide, are dropped:
                    // nothing is cached and nothing is sent to the composer.
                    val e = effect ?: return
                    // 记录强度，下次打开默认强度
                    IntensityCacheStore.setLastValue(e.effectId, p.first)

                    val sliderValue = p.first
                    // The male node is scaled by the EffectMakeupIntensity setting and the female
                    // node is not. For example, slider 60 with a setting of 0.5 gives 0.6 × 0.5 =
                    // 0.3 for male and 0.6 for female.
                    val maleIntensity = ((sliderValue.toFloat() / 100.0f).toDouble() * EffectMakeupIntensity.getValue())
                        .toFloat()
                    composer.updateNodeValue(
                        20000, e.unzipPath, "Makeup_Male",
                        maleIntensity
                    )
                    composer.updateNodeValue(
                        20000, e.unzipPath,
                        "Makeup_Female",
                        sliderValue.toFloat() / 100.0f
                    )
                }
            })
        // Copies the shoot way and creation id into the global report parameters when the handler
        // is built.
        IntensityReportParams.setParams(shortVideoContext.avetParameter)
    }

    /**
     * 显示强度条
     */
    private fun showIntensityBar() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 187189).isSupported) {
            return
        }
        // Without the view from onViewCreated the method returns with the applied flag still
        // false, so a later tryShowIntensity can try again.
        val intensityBar = intensityView ?: return

        // tryShowIntensity, the only caller of this private method, checks that effect is non-null
        // first.
        val currentEffect = effect!!
        // If the tab has no value yet, the report gets an empty tab name.
        IntensityReportParams.setTabAndProp(
            tabLiveData.getValue()?.tabName ?: "",
            currentEffect.getEffectId()
        )
        isIntensityApplied = true
        intensityBar.show()

        // Restores the slider to this effect's cached value, which is 100 for an effect that was
        // never adjusted.
        val lastValue = IntensityCacheStore.getLastValue(currentEffect.effectId)
        // Sets the view model's progress directly unless its patch redirect reports the setter as
        // handled.
        if (!PatchProxy.proxy(
                arrayOf<Any>(lastValue),
                viewModel,
                ChangeIntensityViewModel.patchRedirect,
                false,
                187216
            ).isSupported
        ) {
            viewModel.progress.value = lastValue
        }
        viewModel.updateIntensity(lastValue, false)
    }

    /**
     * 隐藏强度条
     */
    fun hide() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 187191).isSupported) {
            return
        }

        intensityView?.hide()
        // Because effect is cleared before the reset below, the reset stops at the null-effect
        // check if it reaches the intensity observer, so -100 is neither cached nor applied.
        effect = null
        // Lets the next session's effect show the bar again.
        isIntensityApplied = false

        viewModel.updateIntensity(
            -100,
            false
        )
    }


    override fun onViewCreated(stickerView: View) {
        if (PatchProxy.proxy(arrayOf<Any>(stickerView), this, patchRedirect, false, 187196).isSupported) {
            return
        }
        // Until this runs, showIntensityBar returns without showing anything.
        intensityView =
            ItemHost(stickerView.findViewById<View>(R.id.stub) as ViewStub, activity)
    }


    override fun onEnterState(state: PanelState) {
        if (PatchProxy.proxy(arrayOf<Any>(state), this, patchRedirect, false, 187192).isSupported) {
            return
        }
        // Only the end of the panel animation counts, and every other state is ignored.
        if (state === PanelState.AFTER_ANIMATE) {
            isAnimationDone = true
            tryShowIntensity()
        }
    }


    override fun observeTabChanges() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 187198).isSupported) {
            return
        }

        val observer: Observer<StickerTagChangeData> = object :
            Observer<StickerTagChangeData> {
            var patchRedirect: ChangeQuickRedirect? = null
            override fun onChanged(t: StickerTagChangeData?) {
                if (PatchProxy.proxy(
                        arrayOf<Any?>(t),
                        this,
                        patchRedirect,
                        false,
                        187188
                    ).isSupported
                ) {
                    return
                }
                tabDataReady = true
                tryShowIntensity()
                // The observer removes itself after the first value, so only the first emission
                // marks the tab data as ready. That includes a value the LiveData already holds
                // when observing starts.
                tabLiveData.removeObserver(this)
            }
        }
        tabLiveData.observe(activity, observer)
    }

    fun onSessionReady(result: StickerResult, session: StickerSession) {
        if (PatchProxy.proxy(
                arrayOf<Any>(
                    result,
                    session
                ),
                this,
                patchRedirect,
                false,
                187199
            ).isSupported
        ) {
            return
        }
        // Each new session replaces the effect. If the bar is still applied, tryShowIntensity does
        // nothing until hide resets the flag.
        effect = session.effect
        tryShowIntensity()
    }

    fun tryShowIntensity() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 187190).isSupported) {
            return
        }
        if (effect != null && !isIntensityApplied && tabDataReady && isAnimationDone) {
            showIntensityBar()
        }
    }

    override fun onExitState(state: PanelState) {
        if (PatchProxy.proxy(arrayOf<Any>(state), this, patchRedirect, false, 187200).isSupported) {
            return
        }
    }

    fun shouldShowIntensity(session: StickerSession): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any>(session), this, patchRedirect, false, 187194)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Returns true only when the setting is positive, SdkExtraParser allows the effect's sdk
        // extra online, and no other non-favorite item is selected.
        if (EffectMakeupIntensity.getValue() > 0) {
            if (SdkExtraParser.canUseOnline(session.effect.getSdkExtra())) {
                if (!hasOtherOnlineSelect()) {
                    return true
                }
            }
        }
        return false
    }

    private fun hasOtherOnlineSelect(): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 187193)
        if (result.isSupported) {
            return result.result as Boolean
        }
        var anySelected = false
        // Favorite items are skipped, and a null list counts as nothing selected.
        provider()
            ?.filterNot { it is FavoriteStickerItem }
            ?.forEach {
                if (it.isSelected) {
                    anySelected = true
                    return@forEach
                }
            }
        return anySelected
    }

    fun getIntensity(): Float? {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 187197)
        if (result.isSupported) {
            return result.result as Float?
        }

        // Turns the slider value into a fraction, so 60 gives 0.6. Returns null while the view
        // model holds no value.
        return viewModel.intensity.value?.first?.let { it / 100.0f }
    }
}
