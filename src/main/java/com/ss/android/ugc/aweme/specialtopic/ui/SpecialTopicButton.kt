/*
 * A tappable tile that shows a local icon or a remote image, a text label and an optional dot,
 * driven by a SpecialTopicButtonModel passed to bind. The dot appears only for hot models whose
 * label is not yet stored in a persistent Keva string array. Clicking stores the label through the
 * companion functions, hides the dot and runs the model's click runnable. Until bind has been
 * called, a click only hides the dot.
 */
package com.ss.android.ugc.aweme.specialtopic.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.bytedance.keva.Keva
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.ImageLoader
import com.ss.android.ugc.aweme.base.ui.RemoteImageView
import com.ss.android.ugc.aweme.visionsearch.util.DensityUtils

class SpecialTopicButton constructor(context: Context) :
        LinearLayout(context),
        View.OnClickListener {

    private var background: View? = null
    private var image: RemoteImageView? = null
    private var label: TextView? = null
    private var dot: ImageView? = null

    /**
     * Null until the first bind; shouldShowDot and onClick both read it.
     */
    private var model: SpecialTopicButtonModel? = null

    init {
        LayoutInflater
                .from(context)
                .inflate(R.layout.layout_special_topic_button, this)

        background = findViewById(R.id.special_topic_button_background)
        image = findViewById(R.id.special_topic_button_image)
        label = findViewById(R.id.special_topic_button_label)
        dot = findViewById(R.id.special_topic_button_dot)

        // The view is its own listener, so the whole tile is the touch target.
        setOnClickListener(this)
    }

    private fun shouldShowDot(): Boolean {
        val model = model ?: return false
        // Both conditions must hold. A null or empty label counts as already shown, so it never
        // gets a dot.
        return model.isHot && hasBeenShown(model.veriText).not()
    }

    fun bind(model: SpecialTopicButtonModel) {
        this.model = model

        // If a model carries both an iconDrawable and a urlModel, both blocks run in order. The
        // url block then overrides the size and clears the default background set by the drawable
        // block.
        image?.apply {
            model.iconDrawable?.also {
                this@SpecialTopicButton.background?.setBackgroundResource(R.drawable.bg_special_topic_default_icon)
                val params = layoutParams as RelativeLayout.LayoutParams
                params.width =
                        this@SpecialTopicButton.context.resources.getDimensionPixelSize(R.dimen.default_special_topic_button_icon_width)
                params.height =
                        this@SpecialTopicButton.context.resources.getDimensionPixelSize(R.dimen.default_special_topic_button_icon_height)
                layoutParams = params
                requestLayout()

                setActualImageResource(it)
            }

            model.urlModel?.also {
                val params = layoutParams as RelativeLayout.LayoutParams
                // Sizes from urlModel are in dp: 24x24 at density 3 becomes 72x72 px. If either
                // side is zero or less, both sides fall back to MATCH_PARENT.
                if (it.width > 0 && it.height > 0) {
                    params.width = DensityUtils.dp2px(this@SpecialTopicButton.context, it.width.toFloat()).toInt()
                    params.height = DensityUtils.dp2px(this@SpecialTopicButton.context, it.height.toFloat()).toInt()
                } else {
                    params.width = RelativeLayout.LayoutParams.MATCH_PARENT
                    params.height = RelativeLayout.LayoutParams.MATCH_PARENT
                }
                layoutParams = params
                requestLayout()

                // Here background is this class's child view field, not the tile's own background,
                // so only the default icon backdrop is removed.
                this@SpecialTopicButton.background?.background = null
                ImageLoader.bindImage(this, it)
            }
        }

        label?.text = model.veriText

        // Recomputed on every bind, so rebinding a label that was already clicked keeps the dot
        // hidden.
        dot?.visibility = if (shouldShowDot()) View.VISIBLE else View.GONE
    }

    override fun onClick(v: View?) {
        ClickAgent.onClick(v)

        // Checking first means labels of non-hot models are never stored. The dot is hidden on
        // every click, and the runnable runs only after that state is updated.
        if (shouldShowDot()) {
            markAsShown(model?.veriText)
        }
        dot?.visibility = View.GONE
        model?.clickRunnable?.run()
    }

    companion object {
        fun hasBeenShown(veriText: String?): Boolean {
            if (veriText.isNullOrEmpty()) {
                return true
            }

            return Keva.getRepo(SPECIAL_TOPIC_BUTTON_KEVA_REPO).let { repo ->
                val names = repo.getStringArray(KEY_HAS_SPECIAL_TOPIC_BUTTON_DOT_BEEN_SHOWN, emptyArray())
                names.contains(veriText)
            }
        }

        /**
         * Prepends the label and drops duplicates. With stored ["A","B"], marking "B" gives
         * ["B","A","B"] and then ["B","A"]. Each distinct label adds one entry.
         */
        fun markAsShown(veriText: String?) {
            if (veriText == null) return

            Keva.getRepo(SPECIAL_TOPIC_BUTTON_KEVA_REPO).also {
                val text = it.getStringArray(KEY_HAS_SPECIAL_TOPIC_BUTTON_DOT_BEEN_SHOWN, emptyArray())
                val newText = arrayOf(veriText)
                val filtered = newText.plus(text).distinct()
                it.storeStringArray(KEY_HAS_SPECIAL_TOPIC_BUTTON_DOT_BEEN_SHOWN, filtered.toTypedArray())
            }
        }

        /**
         * hasBeenShown and markAsShown must use the same repo and key to see each other's data.
         */
        @JvmField val KEY_HAS_SPECIAL_TOPIC_BUTTON_DOT_BEEN_SHOWN = "has_special_topic_button_dot_been_shown"
        @JvmField val SPECIAL_TOPIC_BUTTON_KEVA_REPO = "special_topic_button"
    }

}
