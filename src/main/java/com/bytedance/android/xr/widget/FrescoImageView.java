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
        // The shared builder is reset so settings from an earlier caller do not leak into this
        // request. Passing the current controller lets it be reused instead of replaced.
        AbstractDraweeControllerBuilder controllerBuilder = super.getControllerBuilder();
        controllerBuilder.reset();
        controllerBuilder.setOldController(getController());
        return controllerBuilder;
    }

    public void setAnimatedImage(String str) {
        ImageRequest imageRequest;
        ImageRequestBuilder newBuilderWithSource = ImageRequestBuilder.newBuilderWithSource(Uri.parse(str));
        // Resizing needs both dimensions; if either is still -1, the request is built without
        // resize options.
        if (this.targetWidth == -1 || this.targetHeight == -1) {
            imageRequest = newBuilderWithSource.build();
        } else {
            imageRequest = newBuilderWithSource.setResizeOptions(new ResizeOptions(this.targetWidth, this.targetHeight)).build();
        }
        // Animated images start playing as soon as they load.
        setController(Fresco.newDraweeControllerBuilder().setOldController(getController()).setImageRequest(imageRequest).setAutoPlayAnimations(true).build());
    }

    public void setPlaceHolderImage(int resId) {
        ((GenericDraweeHierarchy) getHierarchy()).setPlaceholderImage(resId);
    }

    public void setUrl(String str) {
        if (str == null) {
            setImageURI((Uri) null);
        } else {
            setImageURI(Uri.parse(str));
        }
        setVisibility(getVisibility());
    }

    /**
     * A null or empty list, or one holding only empty strings, leaves the current controller and
     * image untouched.
     */
    public void setUrlList(List<String> list) {
        ImageRequest imageRequest;
        if (list != null && list.size() != 0) {
            List<ImageRequest> arrayList = new ArrayList<>();
            for (String str : list) {
                if (!TextUtils.isEmpty(str)) {
                    ImageRequestBuilder newBuilderWithSource = ImageRequestBuilder.newBuilderWithSource(Uri.parse(str));
                    if (this.targetWidth == -1 || this.targetHeight == -1) {
                        imageRequest = newBuilderWithSource.build();
                    } else {
                        imageRequest = newBuilderWithSource.setResizeOptions(new ResizeOptions(this.targetWidth, this.targetHeight)).build();
                    }
                    arrayList.add(imageRequest);
                }
            }
            if (arrayList.size() > 0) {
                ImageRequest[] imageRequestArr = new ImageRequest[arrayList.size()];
                arrayList.toArray(imageRequestArr);
                // With first-available requests, the earliest URL in list order that can be loaded
                // is shown, so list order sets priority.
                setController(Fresco.newDraweeControllerBuilder().setOldController(getController()).setFirstAvailableImageRequests(imageRequestArr).build());
            }
        }
    }

    /**
     * Unlike setUrlList, the list must be non-null and empty strings are not skipped. An empty
     * list still keeps the current controller.
     */
    public void setUrls(List<String> list) {
        ImageRequest imageRequest;
        List<ImageRequest> linkedList = new LinkedList<>();
        for (String str : list) {
            ImageRequestBuilder newBuilderWithSource = ImageRequestBuilder.newBuilderWithSource(Uri.parse(str));
            if (this.targetWidth == -1 || this.targetHeight == -1) {
                imageRequest = newBuilderWithSource.build();
            } else {
                imageRequest = newBuilderWithSource.setResizeOptions(new ResizeOptions(this.targetWidth, this.targetHeight)).build();
            }
            linkedList.add(imageRequest);
        }
        if (!linkedList.isEmpty()) {
            setController(Fresco.newDraweeControllerBuilder().setOldController(getController()).setFirstAvailableImageRequests(linkedList.toArray(new ImageRequest[linkedList.size()])).build());
        }
    }

    /**
     * This always installs a new controller, even when no usable URL remains, so the previous
     * image is replaced rather than kept.
     */
    public void setUrlListCanNull(List<String> list) {
        ImageRequest imageRequest;
        List<ImageRequest> arrayList = new ArrayList<>();
        if (list != null) {
            for (String str : list) {
                if (!TextUtils.isEmpty(str)) {
                    ImageRequestBuilder newBuilderWithSource = ImageRequestBuilder.newBuilderWithSource(Uri.parse(str));
                    if (this.targetWidth == -1 || this.targetHeight == -1) {
                        imageRequest = newBuilderWithSource.build();
                    } else {
                        imageRequest = newBuilderWithSource.setResizeOptions(new ResizeOptions(this.targetWidth, this.targetHeight)).build();
                    }
                    arrayList.add(imageRequest);
                }
            }
        }
        ImageRequest[] imageRequestArr = new ImageRequest[arrayList.size()];
        arrayList.toArray(imageRequestArr);
        // With no usable URLs, null is passed instead of an empty array.
        if (imageRequestArr.length == 0) {
            imageRequestArr = null;
        }
        setController(Fresco.newDraweeControllerBuilder().setOldController(getController()).setFirstAvailableImageRequests(imageRequestArr).build());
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

    public FrescoImageView(Context context, GenericDraweeHierarchy genericDraweeHierarchy) {
        super(context, genericDraweeHierarchy);
    }
}
