/*
 * Builds the full-screen goods detail page from its launch extras. paramsOf turns them into the
 * DetailParams for the embedded AnchorV3Fragment, and starterOf turns them into the
 * AnchorV3Starter that fetches the goods item. onCreate either forwards to
 * AnchorV3HalfModelActivity or sets up a bare container, and only on first creation does it start
 * the fetch and add the fragment. The show, click and exposure reports all measure time from
 * openTime.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3

import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.meituan.robust.ChangeQuickRedirect
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.repository.api.AnchorV3PromotionRequestParam
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.repository.api.LubanParam
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.repository.model.Promotion
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.widget.DialogConfig
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.widget.EnterInfo
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.widget.ItemUserInfo
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.widget.PageInfo
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.widget.PromotionInfo
import org.json.JSONObject

/**
 * The full-screen goods detail page, opened with the goods item's ids and where it was opened
 * from as extras (the anchor schema's query): promotion_id, product_id, item_id, author_id,
 * sec_author_id, enter_from, enter_method, entrance_info, meta_param, and page_id for an ad's
 * (Luban) goods. full_screen "0" opens the half-screen page instead. The page is started through
 * AnchorV3Starter, which fetches the goods item and tells of a failure; the author's profile is
 * loaded for the author strip.
 */
class AnchorV3Activity : AppCompatActivity() {

    /**
     * Set in onCreate unless the page forwarded itself to the half-screen page, so reading it on a
     * forwarding instance throws.
     */
    lateinit var mAnchorV3Param: DetailParams

    /** What the page was opened with, for the page's parts that ask for it. */
    val providedParam: Any?
        get() = mAnchorV3Param

    /**
     * Looked up by container id on each read, so it also finds the fragment restored after
     * recreation.
     */
    private val detailFragment: AnchorV3Fragment?
        get() = supportFragmentManager.findFragmentById(R.id.anchor_v3_container) as? AnchorV3Fragment

    /**
     * Null until the fragment, its left fragment and the view model all exist and the view model
     * holds a result.
     */
    val promotionDetail: Promotion?
        get() = detailFragment?.leftFragment?.viewModel?.promotionResult

    /**
     * Taken in each onCreate, so after recreation durations count from the new instance.
     */
    private var openTime = 0L
    private var showReported = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only the exact string "0" forwards; a missing extra keeps the full-screen page.
        if (intent.getStringExtra("full_screen") == "0") {
            // Intent(intent) copies every extra, so the half-screen page gets the same query.
            startActivity(Intent(intent).setClass(this, AnchorV3HalfModelActivity::class.java))
            finish()
            return
        }
        mAnchorV3Param = paramsOf(intent)
        setContentView(FrameLayout(this).also { it.id = R.id.anchor_v3_container })
        openTime = SystemClock.elapsedRealtime()
        // After recreation the FragmentManager restores the fragment itself, and adding another
        // would stack a second copy; the fetch is not restarted either.
        if (savedInstanceState == null) {
            starterOf(this, intent, DialogConfig(openAsActivity = true)).start()
            val fragment = AnchorV3Fragment.newInstance(mAnchorV3Param, 1)
            fragment.showsDialog = false
            // commitNow makes detailFragment findable at once, before onStart looks it up.
            supportFragmentManager.beginTransaction().replace(R.id.anchor_v3_container, fragment).commitNow()
        }
        // Runs on every creation; the callback does nothing if the left fragment or its view model
        // is not there when the user arrives.
        UserInfoLoader(this).invoke { user -> detailFragment?.leftFragment?.viewModel?.setAuthor(user) }
    }

    override fun onStart() {
        super.onStart()
        // showReported limits this to one show report per instance, even though registration
        // repeats on every start.
        detailFragment?.leftFragment?.viewModel?.observeChange(showReporter)
    }

    override fun onStop() {
        if (promotionDetail != null) {
            // Counts from open, not from the last start: opened at 1000 ms and stopped at 6000
            // gives 5000, and a later stop at 9000 gives 8000.
            PromotionExposureReporter(this).invoke(SystemClock.elapsedRealtime() - openTime)
        }
        super.onStop()
    }

    private val showReporter: () -> Unit = {
        if (!showReported && promotionDetail != null) {
            showReported = true
            PromotionShowReporter(this).invoke(SystemClock.elapsedRealtime() - openTime)
        }
    }

    /** The goods item's buy button was tapped. */
    fun onPromotionClicked() {
        PromotionClickReporter(this).invoke(SystemClock.elapsedRealtime() - openTime)
    }

    override fun onEnterAnimationComplete() {
        // Does not call super; invokeOriginal exposes the superclass handling to
        // AnchorV3ActivityRedraw.
        AnchorV3ActivityRedraw.forceRedraw(this)
    }

    /** The system's own handling of the end of the enter animation. */
    fun invokeOriginal() {
        super.onEnterAnimationComplete()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /** The page's params from the extras it was opened with. */
        @JvmStatic
        fun paramsOf(intent: Intent): DetailParams {
            // A non-empty page_id marks ad (Luban) goods, both here and in starterOf.
            val pageId = intent.getStringExtra("page_id")
            val request = AnchorV3PromotionRequestParam(
                promotionIds = listOfNotNull(intent.getStringExtra("promotion_id")),
                itemId = intent.getStringExtra("item_id"),
                secAuthorId = intent.getStringExtra("sec_author_id").orEmpty(),
                metaParam = intent.getStringExtra("meta_param"),
                enterFrom = intent.getStringExtra("enter_from").orEmpty(),
                lubanParam = if (pageId.isNullOrEmpty()) null
                    else LubanParam(intent.getStringExtra("product_id").orEmpty(), pageId),
                userId = "",
                secUserId = ""
            )
            return DetailParams(request).apply {
                currentPromotionId = intent.getStringExtra("promotion_id")
                productId = intent.getStringExtra("product_id")
                authorId = intent.getStringExtra("author_id")
                enterMethod = intent.getStringExtra("enter_method")
                entranceInfo = intent.getStringExtra("entrance_info")
                searchId = intent.getStringExtra("search_id")
                // Uses the same test as lubanParam, so the two always agree.
                isLuban = !pageId.isNullOrEmpty()
            }
        }

        /** The starter of the page opened by intent. */
        @JvmStatic
        fun starterOf(activity: android.app.Activity, intent: Intent, style: DialogConfig): AnchorV3Starter {
            // A missing or malformed meta_param becomes an empty JSONObject instead of failing the
            // open.
            val meta = intent.getStringExtra("meta_param")?.let {
                try {
                    JSONObject(it)
                } catch (e: Exception) {
                    null
                }
            } ?: JSONObject()
            val pageId = intent.getStringExtra("page_id")
            return AnchorV3Starter(
                activity,
                PromotionInfo(intent.getStringExtra("promotion_id").orEmpty(), intent.getStringExtra("product_id")),
                ItemUserInfo(intent.getStringExtra("item_id"), intent.getStringExtra("author_id").orEmpty(),
                    intent.getStringExtra("sec_author_id").orEmpty()),
                meta,
                entranceJson = intent.getStringExtra("entrance_info"),
                detailPageStyle = style,
                pageInfo = PageInfo(!pageId.isNullOrEmpty(), pageId),
                logExtraData = EnterInfo(intent.getStringExtra("enter_from").orEmpty(),
                    intent.getStringExtra("enter_method").orEmpty())
            )
        }
    }
}
