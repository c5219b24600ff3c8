// Stand-in for the lighten image library's image view (com.bytedance.lighten.loader), which no registry serves.
// A Fresco drawee view that displays lighten requests (q.a(url)...a(view).b()) through the Fresco
// pipeline, and plays an animated image only while it is attached and visible to the user.
package com.bytedance.lighten.loader;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.util.AttributeSet;

import com.bytedance.lighten.a.k;
import com.bytedance.lighten.a.n;
import com.bytedance.lighten.a.t;
import com.bytedance.lighten.a.u;
import com.bytedance.lighten.core.ImageTarget;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.GenericDraweeView;
import com.facebook.imagepipeline.common.ImageDecodeOptionsBuilder;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.postprocessors.BlurPostProcessor;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.util.List;

public class SmartImageView extends GenericDraweeView implements k, ImageTarget,
        com.bytedance.lighten.api.ImageTarget {
    private boolean attached = true;
    private boolean userVisible = true;
    private boolean autoPlay;

    public SmartImageView(Context context) {
        super(context);
    }

    public SmartImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void display(t request) {
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(getContext().getApplicationContext());
        }
        autoPlay = request.isAutoPlayAnimations();
        GenericDraweeHierarchy hierarchy = getHierarchy();
        hierarchy.setActualImageScaleType(request.getScaleType() == u.FIT_CENTER
                ? ScalingUtils.ScaleType.FIT_CENTER : ScalingUtils.ScaleType.CENTER_CROP);
        hierarchy.setRoundingParams(request.isCircle() ? RoundingParams.asCircle() : null);

        List<Uri> uris = request.getUris();
        ImageRequest[] requests = new ImageRequest[uris.size()];
        for (int i = 0; i < requests.length; i++) {
            ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(uris.get(i));
            if (request.getWidth() > 0 && request.getHeight() > 0) {
                builder.setResizeOptions(new ResizeOptions(request.getWidth(), request.getHeight()));
            }
            if (request.getBlurRadius() > 0) {
                builder.setPostprocessor(new BlurPostProcessor(request.getBlurRadius(), getContext()));
            }
            if (request.getBitmapConfig() != null) {
                builder.setImageDecodeOptions(new ImageDecodeOptionsBuilder()
                        .setBitmapConfig(request.getBitmapConfig()).build());
            }
            requests[i] = builder.build();
        }
        PipelineDraweeControllerBuilder controller = Fresco.newDraweeControllerBuilder()
                .setOldController(getController())
                .setCallerContext(request.getCallerId())
                .setAutoPlayAnimations(autoPlay && attached && userVisible);
        if (requests.length == 1) {
            controller.setImageRequest(requests[0]);
        } else if (requests.length > 1) {
            controller.setFirstAvailableImageRequests(requests);
        }
        Uri uri = uris.isEmpty() ? null : uris.get(0);
        com.bytedance.lighten.a.c.k listener = request.getListener();
        if (listener != null) {
            controller.setControllerListener(new BaseControllerListener<ImageInfo>() {
                @Override
                public void onSubmit(String id, Object callerContext) {
                    listener.a(uri);
                }

                @Override
                public void onIntermediateImageSet(String id, ImageInfo info) {
                    listener.a(uri, info(info));
                }

                @Override
                public void onIntermediateImageFailed(String id, Throwable throwable) {
                    listener.a(uri, throwable);
                }

                @Override
                public void onFinalImageSet(String id, ImageInfo info, Animatable animatable) {
                    listener.a(uri, SmartImageView.this, info(info), animatable);
                }

                @Override
                public void onFailure(String id, Throwable throwable) {
                    listener.a(uri, SmartImageView.this, throwable);
                }

                @Override
                public void onRelease(String id) {
                    listener.a(uri, SmartImageView.this);
                }
            });
        }
        setController(controller.build());
    }

    private static n info(ImageInfo info) {
        return info == null ? null : new n(info.getWidth(), info.getHeight());
    }

    private Animatable animatable() {
        return getController() != null ? getController().getAnimatable() : null;
    }

    /** Starts the animated image, if the shown image is one. */
    public void b() {
        Animatable animatable = animatable();
        if (animatable != null && !animatable.isRunning()) {
            animatable.start();
        }
    }

    /** Stops the animated image. */
    public void c() {
        Animatable animatable = animatable();
        if (animatable != null && animatable.isRunning()) {
            animatable.stop();
        }
    }

    /** Whether the view is in a shown list item; an auto-playing image plays only while it is. */
    public void setAttached(boolean isAttached) {
        attached = isAttached;
        updatePlayback();
    }

    /** Whether the page holding the view is the one the user sees. */
    public void setUserVisibleHint(boolean visible) {
        userVisible = visible;
        updatePlayback();
    }

    private void updatePlayback() {
        if (attached && userVisible) {
            if (autoPlay) {
                b();
            }
        } else {
            c();
        }
    }
}
