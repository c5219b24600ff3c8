/*
 * Builds one Fresco ImageRequest for each non-empty URL in a UrlModel, keeping the list's order.
 * Every request shares the caller's priority and bitmap config, with all-frames decoding turned
 * off. The postprocessor and resize options are added only when the caller passes them.
 */
package com.ss.android.ugc.aweme.live.sdk.chatroom.ui;

import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import com.facebook.imagepipeline.common.ImageDecodeOptions;
import com.facebook.imagepipeline.common.ImageDecodeOptionsBuilder;
import com.facebook.imagepipeline.common.Priority;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.facebook.imagepipeline.request.Postprocessor;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.base.model.UrlModel;

import java.util.ArrayList;
import java.util.List;

public final class ImageRequestFactory {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Returns an empty array when the model or its URL list is null or empty, or when every URL is
     * empty. For example, ["a", "", "b"] yields two requests, for a and then b.
     */
    public static ImageRequest[] buildImageRequests(UrlModel urlModel, ResizeOptions resizeOptions, Priority priority, Postprocessor postprocessor, Bitmap.Config bitmapFormat) {
        ImageRequestBuilder imageRequestBuilder;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{urlModel, resizeOptions, priority, postprocessor, bitmapFormat}, null, patchRedirect, true, 131998);
        if (proxy.isSupported) {
            return (ImageRequest[]) proxy.result;
        } else if (urlModel == null || urlModel.getUrlList() == null || urlModel.getUrlList().size() == 0) {
            return new ImageRequest[0];
        } else {
            List<ImageRequest> imageRequests = new ArrayList<>();
            for (String uri : urlModel.getUrlList()) {
                // TextUtils.isEmpty treats null and "" alike, so such entries are skipped instead
                // of producing a request for an empty Uri.
                if (!TextUtils.isEmpty(uri)) {
                    ImageDecodeOptionsBuilder decodeOptionsBuilder = ImageDecodeOptions.newBuilder();
                    decodeOptionsBuilder.setBitmapConfig(bitmapFormat);
                    decodeOptionsBuilder.setDecodeAllFrames(false);
                    ImageRequestBuilder sourceBuilder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(uri)).setRequestPriority(priority).setImageDecodeOptions(decodeOptionsBuilder.build());
                    // A null postprocessor or null resize options is simply not set, so the
                    // builder keeps its own defaults for those settings.
                    if (postprocessor != null) {
                        imageRequestBuilder = sourceBuilder.setPostprocessor(postprocessor);
                    } else {
                        imageRequestBuilder = sourceBuilder;
                    }
                    if (resizeOptions != null) {
                        imageRequestBuilder.setResizeOptions(resizeOptions);
                    }
                    imageRequests.add(imageRequestBuilder.build());
                }
            }
            if (imageRequests.size() == 0) {
                return new ImageRequest[0];
            }
            return imageRequests.toArray(new ImageRequest[imageRequests.size()]);
        }
    }
}
