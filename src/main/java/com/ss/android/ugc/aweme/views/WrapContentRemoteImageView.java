/*
 * Loads an image URL into a Fresco controller built on top of the view's old controller. When the
 * final image arrives, the view's layout width is set from its fixed layout height and the image's
 * aspect ratio. Every load event, including that one, is then passed unchanged to the caller's
 * listener, which may be null. Intermediate images do not resize the view, so the width follows
 * the final image only.
 */
package com.ss.android.ugc.aweme.views;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.ss.android.ugc.aweme.base.ui.RemoteImageView;

import android.net.Uri;

/**
 * An image view of fixed height whose width follows the loaded image's aspect ratio (a partner's
 * logo, say), so the image is shown whole.
 */
public class WrapContentRemoteImageView extends RemoteImageView {
    public WrapContentRemoteImageView(Context context) {
        super(context);
    }

    public WrapContentRemoteImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WrapContentRemoteImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Loads url (resized when resize is given); once the final image is set the view takes its
     * width from the image's ratio, then listener hears each step as usual.
     */
    public void loadImage(String url, ResizeOptions resize, ControllerListener<ImageInfo> listener) {
        ImageRequestBuilder request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url));
        // With no resize options the request carries none, and the image is decoded without a
        // target size.
        if (resize != null) {
            request.setResizeOptions(resize);
        }
        // Passing the old controller lets Fresco reuse it rather than build a new one for each
        // load.
        setController(Fresco.newDraweeControllerBuilder()
                .setOldController(getController())
                .setImageRequest(request.build())
                .setControllerListener(new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onSubmit(String id, Object callerContext) {
                        if (listener != null) {
                            listener.onSubmit(id, callerContext);
                        }
                    }

                    @Override
                    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                        // Resizes before telling the listener, so a listener that reads the layout
                        // params already sees the new width.
                        fitWidth(imageInfo);
                        if (listener != null) {
                            listener.onFinalImageSet(id, imageInfo, animatable);
                        }
                    }

                    @Override
                    public void onFailure(String id, Throwable throwable) {
                        if (listener != null) {
                            listener.onFailure(id, throwable);
                        }
                    }

                    @Override
                    public void onIntermediateImageSet(String id, ImageInfo imageInfo) {
                        if (listener != null) {
                            listener.onIntermediateImageSet(id, imageInfo);
                        }
                    }

                    @Override
                    public void onIntermediateImageFailed(String id, Throwable throwable) {
                        if (listener != null) {
                            listener.onIntermediateImageFailed(id, throwable);
                        }
                    }

                    @Override
                    public void onRelease(String id) {
                        if (listener != null) {
                            listener.onRelease(id);
                        }
                    }
                })
                .build());
    }

    private void fitWidth(ImageInfo imageInfo) {
        ViewGroup.LayoutParams params = getLayoutParams();
        // Returns when there is no image info or no layout params, or when either height is not
        // positive. This avoids dividing by zero and leaves wrap_content and match_parent heights
        // alone, since those are negative constants.
        if (imageInfo == null || params == null || imageInfo.getHeight() <= 0 || params.height <= 0) {
            return;
        }
        // Integer maths with the multiply first. A height of 100 px and a 300x200 image give
        // 100*300/200 = 150 px. Dividing first would give 300/200 = 1 and a width of 100 px.
        params.width = params.height * imageInfo.getWidth() / imageInfo.getHeight();
        // Setting the params again makes the view lay out at the new width.
        setLayoutParams(params);
    }
}
