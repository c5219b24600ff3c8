/*
 * Binds one row of a similar-music list and holds the listener objects behind its expand and
 * collapse animations, its favorite toggle and its selection clicks. Each nested listener keeps a
 * reference to this holder and calls its private helpers. Because of that, the lateinit views must
 * be set before any listener fires. All selection paths end in musicClickCallback and pass
 * searchKeyword, which SearchKeywordListener keeps current. Most listener callbacks first offer
 * the call to PatchProxy and return early when it reports the call as handled.
 */
package com.ss.android.ugc.aweme.music.viewholder

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.bytedance.ies.ugc.appcontext.AppContextProvider
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.IAccountUserService
import com.ss.android.ugc.aweme.account.AccountProxyService
import com.ss.android.ugc.aweme.base.component.ActionCallback
import com.ss.android.ugc.aweme.login.LoginHelper
import com.ss.android.ugc.aweme.music.adapter.SimilarMusicListAdapter
import com.ss.android.ugc.aweme.music.listener.MusicPlayerListener
import com.ss.android.ugc.aweme.music.listener.MusicSelectListener
import com.ss.android.ugc.aweme.music.ui.CheckableImageView
import com.ss.android.ugc.aweme.music.ui.SimilarMusicItem
import com.ss.android.ugc.aweme.utils.RtlUtils

class SimilarMusicListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * The item whose collected flag onCheckedState flips; while it is null, nothing is flipped.
     */
    var musicItem: SimilarMusicItem? = null
    lateinit var title: TextView
    lateinit var subTitle: TextView
    lateinit var favorite: CheckableImageView
    lateinit var coverContainer: View
    lateinit var selectMusic: ImageView
    lateinit var startMarkerView: View
    lateinit var endMarkerView: View
    /**
     * The view whose layout height the expand and collapse animations change.
     */
    lateinit var expandingView: View
    /**
     * Made clickable again when a margin animation ends.
     */
    lateinit var clickableView: View
    /**
     * MarginUpdateListener animates this view's left margin in RTL and its right margin otherwise.
     */
    lateinit var marginView: View
    /**
     * onCollapseStart reads this flag directly, while MarginUpdateListener reads it through
     * RtlUtils.isRtl.
     */
    var rtl = false
    /**
     * The latest keyword from SearchKeywordListener. It is sent with every selection callback and
     * may be null.
     */
    var searchKeyword: String? = null
    /**
     * Receives selection events; while it is null, the selection clicks do nothing.
     */
    var musicClickCallback: SimilarMusicListAdapter.MusicClickCallback? = null

    /**
     * Finishes an expand. It snaps expandingView to the final height, makes both marker views
     * fully opaque and removes the animation from the view.
     */
    class HeightAnimationListener internal constructor(
            private val holder: SimilarMusicListViewHolder,
            private val height: Float
    ) : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) {}
        override fun onAnimationEnd(animation: Animation) {
            if (PatchProxy.proxy(arrayOf(animation), this, changeQuickRedirect, false, 142875).isSupported) {
                return
            }
            holder.startMarkerView.alpha = 1.0f
            holder.endMarkerView.alpha = 1.0f
            // The height is truncated to an int in the same way as during the animation, so 180.9
            // becomes 180.
            holder.expandingView.layoutParams.height = height.toInt()
            holder.expandingView.requestLayout()
            holder.expandingView.clearAnimation()
        }

        override fun onAnimationRepeat(animation: Animation) {}

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Applies each animated margin value. The animator must produce Int values and marginView must
     * have MarginLayoutParams, or the casts throw.
     */
    class MarginUpdateListener internal constructor(private val holder: SimilarMusicListViewHolder) : ValueAnimator.AnimatorUpdateListener {
        override fun onAnimationUpdate(animation: ValueAnimator) {
            if (PatchProxy.proxy(arrayOf(animation), this, changeQuickRedirect, false, 142879).isSupported) {
                return
            }
            val margin = animation.animatedValue as Int
            if (RtlUtils.isRtl(holder.rtl)) {
                (holder.marginView.layoutParams as ViewGroup.MarginLayoutParams).leftMargin = margin
            } else {
                (holder.marginView.layoutParams as ViewGroup.MarginLayoutParams).rightMargin = margin
            }
            holder.marginView.requestLayout()
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Finishes a collapse. It hides the side control and unhooks favorite clicks, sets the final
     * height, restores favorite clicks and end ellipsizing, then hides both markers (alpha 0 and
     * GONE).
     */
    class CollapseAnimationListener internal constructor(
            private val holder: SimilarMusicListViewHolder,
            private val height: Float
    ) : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) {}
        override fun onAnimationEnd(animation: Animation) {
            if (PatchProxy.proxy(arrayOf(animation), this, changeQuickRedirect, false, 142888).isSupported) {
                return
            }
            // onCollapseStart and onCollapseEnd run one after the other here, so favorite has no
            // click listener only inside this callback.
            holder.onCollapseStart()
            holder.expandingView.layoutParams.height = height.toInt()
            holder.expandingView.requestLayout()
            holder.onCollapseEnd()
            holder.startMarkerView.alpha = 0.0f
            holder.endMarkerView.alpha = 0.0f
            holder.startMarkerView.visibility = View.GONE
            holder.endMarkerView.visibility = View.GONE
            holder.expandingView.clearAnimation()
        }

        override fun onAnimationRepeat(animation: Animation) {}

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Runs after an Animator ends. It always re-enables clicks on clickableView, and when hide is
     * true it also removes marginView from the layout.
     */
    class HideOnAnimationEndListener internal constructor(
            private val holder: SimilarMusicListViewHolder,
            private val hide: Boolean
    ) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            if (PatchProxy.proxy(arrayOf<Any>(animation), this, changeQuickRedirect, false, 142880).isSupported) {
                return
            }
            holder.clickableView.isClickable = true
            if (hide) {
                holder.marginView.visibility = View.GONE
                holder.marginView.clearAnimation()
            }
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Only state 1 flips the item's collected flag; other states and onCancel do nothing.
     */
    class CheckStateListener(private val holder: SimilarMusicListViewHolder) : CheckableImageView.CheckableStateCallback {
        override fun onStateChanged(state: Int) {
            if (PatchProxy.proxy(arrayOf(state), this, changeQuickRedirect, false, 142867).isSupported) {
                return
            }
            if (state == 1) {
                holder.onCheckedState()
            }
        }

        override fun onCancel() {}

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Reports the item captured when the listener was built as selected, whatever index arrives.
     */
    class MusicSelectionListener(
            private val holder: SimilarMusicListViewHolder,
            private val item: SimilarMusicItem
    ) : MusicSelectListener {
        override fun onSelected(index: Int) {
            if (PatchProxy.proxy(arrayOf(index), this, changeQuickRedirect, false, 142868).isSupported) {
                return
            }
            holder.onMusicSelected(item)
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * The item, cover and action click listeners all log the click with ClickAgent and then report
     * their captured item as selected.
     */
    class MusicItemClickListener(
            private val holder: SimilarMusicListViewHolder,
            private val item: SimilarMusicItem
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 142883).isSupported) {
                return
            }
            ClickAgent.onClick(v)
            holder.onMusicSelected(item)
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    class MusicCoverClickListener(
            private val holder: SimilarMusicListViewHolder,
            private val item: SimilarMusicItem
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 142884).isSupported) {
                return
            }
            ClickAgent.onClick(v)
            holder.onMusicSelected(item)
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    class MusicActionClickListener(
            private val holder: SimilarMusicListViewHolder,
            private val item: SimilarMusicItem
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 142885).isSupported) {
                return
            }
            ClickAgent.onClick(v)
            holder.onMusicSelected(item)
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * A logged-in user's tap toggles the favorite button straight away. Otherwise, login is shown
     * with handleCollectMusic passed as its ActionCallback.
     */
    class FavoriteClickListener(private val holder: SimilarMusicListViewHolder) : View.OnClickListener {
        override fun onClick(v: View) {
            if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 142886).isSupported) {
                return
            }
            ClickAgent.onClick(v)
            // A second patch check uses the holder's redirect. When it handles the call, neither
            // the login nor the toggle runs.
            if (PatchProxy.proxy(arrayOf<Any>(), holder, SimilarMusicListViewHolder.changeQuickRedirect, false, 142907).isSupported) {
                return
            }
            val accountUserService: IAccountUserService = AccountProxyService.userService()
            if (!accountUserService.isLogin) {
                // Collect the music once the user has logged in
                LoginHelper.showLogin(AppContextProvider.currentActivity(), "single_song", "click_favorite_music", null,
                        ActionCallback(holder::handleCollectMusic))
                return
            }
            holder.handleCollectMusic()
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Sends the item's music, or null when item is null, to onSelectMusic together with the
     * current keyword.
     */
    class SelectMusicClickListener(
            private val holder: SimilarMusicListViewHolder,
            private val item: SimilarMusicItem?
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 142887).isSupported) {
                return
            }
            ClickAgent.onClick(v)
            holder.musicClickCallback?.onSelectMusic(item?.music, holder.searchKeyword)
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Copies keyword changes into the holder so later selection callbacks report them.
     */
    class SearchKeywordListener internal constructor(private val holder: SimilarMusicListViewHolder) : MusicPlayerListener() {
        override fun onKeywordChanged(keyword: String?) {
            holder.searchKeyword = keyword
        }
    }

    private fun onCheckedState() {
        musicItem?.let { it.setCollected(!it.isCollected) }
    }

    /**
     * In RTL this hides the cover, otherwise the select button. It also clears the favorite click
     * listener while the collapse settles.
     */
    private fun onCollapseStart() {
        favorite.setOnClickListener(null)
        if (rtl) {
            coverContainer.visibility = View.GONE
        } else {
            selectMusic.visibility = View.GONE
        }
    }

    /**
     * Installs a new FavoriteClickListener, replacing any previous one, and makes both titles
     * ellipsize at the end.
     */
    private fun onCollapseEnd() {
        favorite.setOnClickListener(FavoriteClickListener(this))
        title.ellipsize = TextUtils.TruncateAt.END
        subTitle.ellipsize = TextUtils.TruncateAt.END
    }

    /**
     * Passes the music with the fixed arguments true and 7 plus the current keyword. Nothing
     * happens while musicClickCallback is null.
     */
    private fun onMusicSelected(musicItem: SimilarMusicItem) {
        musicClickCallback?.onMusicSelected(musicItem.music, true, 7, searchKeyword)
    }

    /**
     * Switches the favorite button's checked state.
     */
    private fun handleCollectMusic() {
        favorite.switchState()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
