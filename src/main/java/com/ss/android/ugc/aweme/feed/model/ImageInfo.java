/*
 * Gson fills the two URL models and the pixel size. Only the URLs have setters, so width and
 * height come from the JSON alone.
 */
package com.ss.android.ugc.aweme.feed.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.base.model.UrlModel;

import java.io.Serializable;

/** An image post's picture, in the sizes the server gives. */
public class ImageInfo implements Serializable {
    @SerializedName("label_thumb")
    private UrlModel labelThumb;

    @SerializedName("label_large")
    private UrlModel labelLarge;

    /**
     * Both width and height stay 0 when their keys are absent, so a height-over-width ratio built
     * from them needs a zero check on width.
     */
    @SerializedName("width")
    private int width;

    @SerializedName("height")
    private int height;

    public UrlModel getLabelThumb() {
        return labelThumb;
    }

    public void setLabelThumb(UrlModel labelThumb) {
        this.labelThumb = labelThumb;
    }

    public UrlModel getLabelLarge() {
        return labelLarge;
    }

    public void setLabelLarge(UrlModel labelLarge) {
        this.labelLarge = labelLarge;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
