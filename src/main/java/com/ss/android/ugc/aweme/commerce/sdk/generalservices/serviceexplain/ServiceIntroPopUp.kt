/*
 * Builds a bottom dialog that explains services. Each ServiceInfoItem becomes a tappable row with
 * an icon, title, description and optional arrow. The item tagged public_zone becomes a centered
 * footer with a tip and an optional link. The constructor inflates the layout and wires the topic
 * view to dismiss the dialog; renderServices must then be called with the list. It appends the
 * rows, then the footer, then a 40dp spacer to the container. Row clicks go to
 * OpenUrlClickListener and footer-link clicks go to FooterClickListener.
 */
package com.ss.android.ugc.aweme.commerce.sdk.generalservices.serviceexplain

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import android.widget.LinearLayout
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.ImageLoader
import com.ss.android.ugc.aweme.base.ui.RemoteImageView
import com.ss.android.ugc.aweme.commerce.sdk.base.BaseBottomDialog
import com.ss.android.ugc.aweme.commerce.service.animation.CommerceResources
import com.ss.android.ugc.aweme.commerce.service.models.ServiceInfoItem

class ServiceIntroPopUp(context: Context, private val popUpType: Int) : BaseBottomDialog(context) {
    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }
    init {
        // When a patch handles this block, none of the layout inflation, initDialog or dismiss
        // wiring happens here.
        if (!PatchProxy.proxy(arrayOf<Any>(), this, quickRedirect, false, 68107).isSupported) {
            setContentView(R.layout.layout_service_introduction_of_general_service)
            initDialog()
            // The ?. call leaves the dialog without a tap-to-dismiss handler when the layout lacks
            // tv_service_topic.
            findViewById<View>(R.id.tv_service_topic)?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    // Here this is the anonymous listener, while quickRedirect resolves to the
                    // dialog's companion field.
                    if (PatchProxy.proxy(arrayOf(view), this, quickRedirect, false, 68106).isSupported) {
                        return
                    }
                    ClickAgent.onClick(view)
                    dismiss()
                }
            })
        }
    }
    override fun getRootLayout(): View? {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, quickRedirect, false, 68109)
        if (result.isSupported) {
            return result.result as View?
        }
        return findViewById(R.id.fl_rootview)
    }
    /**
     * The parameter holds a dp value. For example, dipToPx(16) on a density-2.0 screen returns 32,
     * and toInt truncates any fraction.
     */
    private fun dipToPx(px: Int): Int {
        val result = PatchProxy.proxy(arrayOf(px), this, quickRedirect, false, 68110)
        if (result.isSupported) {
            return result.result as Int
        }
        return UIUtils.dip2Px(context, px.toFloat()).toInt()
    }
    /**
     * Unlike the other methods, this returns the constructor value directly, without going through
     * PatchProxy.
     */
    override fun getPopUpType(): Int {
        return popUpType
    }
    /**
     * Views are appended without clearing the container, so calling this twice adds a second set
     * of rows, footer and spacer.
     */
    fun renderServices(serviceList: List<ServiceInfoItem>) {
        if (PatchProxy.proxy(arrayOf(serviceList), this, quickRedirect, false, 68108).isSupported) {
            return
        }
        // Returns silently when the layout has no ll_service_container.
        val container = findViewById<LinearLayout>(R.id.ll_service_container) ?: return

        // 保证 footer 一定在最后
        var footer: ServiceInfoItem? = null

        serviceList.forEach {
            // TextUtils.equals treats a null tag as different from public_zone, so that item
            // becomes a normal row.
            if (!TextUtils.equals(it.tag, "public_zone")) {
                container.addView(buildChild(container.context, it))
            } else {
                // If several items carry public_zone, only the last one is kept; the earlier ones
                // produce no view at all.
                footer = it
            }
        }

        // A null footer item still produces the tip line, so even an empty list renders a footer.
        container.addView(buildFooter(container.context, footer))

        container.addView(View(container.context).apply {
            layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, dipToPx(40))
        })
    }
    private fun buildChild(context: Context, serviceInfoItem: ServiceInfoItem): View? {
        val result = PatchProxy.proxy(arrayOf(context, serviceInfoItem), this, quickRedirect, false, 68111)
        if (result.isSupported) {
            return result.result as View?
        }
        // Each row is a horizontal LinearLayout holding the icon, a weighted text column and an
        // optional arrow, with 16dp side padding.
        return LinearLayout(context).apply {
            gravity = Gravity.CENTER_VERTICAL
            layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
            dipToPx(16).let {
                setPadding(it, 0, it, 0)
            }

            // The 40dp square icon view is added even when icon is empty, leaving a blank slot
            // with nothing loaded.
            RemoteImageView(context).apply {
                layoutParams = dipToPx(40).let { LinearLayout.LayoutParams(it, it) }
                scaleType = ImageView.ScaleType.FIT_XY
            }
                .also {
                    if (!TextUtils.isEmpty(serviceInfoItem.icon)) {
                        ImageLoader.loadImage(it, serviceInfoItem.icon)
                    }
                }
                .let(::addView)

            LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                setPadding(dipToPx(12), 0, 0, 0)
                // Weight 1 gives the text column all the width left between the icon and the
                // arrow.
                layoutParams = LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, 1f).apply {
                    setMargins(0, dipToPx(14), 0, dipToPx(14))
                }

                DmtTextView(context).apply {
                    setTextColor(CommerceResources.getColor(context, R.color.c_33333312))
                    includeFontPadding = false
                    // The title is capped at one line, while the description below has no line
                    // limit.
                    maxLines = 1
                    textSize = 14f
                    text = serviceInfoItem.title
                }.let(::addView)

                DmtTextView(context).apply {
                    setTextColor(CommerceResources.getColor(context, R.color.c_15162436))
                    includeFontPadding = false
                    textSize = 12f
                    text = serviceInfoItem.content
                    layoutParams = LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                        topMargin = dipToPx(4)
                    }
                }.let(::addView)
            }
                .let(::addView)

            // The 8x12dp arrow sits 20dp from the text and appears only when the url is non-empty,
            // matching the check in OpenUrlClickListener.
            if (!TextUtils.isEmpty(serviceInfoItem.url)) {
                ImageView(context).apply {
                    layoutParams =
                        LinearLayout.LayoutParams(dipToPx(8), dipToPx(12)).apply {
                            leftMargin = dipToPx(20)
                        }
                    setImageResource(R.drawable.di_hrzh)
                }.let(::addView)
            }
        }.apply {
            // Every row gets a listener, even without a url; OpenUrlClickListener then ignores the
            // click.
            setOnClickListener(OpenUrlClickListener(serviceInfoItem, context))
        }
    }
    /**
     * serviceInfoItem is null when no item in the list was tagged public_zone.
     */
    private fun buildFooter(context: Context, serviceInfoItem: ServiceInfoItem?): View? {
        val result = PatchProxy.proxy(arrayOf(context, serviceInfoItem), this, quickRedirect, false, 68112)
        if (result.isSupported) {
            return result.result as View?
        }
        // The footer@ label lets the nested link block pass this outer layout to
        // FooterClickListener.
        return LinearLayout(context).apply footer@{
            gravity = Gravity.CENTER
            layoutParams =
                LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply { gravity = Gravity.CENTER }

            DmtTextView(context).apply {
                setTextColor(CommerceResources.getColor(context, R.color.c_15162436))
                includeFontPadding = false
                textSize = 11f
                text = CommerceResources.getString(context, R.string.pc_common_words_can_open_original_text_when_exist_tip)
            }.let(::addView)

            // The link is only shown when the item has both a url and a text
            serviceInfoItem?.let {
                if (TextUtils.isEmpty(it.url) || TextUtils.isEmpty(it.content)) {
                    null
                } else {
                    it
                }
            }?.let {
                // The link container sits 4dp right of the tip, and its 11dp vertical padding
                // enlarges the tappable area.
                LinearLayout(context).apply {
                    gravity = Gravity.CENTER
                    layoutParams = LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                        leftMargin = dipToPx(4)
                    }
                    setPadding(0, dipToPx(11), 0, dipToPx(11))

                    DmtTextView(context).apply {
                        setTextColor(CommerceResources.getColor(context, R.color.c_222634fe))
                        includeFontPadding = false
                        textSize = 11f
                        text = it.content
                    }.let(::addView)

                    // This 12dp square shows only the underline background drawable; no image is
                    // loaded into it.
                    RemoteImageView(context).apply {
                        layoutParams = LinearLayout.LayoutParams(dipToPx(12), dipToPx(12))
                        scaleType = ImageView.ScaleType.FIT_XY
                        background = CommerceResources.getDrawable(context, R.drawable.bg_bold_underline)
                    }.let(::addView)
                }.apply {
                    // Inside this apply, this is the link layout. The qualified
                    // this@ServiceIntroPopUp and this@footer pass the dialog and the outer footer
                    // row, and it is the filtered item.
                    setOnClickListener(FooterClickListener(it, this@ServiceIntroPopUp, context, this@footer))
                }.let(::addView)
            }
        }
    }
}
