/*
 * Binds an image story to a Fresco-backed image view, choosing between a high-priority request
 * chain built here for large images and the shared ImageLoader.bindImage path for all others. bind
 * delegates to bindImage, which asks isLargeImage; the large path goes through loadImage, which
 * turns the URL list into requests via buildImageRequests and installs a new DraweeController.
 * mStory is the shared state: the adapter sets it before loading, and StoryImageLoadCallback
 * compares against it before rebinding. Every method first calls PatchProxy.proxy and, when that
 * reports isSupported, returns its result instead of running its own body.
 */
package com.ss.android.ugc.aweme.story.profile.view

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.common.utility.StringUtils
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.DataSource
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.ControllerListener
import com.facebook.drawee.interfaces.DraweeController
import com.facebook.imagepipeline.common.ImageDecodeOptions
import com.facebook.imagepipeline.common.ImageDecodeOptionsBuilder
import com.facebook.imagepipeline.common.Priority
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.image.CloseableImage
import com.facebook.imagepipeline.image.ImageInfo
import com.facebook.imagepipeline.request.ImageRequest
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.facebook.imagepipeline.request.Postprocessor
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.ImageLoader
import com.ss.android.ugc.aweme.base.model.UrlModel
import com.ss.android.ugc.aweme.base.ui.AnimatedImageView
import com.ss.android.ugc.aweme.base.ui.RemoteImageView
import com.ss.android.ugc.aweme.story.api.model.AwemeWithComment

/**
 * ViewHolder of an image story; large images are loaded with high priority.
 */
class RecyclerStoryImageViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
  /**
   * Redirect object handed to every PatchProxy.proxy call in this class; each method passes its
   * own numeric id alongside it.
   */
  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }

  /** The story last bound here; an image load finishing for another story is not shown. */
  var mStory: AwemeWithComment? = null

  /**
   * Returns true only when both dimensions exceed the thresholds, e.g. 1242x2208 is large, while
   * 1080x2400 is not because 1080 is not above 1200. A null story, lifeStory or imageInfo counts
   * as not large.
   */
  private fun isLargeImage(awemeWithComment: AwemeWithComment?): Boolean {
    val result = PatchProxy.proxy(arrayOf<Any?>(awemeWithComment), this, changeQuickRedirect, false, 189198)
    if (result.isSupported) {
      return result.result as Boolean
    }
    if (awemeWithComment == null || awemeWithComment.lifeStory == null ||
        awemeWithComment.lifeStory.imageInfo == null) {
      return false
    }

    val imageInfo = awemeWithComment.lifeStory.imageInfo
    return imageInfo.width > 1200 && imageInfo.height > 2000
  }

  /**
   * Large images go through loadImage with Priority.HIGH and no extra listener; everything else
   * uses the common ImageLoader binding.
   */
  private fun bindImage(image: AnimatedImageView?, cover: UrlModel?, awemeWithComment: AwemeWithComment?) {
    if (PatchProxy.proxy(arrayOf<Any?>(image, cover, awemeWithComment), this, changeQuickRedirect, false, 189204).isSupported) {
      return
    }
    if (isLargeImage(awemeWithComment)) {
      loadImage(image as RemoteImageView?, cover, Priority.HIGH, null)
    } else {
      ImageLoader.bindImage(image as RemoteImageView?, cover)
    }
  }

  /**
   * Builds one request per non-empty URL, keeping list order, so ["", "a", "b"] yields two
   * requests for "a" and "b". A null model, a null or empty list, or a list of only empty strings
   * all produce a zero-length array.
   */
  private fun buildImageRequests(imageModel: UrlModel?, resizeOptions: ResizeOptions?, priority: Priority?,
                                 postprocessor: Postprocessor?): Array<ImageRequest?> {
    val result = PatchProxy.proxy(arrayOf<Any?>(imageModel, resizeOptions, priority, postprocessor), this,
        changeQuickRedirect, false, 189201)
    if (result.isSupported) {
      @Suppress("UNCHECKED_CAST")
      return result.result as Array<ImageRequest?>
    }
    if (imageModel == null || imageModel.urlList == null || imageModel.urlList.size == 0) {
      return arrayOfNulls(0)
    }

    val requests: MutableList<ImageRequest> = ArrayList()
    for (url in imageModel.urlList) {
      if (StringUtils.isEmpty(url)) {
        continue
      }

      // Decode options force ARGB_8888 and decode only the first frame of animated sources.
      val decodeBuilder = ImageDecodeOptionsBuilder().apply {
        setBitmapConfig(Bitmap.Config.ARGB_8888)
        setDecodeAllFrames(false)
      }
      val options: ImageDecodeOptions = ImageDecodeOptions(decodeBuilder)
      val request: ImageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
          .setRequestPriority(priority)
          .setImageDecodeOptions(options)
          .build()
      requests.add(request)
    }
    // An empty result is returned as a zero-length array, which loadImage checks before building a
    // controller.
    return if (requests.size == 0) arrayOfNulls(0) else {
      requests.toTypedArray<ImageRequest?>()
    }
  }

  /**
   * Replaces the view's controller with one that uses the built requests as ordered alternatives
   * for the same image. The view's old controller is passed in so Fresco can reuse it.
   */
  private fun loadImage(draweeView: RemoteImageView?, imageModel: UrlModel?, priority: Priority?,
                        listener: ControllerListener<ImageInfo>?) {
    if (PatchProxy.proxy(arrayOf<Any?>(draweeView, imageModel, priority, listener), this, changeQuickRedirect, false, 189202).isSupported) {
      return
    }
    if (draweeView == null || imageModel == null || imageModel.urlList == null || imageModel.urlList.size == 0) {
      return
    }

    // Application context, or null if the view has no context; only passed on to the controller
    // listener.
    val applicationContext: Context? = draweeView.context?.applicationContext
    val imageRequests = buildImageRequests(imageModel, null, priority, null)
    if (imageRequests.size == 0) {
      return
    }

    val controller: DraweeController = Fresco.newDraweeControllerBuilder()
        .setOldController(draweeView.controller)
        .setFirstAvailableImageRequests(imageRequests)
        .setControllerListener(
            ImageLoader.createControllerListener(null, imageRequests[0]?.getSourceUri(), applicationContext, imageModel))
        .build()
    draweeView.controller = controller
  }

  /**
   * Public entry used both by the adapter for cached images and by StoryImageLoadCallback after a
   * download completes.
   */
  fun bind(image: AnimatedImageView?, cover: UrlModel?, awemeWithComment: AwemeWithComment?) {
    if (PatchProxy.proxy(arrayOf<Any?>(image, cover, awemeWithComment), this, changeQuickRedirect, false, 189199).isSupported) {
      return
    }
    bindImage(image, cover, awemeWithComment)
  }

  /**
   * Passed to ImageLoader.loadImage when the image is not yet cached. On success it rebinds the
   * holder's story_img view with the same model and story, so isLargeImage decides the loading
   * path again, unless the holder has since been bound to another story.
   */
  class StoryImageLoadCallback internal constructor(val holder: RecyclerStoryImageViewHolder,
                                       val model: UrlModel?, val awemeWithComment: AwemeWithComment?) : ImageLoader.ImageLoadCallback {
    companion object {
      @JvmField
      var changeQuickRedirect: ChangeQuickRedirect? = null
    }


    /**
     * Identity comparison: if the holder was rebound to a different story while loading, the
     * result is dropped so the wrong image is not shown.
     */
    override fun onSuccess(dataSource: DataSource<CloseableReference<CloseableImage>>) {
      if (PatchProxy.proxy(arrayOf<Any>(dataSource), this, changeQuickRedirect, false, 189197).isSupported) {
        return
      }

      if (holder.mStory !== awemeWithComment) {
        return
      }
      // Looks the image view up again from the holder's view rather than keeping a reference.
      holder.bind(holder.view.findViewById<AnimatedImageView>(R.id.story_img), model, awemeWithComment)
    }

    /**
     * Failure is ignored beyond the proxy check; the view stays without a controller.
     */
    override fun onFailure(e: Exception) {
      if (PatchProxy.proxy(arrayOf<Any>(e), this, changeQuickRedirect, false, 189196).isSupported) {
        return
      }

    }
  }
}
