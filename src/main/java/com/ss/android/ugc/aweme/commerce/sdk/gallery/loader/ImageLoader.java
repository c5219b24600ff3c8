/*
 * Gallery image loading built on Fresco and BitmapFactory that keeps decoded images near a
 * 2000-pixel limit. A remote image is shown in a TransferImage through a Drawee controller, while
 * the same request is also fetched as a decoded image. Once the controller reports success, that
 * decoded bitmap is scaled down and set directly, and a LoadCallback hears of the submission and
 * gets a finish status. Local files are decoded with a power-of-two sample size. fetchBitmap sends
 * a plain bitmap load through BitmapToDrawableCallback, which also scales down.
 */
package com.ss.android.ugc.aweme.commerce.sdk.gallery.loader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bytedance.common.utility.StringUtils;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.CloseableStaticBitmap;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.base.FrescoHelper;
import com.ss.android.ugc.aweme.base.model.UrlModel;
import com.ss.android.ugc.aweme.commerce.sdk.gallery.transfer.GalleryTransfer;
import com.ss.android.ugc.aweme.commerce.sdk.gallery.view.image.TransferImage;

import javax.annotation.Nullable;

public final class ImageLoader implements ImageLoadCallbacks {
    public static ChangeQuickRedirect patchRedirect;

