/*
 * Turns a UrlModel into an ordered array of Fresco requests, one per non-empty URL, and feeds that
 * array down one of two paths. The view path is bind, which most public methods here reach through
 * thin aliases; it starts Fresco on demand and hands the array to a view's controller. The
 * view-less path is fetch, which tries one request after another and reports to an
 * ImageLoadCallback. The view-less fetch does not start Fresco; it fails at once if Fresco is not
 * running. Cache checks and bitmap decoding are passed on to FrescoHelper.
 */
package com.ss.android.ugc.aweme.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.imagepipeline.common.ImageDecodeOptions;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.facebook.imagepipeline.request.Postprocessor;
import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.aweme.base.image.callback.BitmapLoadCallback;
import com.ss.android.ugc.aweme.base.model.UrlModel;
import com.ss.android.ugc.aweme.base.ui.RemoteImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds server images into {@link RemoteImageView}s through Fresco. A {@link UrlModel} becomes one
 * request per URL, and the first URL that loads is shown, so a dead CDN falls through to the next.
 * Animated images play on their own.
 */
public final class ImageLoader {
    /**
     * Log tag for the image failures that createControllerListener reports.
     */
    private static final String TAG = "ImageLoader";

    /** Hears how a fetch through {@link #loadImage(UrlModel, ImageLoadCallback)} ended. */
    public interface ImageLoadCallback {
        /**
         * The defaults chain onSuccess to onLoadSuccess and onFailure to onLoadFailed, so an
         * implementer may override either name. Overriding onSuccess itself means onLoadSuccess is
         * no longer reached unless the override calls it.
         */
        default void onSuccess(DataSource<CloseableReference<CloseableImage>> dataSource) {
            onLoadSuccess(dataSource);
        }

        default void onFailure(Exception e) {
            onLoadFailed(e);
        }

        /**
         * Reached from fetch only once the data source has finished, on the main thread.
         */
        default void onLoadSuccess(DataSource<CloseableReference<CloseableImage>> dataSource) {
        }

        default void onLoadFailed(Exception e) {
        }
    }

    /**
     * A reusable request for one view: the caller fills view, urlModel, enabled (play animations)
     * and config, then calls load.
     */
    public static class ImageRequest2 {
        public static ChangeQuickRedirect patchRedirect;

        /**
         * The caller sets view and urlModel before calling load; a null view makes load do
         * nothing.
         */
        public RemoteImageView view;
        public UrlModel urlModel;
        public boolean enabled;
        public Bitmap.Config config;

        /**
         * The enabled and config arguments, not the fields of the same names, decide autoplay and
         * the bitmap config; view and urlModel come from the fields. A model with no usable URL
         * returns early and leaves the view's current image in place, whereas bind clears it.
         */
        public void load(boolean enabled, Bitmap.Config config, ControllerListener<ImageInfo> listener) {
            if (view == null) {
                return;
            }
            ImageRequest[] requests = createImageRequests(urlModel, null, null, config);
            if (requests.length == 0) {
                return;
            }
            view.setController(newController(view)
                    .setFirstAvailableImageRequests(requests)
                    .setAutoPlayAnimations(enabled)
                    .setControllerListener(listener != null ? listener : view.getControllerListener())
                    .build());
        }
    }

    private ImageLoader() {
    }

    /** One request per non-empty URL of the model, in order; an empty array when there is none. */
    public static ImageRequest[] createImageRequests(UrlModel model, ResizeOptions resize, Postprocessor postprocessor) {
        // Passes a null config, so each request uses Fresco's default decode settings.
        return createImageRequests(model, resize, postprocessor, null);
    }

