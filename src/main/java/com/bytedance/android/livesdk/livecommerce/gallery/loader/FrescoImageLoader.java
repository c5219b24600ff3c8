/*
 * Loads gallery images through Fresco in two ways. loadDrawable reads only Fresco's main disk
 * cache: it finds the cached file for a URL and decodes it with BitmapFactory, subsampling when
 * both sides exceed 2000 pixels. It returns null when nothing is cached or decoding fails.
 * loadImage installs a Drawee controller on a TransferImage and also fetches the same request
 * through a separate DataSource; when the controller reports the final image, the listener takes
 * the bitmap from that source, scales or copies it, shows it and closes the source. LoadCallback
 * receives onStart on submit, then onFinished with 1 after the final image or 0 on failure.
 */
package com.bytedance.android.livesdk.livecommerce.gallery.loader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import com.bytedance.android.livesdk.livecommerce.gallery.transfer.ImageLoadOptions;
import com.bytedance.android.livesdk.livecommerce.gallery.view.image.TransferImage;
import com.bytedance.common.utility.StringUtils;
import com.facebook.binaryresource.BinaryResource;
import com.facebook.binaryresource.FileBinaryResource;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.CloseableStaticBitmap;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;

import javax.annotation.Nullable;

public final class FrescoImageLoader implements ImageLoader {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Builds the encoded cache key Fresco uses for a plain request of uri with a null caller
     * context, and asks the main file cache whether it holds it; a null uri gives false without
     * touching the pipeline.
     */
    private static boolean isInDiskCache(Uri uri) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uri}, null, patchRedirect, true, 33337);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        } else if (uri == null) {
            return false;
        } else {
            return ImagePipelineFactory.getInstance().getMainFileCache().hasKey(DefaultCacheKeyFactory.getInstance().getEncodedCacheKey(ImageRequest.fromUri(uri), (Object) null));
        }
    }

    // Path of the cached file on disk, or "" when the image is not in Fresco's main disk cache.
    private String getImagePath(String url) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url}, this, patchRedirect, false, 33336);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        String emptyPath = "";
        if (url == null || url.isEmpty()) {
            return emptyPath;
        }
        Uri uri = Uri.parse(url);
        if (isInDiskCache(uri)) {
            // The key is rebuilt here. The entry can be evicted after hasKey, in which case
            // getResource gives null and the empty path is returned. The cast expects the main
            // file cache to return file-backed resources.
            BinaryResource resource = ImagePipelineFactory.getInstance().getMainFileCache().getResource(DefaultCacheKeyFactory.getInstance().getEncodedCacheKey(ImageRequest.fromUri(uri), (Object) null));
            if (resource != null) {
                File file = ((FileBinaryResource) resource).getFile();
                if (file != null) {
                    return file.getAbsolutePath();
                }
            }
            return emptyPath;
        }
        return emptyPath;
    }

    /**
     * Returns the largest power of two that does not exceed the smaller of the two shrink ratios,
     * and 1 when that ratio is below 2. For 9000x8200 against 2000x2000 the ratios are 4.5 and
     * 4.1; 2 and 4 fit, 8 does not, so the result is 4.
     */
    private int calculateSampleSize(int rawWidth, int rawHeight, float reqWidth, float reqHeight) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{Integer.valueOf(rawWidth), Integer.valueOf(rawHeight), Float.valueOf(reqWidth), Float.valueOf(reqHeight)}, this, patchRedirect, false, 33340);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        float sampleSize = 1.0f;
        for (float next = 2.0f; next * 1.0f <= Math.min(((float) rawWidth) / reqWidth, ((float) rawHeight) / reqHeight); next *= 2.0f) {
            sampleSize = next;
        }
        return (int) sampleSize;
    }

    @Override
    public final Drawable loadDrawable(String url, ImageLoadOptions options) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url, options}, this, patchRedirect, false, 33335);
        if (proxyResult.isSupported) {
            return (Drawable) proxyResult.result;
        }
        // An empty path means nothing is cached, so drawable stays null.
        String path = getImagePath(url);
        Drawable drawable = null;
        boolean needsDownsample = false;
        if (!StringUtils.isEmpty(path)) {
            try {
                BitmapFactory.Options opts = new BitmapFactory.Options();
                // Bounds-only pass: decodeFile allocates no pixels and only fills outWidth and
                // outHeight.
                opts.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(path, opts);
                // Both sides must exceed 2000, so 3000x1500 is decoded at full size.
                if (opts.outWidth > 2000.0f && opts.outHeight > 2000.0f) {
                    needsDownsample = true;
                }
                if (needsDownsample) {
                    // For 5000x4500 the ratios are 2.5 and 2.25, giving a sample size of 2 and a
                    // decode of about 2500x2250.
                    opts.inSampleSize = calculateSampleSize(opts.outWidth, opts.outHeight, 2000.0f, 2000.0f);
                    // Without switching back, the second decodeFile would again return only bounds
                    // and no bitmap.
                    opts.inJustDecodeBounds = false;
                    drawable = new BitmapDrawable(BitmapFactory.decodeFile(path, opts));
                } else {
                    drawable = BitmapDrawable.createFromPath(path);
                }
            } catch (OutOfMemoryError | Exception e) {
            }
        }
        return drawable;
    }

    @Override
    public final boolean isCached(String url) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url}, this, patchRedirect, false, 33338);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // The same disk-cache test that loadDrawable depends on, so true means loadDrawable can
        // find a file unless the entry is evicted in between.
        return isInDiskCache(Uri.parse(url));
    }

    @Override
    public final void loadImage(String url, ImageView imageView, Drawable placeholder, ImageLoadOptions options, LoadCallback callback) {
        if (PatchProxy.proxy(new Object[]{url, imageView, placeholder, options, callback}, this, patchRedirect, false, 33339).isSupported) {
            return;
        }
        ImagePipeline pipeline = Fresco.getImagePipeline();
        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url)).build();
        // A second fetch of the same request. Its result is what onFinalImageSet displays, and
        // onFailure and onFinalImageSet close it.
        final DataSource<CloseableReference<CloseableImage>> dataSource = pipeline.fetchDecodedImage(imageRequest, null);
        PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder().setImageRequest(imageRequest);
        // imageView must be a TransferImage, or this cast throws ClassCastException.
        TransferImage transferImage = (TransferImage) imageView;
        // Passing the view's current controller lets the builder reuse it instead of creating a
        // fresh one.
        builder.setOldController(transferImage.getController());
        builder.setControllerListener(new BaseControllerListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void onFailure(String id, Throwable throwable) {
                if (PatchProxy.proxy(new Object[]{id, throwable}, this, patchRedirect, false, 33333).isSupported) {
                    return;
                }
                dataSource.close();
                // With no placeholder, the view is left as it was.
                if (placeholder != null) {
                    imageView.setImageDrawable(placeholder);
                    imageView.setScaleType(ScaleType.FIT_CENTER);
                }
                if (callback != null) {
                    // 0 signals failure; onFinalImageSet reports 1.
                    callback.onFinished(0);
                }
            }

            @Override
            public final void onFinalImageSet(String id, @Nullable Object imageInfo, @Nullable Animatable anim) {
                Bitmap bitmap;
                if (PatchProxy.proxy(new Object[]{id, imageInfo, anim}, this, patchRedirect, false, 33332).isSupported) {
                    return;
                }
                CloseableReference<CloseableImage> imageReference = null;
                try {
                    // Null when the separate fetch has no result yet; the view is then left alone,
                    // the source is closed and 1 is still reported.
                    imageReference = (CloseableReference) dataSource.getResult();
                    if (imageReference != null) {
                        CloseableImage closeableImage = (CloseableImage) imageReference.get();
                        // Animated and other non-static images are not shown through this path.
                        if (closeableImage instanceof CloseableStaticBitmap) {
                            Bitmap underlyingBitmap = ((CloseableStaticBitmap) closeableImage).getUnderlyingBitmap();
                            if (underlyingBitmap != null) {
                                PatchProxyResult scaleResult = PatchProxy.proxy(new Object[]{underlyingBitmap}, FrescoImageLoader.this, FrescoImageLoader.patchRedirect, false, 33334);
                                if (scaleResult.isSupported) {
                                    bitmap = (Bitmap) scaleResult.result;
                                } else {
                                    int width = underlyingBitmap.getWidth();
                                    int height = underlyingBitmap.getHeight();
                                    // Scale large bitmaps down so neither side exceeds the limit by more than needed
                                    if (((float) width) > 2000.0f && ((float) height) > 2000.0f) {
                                        // The factor is the larger side ratio, so 4000x3000 gives
                                        // max(2, 1.5) = 2 and a 0.5 scale, producing 2000x1500.
                                        float imageMaxSize = Math.max(((float) width) / 2000.0f, ((float) height) / 2000.0f);
                                        Matrix matrix = new Matrix();
                                        matrix.setScale(1.0f / imageMaxSize, 1.0f / imageMaxSize);
                                        bitmap = Bitmap.createBitmap(underlyingBitmap, 0, 0, width, height, matrix, true);
                                    } else {
                                        // A copy, like the scaled bitmap above, keeps the shown
                                        // bitmap valid after the reference is closed below,
                                        // because closing it may free or reuse the underlying
                                        // bitmap.
                                        bitmap = underlyingBitmap.copy(underlyingBitmap.getConfig(), false);
                                    }
                                }
                                imageView.setImageBitmap(bitmap);
                                imageView.setScaleType(ScaleType.FIT_CENTER);
                            }
                        }
                    }
                } catch (Throwable throwable) {
                    // On any error the source and the reference are released before rethrowing,
                    // and the callback is not told.
                    dataSource.close();
                    CloseableReference.closeSafely(imageReference);
                    throw throwable;
                }
                // Normal path: release the fetch and the image reference before reporting success.
                dataSource.close();
                CloseableReference.closeSafely(imageReference);
                if (callback != null) {
                    callback.onFinished(1);
                }
            }

            @Override
            public final void onSubmit(String id, Object callerContext) {
                if (PatchProxy.proxy(new Object[]{id, callerContext}, this, patchRedirect, false, 33331).isSupported) {
                    return;
                }
                if (callback != null) {
                    callback.onStart();
                }
            }
        });
        // Installing the controller starts the Drawee request, which leads to onSubmit and then
        // onFinalImageSet or onFailure.
        transferImage.setController(builder.build());
    }
}
