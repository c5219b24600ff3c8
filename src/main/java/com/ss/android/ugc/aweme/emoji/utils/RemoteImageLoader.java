/*
 * Loads a UrlModel's URLs into a RemoteImageView through Fresco, one at a time, and moves to the
 * next URL when one fails. loadNextUrl takes the URL at urlIndex, builds one decode request for it
 * and installs a new controller on the view. The shared AnimatedImageListener calls loadNextUrl
 * again on every failure, so loading walks the list until a URL succeeds or the list runs out. The
 * constructor starts nothing, so the caller must make the first loadNextUrl call. Each method
 * first asks PatchProxy.proxy, and when the result is supported it returns that result instead of
 * running its own body.
 */
package com.ss.android.ugc.aweme.emoji.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.net.Uri;

import com.bytedance.common.utility.collection.CollectionUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.common.ImageDecodeOptions;
import com.facebook.imagepipeline.common.ImageDecodeOptionsBuilder;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.base.model.UrlModel;
import com.ss.android.ugc.aweme.base.ui.RemoteImageView;

import java.util.List;

import javax.annotation.Nullable;

public final class RemoteImageLoader {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The decode size in pixels; a resize is requested only when both values are above zero.
     */
    private int width;
    private int height;
    private PipelineDraweeControllerBuilder controllerBuilder;
    private DraweeController controller;
    /**
     * Caches the request array for the current URL; loadNextUrl clears it before each build, so an
     * old URL is never carried over.
     */
    private ImageRequest[] imageRequests;
    /**
     * When false, the listener leaves animated images stopped. It is read on every final image, so
     * a change applies to later loads.
     */
    public boolean autoStart = true;
    /**
     * The index of the next URL to try. It grows by one on each loadNextUrl call, even when no URL
     * is left.
     */
    private int urlIndex;
    public ImageLoadCallback callback;
    public RemoteImageView imageView;
    private UrlModel urlModel;
    /**
     * A single instance is reused by every controller, so isAnimated is shared across loads.
     */
    ControllerListener<ImageInfo> controllerListener;

    class AnimatedImageListener implements ControllerListener<ImageInfo> {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * True only from a final image set with an animatable until the next failure, intermediate
         * image or release.
         */
        boolean isAnimated;

        AnimatedImageListener() {
        }

        public final void onFailure(String id, Throwable throwable) {
            if (!PatchProxy.proxy(new Object[]{id, throwable}, this, changeQuickRedirect, false, 94058).isSupported) {
                if (RemoteImageLoader.this.callback != null) {
                    RemoteImageLoader.this.callback.onLoadFailed();
                }
                // A failure falls through to the next URL. With three URLs that all fail,
                // onLoadFailed fires three times, and the loadNextUrl call after the third failure
                // finds no URL and stops.
                RemoteImageLoader.this.loadNextUrl();
                this.isAnimated = false;
            }
        }

