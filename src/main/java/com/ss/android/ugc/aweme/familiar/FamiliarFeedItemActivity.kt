package com.ss.android.ugc.aweme.familiar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.arch.widgets.base.DataCenter
import com.ss.android.ugc.aweme.familiar.service.FamiliarServiceHolder
import com.ss.android.ugc.aweme.familiar.setting.EmojiConfig
import com.ss.android.ugc.aweme.familiar.setting.FamiliarCommentEmojiSetting
import com.ss.android.ugc.aweme.familiar.widget.FamiliarBarrageBottomInputView
import com.ss.android.ugc.aweme.familiar.widget.FamiliarBarrageBottomInputWidget
import com.ss.android.ugc.aweme.familiar.widget.FamiliarCommentAnimationView
import com.ss.android.ugc.aweme.familiar.widget.FamiliarCommentBottomInputView
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.feed.model.VideoItemParams

/**
 * One video item of the familiar feed, shown on a page of its own: the video's text
 * with the item's bottom comment bar and its success animation, bound to the item given by the
 * arguments aweme_id, desc, author_id and enter_from. The page turns on the familiar experiments of
 * its feed (the bottom input on its page, the success animation) and gives the comment emoji
 * setting the app's emojis when the settings give none. With "barrage", the item's bottom bar is the
 * feed's barrage input widget (FamiliarBarrageBottomInputWidget) in place of the comment bar.
 */
class FamiliarFeedItemActivity : AppCompatActivity() {
    private val dataCenter = DataCenter(this)
    var commentBar: FamiliarCommentBottomInputView? = null
        private set
    lateinit var commentAnimation: FamiliarCommentAnimationView
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.familiar_feed_item)
        title = getString(R.string.familiar_feed_title)
        val eventType = intent.getStringExtra(EXTRA_ENTER_FROM) ?: "homepage_familiar"
        val aweme = Aweme()
        aweme.aid = intent.getStringExtra(EXTRA_AWEME_ID)
        aweme.desc = intent.getStringExtra(EXTRA_DESC)
        aweme.authorUid = intent.getStringExtra(EXTRA_AUTHOR_ID)
        findViewById<TextView>(R.id.familiar_feed_desc).text = aweme.desc

        val experiments = FamiliarServiceHolder.familiarExperimentService
        experiments.enabled = true
        experiments.bottomInputEventTypes.add(eventType)
        experiments.successAnimationEnabled = true
        if (FamiliarCommentEmojiSetting.config == null) {
            FamiliarCommentEmojiSetting.config = APP_EMOJIS.map { EmojiConfig(it, it) }.toTypedArray()
        }

        commentAnimation = FamiliarCommentAnimationView(findViewById(R.id.familiar_comment_animation))
        val params = VideoItemParams(aweme, eventType, null, dataCenter)
        val bar = findViewById<ViewGroup>(R.id.familiar_comment_bar)
        if (intent.getBooleanExtra(EXTRA_BARRAGE, false)) {
            val root = bar.parent as ViewGroup
            root.removeView(bar)
            val widget = FamiliarBarrageBottomInputWidget()
            val view = LayoutInflater.from(this).inflate(widget.getLayoutId(), root, false)
            root.addView(view)
            val barrage = widget.createPresenter(view) as FamiliarBarrageBottomInputView
            barrage.bindViews(view)
            barrage.bindVideoItem(params)
        } else {
            commentBar = FamiliarCommentBottomInputView(bar).also { it.bindParams(params) }
        }
        commentAnimation.bindParams(params)
    }

    override fun onResume() {
        super.onResume()
        // The item is the selected page and its video has started.
        dataCenter.put("on_page_selected", true)
        dataCenter.put("video_on_render_first_frame", true)
        commentBar?.onShow()
    }

    override fun onPause() {
        super.onPause()
        dataCenter.put("on_page_unselected", true)
    }

    override fun onDestroy() {
        commentAnimation.release()
        super.onDestroy()
    }

    companion object {
        const val EXTRA_AWEME_ID = "aweme_id"
        const val EXTRA_DESC = "desc"
        const val EXTRA_AUTHOR_ID = "author_id"
        const val EXTRA_ENTER_FROM = "enter_from"
        const val EXTRA_BARRAGE = "barrage"

        private val APP_EMOJIS = listOf("[heart]", "[laugh]", "[smile]")
    }
}
