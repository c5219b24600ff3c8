package com.ss.android.ugc.aweme.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;

import com.facebook.binaryresource.BinaryResource;
import com.facebook.binaryresource.FileBinaryResource;
import com.facebook.cache.common.CacheKey;
import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.facebook.soloader.SoLoader;
import com.ss.android.ugc.aweme.base.image.callback.BitmapLoadCallback;
import com.ss.android.ugc.aweme.base.model.UrlModel;
import com.ss.android.ugc.aweme.base.ui.AvatarImageView;
import com.ss.android.ugc.aweme.base.ui.RemoteImageView;

/**
 * Low-level Fresco work shared by the image loaders: starting Fresco once, the caches, and
 * decoding a bitmap off a view.
 */
public final class FrescoHelper {
    private static final String TAG = "FrescoHelper";

    private FrescoHelper() {
    }

    /**
     * Starts Fresco on first use, so that any image view can be created; hands the context back
     * for use inside a constructor call. Where native libraries cannot load (a JVM test), Fresco
     * runs on the platform decoders.
     */
    public static synchronized Context ensureInitialized(Context context) {
        if (!Fresco.hasBeenInitialized() && context != null) {
            try {
                Fresco.initialize(context.getApplicationContext() != null ? context.getApplicationContext() : context);
            } catch (Throwable t) {
                Log.w(TAG, "native loader unavailable, starting Fresco without it", t);
                SoLoader.setInTestMode();
                Fresco.initialize(context.getApplicationContext() != null ? context.getApplicationContext() : context);
            }
        }
        return context;
    }

    public static void bindDrawableResource(RemoteImageView view, int resId) {
        if (view != null) {
            view.setActualImageResource(resId);
        }
    }

    public static void bindImage(AvatarImageView view, String url) {
        ImageLoader.bindImage(view, url);
    }

    public static boolean isCached(Uri uri) {
        if (uri == null || !Fresco.hasBeenInitialized()) {
            return false;
        }
        return Fresco.getImagePipeline().isInBitmapMemoryCache(uri) || Fresco.getImagePipeline().isInDiskCacheSync(uri);
    }

    /** Path of the disk-cache file that holds the encoded image of url, or null if not cached. */
    public static String getImageFilePath(String url) {
        if (url == null || url.isEmpty() || !Fresco.hasBeenInitialized()) {
            return null;
        }
        CacheKey key = DefaultCacheKeyFactory.getInstance().getEncodedCacheKey(ImageRequest.fromUri(url), null);
        BinaryResource resource = ImagePipelineFactory.getInstance().getMainFileCache().getResource(key);
        if (resource == null) {
            resource = ImagePipelineFactory.getInstance().getSmallImageFileCache().getResource(key);
        }
        if (resource instanceof FileBinaryResource) {
            return ((FileBinaryResource) resource).getFile().getAbsolutePath();
        }
        return null;
    }

    /**
     * Decodes the first URL of the model that loads, at most width x height when both are positive,
     * and hands a copy of the bitmap (null on failure) to the callback on the main thread.
     */
    public static void loadBitmap(UrlModel model, int width, int height, BitmapLoadCallback<Bitmap> callback) {
        if (model == null || model.getUrlList() == null || model.getUrlList().isEmpty()) {
            if (callback != null) {
                callback.onResult(null);
            }
            return;
        }
        loadBitmap(model.getUrlList(), 0, width, height, callback);
    }

    private static void loadBitmap(java.util.List<String> urls, int index, int width, int height,
                                   BitmapLoadCallback<Bitmap> callback) {
        if (index >= urls.size()) {
            if (callback != null) {
                callback.onResult(null);
            }
            return;
        }
        ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(urls.get(index)));
        if (width > 0 && height > 0) {
            builder.setResizeOptions(new ResizeOptions(width, height));
        }
        DataSource<CloseableReference<CloseableImage>> source =
                Fresco.getImagePipeline().fetchDecodedImage(builder.build(), null);
        source.subscribe(new BaseBitmapDataSubscriber() {
            @Override
            protected void onNewResultImpl(Bitmap bitmap) {
                if (callback != null) {
                    // The pipeline recycles its bitmap once this returns.
                    callback.onResult(bitmap == null ? null : bitmap.copy(bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888, false));
                }
            }

            @Override
            protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                loadBitmap(urls, index + 1, width, height, callback);
            }
        }, UiThreadImmediateExecutorService.getInstance());
    }
}
