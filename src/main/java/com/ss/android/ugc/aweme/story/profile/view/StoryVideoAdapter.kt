/*
 * Adapts a list of stories into a RecyclerView that mixes image and video items, using each
 * story's awemeType as the view type and creating an image holder for type 15 and a video holder
 * for any other type. Binding a video holder resets its playback state, shows its cover and
 * registers it with StoryActionHelper; binding an image holder binds at once if the first large
 * URL is already downloaded, otherwise clears the view and loads with a callback that rebinds
 * later. Detaching a video holder from the window stops and resets its player, and when
 * autoPlayNext is set, the adapter moves the fragment's current position forward and starts the
 * next video holder. Detaching the adapter from the RecyclerView clears StoryActionHelper's holder
 * registry.
 */
package com.ss.android.ugc.aweme.story.profile.view

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleObserver
import androidx.recyclerview.widget.RecyclerView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.ImageLoader
import com.ss.android.ugc.aweme.base.ui.RemoteImageView
import com.ss.android.ugc.aweme.story.api.model.AwemeWithComment

class StoryVideoAdapter(val fragment: VideoWrapperFragment) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    LifecycleObserver {
  companion object {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Backs the item count and view types; positions index straight into this list.
     */
    var videoDataSet: ArrayList<AwemeWithComment> = ArrayList()
    /**
     * One-shot flag, consumed and reset by the next onViewDetachedFromWindow.
     */
    internal var autoPlayNext = false
    var hasDeleted = false
    private var bindingInProgress = false

    override fun getItemCount(): Int {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 189290)
        if (result.isSupported) {
            return result.result as Int
        }
        return videoDataSet.size
    }

    /**
     * The story's awemeType doubles as the view type that onCreateViewHolder switches on.
     */
    override fun getItemViewType(position: Int): Int {
        val result = PatchProxy.proxy(arrayOf<Any>(position), this, changeQuickRedirect, false, 189287)
        if (result.isSupported) {
            return result.result as Int
        }
        return videoDataSet[position].awemeType
    }

