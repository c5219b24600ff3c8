/*
 * Binds one rating entry that has an attached video into a two-column grid cell and opens that
 * video's detail page when the cell is tapped. The three-argument a first sizes the cell from the
 * screen width and its span index. It then fills the cover, description, avatar, stars and date
 * from item.rateStruct. On click, the listener builds a PoiSpuRateAction from the view model and
 * its current response, hands it to FeedEventBus, and then routes to the detail screen. Every
 * method first consults PatchProxy and returns early when it reports the call as supported.
 */
package com.ss.android.ugc.aweme.poi.rate.adapter

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.bytedance.jedi.ext.adapter.JediSimpleViewHolder
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.ImageLoader
import com.ss.android.ugc.aweme.base.ui.AnimatedImageView
import com.ss.android.ugc.aweme.base.ui.AvatarImageView
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.feed.utils.FeedEventBus
import com.ss.android.ugc.aweme.poi.rate.api.PoiRateConfig
import com.ss.android.ugc.aweme.poi.rate.viewmodel.PoiSpuRateAction
import com.ss.android.ugc.aweme.poi.rate.viewmodel.PoiSpuRateListState
import com.ss.android.ugc.aweme.poi.rate.viewmodel.PoiSpuRateListViewModel
import com.ss.android.ugc.aweme.poi.utils.CoordinateUtils
import com.ss.android.ugc.aweme.poi.utils.PoiRouter
import com.ss.android.ugc.aweme.poi.widget.RatingBar
import com.ss.android.ugc.aweme.views.RoundedRelativeLayout

/**
 * recyclerView is read only for its layout manager during sizing, and trackerData is passed
 * unchanged into the detail page bundle.
 */
class PoiOrderRateWithVideoViewHolder(parent: ViewGroup, private val recyclerView: RecyclerView, val trackerData: String) : JediSimpleViewHolder<PoiRateConfig>(LayoutInflater.from(parent.context).inflate(R.layout.poi_rate_item_video, parent, false)) {
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Half the screen width less 20dp, so two cells plus their side margins (8dp and 2dp, 10dp
     * each) fill the row exactly; for example, 1080px at density 3 gives (1080 - 60) / 2 = 510px.
     */
    private val itemWidth: Int = ((UIUtils.getScreenWidth(itemView.context) - UIUtils.dip2Px(itemView.context, 20.0f))/2f).toInt()
    /**
     * Keeps a 178:236 cover ratio, and the integer math multiplies first, so 510 gives 120360 /
     * 178 = 676px.
     */
    private val coverHeight = itemWidth * 236 / 178
    /**
     * Created once, on the first read of viewModel.
     */
    private val viewModelLazy = lazy {
        createViewModel(this, PoiSpuRateListViewModel::class)
    }

