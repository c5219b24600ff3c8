package kotlinx.android.synthetic.main.live_preview_card.view

import android.view.View
import android.widget.TextView
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.ui.RemoteImageView
import kotlinx.android.synthetic.SyntheticViews

// The views of layout live_preview_card, looked up in an inflated copy of it.

val View.live_avatar
    get() = SyntheticViews.find<RemoteImageView>(this, R.id.live_avatar)

val View.live_name
    get() = SyntheticViews.find<TextView>(this, R.id.live_name)

val View.blurAvatar
    get() = SyntheticViews.find<RemoteImageView>(this, R.id.blurAvatar)
