package com.ss.android.ugc.aweme.poi.preview.transfer;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ss.android.ugc.aweme.poi.preview.a.AnimationListener;
import com.ss.android.ugc.aweme.poi.preview.view.image.TransferImage;

/**
 * How a preview gets its pictures: ImageTransfer from the thumbnails' own pictures, ListTransfer
 * from the pictures' addresses. Each makes the picture that opens from a thumbnail, loads the
 * pictures of the pages, and starts a page's load.
 */
public abstract class TransferBase {
    protected final Transfer transfer;
    protected final Context context;

    TransferBase(Transfer transfer) {
        this.transfer = transfer;
        this.context = transfer.getContext();
    }

    /** The picture that opens from the thumbnail at index, over the pages. */
    public abstract TransferImage createImage(int index);

    /** Loads the picture of the page at position. */
    public abstract void loadImage(TransferImage imageView, int position);

    /** Starts loading the page at index, with its loading view. */
    public abstract void startTransfer(int index);

    /** The picture of the thumbnail at index when that thumbnail is on screen, else null. */
    public abstract TransferImage createImageIfVisible(int index);

    /** A page's picture, loaded as its page is made. */
    public void prepareImage(TransferImage imageView, int position) {
        loadImage(imageView, position);
    }

    /** A preview picture that starts where origin shows on screen. */
    protected TransferImage createTransferImage(ImageView origin) {
        TransferConfig config = transfer.getTransConfig();
        TransferImage image = new TransferImage(context);
        image.setDuration(config.duration);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        image.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        int[] at = new int[2];
        int[] base = new int[2];
        origin.getLocationInWindow(at);
        transfer.getLocationInWindow(base);
        image.setOriginalLocation(at[0] - base[0], at[1] - base[1], origin.getWidth(), origin.getHeight());
        image.transformListener = transfer;
        return image;
    }

    /**
     * Shows the picture at url in image, the placeholder until it is there; then it grows from
     * its thumbnail (in) or fades in where it is.
     */
    protected void displayImage(String url, TransferImage image, boolean in) {
        TransferConfig config = transfer.getTransConfig();
        Drawable placeholder = config.resolvePlaceholder(context);
        image.setImageDrawable(placeholder);
        if (config.animationListener == null) {
            return;
        }
        config.animationListener.loadSource(url, image, placeholder, config, new DisplayCallback(config, image, in));
    }

    /** The height a picture opens to: the preview's own once it is laid out. */
    protected int resolveHeight(int height) {
        return transfer.getHeight() > 0 ? transfer.getHeight() : height;
    }

    private final class DisplayCallback implements AnimationListener.AnimationCallback {
        private final TransferConfig config;
        private final TransferImage image;
        private final boolean in;

        DisplayCallback(TransferConfig config, TransferImage image, boolean in) {
            this.config = config;
            this.image = image;
            this.in = in;
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onFinish(int action) {
            if (action != 1) {
                image.setImageDrawable(config.resolveError(context));
                return;
            }
            image.markLoaded();
            if (in) {
                image.transformIn();
            } else {
                image.fadeIn();
            }
        }
    }
}