    /**
     * Does nothing beyond the proxy check.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        if (PatchProxy.proxy(arrayOf<Any>(recyclerView), this, changeQuickRedirect, false, 189284).isSupported) {
            return
        }
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(holder, position), this, changeQuickRedirect, false, 189286).isSupported) {
            return
        }
        if (holder is RecyclerStoryVideoViewHolder) {
            val awemeWithComment = videoDataSet[position]
            val videoViewHolder = holder as RecyclerStoryVideoViewHolder
            // Runs the video holder's own bind steps inline, guarded by that holder's proxy id.
            if (!PatchProxy.proxy(arrayOf<Any>(awemeWithComment), videoViewHolder, RecyclerStoryVideoViewHolder.changeQuickRedirect, false, 189211).isSupported) {
                videoViewHolder.mStory = awemeWithComment  // 绑定数据
                // Playback position goes back to 0 so a reused holder starts the new story from
                // the beginning.
                videoViewHolder.mPlayState.position = 0
                videoViewHolder.resetState()
                videoViewHolder.mCoverView.visibility = View.VISIBLE  // 显示封面占位图
                ImageLoader.bindImage(videoViewHolder.mCoverView as RemoteImageView, videoViewHolder.mStory.lifeStory?.video?.originCover)
            }

            // Registered holders stay in StoryActionHelper until onDetachedFromRecyclerView clears
            // them.
            StoryActionHelper.addHolder(holder)

        } else if (holder is RecyclerStoryImageViewHolder) {
            val awemeWithComment: AwemeWithComment = videoDataSet[position]
            if (!PatchProxy.proxy(arrayOf<Any>(awemeWithComment), holder, RecyclerStoryImageViewHolder.changeQuickRedirect, false, 189200).isSupported) {
                val labelLarge = awemeWithComment.lifeStory.imageInfo.labelLarge
                val urlResult = PatchProxy.proxy(arrayOf<Any?>(labelLarge), holder, RecyclerStoryImageViewHolder.changeQuickRedirect, false, 189203)
                // 取第一个地址，没有则为空串
                val url: String = if (urlResult.isSupported) {
                    urlResult.result as String
                } else if (labelLarge != null && labelLarge.urlList != null && !labelLarge.urlList.isEmpty()) {
                    labelLarge.urlList[0]
                } else {
                    ""
                }
                // mStory must be set before any load starts, because StoryImageLoadCallback
                // compares against it when the download finishes.
                holder.mStory = awemeWithComment
                // Cached images are bound now; otherwise the controller is cleared so a reused
                // holder does not keep showing the previous story's image while the download runs.
                if (ImageLoader.isDownloaded(Uri.parse(url))) {
                    holder.bind(holder.view.findViewById(R.id.story_img), labelLarge,
                        awemeWithComment)
                } else {
                    holder.view.findViewById<RemoteImageView>(R.id.story_img).controller = null
                    ImageLoader.loadImage(labelLarge,
                        RecyclerStoryImageViewHolder.StoryImageLoadCallback(holder, labelLarge, awemeWithComment))
                }
            }
        }


        bindingInProgress = false
    }

    /**
     * View type 15 gets the image layout and holder; any other value falls through to the video
     * layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val result = PatchProxy.proxy(arrayOf<Any>(parent, viewType), this, changeQuickRedirect, false, 189288)
        if (result.isSupported) {
            return result.result as RecyclerView.ViewHolder
        }
        // 图片类型
        if (viewType == 15) {
            val view: View = LayoutInflater.from(parent.context).inflate(
                R.layout.story_profile_img_item, parent, false)
            return RecyclerStoryImageViewHolder(view)
        }

        val view: View = LayoutInflater.from(parent.context).inflate(
            R.layout.story_profile_video_item, parent, false)
        return RecyclerStoryVideoViewHolder(view, fragment)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        if (PatchProxy.proxy(arrayOf<Any>(recyclerView), this, changeQuickRedirect, false, 189285).isSupported) {
            return
        }
        // Empties the holder registry filled during binding.
        if (!PatchProxy.proxy(arrayOf<Any>(), StoryActionHelper, StoryActionHelper.changeQuickRedirect, false, 189281).isSupported) {
            StoryActionHelper.holders.clear()
        }
    }

    /**
     * Video holders have their cover shown and their player stopped, reset and given the texture
     * surface again when they leave the window.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        if (PatchProxy.proxy(arrayOf<Any>(holder), this, changeQuickRedirect, false, 189292).isSupported) {
            return
        }
        if (holder is RecyclerStoryVideoViewHolder) {
            val videoViewHolder = holder as RecyclerStoryVideoViewHolder
            if (!PatchProxy.proxy(arrayOf<Any>(), videoViewHolder, RecyclerStoryVideoViewHolder.changeQuickRedirect, false, 189233).isSupported) {
                videoViewHolder.mCoverView.visibility = View.VISIBLE  // 立即显示封面图
                if (!PatchProxy.proxy(arrayOf<Any>(), videoViewHolder, RecyclerStoryVideoViewHolder.changeQuickRedirect, false, 189215).isSupported) {
                    videoViewHolder.mPlayer.stop()
                    videoViewHolder.mPlayer.reset()
                    videoViewHolder.mTextureView.surface?.release()
                    videoViewHolder.mPlayer.setSurface(videoViewHolder.mTextureView.surface)
                }
            }
        }

        // Only runs when autoPlayNext was set; clearing it first makes it fire once per setting.
        if (autoPlayNext) {
            autoPlayNext = false
            // Advances one item, but stays put at the end: with 5 items, a detached holder at
            // position 4 gives 4, at position 2 gives 3.
            val nextPosition = if (itemCount - 1 == holder.layoutPosition) holder.layoutPosition else holder.layoutPosition + 1
            fragment.currentPosition = nextPosition
            // The holder is null if the next position is not laid out, leaving only
            // currentPosition updated; image holders are never played here.
            val nextHolder = fragment.recyclerVideoArea.findViewHolderForLayoutPosition(nextPosition)
            if (nextHolder != null && nextHolder is RecyclerStoryVideoViewHolder) {
                val nextViewHolder = nextHolder as RecyclerStoryVideoViewHolder
                nextViewHolder.play()
            }
        }

    }
}
