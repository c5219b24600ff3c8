/*
 * Turns an effect fetch into a one-shot Rx source. Each subscription resolves an effect by id,
 * makes sure its resource is downloaded, and emits a single EffectResult before completing.
 * Download progress is pushed to the shared subject as EffectProgress events instead of the
 * emitter, so the subscriber sees only the final outcome. When no Effect object is given, the
 * effect list is first fetched by id, and its first entry feeds the same download step used for a
 * supplied Effect. Each method, lambda and callback first offers its call to PatchProxy and runs
 * its own body only when no patch takes it.
 */
package com.ss.android.ugc.aweme.music.ui

import android.content.Context
import android.text.TextUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.effectplatform.EffectPlatform2
import com.ss.android.ugc.aweme.out.AVExternalServiceImpl
import com.ss.android.ugc.aweme.services.IExternalService
import com.ss.android.ugc.aweme.services.external.ability.IAVEffectService
import com.ss.android.ugc.effectmanager.common.task.EffectTask2
import com.ss.android.ugc.effectmanager.effect.listener.EffectFetchListener
import com.ss.android.ugc.effectmanager.effect.listener.IEffectDownloadProgressListener
import com.ss.android.ugc.effectmanager.effect.listener.IFetchEffectListListener
import com.ss.android.ugc.effectmanager.effect.model.Effect
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.subjects.Subject

/**
 * The id is required: a null or empty effectId fails the subscription at once. The effect is
 * optional, and supplying it skips the lookup. The params are handed unchanged to both the list
 * fetch and the resource fetch. The subject only ever receives progress events and is never
 * completed here.
 */
