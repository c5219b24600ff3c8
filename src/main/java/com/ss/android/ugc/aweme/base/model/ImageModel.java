package com.ss.android.ugc.aweme.base.model;

import java.io.Serializable;

/** An image to show: one of the app's drawables, or one at a URL. */
public class ImageModel implements Serializable {
    private int resId;
    private UrlModel urlModel;

    public static ImageModel fromResId(int resId) {
        ImageModel model = new ImageModel();
        model.resId = resId;
        return model;
    }

    public static ImageModel fromUrl(UrlModel urlModel) {
        ImageModel model = new ImageModel();
        model.urlModel = urlModel;
        return model;
    }

    /** The drawable's id; 0 for an image at a URL. */
    public int getResId() {
        return resId;
    }

    public UrlModel getUrlModel() {
        return urlModel;
    }
}