        public final void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
            if (!PatchProxy.proxy(new Object[]{id, imageInfo, animatable}, this, changeQuickRedirect, false, 94057).isSupported) {
                if (animatable != null) {
                    this.isAnimated = true;
                    // Takes the animatable from the view's current controller rather than from the
                    // argument, and starts it only if it is not already running and autoStart is
                    // set.
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 94056).isSupported && RemoteImageLoader.this.imageView.getController() != null && this.isAnimated) {
                        Animatable currentAnimatable = RemoteImageLoader.this.imageView.getController().getAnimatable();
                        if (currentAnimatable != null && !currentAnimatable.isRunning() && RemoteImageLoader.this.autoStart) {
                            currentAnimatable.start();
                        }
                    }
                    // onLoadSucceeded fires only for animated results; a still image takes the
                    // else branch and reports nothing.
                    if (RemoteImageLoader.this.callback != null) {
                        RemoteImageLoader.this.callback.onLoadSucceeded();
                    }
                } else {
                    this.isAnimated = false;
                }
            }
        }

        public final void onIntermediateImageFailed(String id, Throwable throwable) {
        }

        public final void onIntermediateImageSet(String id, @Nullable ImageInfo imageInfo) {
            this.isAnimated = false;
        }

        public final void onRelease(String id) {
            this.isAnimated = false;
        }

        public final void onSubmit(String id, Object callerContext) {
        }
    }

    /**
     * Returns the element at index, or null for an empty list or an index past the end; for a list
     * of two URLs, index 2 gives null.
     */
    private String getUrl(List<String> list, int index) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{list, Integer.valueOf(index)}, this, changeQuickRedirect, false, 94061);
        if (result.isSupported) {
            return (String) result.result;
        } else if (CollectionUtils.isEmpty(list)) {
            return null;
        } else {
            if (index < list.size()) {
                return list.get(index);
            }
            return null;
        }
    }

    /**
     * The first call builds and caches a single request; every later call returns that cached
     * array and ignores url.
     */
    private ImageRequest[] buildImageRequests(String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 94060);
        if (result.isSupported) {
            return (ImageRequest[]) result.result;
        } else if (this.imageRequests != null) {
            return this.imageRequests;
        } else {
            // Decodes to ARGB_8888 and asks for a preview frame without decoding every frame up
            // front.
            ImageDecodeOptionsBuilder imageDecodeOptionsBuilder = new ImageDecodeOptionsBuilder();
            imageDecodeOptionsBuilder.setBitmapConfig(Bitmap.Config.ARGB_8888);
            imageDecodeOptionsBuilder.setDecodePreviewFrame(true);
            imageDecodeOptionsBuilder.setDecodeAllFrames(false);
            ImageRequestBuilder requestBuilder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url)).setImageDecodeOptions(new ImageDecodeOptions(imageDecodeOptionsBuilder));
            // Both sizes must be positive; width 100 with height 0 keeps the original decode size.
            if (this.height > 0 && this.width > 0) {
                requestBuilder.setResizeOptions(new ResizeOptions(this.width, this.height));
            }
            this.imageRequests = new ImageRequest[]{requestBuilder.build()};
            return this.imageRequests;
        }
    }

    final RemoteImageLoader setAutoStart(boolean autoStart) {
        this.autoStart = autoStart;
        return this;
    }

    /**
     * width and height set the decode size. The listener is created once here and shared by every
     * controller this loader builds.
     */
    RemoteImageLoader(RemoteImageView remoteImageView, UrlModel urlModel, int width, int height, ImageLoadCallback imageLoadCallback) {
        this.controllerListener = new AnimatedImageListener();
        this.imageView = remoteImageView;
        this.urlModel = urlModel;
        this.width = width;
        this.height = height;
        this.callback = imageLoadCallback;
    }

    /**
     * The builder is created on the first call and reused afterwards; each call sets the request
     * for the next URL and rebuilds the controller from the view's current one.
     */
    public final void loadNextUrl() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 94059).isSupported) {
            // Each call moves on to the next URL of the model
            String url = getUrl(this.urlModel.getUrlList(), this.urlIndex++);
            // Past the end of the list nothing changes, and the view keeps its current controller.
            if (url == null) {
                return;
            }
            // Cleared so that buildImageRequests builds for this url instead of returning the
            // previous URL's cached array.
            this.imageRequests = null;
            ImageRequest[] requests = buildImageRequests(url);
            if (this.controllerBuilder == null) {
                // The listener is attached only here; later calls keep it on the reused builder.
                this.controllerBuilder = (PipelineDraweeControllerBuilder) ((PipelineDraweeControllerBuilder) ((PipelineDraweeControllerBuilder) Fresco.newDraweeControllerBuilder().setOldController(this.imageView.getController())).setFirstAvailableImageRequests(requests)).setControllerListener(this.controllerListener);
            }
            // Set again on every call because the view's controller changes after each
            // setController below.
            this.controllerBuilder.setOldController(this.imageView.getController());
            this.controllerBuilder.setFirstAvailableImageRequests(requests);
            this.controller = this.controllerBuilder.build();
            this.imageView.setController(this.controller);
        }
    }
}