class EffectFetchSource<T> (
    private val effectId: String?,
    private val effect: Effect?,
    private val context: Context,
    private val subject: Subject<Any>,
    private val params: Map<String, String>) : ObservableOnSubscribe<EffectResult> {

    /**
     * Unless a patch takes over, every path ends in doSuccessAction or doFailedAction, and both
     * emit one result and then complete.
     */
    override fun subscribe(emitter: ObservableEmitter<EffectResult>) {
        // If PatchProxy reports a patch for this method, the whole call is dispatched to it and
        // none of the fetch runs.
        if (PatchProxy.isSupport(arrayOf(emitter), this, changeQuickRedirect, false, 142183)) {
            PatchProxy.accessDispatch(arrayOf(emitter), this, changeQuickRedirect, false, 142183)
            return
        }
        // Shared by the already-downloaded check and the listener's onSuccess; it emits the effect
        // with effectStage 100 and ends the stream.
        var doSuccessAction: (Effect?) -> Unit = {
            if (!PatchProxy.isSupport(arrayOf(it), this, changeQuickRedirect, false, 142171)) {
                emitter.onNext(EffectResult(effect = it, effectStage = 100))
                emitter.onComplete()
            } else {
                PatchProxy.accessDispatch(arrayOf(it), this, changeQuickRedirect, false, 142171)
            }
        }
        // Failure completes the stream instead of calling onError. The possibly null effect and
        // the EffectTask2 error travel inside the result with effectStage -103, so subscribers
        // must inspect effectStage to tell failure from success.
        var doFailedAction: (effect: Effect?, error: EffectTask2) -> Unit = { it, error ->
            if (!PatchProxy.isSupport(arrayOf(it, error), this, changeQuickRedirect, false, 142172)) {
                emitter.onNext(EffectResult(effect = it, effectStage = -103, fetchError = error))
                emitter.onComplete()
            } else {
                PatchProxy.accessDispatch(arrayOf(it, error), this, changeQuickRedirect, false, 142172)
            }
        }
        // Checked before any service is used. The later effectId!! calls rely on this early
        // return.
        if (TextUtils.isEmpty(effectId)) {
            doFailedAction(effect, EffectTask2(-1))
            return
        }
        // Obtained on each subscription; both the lookup and the download go through this same
        // service.
        val effectService = (AVExternalServiceImpl.createIExternalServicebyMonsterPlugin(false) as IExternalService).abilityService().effectService()
        // Succeeds at once if the effect is already downloaded, else downloads its resource first
        var fetchEffect: (effect: Effect?) -> Unit = {
            if (!PatchProxy.isSupport(arrayOf(it), this, changeQuickRedirect, false, 142179)) {
                // The outcome is produced inside finish, so emission happens whenever the service
                // calls back, which may be after subscribe has returned.
                effectService.buildEffectPlatform(context, object : IAVEffectService.IAVEffectReadyCallback {
                    override fun finish(effectPlatform: Any?) {
                        if (!PatchProxy.isSupport(arrayOf(effectPlatform), this, changeQuickRedirect, false, 142178)) {
                            // If the platform is null, the fetch is reported as failed.
                            val platform = effectPlatform as EffectPlatform2? ?: return doFailedAction(it, EffectTask2(-1))
                            // When the platform already has the effect downloaded, no listener is
                            // created and stage 100 is emitted straight away.
                            if (platform.isEffectDownloaded(it)) {
                                doSuccessAction(it)
                                return
                            }
                            // The two progress callbacks feed the subject, while onFail and
                            // onSuccess end the emitter. The effect they report comes from the
                            // listener call, not from the lambda argument.
                            var fetchProgressListener = object : IEffectDownloadProgressListener {
                                override fun onStart(effect: Effect) {
                                    if (!PatchProxy.isSupport(arrayOf(effect), this, changeQuickRedirect, false, 142175)) {
                                        // Start is reported as state -101 with progress -102, the
                                        // same state the later progress events use.
                                        subject.onNext(EffectProgress(state = -101,
                                                progress = -102,
                                                effect = effect))
                                    } else {
                                        PatchProxy.accessDispatch(arrayOf(effect), this, changeQuickRedirect, false, 142175)
                                    }
                                }

                                override fun onProgress(effect: Effect, progress: Int, size: Long) {
                                    if (!PatchProxy.isSupport(arrayOf(effect, progress, size), this, changeQuickRedirect, false, 142176)) {
                                        // Forwards the raw progress value and downloaded size
                                        // exactly as the listener receives them.
                                        subject.onNext(EffectProgress(state = -101,
                                                progress = progress,
                                                effect = effect,
                                                downloadSize = size))
                                    } else {
                                        PatchProxy.accessDispatch(arrayOf(effect, progress, size), this, changeQuickRedirect, false, 142176)
                                    }
                                }

                                override fun onFail(effect: Effect?, error: EffectTask2) {
                                    if (!PatchProxy.isSupport(arrayOf(effect, error), this, changeQuickRedirect, false, 142177)) {
                                        doFailedAction(effect, error)
                                    } else {
                                        PatchProxy.accessDispatch(arrayOf(effect, error), this, changeQuickRedirect, false, 142177)
                                    }
                                }

                                override fun onSuccess(effect: Effect) {
                                    if (!PatchProxy.isSupport(arrayOf(effect), this, changeQuickRedirect, false, 142174)) {
                                        doSuccessAction(effect)
                                    } else {
                                        PatchProxy.accessDispatch(arrayOf(effect), this, changeQuickRedirect, false, 142174)
                                    }
                                }
                            }
                            // The download is requested by id, not by the resolved effect, with
                            // true and params passed through.
                            effectService.fetchEffectResource(effectId!!, true, params, platform, fetchProgressListener as EffectFetchListener)
                        } else {
                            PatchProxy.accessDispatch(arrayOf(effectPlatform), this, changeQuickRedirect, false, 142178)
                        }
                    }
                })
            } else {
                PatchProxy.accessDispatch(arrayOf(it), this, changeQuickRedirect, false, 142179)
            }
        }
        // Without an effect object, look it up by id first
        if (effect == null) {
            // The lookup builds its own platform, and fetchEffect builds another one before
            // downloading.
            effectService.buildEffectPlatform(context, object : IAVEffectService.IAVEffectReadyCallback {
                override fun finish(effectPlatform: Any?) {
                    if (!PatchProxy.isSupport(arrayOf(effectPlatform), this, changeQuickRedirect, false, 142182)) {
                        // The original effect is still null here, so a missing platform fails with
                        // a null effect.
                        val platform = effectPlatform as EffectPlatform2? ?: return doFailedAction(effect, EffectTask2(-1))
                        // Only the single id is requested; the false flag and params are passed as
                        // given.
                        platform.fetchEffectList(listOf(effectId!!), params, false, object : IFetchEffectListListener {
                            override fun onFail(error: EffectTask2) {
                                if (!PatchProxy.isSupport(arrayOf(error), this, changeQuickRedirect, false, 142181)) {
                                    // A failed lookup does not end the stream here. It continues
                                    // into fetchEffect with a null effect and leaves the outcome
                                    // to the download step.
                                    fetchEffect(null)
                                } else {
                                    PatchProxy.accessDispatch(arrayOf(error), this, changeQuickRedirect, false, 142181)
                                }
                            }

                            override fun onSuccess(effects: List<Effect?>?) {
                                if (!PatchProxy.isSupport(arrayOf(effects), this, changeQuickRedirect, false, 142180)) {
                                    // Only one id was requested, so only the first entry is used.
                                    // A null or empty list passes null on.
                                    fetchEffect(effects?.firstOrNull())
                                } else {
                                    PatchProxy.accessDispatch(arrayOf(effects), this, changeQuickRedirect, false, 142180)
                                }
                            }
                        })
                    } else {
                        PatchProxy.accessDispatch(arrayOf(effectPlatform), this, changeQuickRedirect, false, 142182)
                    }
                }
            })
            return
        }
        // With an Effect supplied, the lookup is skipped and the download step starts directly.
        fetchEffect(effect)
    }

    /**
     * Lives in the companion, so one assignment affects the PatchProxy checks of every instance
     * and every subscription.
     */
    companion object {
        @JvmStatic
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
