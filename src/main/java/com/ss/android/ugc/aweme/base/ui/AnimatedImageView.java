/*
 * Adds to RemoteImageView a way to build its controller from a UrlModel, plus a hook on the final
 * image. setController asks ImageLoader for requests and hands Fresco the array to try in turn. It
 * wires in the parent's controller listener, so RemoteImageView calls onImageSet when an image
 * lands. onImageSet then starts any animation and notifies the optional listener.
 */
package com.ss.android.ugc.aweme.base.ui;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.util.AttributeSet;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.ss.android.ugc.aweme.base.ImageLoader;
import com.ss.android.ugc.aweme.base.model.UrlModel;

/**
 * An image view that plays animated images (webp, gif) as soon as they are shown, and tells an
 * optional listener when its image has loaded.
 */
public class AnimatedImageView extends RemoteImageView {
    public interface ImageLoadFinishListener {
        void onImageLoadFinished();

        void onFinalImageSet(ImageInfo imageInfo);
    }

    private ImageLoadFinishListener imageLoadFinishListener;

    public AnimatedImageView(Context context) {
        super(context);
    }

    public AnimatedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimatedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public AnimatedImageView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
    }

    public void setImageLoadFinishListener(ImageLoadFinishListener listener) {
        this.imageLoadFinishListener = listener;
    }

    /** Builds this view's controller for the model's URLs, first available wins; null clears it. */
    public void setController(UrlModel model) {
        ImageRequest[] requests = ImageLoader.createImageRequests(model, null, null);
        // An empty request array clears the controller, so the view stops showing its previous
        // image.
        if (requests.length == 0) {
            setController((DraweeController) null);
            return;
        }
        // Passing the old controller lets Fresco reuse it, and getControllerListener routes the
        // final image back into onImageSet below.
        setController(Fresco.newDraweeControllerBuilder()
                .setOldController(getController())
                .setFirstAvailableImageRequests(requests)
                .setAutoPlayAnimations(true)
                .setControllerListener(getControllerListener())
                .build());
    }

    @Override
    protected void onImageSet(ImageInfo imageInfo, Animatable animatable) {
        // Fresco passes a null Animatable for still images, so only animated ones are started.
        if (animatable != null) {
            animatable.start();
        }
        if (imageLoadFinishListener != null) {
            // onFinalImageSet runs before onImageLoadFinished, so the listener sees the image info
            // first.
            imageLoadFinishListener.onFinalImageSet(imageInfo);
            imageLoadFinishListener.onImageLoadFinished();
        }
    }
}
