/*
 * Points a Fresco SimpleDraweeView at an image URI string. setImageUri wraps the string in a
 * one-request array from buildRequests and passes it to setImageRequests. That method installs a
 * new controller, or calls ImageLoader.loadImageResource with a fixed resource id when the string
 * was null or empty.
 */
package com.ss.android.ugc.tools.image;

import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ImageDecodeOptions;
import com.facebook.imagepipeline.common.ImageDecodeOptionsBuilder;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

public final class ImageLoaderUtils {
    public static void setImageUri(SimpleDraweeView simpleDraweeView, String str, Bitmap.Config config) {
        // A null view makes the whole call a no-op.
        if (simpleDraweeView == null) {
            return;
        }
        setImageRequests(simpleDraweeView, !TextUtils.isEmpty(str) ? buildRequests(str, false, config) : null, false, config);
    }

    private static void setImageRequests(SimpleDraweeView simpleDraweeView, ImageRequest[] imageRequestArr, boolean z, Bitmap.Config config) {
        // Within this class, null arrives only when setImageUri was given a null or empty string.
        if (imageRequestArr == null) {
            ImageLoader.loadImageResource(simpleDraweeView, 2130843378);
        } else {
            // Passing the old controller lets Fresco reuse it. Animations start by themselves once
            // loaded, and the first request in the array that can be served is the one shown.
            simpleDraweeView.setController(Fresco.newDraweeControllerBuilder().setOldController(simpleDraweeView.getController()).setAutoPlayAnimations(true).setFirstAvailableImageRequests(imageRequestArr).build());
        }
    }

    public static ImageRequest[] buildRequests(String str, boolean z, Bitmap.Config config) {
        ImageDecodeOptionsBuilder imageDecodeOptionsBuilder = new ImageDecodeOptionsBuilder();
        imageDecodeOptionsBuilder.setBitmapConfig(config);
        // An animated source gets only its first frame decoded ahead of time, not every frame. The
        // config argument sets the bitmap pixel format.
        imageDecodeOptionsBuilder.setPreDecodeFrameCount(1);
        imageDecodeOptionsBuilder.setDecodeAllFrames(false);
        return new ImageRequest[]{ImageRequestBuilder.newBuilderWithSource(Uri.parse(str)).setImageDecodeOptions(new ImageDecodeOptions(imageDecodeOptionsBuilder)).build()};
    }

}
