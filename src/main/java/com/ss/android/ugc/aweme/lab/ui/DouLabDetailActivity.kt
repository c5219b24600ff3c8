/*
 * Shows one lab idea read from the launching intent: its title, description, and a strip holding
 * one equally weighted image per snapshot URL. Each snapshot's click listener passes its index to
 * one shared DouLabImageDetailAdapter, whose onImageClick callback opens a full-screen layer and
 * moves its ViewPager to that snapshot. The separate listener classes hold the activity and read
 * its idea field, so they only work after onCreate has assigned it. A feedback click logs an event
 * and then opens either a native feedback screen or a web page, chosen by the idea's lab type.
 */
package com.ss.android.ugc.aweme.lab.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.bytedance.ies.dmt.ui.titlebar.NormalTitleBar
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.ImageLoader
import com.ss.android.ugc.aweme.base.ui.RemoteImageView
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import androidx.viewpager.widget.ViewPager
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.bytedance.ies.dmt.ui.titlebar.listener.TitleBarClickListener
import com.ss.android.ugc.aweme.app.event.EventBuilder
import com.ss.android.ugc.aweme.common.EventLogger
import com.ss.android.ugc.aweme.crossplatform.activity.CrossPlatformActivity
import com.ss.android.ugc.aweme.feedback.SubmitFeedbackActivity
import com.ss.android.ugc.aweme.lab.LabManager
import com.ss.android.ugc.aweme.lab.ideas.LabType
import com.ss.android.ugc.aweme.lab.idea.Idea
import com.ss.android.ugc.aweme.lab.labtype.LabClickable
import com.ss.android.ugc.aweme.lab.labtype.LabItem
import com.ss.android.ugc.aweme.lab.labtype.LabTypes

/**
 * 实验详情页，展示实验截图详情并提供反馈入口
 */
class DouLabDetailActivity : Activity() {
    /**
     * Assigned in onCreate and read by every listener in this file; reading it any earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var idea: Idea

    /** Shows the idea given as the "idea" extra: its title, text, snapshots and feedback entry. */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the "idea" extra is missing or is another type, this non-null cast throws and the
        // screen never opens.
        idea = intent.getSerializableExtra("idea") as Idea
        setContentView(R.layout.activity_dou_lab_detail)
        findViewById<NormalTitleBar>(R.id.lab_detail_title_bar).setOnTitleBarClickListener(DetailTitleBarListener(this))
        findViewById<TextView>(R.id.lab_detail_title).text = idea.title
        findViewById<TextView>(R.id.lab_detail_desc).text = idea.desc
        findViewById<View>(R.id.lab_detail_feedback).setOnClickListener(FeedbackClickListener(this))
        // All snapshot listeners share this one instance, so whatever onImageClick holds when a
        // click happens is what runs for every snapshot.
        val images = DouLabImageDetailAdapter().also { it.onImageClick = DouLabDetailActivity_ImageDetailPageLambda(this) }
        val snapshots = findViewById<LinearLayout>(R.id.lab_detail_snapshots)
        // With null snapshots the strip stays empty; the index becomes the pager page that opens
        // when that image is clicked.
        idea.snapshots?.forEachIndexed { position, url ->
            val image = RemoteImageView(this)
            // Width 0 with weight 1 splits the strip evenly, so three snapshots each get a third
            // of its width.
            snapshots.addView(image, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f))
            ImageLoader.bindImage(image, url)
            image.setOnClickListener(DouLabImageDetailAdapter.ImageDetailClickListener(images, position))
        }
    }

    fun stopVisibleImageRequest() {
        ImageUtil.stopVisibleImageRequest(this)
    }

    class DouLabImageDetailAdapter {

        /**
         * Stays null until onCreate sets it, and a click made while it is null does nothing beyond
         * the ClickAgent report.
         */
        var onImageClick: ((Int) -> Unit)? = null

        class ImageDetailClickListener(private val adapter: DouLabImageDetailAdapter, private val position: Int) : View.OnClickListener {
            override fun onClick(v: View?): Unit {
                ClickAgent.onClick(v)
                adapter.onImageClick?.invoke(position)
            }

        }
    }
}