    // Largest power of two that keeps both decoded sides at least 2000 px.
    private int computeSampleSize(int width, int height, float maxWidth, float maxHeight) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(width), Integer.valueOf(height), Float.valueOf(2000.0f), Float.valueOf(2000.0f)}, this, patchRedirect, false, 67865);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // Example: 9000 x 5000 gives min 2.5. A factor of 2 fits and 4 does not, so 2 is returned
        // and the decode comes out at 4500 x 2500. An image with either side below 4000 gets 1.
        float min = Math.min(((float) width) / 2000.0f, ((float) height) / 2000.0f);
        int sampleSize = 1;
        while (true) {
            int nextSize = sampleSize * 2;
            if (((float) nextSize) <= min) {
                sampleSize = nextSize;
            } else {
                return sampleSize;
            }
        }
    }

    /**
     * Shrinks only when both sides exceed 2000. The larger ratio is used for both axes, so the
     * aspect ratio is kept and the longer side lands on 2000. Example: 6000 x 3000 gives max 3 and
     * a filtered 2000 x 1000 copy. Otherwise the same bitmap object is returned, not a copy.
     */
    public final Bitmap scaleDownBitmap(Bitmap bitmap) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{bitmap}, this, patchRedirect, false, 67859);
        if (proxy.isSupported) {
            return (Bitmap) proxy.result;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Bitmap scaledBitmap = bitmap;
        if (((float) width) > 2000.0f && ((float) height) > 2000.0f) {
            float max = Math.max(((float) width) / 2000.0f, ((float) height) / 2000.0f);
            Matrix matrix = new Matrix();
            matrix.setScale(1.0f / max, 1.0f / max);
            scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        }
        return scaledBitmap;
    }

    /**
     * Returns null when FrescoHelper gives no file path, or when decoding throws, including
     * OutOfMemoryError.
     */
    public final Drawable loadLocalDrawable(String url, GalleryTransfer galleryTransfer) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url, galleryTransfer}, this, patchRedirect, false, 67861);
        if (proxy.isSupported) {
            return (Drawable) proxy.result;
        }
        String filePath = FrescoHelper.getImageFilePath(url);
        if (!StringUtils.isEmpty(filePath)) {
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // This first decode reads only the dimensions, so the size check costs no pixel
                // memory.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(filePath, options);
                // If either side is 2000 or less, the file is decoded at full size, so a 1500 x
                // 8000 image is not sampled at all.
                if (((float) options.outWidth) <= 2000.0f || ((float) options.outHeight) <= 2000.0f) {
                    return BitmapDrawable.createFromPath(filePath);
                }
                // Sampling happens only when both sides exceed 2000, the same rule scaleDownBitmap
                // uses.
                options.inSampleSize = computeSampleSize(options.outWidth, options.outHeight, 2000.0f, 2000.0f);
                options.inJustDecodeBounds = false;
                return new BitmapDrawable(BitmapFactory.decodeFile(filePath, options));
            } catch (OutOfMemoryError | Exception e) {
                // A file that cannot be decoded yields no drawable.
            }
        }
        return null;
    }

    /**
     * imageView must be a TransferImage, or the cast below throws. The controller displays the
     * request and reuses the view's old controller. fetchDecodedImage opens a separate data source
     * for the same request, and the listener reads its result.
     */
    public final void loadInto(String url, ImageView imageView, Drawable errorDrawable, GalleryTransfer galleryTransfer, LoadCallback loadCallback) {
        if (!PatchProxy.proxy(new Object[]{url, imageView, errorDrawable, galleryTransfer, loadCallback}, this, patchRedirect, false, 67864).isSupported) {
            ImagePipeline imagePipeline = Fresco.getImagePipeline();
            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url)).build();
            DataSource dataSource = imagePipeline.fetchDecodedImage(request, null);
            TransferImage transferImage = (TransferImage) imageView;
            transferImage.setController(((PipelineDraweeControllerBuilder) Fresco.newDraweeControllerBuilder().setImageRequest(request).setOldController(transferImage.getController())).setControllerListener(new BaseControllerListener() {
                public ChangeQuickRedirect patchRedirect;

                @Override
                public final void onSubmit(String id, Object callerContext) {
                    if (!PatchProxy.proxy(new Object[]{id, callerContext}, this, patchRedirect, false, 67856).isSupported && loadCallback != null) {
                        loadCallback.onSubmitted();
                    }
                }

                @Override
                public final void onFinalImageSet(String id, @Nullable Object imageInfo, @Nullable Animatable animatable) {
                    if (PatchProxy.proxy(new Object[]{id, (ImageInfo) imageInfo, animatable}, this, patchRedirect, false, 67857).isSupported) {
                        return;
                    }
                    CloseableReference closeableReference = null;
                    try {
                        // When getResult returns null or the image is not a static bitmap, the
                        // view keeps whatever the controller set, yet onFinished(1) still follows.
                        closeableReference = (CloseableReference) dataSource.getResult();
                        if (closeableReference != null) {
                            CloseableImage closeableImage = (CloseableImage) closeableReference.get();
                            if (closeableImage instanceof CloseableStaticBitmap) {
                                Bitmap underlyingBitmap = ((CloseableStaticBitmap) closeableImage).getUnderlyingBitmap();
                                if (underlyingBitmap != null) {
                                    // The scaled bitmap replaces the controller's image, with
                                    // FIT_CENTER so the whole picture fits inside the view.
                                    imageView.setImageBitmap(ImageLoader.this.scaleDownBitmap(underlyingBitmap));
                                    imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                                }
                            }
                        }
                    } finally {
                        // The fetched image is released whether or not it was shown.
                        dataSource.close();
                        CloseableReference.closeSafely(closeableReference);
                    }
                    if (loadCallback != null) {
                        loadCallback.onFinished(1);
                    }
                }

                @Override
                public final void onFailure(String id, Throwable throwable) {
                    if (!PatchProxy.proxy(new Object[]{id, throwable}, this, patchRedirect, false, 67858).isSupported) {
                        // The data source is closed here too, so it is released on the failure
                        // path as well.
                        dataSource.close();
                        // Without an errorDrawable the view keeps whatever it showed. Status 0
                        // marks the failure.
                        if (errorDrawable != null) {
                            imageView.setImageDrawable(errorDrawable);
                            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        }
                        if (loadCallback != null) {
                            loadCallback.onFinished(0);
                        }
                    }
                }
            }).build());
        }
    }

    /**
     * The url is wrapped as the only entry of a UrlModel for FrescoHelper.loadBitmap. The result
     * reaches drawableCallback through BitmapToDrawableCallback, either scaled down or null.
     */
    public final void fetchBitmap(String url, GalleryTransfer galleryTransfer, DrawableCallback drawableCallback) {
        if (!PatchProxy.proxy(new Object[]{url, galleryTransfer, drawableCallback}, this, patchRedirect, false, 67863).isSupported) {
            // The picture of url (an empty UrlModel here loaded nothing).
            UrlModel model = new UrlModel();
            model.setUrlList(java.util.Collections.singletonList(url));
            FrescoHelper.loadBitmap(model, 0, 0, new BitmapToDrawableCallback(this, drawableCallback));
        }
    }

    /**
     * Asks FrescoHelper.isCached about the parsed url and returns its answer.
     */
    public final boolean canLoad(String url) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url}, this, patchRedirect, false, 67862);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return FrescoHelper.isCached(Uri.parse(url));
    }
}
