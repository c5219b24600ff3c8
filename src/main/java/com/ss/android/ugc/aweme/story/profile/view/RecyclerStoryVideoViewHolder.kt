/*
 * Ties one MediaPlayer to a TextureView for a story page. play prepares the video asynchronously
 * from its first download URL. The prepared listener seeks to the saved position and starts
 * playback only if wantPlaying is still set. pause stores the position, and completion rewinds it
 * to 0 and sets the adapter's autoPlayNext. StoryActionHelper calls play, pause and resume on the
 * holder bound to a story.
 */
package com.ss.android.ugc.aweme.story.profile.view

import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.widget.PopupMenu
import com.meituan.robust.ChangeQuickRedirect
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.ui.RemoteImageView
import com.ss.android.ugc.aweme.story.api.model.AwemeWithComment

/**
 * A story video page: the cover until the video plays, the video on a texture, and a menu (download,
 * delete) for one's own stories.
 */
class RecyclerStoryVideoViewHolder(view: View, private val fragment: VideoWrapperFragment) : RecyclerView.ViewHolder(view) {

    /** Where the story's video stands: the position (ms) to go on from. */
    class PlayState {
        /**
         * pause sets this position, and the prepared listener seeks to it. Completion and
         * resetState set it back to 0.
         */
        @JvmField
        var position = 0
    }

    /** The texture the video is drawn on, with the surface made of it once it is available. */
    class VideoTexture(val view: TextureView) : TextureView.SurfaceTextureListener {
        /**
         * Null until the texture is available and again after it is destroyed; both play and start
         * hand it to the player when it is there.
         */
        var surface: Surface? = null
        var onAvailable: (() -> Unit)? = null

        init {
            view.surfaceTextureListener = this
        }

        override fun onSurfaceTextureAvailable(texture: SurfaceTexture, width: Int, height: Int) {
            surface = Surface(texture)
            onAvailable?.invoke()
        }

        override fun onSurfaceTextureSizeChanged(texture: SurfaceTexture, width: Int, height: Int) {}

        override fun onSurfaceTextureDestroyed(texture: SurfaceTexture): Boolean {
            surface?.release()
            surface = null
            // Returning true tells the TextureView to release the SurfaceTexture itself once the
            // Surface made from it is released.
            return true
        }

        override fun onSurfaceTextureUpdated(texture: SurfaceTexture) {}
    }

    lateinit var mStory: AwemeWithComment
    /**
     * Play returns early while this is false, so reading the lateinit mStory never throws.
     */
    val isBound: Boolean
        get() = this::mStory.isInitialized

    @JvmField
    val mPlayState = PlayState()
    @JvmField
    val mCoverView: RemoteImageView = view.findViewById(R.id.story_video_cover)
    @JvmField
    val mTextureView = VideoTexture(view.findViewById(R.id.story_video_texture))
    @JvmField
    val mPlayer = MediaPlayer()
    /**
     * prepared stays true from onPrepared until resetState. wantPlaying holds the latest request,
     * so a pause that comes during preparation keeps the video from starting when it is ready.
     */
    private var prepared = false
    private var wantPlaying = false

    init {
        mPlayer.setOnPreparedListener {
            prepared = true
            if (mPlayState.position > 0) it.seekTo(mPlayState.position)
            if (wantPlaying) start()
        }
        mPlayer.setOnCompletionListener {
            mPlayState.position = 0
            fragment.viewAdapter.autoPlayNext = true
        }
        view.findViewById<View>(R.id.story_video_more).setOnClickListener { showMenu(it) }
    }

    /** Back to the cover: the player drops the video (a bind gives the holder another story). */
    fun resetState() {
        prepared = false
        wantPlaying = false
        mPlayState.position = 0
        mCoverView.visibility = View.VISIBLE
        mPlayer.reset()
    }

    fun play() {
        if (!isBound) return
        wantPlaying = true
        if (prepared) {
            start()
            return
        }
        // With no URL, play returns but leaves wantPlaying true.
        val url = mStory.lifeStory?.video?.downloadAddr?.urlList?.firstOrNull() ?: return
        try {
            // Reset puts the player back to the idle state, because MediaPlayer accepts
            // setDataSource only when it is idle.
            mPlayer.reset()
            mPlayer.setDataSource(url)
            mTextureView.surface?.let { mPlayer.setSurface(it) }
            mPlayer.prepareAsync()
        } catch (e: Exception) {
            // Any failure while setting up the player clears the request, so a later onPrepared
            // cannot start the video.
            wantPlaying = false
        }
    }

    /**
     * The surface is set again here because the texture may have become available after
     * prepareAsync was called.
     */
    private fun start() {
        mTextureView.surface?.let { mPlayer.setSurface(it) }
        mPlayer.start()
        mCoverView.visibility = View.GONE
    }

    /**
     * The position is saved only when the player is prepared and actually playing; otherwise the
     * earlier saved value is kept.
     */
    fun pause() {
        wantPlaying = false
        if (prepared && mPlayer.isPlaying) {
            mPlayState.position = mPlayer.currentPosition
            mPlayer.pause()
        }
    }

    /**
     * Does nothing before preparation, so resume never starts a first load.
     */
    fun resume() {
        if (prepared) play()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * The fragment hears onPopMenu before the menu opens and onDismissMenu when it closes. Item id
     * 1 leads to download, and any other id leads to delete.
     */
    private fun showMenu(anchor: View) {
        fragment.onPopMenu()
        val menu = PopupMenu(anchor.context, anchor)
        menu.menu.add(0, 1, 0, R.string.story_download)
        menu.menu.add(0, 2, 1, R.string.story_delete)
        menu.setOnMenuItemClickListener {
            if (it.itemId == 1) fragment.onDownloadSelected() else fragment.onDeleteSelected()
            true
        }
        menu.setOnDismissListener { fragment.onDismissMenu() }
        menu.show()
    }
}
