package com.ss.android.ugc.aweme.base.ui;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.util.AttributeSet;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.ss.android.ugc.aweme.base.FrescoHelper;

/**
 * The app's Fresco image view; {@link com.ss.android.ugc.aweme.base.ImageLoader} binds URLs into
 * it; the first one made starts Fresco. Its own controller listener reports the final image to {@link #onImageSet}.
 */
public class RemoteImageView extends SimpleDraweeView {
    private final ControllerListener<ImageInfo> controllerListener = new BaseControllerListener<ImageInfo>() {
        @Override
        public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
            onImageSet(imageInfo, animatable);
        }

        @Override
        public void onFailure(String id, Throwable throwable) {
            onImageFailed(throwable);
        }
    };

    public RemoteImageView(Context context) {
        super(FrescoHelper.ensureInitialized(context));
    }

    public RemoteImageView(Context context, AttributeSet attrs) {
        super(FrescoHelper.ensureInitialized(context), attrs);
    }

    public RemoteImageView(Context context, AttributeSet attrs, int defStyle) {
        super(FrescoHelper.ensureInitialized(context), attrs, defStyle);
    }

    public RemoteImageView(Context context, GenericDraweeHierarchy hierarchy) {
        super(FrescoHelper.ensureInitialized(context), hierarchy);
    }

    /** The listener to hand to a controller built for this view. */
    public ControllerListener<ImageInfo> getControllerListener() {
        return controllerListener;
    }

    /** The final image of this view's controller is shown. */
    protected void onImageSet(ImageInfo imageInfo, Animatable animatable) {
    }

    protected void onImageFailed(Throwable throwable) {
    }
}
