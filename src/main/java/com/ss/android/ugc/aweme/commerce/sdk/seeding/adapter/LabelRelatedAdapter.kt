/*
 * Shows related seeds as tappable rows, each with a title and an icon chosen by dark mode.
 * onCreateViewHolder inflates a row, and onBindViewHolder fills it and attaches an
 * ItemClickListener. The first time a seed id is bound, onBindViewHolder also passes the seed to
 * onShow, and the shared shownSeedIds set keeps that to once per id for this adapter. A tap opens
 * the seed URL, which gets referral details for recommend pages, and then calls acb.
 */
package com.ss.android.ugc.aweme.commerce.sdk.seeding.adapter

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.bytedance.common.utility.collection.CollectionUtils
import com.bytedance.lighten.api.ImageLoader
import com.bytedance.lighten.api.ImageTarget
import com.bytedance.lighten.loader.SmartImageView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.commerce.sdk.navigation.CommerceNavigator
import com.ss.android.ugc.aweme.commerce.sdk.seeding.model.SeedingData
import com.ss.android.ugc.aweme.commerce.service.model.DetailParam
import com.ss.android.ugc.aweme.setting.AwemeSettings2

class LabelRelatedAdapter(
        val mContext: Context,
        private val relatedSeeds: List<SeedingData.RelatedSeed>,
        val detailParam: DetailParam, val acb: (SeedingData.RelatedSeed) -> Unit,
        private val onShow: ((SeedingData.RelatedSeed) -> Unit)?
) : RecyclerView.Adapter<LabelRelatedAdapter.TagViewHolder>() {

    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Click handler tied to one seed; it reads mContext, detailParam and acb from the owning
     * adapter.
     */
    class ItemClickListener(
            private val adapter: LabelRelatedAdapter,
            private val seed: SeedingData.RelatedSeed
    ) : View.OnClickListener {

        companion object {
            @JvmField
            var quickRedirect: ChangeQuickRedirect? = null
        }

        override fun onClick(v: View?) {
            if (PatchProxy.proxy(arrayOf<Any?>(v), this, quickRedirect, false, 69335).isSupported) {
                return
            }
            ClickAgent.onClick(v)
            // Navigation and acb run only when the context is an Activity; otherwise the tap is
            // only recorded by ClickAgent.
            if (adapter.mContext is Activity) {
                val seedUrl = Uri.parse(seed.url)
                // Only an exact path of /recommend/ gets referral parameters. For example, a seed
                // URL with path /recommend/ gains refer_seed_id, refer_seed_name and source_page
                // from detailParam, while /recommend without the trailing slash, or any other
                // path, is opened unchanged.
                val url = if ("/recommend/" == seedUrl.path) {
                    seedUrl.buildUpon().appendQueryParameter("refer_seed_id", adapter.detailParam.seedId)
                            .appendQueryParameter("refer_seed_name", adapter.detailParam.seedName)
                            .appendQueryParameter("source_page", adapter.detailParam.sourcePage)
                            .build()
                } else {
                    seedUrl
                }
                CommerceNavigator.openUrl(url.toString(), adapter.mContext as Activity)
                // acb receives the tapped seed after navigation has been started.
                adapter.acb(seed)
            }
        }
    }

    /**
     * Seed ids already passed to onShow. A null id is stored as an empty string, so among seeds
     * without an id only the first one bound is reported.
     */
    private val shownSeedIds: HashSet<String> = HashSet()

    class TagViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        // related_ll
        val relatedLayout: LinearLayout = itemView.findViewById(R.id.seeding_related_layout)
        // iv_tag
        val tagIcon: SmartImageView = itemView.findViewById(R.id.seeding_related_icon)
        // name_tv
        val nameText: TextView = itemView.findViewById(R.id.seeding_related_name)
    }


    override fun getItemCount(): Int {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, quickRedirect, false, 69337)
        return if (result.isSupported) {
            result.result as Int
        } else {
            // An empty list gives no rows.
            if (CollectionUtils.isEmpty(relatedSeeds)) {
                0
            } else {
                relatedSeeds.size
            }
        }
    }

    override fun onBindViewHolder(holder: LabelRelatedAdapter.TagViewHolder, position: Int) {
        if (!PatchProxy.proxy(arrayOf<Any?>(holder, position), this, quickRedirect, false, 69338).isSupported) {
            // A position outside the list leaves the holder untouched.
            val item = relatedSeeds.getOrNull(position) ?: return
            holder.nameText.text = item.title
            // Dark mode uses icon and light mode uses iconLight; a null URL skips loading.
            val iconUrl = if (AwemeSettings2.isDarkMode()) item.icon else item.iconLight
            iconUrl?.let {
                ImageLoader.load(it).into(holder.tagIcon as ImageTarget).display()
            }
            // A new listener is set on every bind, so a recycled row always opens the seed it
            // currently shows.
            holder.relatedLayout.setOnClickListener(ItemClickListener(this,item))
            val seedId = item.seedId ?: ""
            if (!shownSeedIds.contains(seedId)) {
                onShow?.invoke(item)
                shownSeedIds.add(seedId)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LabelRelatedAdapter.TagViewHolder {
        val result = PatchProxy.proxy(
                arrayOf<Any?>(parent, Integer.valueOf(viewType)),
                this,
                quickRedirect,
                false,
                69336
        )
        return if (result.isSupported) {
            result.result as TagViewHolder
        } else {
            // related seed item layout
            val itemView =
                    LayoutInflater.from(parent.context).inflate(R.layout.commerce_seeding_related_item, parent, false)
            // The row is inflated without being attached to parent, since RecyclerView attaches it
            // itself.
            TagViewHolder(itemView)
        }
    }
}
