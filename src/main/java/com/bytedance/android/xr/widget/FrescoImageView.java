/*
 * Extends Fresco's SimpleDraweeView to load images from URL strings, building each ImageRequest
 * with resize options only when both target fields differ from -1. setUrl goes through
 * setImageURI, while setAnimatedImage and the list methods build a fresh controller that is handed
 * the current one through setOldController. The list methods pass an array of requests for
 * first-available loading, where Fresco tries them in order and shows the first that succeeds.
 * They differ in how null lists, blank entries and empty results are handled.
 */
package com.bytedance.android.xr.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class FrescoImageView extends SimpleDraweeView {
    // Resize target for requests; -1 means no resizing.
    private int targetWidth = -1;
    private int targetHeight = -1;

    public FrescoImageView(Context context) {
        super(context);
    }

    @Override
    public AbstractDraweeControllerBuilder getControllerBuilder() {
        AbstractDraweeControllerBuilder controllerBuilder = super.getControllerBuilder();
        // The builder from the superclass can still hold settings from an earlier build, so reset
        // returns it to defaults before the caller configures it.
        controllerBuilder.reset();
        // Giving the builder the current controller lets Fresco reuse it rather than allocate a
        // new one.
        controllerBuilder.setOldController(getController());
        return controllerBuilder;
    }

    public void setAnimatedImage(String url) {
        ImageRequest imageRequest;
        ImageRequestBuilder requestBuilder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url));
        // Resizing needs both sizes; for example width 200 with height -1 builds the request at
        // full size.
        if (this.targetWidth == -1 || this.targetHeight == -1) {
            imageRequest = requestBuilder.build();
        } else {
            imageRequest = requestBuilder.setResizeOptions(new ResizeOptions(this.targetWidth, this.targetHeight)).build();
        }
        // Auto-play starts animated images as soon as they load.
        setController(Fresco.newDraweeControllerBuilder().setOldController(getController()).setImageRequest(imageRequest).setAutoPlayAnimations(true).build());
    }

    public void setPlaceHolderImage(int resId) {
        ((GenericDraweeHierarchy) getHierarchy()).setPlaceholderImage(resId);
    }

    public void setUrl(String url) {
        if (url == null) {
            // A null URL clears the image instead of being parsed.
            setImageURI((Uri) null);
        } else {
            setImageURI(Uri.parse(url));
        }
        setVisibility(getVisibility());
    }

    public void setUrlList(List<String> urls) {
        ImageRequest imageRequest;
        // A null or empty list returns early, so the controller and the image already shown are
        // kept.
        if (urls != null && urls.size() != 0) {
            List<ImageRequest> requests = new ArrayList<>();
            for (String url : urls) {
                // Null or empty entries are skipped; for example ["", "a", null] yields a single
                // request.
                if (!TextUtils.isEmpty(url)) {
                    ImageRequestBuilder requestBuilder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url));
                    if (this.targetWidth == -1 || this.targetHeight == -1) {
                        imageRequest = requestBuilder.build();
                    } else {
                        imageRequest = requestBuilder.setResizeOptions(new ResizeOptions(this.targetWidth, this.targetHeight)).build();
                    }
                    requests.add(imageRequest);
                }
            }
            // If every entry was blank, the current controller is left in place.
            if (requests.size() > 0) {
                ImageRequest[] requestArray = new ImageRequest[requests.size()];
                requests.toArray(requestArray);
                setController(Fresco.newDraweeControllerBuilder().setOldController(getController()).setFirstAvailableImageRequests(requestArray).build());
            }
        }
    }

    public void setUrls(List<String> urls) {
        ImageRequest imageRequest;
        List<ImageRequest> requests = new LinkedList<>();
        // Unlike setUrlList, every entry is parsed as given with no blank check, and the list
        // itself must not be null.
        for (String url : urls) {
            ImageRequestBuilder requestBuilder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url));
            if (this.targetWidth == -1 || this.targetHeight == -1) {
                imageRequest = requestBuilder.build();
            } else {
                imageRequest = requestBuilder.setResizeOptions(new ResizeOptions(this.targetWidth, this.targetHeight)).build();
            }
            requests.add(imageRequest);
        }
        // An empty list keeps the existing controller.
        if (!requests.isEmpty()) {
            setController(Fresco.newDraweeControllerBuilder().setOldController(getController()).setFirstAvailableImageRequests(requests.toArray(new ImageRequest[requests.size()])).build());
        }
    }

    public void setUrlListCanNull(List<String> urls) {
        ImageRequest imageRequest;
        List<ImageRequest> requests = new ArrayList<>();
        // A null list is accepted here and simply produces no requests.
        if (urls != null) {
            for (String url : urls) {
                if (!TextUtils.isEmpty(url)) {
                    ImageRequestBuilder requestBuilder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url));
                    if (this.targetWidth == -1 || this.targetHeight == -1) {
                        imageRequest = requestBuilder.build();
                    } else {
                        imageRequest = requestBuilder.setResizeOptions(new ResizeOptions(this.targetWidth, this.targetHeight)).build();
                    }
                    requests.add(imageRequest);
                }
            }
        }
        ImageRequest[] requestArray = new ImageRequest[requests.size()];
        requests.toArray(requestArray);
        // Unlike setUrlList, a controller is still installed when nothing is usable, passing null
        // instead of an empty array.
        if (requestArray.length == 0) {
            requestArray = null;
        }
        setController(Fresco.newDraweeControllerBuilder().setOldController(getController()).setFirstAvailableImageRequests(requestArray).build());
    }

    public void setPlaceHolderImage(Drawable drawable) {
        ((GenericDraweeHierarchy) getHierarchy()).setPlaceholderImage(drawable);
    }

    public FrescoImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public FrescoImageView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }

    /**
     * Uses the supplied hierarchy instead of one built from XML attributes.
     */
    public FrescoImageView(Context context, GenericDraweeHierarchy genericDraweeHierarchy) {
        super(context, genericDraweeHierarchy);
    }
}