    val viewModel: PoiSpuRateListViewModel
        get() {
            // When PatchProxy reports the call as supported, its result is returned instead of the
            // lazily created view model.
            val result = PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 151710)
            return if (result.isSupported) result.result as PoiSpuRateListViewModel else viewModelLazy.value
        }

    /**
     * After the PatchProxy check this overload does nothing; all binding is in the three-argument
     * overload.
     */
    override fun a(item: PoiRateConfig) {
        if (PatchProxy.proxy(arrayOf<Any>(item), this, patchRedirect, false, 151706).isSupported) {
            return
        }
    }

    override fun a(item: PoiRateConfig, position: Int, payloads: List<Any>) {
        if (PatchProxy.proxy(arrayOf<Any>(item, Integer.valueOf(position), payloads), this, patchRedirect, false, 151707).isSupported) {
            return
        }
        // Sizing runs before the rateStruct null check, so the cell gets its grid size even when
        // there is nothing to bind.
        adjustSizeIfGoodPoi(position)
        val rateStruct = item.rateStruct ?: return
        // The cover, description and click listener are set only when the rating has an aweme; the
        // avatar, stars and date are set either way.
        rateStruct.aweme?.let { video: Aweme ->
            val coverUrl = video.video?.cover ?: video.imageInfos?.firstOrNull()?.labelThumb
            itemView.findViewById<AnimatedImageView>(R.id.coverImg).setController(coverUrl)
            ImageLoader.bindImageWithListener(itemView.findViewById<AnimatedImageView>(R.id.coverImg), coverUrl, itemView.findViewById<AnimatedImageView>(R.id.coverImg).controllerListener)
            // A null or empty desc shows the poi_rate_no_desc string instead.
            if (TextUtils.isEmpty(video.desc)) {
                itemView.findViewById<DmtTextView>(R.id.descText).setText(R.string.poi_rate_no_desc)
            } else {
                itemView.findViewById<DmtTextView>(R.id.descText).setText(video.desc)
            }
            itemView.setOnClickListener(ItemClickListener(video, this@PoiOrderRateWithVideoViewHolder))
        }
        ImageLoader.bindImage(itemView.findViewById<AvatarImageView>(R.id.avatar), rateStruct.user.avatarThumb)
        itemView.findViewById<RatingBar>(R.id.ratePoi).setStar(rateStruct.rateScore.toFloat())
        // createTime is multiplied by 1000L, so the product is computed as a Long even if the
        // field is an Int.
        itemView.findViewById<DmtTextView>(R.id.dateText).setText(CoordinateUtils.formatTime(rateStruct.createTime * 1000L))
    }

    private fun adjustSizeIfGoodPoi(position: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(Integer.valueOf(position)), this, patchRedirect, false, 151709).isSupported) {
            return
        }
        // A null layout manager skips all resizing, and any layout manager that is not a
        // GridLayoutManager makes this cast throw.
        val layoutManager = recyclerView.layoutManager as GridLayoutManager?
        if (layoutManager == null) return
        // Span count 2 is passed explicitly, so an even index is the left column and an odd index
        // the right.
        val index = layoutManager.spanSizeLookup.getSpanIndex(position, 2)
        // This cast holds only while the cover container sits inside a LinearLayout.
        val layoutParams = itemView.findViewById<RoundedRelativeLayout>(R.id.coverContainer).layoutParams as LinearLayout.LayoutParams
        layoutParams.height = coverHeight
        itemView.findViewById<RoundedRelativeLayout>(R.id.coverContainer).layoutParams = layoutParams
        val itemLayoutParams = itemView.layoutParams as ViewGroup.MarginLayoutParams
        itemLayoutParams.width = itemWidth
        itemLayoutParams.topMargin = UIUtils.dip2Px(itemView.context, 8.0f).toInt()
        // Two-column grid: the outer edge of each column gets the wider margin.
        if (index % 2 == 0) {
            itemLayoutParams.leftMargin = UIUtils.dip2Px(itemView.context, 8.0f).toInt()
            itemLayoutParams.rightMargin = UIUtils.dip2Px(itemView.context, 2.0f).toInt()
        } else {
            itemLayoutParams.leftMargin = UIUtils.dip2Px(itemView.context, 2.0f).toInt()
            itemLayoutParams.rightMargin = UIUtils.dip2Px(itemView.context, 8.0f).toInt()
        }
        itemView.layoutParams = itemLayoutParams
    }

    /**
     * Holds the bound aweme, plus the holder for reaching its view model, tracker data and
     * context.
     */
    class ItemClickListener(private val aweme: Aweme, private val holder: PoiOrderRateWithVideoViewHolder) : View.OnClickListener {
        companion object {
            @JvmField
            var patchRedirect: ChangeQuickRedirect? = null
        }

        override fun onClick(v: View) {
            if (PatchProxy.proxy(arrayOf<Any>(v), this, patchRedirect, false, 151705).isSupported) {
                return
            }
            // The click is reported to ClickAgent before any other work.
            ClickAgent.onClick(v)
            // The lambda takes a PoiSpuRateListState and returns Unit early when PatchProxy
            // supports the call.
            holder.a(holder.viewModel, { state: PoiSpuRateListState ->
                if (PatchProxy.proxy(arrayOf<Any>(state), this, patchRedirect, false, 151704).isSupported) {
                    return@a Unit
                }
                val factory = PoiSpuRateAction.factory
                val viewModel = holder.viewModel
                val response = state.poiRateAwemeResponse
                // The action wraps the view model and the state's poiRateAwemeResponse; it is
                // built directly unless PatchProxy supplies one.
                val actionResult = PatchProxy.proxy(arrayOf<Any?>(viewModel, response), factory, PoiSpuRateAction.Factory.patchRedirect, false, 151834)
                val action = if (actionResult.isSupported) {
                    actionResult.result as PoiSpuRateAction
                } else {
                    PoiSpuRateAction(viewModel, response)
                }
                // The list model is set on FeedEventBus before the detail screen is opened.
                FeedEventBus.setListModel(action)
                val bundle = Bundle()
                // id carries the aweme's aid, while video_from and refer both name the rate list
                // as the source.
                bundle.putString("id", aweme.aid)
                bundle.putString("video_from", "poi_rate_list")
                bundle.putString("refer", "poi_rate_list")
                bundle.putInt("profile_enterprise_type", aweme.enterpriseType)
                bundle.putInt("page_type", 20)
                bundle.putString("content_source", "rate")
                bundle.putString("tracker_data", holder.trackerData)
                // The item's context must be an Activity, or this cast throws.
                PoiRouter.openDetail(holder.itemView.context as Activity, bundle, holder.itemView)
            })
        }
    }
}
