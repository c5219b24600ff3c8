/*
 * A RelativeLayout that inflates the comment card layout into itself when constructed and exposes
 * the card's child views as lazy properties. Each property runs findViewById the first time it is
 * read and keeps the result. Reads are only meaningful after init has attached the inflated
 * layout. CommentTagAdapter uses this view as the source of the Context for the tag chips it
 * creates.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.ss.android.ugc.aweme.base.ui.AvatarImageView
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.frame.ViewInflater

class CommentCardView constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    RelativeLayout(context, attrs, defStyleAttr) {
    /**
     * The lookup is deferred until first access, so the ids must exist in the inflated layout, not
     * merely in the project resources.
     */
    val commentAvatar: AvatarImageView by lazy {
        findViewById<AvatarImageView>(R.id.comment_avatar)
    }
    val haveContentArea: View by lazy {
        findViewById<View>(R.id.have_content_area)
    }
    val noContentHint: TextView by lazy {
        findViewById<TextView>(R.id.no_content_hint)
    }
    val commentTitle: TextView by lazy {
        findViewById<TextView>(R.id.comment_title)
    }
    val nickNameView: TextView by lazy {
        findViewById<TextView>(R.id.nickname)
    }
    val commentContentView: TextView by lazy {
        findViewById<TextView>(R.id.comment_content)
    }
    val commentPicsArea: FrameLayout by lazy {
        findViewById<FrameLayout>(R.id.comment_pics_area)
    }
    val mCommentContainer: View by lazy {
        findViewById<View>(R.id.comment_container)
    }
    val mPraiseRateView: DmtTextView by lazy {
        findViewById<DmtTextView>(R.id.tvCommentPraise)
    }

    companion object {}

    init {
        // With attachToRoot set to true the inflated children become children of this view. That
        // is what lets the lazy findViewById calls above resolve against this card.
        ViewInflater.inflate(context, R.layout.anchor_v3_comment_card_view, this, true)
    }
}
