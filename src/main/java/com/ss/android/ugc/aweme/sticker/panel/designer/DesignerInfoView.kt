/*
 * Shows a designer row (avatar, name, optional short id) when the selected sticker is a designer
 * sticker, and hides the row otherwise. bindView must run first, because the callback reaches the
 * views through !!. showDesignerInfo runs queryUser on a background thread and applies the result
 * on the UI thread. currentSticker marks the latest request, so a late answer for an older sticker
 * only updates userCache. That cache also serves as the fallback when a query fails.
 */
package com.ss.android.ugc.aweme.sticker.panel.designer

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import bolts.Task
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.generic.GenericDraweeHierarchy
import com.facebook.drawee.view.SimpleDraweeView
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.shortvideo.ScreenUtils2
import com.ss.android.ugc.aweme.sticker.utils.StickerUtils
import com.ss.android.ugc.aweme.sticker.presenter.handler.session.StickerSession
import com.ss.android.ugc.effectmanager.effect.model.Effect
import com.ss.android.ugc.tools.image.ImageLoader
import com.ss.android.ugc.tools.utils.DimensionUtils

class DesignerInfoView(
    private val showShortId: Boolean,
    private val queryUser: (id: String, encryptedId: String) -> PanelStickerInfo?,
    private val defaultAvatarDrawableSupplier: () -> Drawable?
) : View.OnClickListener, PriorityHandler {

    companion object

    private var context: Context? = null

    private var designerInfoLayout: LinearLayout? = null
    private var avatarView: SimpleDraweeView? = null
    private var nameView: TextView? = null
    private var shortIdView: TextView? = null

    /**
     * Last known info per designer id, which may be null. It is read back when a query fails, and
     * written on success and by stale answers.
     */
    private val userCache: MutableMap<String, PanelStickerInfo?> = hashMapOf()

    fun bindView(parent: View) {
        val c = parent.context.also {
            context = it
        } ?: return
        parent.findViewById<LinearLayout>(R.id.designer_info_layout)?.apply {
            designerInfoLayout = this
            avatarView = findViewById<SimpleDraweeView>(R.id.iv_avatar).also {
                setupAvatarViewAndDrawable(it)
            }
            nameView = findViewById(R.id.tv_userName)
            shortIdView = findViewById(R.id.tv_shortId)
            setOnClickListener(this@DesignerInfoView)
            post(object : Runnable {
                override fun run() {
                    // Int.MAX_VALUE shr 1 is the largest size a MeasureSpec can hold, so AT_MOST
                    // here lets the short id take its natural width.
                    val widthSpec = View.MeasureSpec.makeMeasureSpec(
                        (Int.MAX_VALUE shr 1),
                        View.MeasureSpec.AT_MOST
                    )
                    val heightSpec = View.MeasureSpec.makeMeasureSpec(
                        (Int.MAX_VALUE shr 1),
                        View.MeasureSpec.AT_MOST
                    )
                    shortIdView?.measure(widthSpec, heightSpec)
                    val ivWidth = avatarView?.layoutParams?.width ?: -1
                    val tvWidth = shortIdView?.measuredWidth ?: -1
                    // The cap is skipped when the avatar width is MATCH_PARENT (-1) or a view is
                    // missing.
                    if (ivWidth == -1 || tvWidth == -1) return
                    val screenW = ScreenUtils2.getScreenWidth(c)
                    // For example, with a screen of 1080, an avatar of 96, a short id of 200 and
                    // 106dp at density 3 (318), the name maxWidth is 466 px.
                    val extra = (screenW - ivWidth - tvWidth - DimensionUtils.dip2Px(
                        c,
                        106F
                    )).toInt()
                    nameView?.maxWidth = extra
                }
            })
        }
    }

    private fun setupAvatarViewAndDrawable(view: SimpleDraweeView) {
        val defaultAvatarDrawable = defaultAvatarDrawableSupplier() ?: return
        (view.hierarchy as GenericDraweeHierarchy).setPlaceholderImage(
            defaultAvatarDrawable,
            ScalingUtils.ScaleType.CENTER_CROP
        )
    }

    fun showDesignerInfo(session: StickerSession, effectSelector: Selectable?): Boolean {
        val effect = session.effect
        if (StickerUtils.isDesignerSticker(effect)) {
            // This is set before the query starts so the callback can tell whether this effect is
            // still the current one.
            currentSticker = effect
            Task.callInBackground<PanelStickerInfo?> {
                queryUser(
                    effect.designerId ?: "",
                    effect.designerEncryptedId
                )
            }.continueWith<Unit>({ task ->
                // use cache if error occurred
                val userInfo = when {
                    // A failed or cancelled query falls back to the cached value, which may be
                    // null and then hides the row.
                    task.isFaulted || task.isCancelled -> userCache[effect.designerId]
                    else -> task.result
                }
                // With the selector disabled, the result is dropped: no view change and no cache
                // write.
                if (effectSelector?.isEnabled() == false) return@continueWith
                if (effect != currentSticker) {
                    // A stale answer only refreshes the cache, even with null, so a later
                    // selection can fall back to it.
                    userCache[effect.designerId] = userInfo
                    return@continueWith
                }
                if (userInfo == null) {
                    designerInfoLayout!!.visibility = View.GONE
                } else {
                    designerInfoLayout!!.visibility = View.VISIBLE
                    ImageLoader.bindImage(avatarView, userInfo.icon)
                    nameView!!.text = userInfo.description
                    if (showShortId) shortIdView!!.text = getShortId(userInfo)
                    userCache[effect.designerId] = userInfo
                }
            }, Task.UI_THREAD_EXECUTOR)
            // True means a designer sticker was found and a query started, not that the row is
            // already shown.
            return true
        } else {
            hide()
            return false
        }
    }

    private var currentSticker: Effect? = null
    fun hide() {
        // Clearing this makes any pending callback treat its effect as stale.
        currentSticker = null
        designerInfoLayout?.visibility = View.GONE
    }

    override fun getPriority() = HandlerPriority.DesignerInfoHandlerPriority

    override fun onClick(v: View) {
    }

    /**
     * A non-empty uniqueId wins; otherwise shortId is used, or an empty string when that is null.
     */
    private fun getShortId(userInfo: PanelStickerInfo?) = when {
        userInfo == null -> ""
        TextUtils.isEmpty(userInfo.uniqueId) -> userInfo.shortId ?: ""
        else -> userInfo.uniqueId
    }
}
