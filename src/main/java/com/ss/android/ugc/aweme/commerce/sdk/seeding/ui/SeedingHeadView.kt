/*
 * A header view for the seed detail page. It inflates its layout in init and resolves child views
 * lazily on first access. setShopSeeding then fills the title, views, campaign image, icon,
 * collapsible description, related-seed row, video floor and favourite toggle. It also stores the
 * SeedDetail and DetailParam that the attached loggers and click handlers read back at event time.
 * Those lateinit fields make setShopSeeding a precondition for any logger or handler call.
 */
package com.ss.android.ugc.aweme.commerce.sdk.seeding.ui

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.uikit.statusbar.StatusBarUtils
import com.bytedance.lighten.api.ImageLoader
import com.bytedance.lighten.api.ImageTarget
import com.bytedance.lighten.loader.SmartImageView
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.ui.RemoteImageView
import com.ss.android.ugc.aweme.commerce.sdk.seeding.adapter.LabelRelatedAdapter
import com.ss.android.ugc.aweme.commerce.sdk.seeding.model.SeedingData.SeedDetail
import com.ss.android.ugc.aweme.commerce.service.model.DetailParam
import com.ss.android.ugc.aweme.music.ui.CheckableImageView

class SeedingHeadView @JvmOverloads constructor(context: Context,
                                                attributeSet: AttributeSet? = null)
    : LinearLayout(context, attributeSet) {

    /**
     * Each lazy delegate calls findViewById on first access, which only works after init has
     * inflated R.layout.gd into this view.
     */
    private val mHeaderContainer: LinearLayout by lazy {
        findViewById<LinearLayout>(R.id.hv)
    }
    private val mStatusBar: View by lazy { findViewById<View>(R.id.b8p) }

    val mIvCampaign: RemoteImageView by lazy { findViewById<RemoteImageView>(R.id.eyb) }
    val mAvatar: SmartImageView by lazy { findViewById<SmartImageView>(R.id.ad_) }
    val mTvTitle: TextView by lazy { findViewById<TextView>(R.id.cdz) }
    val mTvViews: TextView by lazy { findViewById<TextView>(R.id.gov) }
    val mDescContainer: RelativeLayout by lazy {
        findViewById<RelativeLayout>(R.id.afk)
    }
    val mDescTv: TextView by lazy { findViewById<TextView>(R.id.dsj) }


    val mExpandContainer: LinearLayout by lazy {
        findViewById<LinearLayout>(R.id.a63)  }
    val mExpandTv: TextView by lazy { findViewById<TextView>(R.id.fxb) }
    val mExpandIv: ImageView by lazy { findViewById<ImageView>(R.id.f_j) }

    val mRelatedContainer: LinearLayout by lazy {
        findViewById<LinearLayout>(R.id.hey)
    }
    val mRelatedRecycler: RecyclerView by lazy {
        findViewById<RecyclerView>(R.id.eol)
    }

    val mSlideTitle: TextView by lazy { findViewById<TextView>(R.id.ed3)}
    val mSlideRecycler: RecyclerView by lazy {
        findViewById<RecyclerView>(R.id.ed0)
    }

    private val mCollectContainer: LinearLayout by lazy {
        findViewById<LinearLayout>(R.id.afa)
    }
    private val mCollectIcon: CheckableImageView by lazy {
        findViewById<CheckableImageView>(R.id.f9n)
    }
    private val mCollectText: TextView by lazy { findViewById<TextView>(R.id.eqe)}

    val mTabTitle: TextView by lazy { findViewById<TextView>(R.id.eo6)}

    private val tag = "SeedingHeadView"

    /**
     * lateinit: reading it before setShopSeeding throws UninitializedPropertyAccessException, and
     * every logger and handler in this package reads it.
     */
    lateinit var mDetailParam: DetailParam
    private lateinit var collectController: SeedingCollectController
    /**
     * VideoFloorClickHandler reads mediaFloor from this to build the ids list of the whole floor.
     */
    lateinit var mShopSeeding: SeedDetail

    init {
        // attachToRoot is true, so the layout's views become children of this LinearLayout and the
        // lazy lookups below can find them.
        LayoutInflater.from(context).inflate(R.layout.gd, this, true)
        // Size the status bar placeholder to the real status bar height
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mStatusBar.layoutParams.height = StatusBarUtils.getStatusBarHeight(context)
        }
        // Built once here around the collect views, then rebound on each setShopSeeding. The lines
        // after it resize margins in place: 4dp under the tab title, and 4dp above and 20dp below
        // the slide recycler.
        collectController = SeedingCollectController(context, mCollectContainer,
                mCollectIcon, mCollectText)
        (mTabTitle.layoutParams as LinearLayout.LayoutParams)
                .bottomMargin = UIUtils.dip2Px(context, 4f).toInt()
        (mSlideRecycler.layoutParams as LinearLayout.LayoutParams)
                .topMargin = UIUtils.dip2Px(context, 4f).toInt()
        (mSlideRecycler.layoutParams as LinearLayout.LayoutParams)
                .bottomMargin = UIUtils.dip2Px(context, 20f).toInt()
    }

    /**
     * Shows the seed: campaign image, icon, title and views, the description (expandable), the
     * related seeds, the video floor and the favourite toggle.
     */
    fun setShopSeeding(shopSeeding: SeedDetail, detailParam: DetailParam) {
        // Stored before any listener is built because the loggers and handlers keep a reference to
        // this view and read these fields only when an event fires.
        mShopSeeding = shopSeeding
        mDetailParam = detailParam
        mTvTitle.text = shopSeeding.title
        mTvViews.text = shopSeeding.views
        // The click listener is set only when the campaign has both a cover and a url; a url
        // without a cover sets neither image nor listener.
        shopSeeding.campaign?.cover?.let { cover ->
            mIvCampaign.setImageURI(cover)
            shopSeeding.campaign?.url?.let { mIvCampaign.setOnClickListener(SeedingClickListener(it, this)) }
        }
        shopSeeding.icon?.let { ImageLoader.load(it).into(mAvatar as ImageTarget).display() }
        // An empty or null description hides the whole container, though the text is still
        // assigned.
        mDescContainer.visibility = if (shopSeeding.description.isNullOrEmpty()) View.GONE else View.VISIBLE
        mDescTv.text = shopSeeding.description
        // Each bind starts collapsed at two lines.
        mDescTv.maxLines = 2
        mExpandContainer.setOnClickListener {
            // Toggle state is read from maxLines itself. For example, maxLines 2 gives
            // expanded=false, so it becomes Int.MAX_VALUE and the arrow rotates 180; the next tap
            // sees MAX_VALUE and collapses back to 2 with rotation 0.
            val expanded = mDescTv.maxLines != 2
            mDescTv.maxLines = if (expanded) 2 else Int.MAX_VALUE
            mExpandIv.rotation = if (expanded) 0f else 180f
        }
        val related = shopSeeding.relatedSeeds
        // The row is hidden when there are no related seeds, but the adapter is still attached
        // with the empty list.
        mRelatedContainer.visibility = if (related.isEmpty()) View.GONE else View.VISIBLE
        mRelatedRecycler.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        mRelatedRecycler.adapter = LabelRelatedAdapter(context, related, detailParam,
            RelatedClickLogger(this, related), RelatedShowLogger(this, related))
        val floor = shopSeeding.mediaFloor
        // The title hides when the floor is null or has no videos. In both cases the adapter below
        // receives an empty list via orEmpty.
        mSlideTitle.visibility = if (floor == null || floor.awemeList.isEmpty()) View.GONE else View.VISIBLE
        mSlideTitle.text = floor?.title
        mSlideRecycler.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        mSlideRecycler.adapter = MediaFloorAdapter(floor?.awemeList.orEmpty(), AwemeShowLogger(this),
            VideoFloorClickHandler(mSlideRecycler, this))
        // Hands the seed to the favourite controller to show its collect state.
        collectController.bind(shopSeeding)
    }

    /**
     * The header container's bottom edge in this view's coordinates; it stays 0 until layout has
     * run.
     */
    val headBottom: Int
        get() = mHeaderContainer.bottom

    companion object

}
