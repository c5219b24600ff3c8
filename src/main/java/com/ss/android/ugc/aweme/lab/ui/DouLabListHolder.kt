/*
 * Binds one lab idea into a list row and opens its detail screen on tap. bind fills the title,
 * abstract, icon and open/closed label, then uses the LabType to either leave the layout alone,
 * restyle the row as one segment of a grouped card (bindStyle), or restore the standalone card
 * look (resetLayout). Rows are recycled, so each styling path sets visibility, background, margin
 * and padding explicitly. The bound Idea is kept in a field so the click handler can pass it on.
 */
package com.ss.android.ugc.aweme.lab.ui

import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.ImageLoader
import com.ss.android.ugc.aweme.base.ui.RemoteImageView
import com.ss.android.ugc.aweme.base.utils.ResourceUtils
import com.ss.android.ugc.aweme.framework.utils.DisplayUtils
import com.ss.android.ugc.aweme.lab.LabManager
import com.ss.android.ugc.aweme.lab.ideas.LabType
import com.ss.android.ugc.aweme.lab.idea.Idea
import com.ss.android.ugc.aweme.poi.widget.RatingBar
import java.io.Serializable

class DouLabListHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {

    private val itemLayout = view.findViewById(R.id.labItemLayout) as FrameLayout
    private val iconImage = view.findViewById(R.id.iconImg) as RemoteImageView
    private val iconTagImage = view.findViewById(R.id.iconTagImg) as ImageView

    private val titleText = view.findViewById(R.id.labTitleTv) as DmtTextView
    private val useNumText = view.findViewById(R.id.labUseNumTv) as DmtTextView

    private val abstractText = view.findViewById(R.id.labAbstractTv) as DmtTextView
    private val ratingBar = view.findViewById(R.id.starLevelWidget) as com.ss.android.ugc.aweme.poi.widget.RatingBar

    private val openLabelImage = view.findViewById(R.id.labOpenLabelImg) as ImageView
    private val openLabelText = view.findViewById(R.id.labOpenLabelTv) as DmtTextView

    /**
     * Set by bind and read by onClick, so a click before the first bind throws.
     */
    private lateinit var data: Idea

    init {
        itemLayout.setOnClickListener(this)
    }

    /**
     * Standalone card look for OUTER rows: hides the tag, user count and rating, and uses a 12dp
     * bottom margin with 13dp top and bottom padding so each card stands apart.
     */
    private fun resetLayout(idea: Idea) {
        iconTagImage.visibility = View.GONE

        useNumText.visibility = View.GONE
        ratingBar.visibility = View.GONE

        // The cast assumes the row root is a direct RecyclerView child; the params object is
        // changed in place.
        val layoutParams = itemLayout.layoutParams as RecyclerView.LayoutParams
        layoutParams.bottomMargin = DisplayUtils.dip2Px(itemView.context, 12f)
        itemLayout.setBackgroundResource(R.drawable.white_round_corner_bg)

        val leftPadding = DisplayUtils.dip2Px(itemView.context, 12f)
        val rightPadding = DisplayUtils.dip2Px(itemView.context, 16f)
        val topBottomPadding = DisplayUtils.dip2Px(itemView.context, 13f)
        itemLayout.setPadding(leftPadding, topBottomPadding, rightPadding, topBottomPadding)
    }

    /**
     * lastOne picks the group segment: 2 middle, 3 first, 4 last, 5 a single card. Any other value
     * keeps the background and padding left from the row's previous binding.
     */
    private fun bindStyle(idea: Idea, lastOne: Int) {
        useNumText.visibility = View.VISIBLE
        val userCountTemp = ResourceUtils.getString(R.string.setting_people_in_use)
        // Replaces the raw count that bind wrote, so this formatted label is what shows for INNER
        // rows.
        useNumText.text = String.format(userCountTemp, idea.userCount)

        ratingBar.visibility = View.VISIBLE
        // A null rating leaves the bar at whatever star value it last had.
        if (idea.rating != null) {
            ratingBar.setStar(idea.rating!!.toFloat())
        }

        // 1 shows the new badge, 2 the hot badge, 0 hides it; other values leave the badge as it
        // was.
        when (idea.tag) {
            1 -> {
                iconTagImage.setImageResource(R.drawable.lab_new)
                iconTagImage.visibility = View.VISIBLE
            }
            2 -> {
                iconTagImage.setImageResource(R.drawable.lab_hot)
                iconTagImage.visibility = View.VISIBLE
            }
            0 -> {
                iconTagImage.visibility = View.GONE
            }
        }

        val layoutParams = itemLayout.layoutParams as RecyclerView.LayoutParams
        // Zero bottom margin makes grouped segments touch so their backgrounds join into one card.
        layoutParams.bottomMargin = DisplayUtils.dip2Px(itemView.context, 0f)

        val leftPadding = DisplayUtils.dip2Px(itemView.context, 12f)
        val rightPadding = DisplayUtils.dip2Px(itemView.context, 16f)
        val topPadding = DisplayUtils.dip2Px(itemView.context, 8f)
        val bottomPadding = DisplayUtils.dip2Px(itemView.context, 16f)

        // First gets 16dp on top and 8dp below, last 8dp on top and 16dp below, middle 8dp both,
        // so a group has 16dp at its outer edges only.
        when (lastOne) {
            2 -> {
                itemLayout.setBackgroundResource(R.drawable.doulab_middle_item_bg)
                itemLayout.setPadding(leftPadding, topPadding, rightPadding, topPadding)
            }
            3 -> {
                itemLayout.setBackgroundResource(R.drawable.doulab_first_item_bg)
                itemLayout.setPadding(leftPadding, bottomPadding, rightPadding, topPadding)

            }
            4 -> {
                itemLayout.setBackgroundResource(R.drawable.doulab_last_item_bg)
                itemLayout.setPadding(leftPadding, topPadding, rightPadding, bottomPadding)
            }
            5 -> {
                itemLayout.setBackgroundResource(R.drawable.white_round_corner_bg)
                itemLayout.setPadding(leftPadding, bottomPadding, rightPadding, bottomPadding)
            }
        }
    }

    /**
     * HEAD leaves the layout as it is, INNER applies the grouped style, and OUTER resets it.
     */
    fun bind(idea: Idea, type: LabType, lastOne: Int) {
        this.data = idea
        titleText.text = idea.title
        useNumText.text = idea.userCount
        abstractText.text = idea.abstract
        ImageLoader.bindImage(iconImage, idea.icon)
        // ideaId must be non-null here. The label reflects LabManager state at bind time and only
        // changes on a rebind.
        if (LabManager.getInstance().isIdeaOpen(idea.ideaId!!)) {
            openLabelImage.setImageResource(R.drawable.settings_lab_item_open)
            openLabelText.setText(R.string.doulab_open)
        } else {
            openLabelImage.setImageResource(R.drawable.settings_lab_item_close)
            openLabelText.setText(R.string.doulab_not_open)
        }

        when (type) {
            LabType.HEAD -> {
            }
            LabType.INNER -> {
                bindStyle(idea, lastOne)
            }
            LabType.OUTER -> {
                resetLayout(idea)
            }
        }
    }

    /**
     * Sends the bound idea under the "idea" extra, which needs the Idea instance to be
     * Serializable at runtime.
     */
    override fun onClick(view: View?) {
        val context = itemView.context
        val intent = Intent(context, DouLabDetailActivity::class.java)
        intent.putExtra("idea", data as Serializable)
        context.startActivity(intent)
    }

    companion object
}