    /**
     * Null and empty URLs are skipped, so a request's index need not match its URL's index. For
     * example, ["", "a.jpg", null, "b.webp"] gives two requests: a.jpg first, then b.webp.
     */
    static ImageRequest[] createImageRequests(UrlModel model, ResizeOptions resize, Postprocessor postprocessor,
                                              Bitmap.Config config) {
        List<ImageRequest> requests = new ArrayList<>();
        if (model != null && model.getUrlList() != null) {
            for (String url : model.getUrlList()) {
                if (TextUtils.isEmpty(url)) {
                    continue;
                }
                ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url));
                if (resize != null) {
                    builder.setResizeOptions(resize);
                }
                if (postprocessor != null) {
                    builder.setPostprocessor(postprocessor);
                }
                // A config such as RGB_565 decodes at 2 bytes per pixel, against 4 for ARGB_8888.
                if (config != null) {
                    builder.setImageDecodeOptions(ImageDecodeOptions.newBuilder().setBitmapConfig(config).build());
                }
                requests.add(builder.build());
            }
        }
        return requests.toArray(new ImageRequest[0]);
    }

    /**
     * Fresco must be initialised before newDraweeControllerBuilder is called, and
     * ensureInitialized does that from the view's context on first use. setOldController lets
     * Fresco reuse the controller the view already has instead of starting from nothing on each
     * bind.
     */
    private static PipelineDraweeControllerBuilder newController(RemoteImageView view) {
        FrescoHelper.ensureInitialized(view.getContext());
        return Fresco.newDraweeControllerBuilder().setOldController(view.getController());
    }

    /**
     * The common path of every bindImage overload: it builds the requests, then either clears the
     * view or installs a new controller.
     */
    private static void bind(RemoteImageView view, UrlModel model, ResizeOptions resize, Postprocessor postprocessor,
                             ControllerListener<ImageInfo> listener) {
        if (view == null) {
            return;
        }
        ImageRequest[] requests = createImageRequests(model, resize, postprocessor);
        if (requests.length == 0) {
            // Nothing to load: clear what a recycled view still shows.
            view.setController(null);
            return;
        }
        // Fresco shows the first request in the array that is available, trying them in order, so
        // later URLs serve as mirrors. Animations always start on their own on this path. A null
        // listener falls back to what the view's getControllerListener returns.
        view.setController(newController(view)
                .setFirstAvailableImageRequests(requests)
                .setAutoPlayAnimations(true)
                .setControllerListener(listener != null ? listener : view.getControllerListener())
                .build());
    }

    /**
     * A null or empty URL leaves the model without a URL list, which bind treats as nothing to
     * load, and so the view is cleared.
     */
    private static UrlModel modelOf(String url) {
        UrlModel model = new UrlModel();
        if (!TextUtils.isEmpty(url)) {
            model.setUri(url);
            List<String> urls = new ArrayList<>();
            urls.add(url);
            model.setUrlList(urls);
        }
        return model;
    }

    /**
     * Both sides must be positive. For example, (200, 0) gives null, and the image decodes at full
     * size.
     */
    private static ResizeOptions resize(int width, int height) {
        return width > 0 && height > 0 ? new ResizeOptions(width, height) : null;
    }

    public static void bindImage(RemoteImageView view, UrlModel model) {
        bind(view, model, null, null, null);
    }

    public static void bindImage(RemoteImageView view, String url) {
        bind(view, modelOf(url), null, null, null);
    }

    public static void bindImage(RemoteImageView view, int resId) {
        bindImageResource(view, resId);
    }

    /** Decodes at most width x height (a thumbnail of a large image). */
    public static void bindImage(RemoteImageView view, UrlModel model, int width, int height) {
        bind(view, model, resize(width, height), null, null);
    }

    public static void bindImage(RemoteImageView view, UrlModel model, ControllerListener<ImageInfo> listener) {
        bind(view, model, null, null, listener);
    }

    /**
     * Does the same as the three-argument bindImage that takes a listener.
     */
    public static void bindImageWithListener(RemoteImageView view, UrlModel model, ControllerListener<ImageInfo> listener) {
        bind(view, model, null, null, listener);
    }

    /**
     * Unlike bind, this path does not call ensureInitialized; the resource is set on the view
     * through FrescoHelper.
     */
    public static void bindImageResource(RemoteImageView view, int resId) {
        if (view != null) {
            FrescoHelper.bindDrawableResource(view, resId);
        }
    }

    /** Shows the model's image after the postprocessor (a blur, a tint …) has run over it. */
    public static void bindImageWithProcessor(RemoteImageView view, UrlModel model, Postprocessor postprocessor) {
        bind(view, model, null, postprocessor, null);
    }

    /**
     * bindProcessedImage and loadProcessedImage do exactly what bindImageWithProcessor does.
     */
    public static void bindProcessedImage(RemoteImageView view, UrlModel model, Postprocessor postprocessor) {
        bind(view, model, null, postprocessor, null);
    }

    public static void loadProcessedImage(RemoteImageView view, UrlModel model, Postprocessor postprocessor) {
        bind(view, model, null, postprocessor, null);
    }

    /**
     * The load, loadImage, displayImage and displayImageUrl variants from here on forward
     * unchanged to bindImage or bindImageResource.
     */
    public static void load(RemoteImageView view, UrlModel model) {
        bindImage(view, model);
    }

    public static void load(RemoteImageView view, String url) {
        bindImage(view, url);
    }

    public static void load(RemoteImageView view, int resId) {
        bindImageResource(view, resId);
    }

    public static void loadImage(RemoteImageView view, UrlModel model) {
        bindImage(view, model);
    }

    public static void loadImage(RemoteImageView view, String url) {
        bindImage(view, url);
    }

    public static void loadImage(RemoteImageView view, int resId) {
        bindImageResource(view, resId);
    }

    /**
     * A zero or negative width or height loads the image at full size, as resize shows.
     */
    public static void loadImage(RemoteImageView view, UrlModel model, int width, int height) {
        bindImage(view, model, width, height);
    }

    public static void displayImage(RemoteImageView view, UrlModel model) {
        bindImage(view, model);
    }

    public static void displayImage(RemoteImageView view, String url) {
        bindImage(view, url);
    }

    public static void displayImageUrl(RemoteImageView view, String url) {
        bindImage(view, url);
    }

    /** First URL of the model, for places that need one plain URL; null when it has none. */
    public static String fallbackUrl(UrlModel model) {
        // Skips blanks in order: for [null, "", "b.jpg"] the result is "b.jpg".
        if (model == null || model.getUrlList() == null) {
            return null;
        }
        for (String url : model.getUrlList()) {
            if (!TextUtils.isEmpty(url)) {
                return url;
            }
        }
        return null;
    }

    /**
     * Returns its argument unchanged, null included.
     */
    public static String fallbackUrl(String url) {
        return url;
    }

    /** Whether the image at uri is in the memory or disk cache, so it can show at once. */
    public static boolean isDownloaded(Uri uri) {
        // False for a null uri or before Fresco has started. The disk half of the check reads the
        // disk cache synchronously on the calling thread.
        return FrescoHelper.isCached(uri);
    }

    /**
     * Fetches and decodes the model's first URL that loads, without a view (to warm the cache or
     * wait for the image before showing it).
     */
    public static void loadImage(UrlModel model, ImageLoadCallback callback) {
        // No resize, postprocessor or decode config is applied. Because Fresco is not started
        // here, a call made before initialisation fails at once.
        ImageRequest[] requests = createImageRequests(model, null, null);
        fetch(requests, 0, callback);
    }

    /**
     * Tries requests[index] and, on failure, recurses to the next one; only the last failure
     * reaches the callback. Example with three URLs where the first two fail: fetch(0) fails,
     * fetch(1) fails, and fetch(2) succeeds, so onSuccess fires once. For an empty array, index 0
     * is already past the end, so onFailure gets the IllegalArgumentException.
     */
    private static void fetch(ImageRequest[] requests, int index, ImageLoadCallback callback) {
        if (index >= requests.length || !Fresco.hasBeenInitialized()) {
            if (callback != null) {
                callback.onFailure(new IllegalArgumentException("no image could be loaded"));
            }
            return;
        }
        DataSource<CloseableReference<CloseableImage>> source =
                Fresco.getImagePipeline().fetchDecodedImage(requests[index], null);
        // UiThreadImmediateExecutorService delivers results and failures on the main thread, and
        // runs them directly when the pipeline already calls from that thread.
        source.subscribe(new BaseDataSubscriber<CloseableReference<CloseableImage>>() {
            @Override
            protected void onNewResultImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                // Intermediate results of a progressive image arrive with isFinished false and are
                // skipped, so onSuccess fires once, for the final image.
                if (dataSource.isFinished() && callback != null) {
                    callback.onSuccess(dataSource);
                }
            }

            @Override
            protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                if (index + 1 < requests.length) {
                    fetch(requests, index + 1, callback);
                } else if (callback != null) {
                    // A cause that is a Throwable but not an Exception, such as an Error, is
                    // wrapped so that the callback receives an Exception.
                    Throwable cause = dataSource.getFailureCause();
                    callback.onFailure(cause instanceof Exception ? (Exception) cause : new Exception(cause));
                }
            }
        }, UiThreadImmediateExecutorService.getInstance());
    }

    /**
     * FrescoHelper tries the model's URLs in order and passes back a copy of the decoded bitmap.
     */
    public static void loadBitmap(UrlModel model, int width, int height, BitmapLoadCallback<Bitmap> callback) {
        FrescoHelper.loadBitmap(model, width, height, callback);
    }

    /**
     * A controller listener for one image: reports a failed load of uri to the log (with the model
     * it came from) and passes every call on to the wrapped listener, if any.
     */
    public static ControllerListener<ImageInfo> createControllerListener(ControllerListener<ImageInfo> wrapped, Uri uri,
                                                                         Context context, UrlModel model) {
        // Only the four calls overridden below are forwarded to wrapped; the intermediate-image
        // calls fall through to BaseControllerListener's empty bodies.
        return new BaseControllerListener<ImageInfo>() {
            @Override
            public void onSubmit(String id, Object callerContext) {
                if (wrapped != null) {
                    wrapped.onSubmit(id, callerContext);
                }
            }

            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                if (wrapped != null) {
                    wrapped.onFinalImageSet(id, imageInfo, animatable);
                }
            }

            @Override
            public void onFailure(String id, Throwable throwable) {
                // The failure is logged before it is forwarded, so it is recorded whether or not a
                // listener is wrapped. A null model prints as null.
                Log.w(TAG, "image failed: " + uri + " of " + (model == null ? null : model.getUri()), throwable);
                if (wrapped != null) {
                    wrapped.onFailure(id, throwable);
                }
            }

            @Override
            public void onRelease(String id) {
                if (wrapped != null) {
                    wrapped.onRelease(id);
                }
            }
        };
    }
}
