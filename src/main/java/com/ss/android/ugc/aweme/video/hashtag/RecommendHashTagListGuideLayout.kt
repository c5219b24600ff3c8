/*
 * A FrameLayout that holds a one-time hint TextView over the hashtag list. When a child with id
 * tv_recommend_hashtag_guide is added, it is kept as guideView only if the experiment flag is on
 * and the Keva repo has neither ever_use_hashtag nor ever_show_guide set. showGuide makes the hint
 * visible, records ever_show_guide, logs tag_guide_show with the user and creation id, and hides
 * it after 3 s. A touch also hides it earlier.
 */
package com.ss.android.ugc.aweme.video.hashtag

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.bytedance.ies.abmock.ABTestManager
import com.bytedance.keva.Keva
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.common.lib.AppLogNewUtils
import com.ss.android.ugc.aweme.port.`in`.AccountServices
import com.ss.android.ugc.aweme.video.hashtag.abtest.ShowHorizontalHashTagGuideExperiment
import org.json.JSONObject

class RecommendHashTagListGuideLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Read from Keva once and cached for the life of this layout, so a store made later in the
     * same instance does not change it.
     */
    internal val everUseHashTag: Boolean
        get() {
            val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, patchRedirect, false, 200557)
            return if (result.isSupported) {
                result.result as Boolean
            } else {
                everUseHashTagLazy.value
            }
        }

    var guideView: TextView? = null

    /**
     * Both guide flags live in the Keva repo recommend_hashtag_guide.
     */
    val keva: Keva
        get() {
            val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, patchRedirect, false, 200551)
            return if (result.isSupported) {
                result.result as Keva
            } else {
                kevaLazy.value
            }
        }

    private val everUseHashTagLazy: Lazy<Boolean> = lazy {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, patchRedirect, false, 200548)
        return@lazy if (result.isSupported) {
            result.result as Boolean
        } else {
            this.keva.getBoolean("ever_use_hashtag", false)
        }
    }
    private val everShowGuideLazy: Lazy<Boolean> = lazy {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, patchRedirect, false, 200547)
        return@lazy if (result.isSupported) {
            result.result as Boolean
        } else {
            this.keva.getBoolean("ever_show_guide", false)
        }
    }

    private val kevaLazy: Lazy<Keva> = lazy { Keva.getRepo("recommend_hashtag_guide") }

    /**
     * Read once at construction and defaults to false, so the guide stays off unless the
     * experiment enables it.
     */
    private val hashTagGuideEnabled: Boolean = ABTestManager.getInstance().getBooleanValue(ShowHorizontalHashTagGuideExperiment::class.java, "show_recommend_hashtag_guide", false);

    /**
     * Set by HashTagListComponent and sent with the guide show event.
     */
    var creationId: String = ""
        set(value) {
            if (PatchProxy.proxy(arrayOf<Any>(value), this, patchRedirect, false, 200560).isSupported) {
                return
            }
            field = value
        }

    private val everShowGuide: Boolean
        get() {
            val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, patchRedirect, false, 200561)
            if (result.isSupported) {
                return result.result as Boolean
            }
            return everShowGuideLazy.value
        }

    /**
     * While guideView is held, the first touch hides and clears it and returns false without
     * passing the event to child views; later touches are dispatched normally.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any>(event), this, patchRedirect, false, 200556)
        if (result.isSupported) {
            return result.result as Boolean
        }
        return if (guideView != null) {
            guideView?.visibility = View.GONE
            guideView = null
            false
        } else {
            super.dispatchTouchEvent(event)
        }
    }

    /**
     * The hint is chosen only as the child view is added; if the check fails, guideView stays null
     * and showGuide returns early.
     */
    override fun onViewAdded(view: View?) {
        if (!PatchProxy.proxy(arrayOf<Any?>(view), this, patchRedirect, false, 200553).isSupported) {
            super.onViewAdded(view)
            val intValue = view?.id ?: return
            when (intValue) {
                R.id.tv_recommend_hashtag_guide -> {
                    val result =
                        PatchProxy.proxy(arrayOfNulls<Any>(0), this, patchRedirect, false, 200555)
                    val b = if (result.isSupported) {
                        result.result as Boolean
                    } else {
                        // For example, with the flag on, no hashtag ever used and the guide never
                        // shown, the view is kept; any one of these failing drops it.
                        this.hashTagGuideEnabled && !this.everUseHashTag && !this.everShowGuide
                    }
                    if (b) {
                        guideView = view as TextView
                        return
                    }
                    return
                }
                else -> {
                    return
                }
            }
        }
    }

    fun showGuide() {
        if (!PatchProxy.proxy(arrayOfNulls<Any>(0), this, patchRedirect, false, 200563).isSupported) {
            val guide = guideView ?: return
            guide.visibility = View.VISIBLE
            // The shown flag is stored at once, so the check in onViewAdded rejects the hint view
            // in any later layout instance.
            keva.storeBoolean("ever_show_guide", true)
            reportGuideShow()
            // After 3000 ms the hint is hidden; if a touch already cleared guideView, the
            // safe-call does nothing.
            postDelayed({
                if (!PatchProxy.proxy(arrayOfNulls<Any>(0), this, patchRedirect, false, 200550)
                        .isSupported
                ) {
                    guideView?.visibility = View.GONE;
                    guideView = null
                }
            }, 3000)
        }
    }

    /**
     * Hides the hint but keeps the reference, so a later showGuide can show it again.
     */
    fun hideGuide() {
        if (!PatchProxy.proxy(arrayOfNulls<Any>(0), this, patchRedirect, false, 200554).isSupported) {
            guideView?.visibility = View.GONE;
        }
    }

    private fun reportGuideShow() {
        if (!PatchProxy.proxy(arrayOfNulls<Any>(0), this, patchRedirect, false, 200559).isSupported) {
            val json = JSONObject()
            // user_id is an empty string when no user is signed in.
            json.put(
                "user_id",
                AccountServices.accountService.currentUser()?.uid ?: ""
            )
            json.put("creation_id", creationId)
            AppLogNewUtils.onEventV3("tag_guide_show", json)
        }
    }
}