class HideImageDetailClickListener(private val activity: DouLabDetailActivity) : View.OnClickListener {

    override fun onClick(v: View?): Unit {
        ClickAgent.onClick(v)
        // Hides the layer that DouLabDetailActivity_ImageDetailPageLambda makes visible.
        activity.findViewById<FrameLayout>(R.id.lab_image_detail_layer).visibility = View.GONE
    }

}

class DetailTitleBarListener(private val activity: DouLabDetailActivity) :
    TitleBarClickListener {

    override fun onLeftClick(view: View) {
        activity.finish()
    }

    /**
     * The right title-bar button runs the lab type's own click handling only if the registry has a
     * clickable entry for this idea and LabManager reports the idea enabled.
     */
    override fun onRightClick(view: View?) {
        // A missing key gives null and skips everything, but an entry that is not a LabItem makes
        // this cast throw.
        val item = LabTypes.Registry.getLabTypes()[activity.idea.ideaId] as LabItem?
        if (item != null && item is LabClickable) {
            val labManager = LabManager.getInstance()
            if (labManager.isEnabled(activity.idea.ideaId!!)) {
                item.handleClick(activity)
            }
        }
    }
}

class FeedbackClickListener(private val activity: DouLabDetailActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        ClickAgent.onClick(v)
        EventLogger.onEventV3("click_lab_feedback", EventBuilder()
            .appendParam("function_id", activity.idea.ideaId)
            .appendParam("function_name", activity.idea.title)
            .appendParam("function_type", if (activity.idea.labType == LabType.OUTER)
                    "outer" else "inner").params
        )
        val context: Context = activity
        val feedbackUrl = activity.idea.feedbackUrl
        val isOuter = activity.idea.labType == LabType.OUTER
        // The event above is logged even when the URL is null or empty and nothing opens.
        if (TextUtils.isEmpty(feedbackUrl)) {
            return
        }
        // 外测实验进入原生反馈页，内测实验打开反馈网页
        if (isOuter) {
            val intent = Intent(context, SubmitFeedbackActivity::class.java)
            // For outer labs the feedbackUrl value is passed as the feedback id rather than opened
            // as a page.
            intent.putExtra("feedback_id", feedbackUrl)
            intent.putExtra("enter_from", "doulab")
            context.startActivity(intent)
            return
        }
        val intent = Intent(context, CrossPlatformActivity::class.java)
        // The suffix starts with '&', so it joins an existing query: "a?id=3" becomes
        // "a?id=3&enter_from=lab".
        intent.data = Uri.parse(feedbackUrl + "&enter_from=lab")
        context.startActivity(intent)
    }
}

class DouLabDetailActivity_ImageDetailPageLambda(private val activity: DouLabDetailActivity) :
    Function1<Int, Unit> {
    override fun invoke(position: Int) {
        activity.findViewById<FrameLayout>(R.id.lab_image_detail_layer).also { it.visibility = View.VISIBLE }
        activity.findViewById<ViewPager>(R.id.lab_image_detail_pager).also {
            // A new pager adapter is built over all snapshots on each click and is given the
            // layer, so the pages can refer to it.
            it.adapter = ImgDetailPagerAdapter(activity.findViewById<FrameLayout>(R.id.lab_image_detail_layer), activity.idea.snapshots)
        }
        // The position is set after the adapter is attached, so the pager has pages to move to.
        activity.findViewById<ViewPager>(R.id.lab_image_detail_pager).also { it.currentItem = position }
    }

}

object DecorViewRefresher {
    /**
     * Stops visible image requests first, then, on API 21 and above, forces a pre-draw pass on the
     * decor view; any error from that pass is swallowed.
     */
    fun refreshDecorView(activity: DouLabDetailActivity) {
        activity.stopVisibleImageRequest()
        val target: Activity = activity
        if (Build.VERSION.SDK_INT >= 21) {
            try {
                val window = target.window
                window?.let {
                    window.decorView?.let {
                        it.viewTreeObserver.dispatchOnPreDraw()
                    }
                }
            } catch (thr: Throwable) {
                // 忽略异常
            }

        }
    }
}
