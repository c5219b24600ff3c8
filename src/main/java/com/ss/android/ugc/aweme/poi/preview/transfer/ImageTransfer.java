/*
 * Transfer step for the preview driven by image views. Each page starts from the drawable of the
 * thumbnail ImageView at the same index in the config, fitted against the screen size, and that
 * drawable is handed to the configured animation listener to load the source. startTransfer
 * attaches the loading view before calling loadSource so the callback's onStart can show it.
 * onFinish then either marks the image loaded and reports it to the transfer, or swaps in the
 * error drawable. Both creation methods insert the new TransferImage at child index 1 of the
 * transfer layout.
 */
package com.ss.android.ugc.aweme.poi.preview.transfer;

import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.poi.preview.a.AnimationListener;
import com.ss.android.ugc.aweme.poi.preview.b.LoadingDelegate;
import com.ss.android.ugc.aweme.poi.preview.transfer.adapter.TransferAdapter;
import com.ss.android.ugc.aweme.poi.preview.view.image.TransferImage;

import java.util.List;

public final class ImageTransfer extends TransferBase {

    public static ChangeQuickRedirect redirect;

    ImageTransfer(Transfer transfer) {
        super(transfer);
    }

    /**
     * Records the thumbnail's width and height, together with the display width and the height
     * returned by resolveHeight, on the image and applies them straight away.
     */
    private void fitImage(TransferImage imageView, Drawable drawable, int[] size) {
        if (PatchProxy.proxy(new Object[]{imageView, drawable, size}, this, redirect, false, 151474).isSupported) {
            return;
        }
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int cw = dm.widthPixels, ch = resolveHeight(dm.heightPixels);
        imageView.setOriginalInfo(drawable, size[0], size[1], cw, ch);
        imageView.applyOriginalInfo();
    }

    private Drawable resolveDrawable(TransferImage imageView, int index) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{imageView, index}, this, redirect, false, 151473);
        if (result.isSupported) {
            return (Drawable) result.result;
        }
        TransferConfig config = transfer.getTransConfig();
        Drawable origin = findDrawable(index);
        // Stays 0 by 0 when there is no thumbnail at this index. In that case the placeholder from
        // findDrawable is fitted with a zero original size.
        int[] originSize = new int[2];
        ImageView view = config.getImageViews().get(index);
        if (view != null) {
            originSize[0] = view.getWidth();
            originSize[1] = view.getHeight();
        }
        fitImage(imageView, origin, originSize);
        return origin;
    }

    private Drawable findDrawable(int index) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(index)}, this, redirect, false, 151472);
        if (result.isSupported) {
            return (Drawable) result.result;
        }
        TransferConfig config = transfer.getTransConfig();
        ImageView view = config.getImageViews().get(index);
        // A missing thumbnail falls back to the config placeholder. That placeholder can itself be
        // null when neither a placeholder drawable nor a resource id is set.
        return view != null ? view.getDrawable() : config.resolvePlaceholder(context);
    }

    /**
     * Creates a TransferImage locked size / show
     *
     * @param index index
     * @return TransferImage
     */
    @Override
    public final TransferImage createImage(int index) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(index)}, this, redirect, false, 151478);
        if (result.isSupported) {
            return (TransferImage) result.result;
        }
        ImageView placeholder = transfer.getTransConfig().getImageViews().get(index);
        TransferImage imageView = createTransferImage(placeholder);
        // the first draw, draw with the passed in image view
        Drawable drawable = placeholder.getDrawable();
        imageView.setImageDrawable(drawable);
        // The image enters state 201 before it is added, the same state createImageIfVisible sets.
        imageView.setTransferState(201);
        // idx = 1
        transfer.addView(imageView, 1);
        return imageView;
    }

    /**
     * Load the image into view
     *
     * @param imageView imageView
     * @param position position
     */
    @Override
    public final void loadImage(TransferImage imageView, int position) {
        if (PatchProxy.proxy(new Object[]{imageView, Integer.valueOf(position)}, this, redirect, false, 151475).isSupported) {
            return;
        }
        // fit the size first, then load the image
        Drawable drawable = resolveDrawable(imageView, position);
        imageView.setImageDrawable(drawable);
    }

    /**
     * Start the transfer
     *
     * @param index current item position
     */
    @Override
    public final void startTransfer(int index) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(index)}, this, redirect, false, 151476).isSupported) {
            return;
        }
        TransferAdapter adapter = transfer.getTransAdapter();
        TransferConfig config = transfer.getTransConfig();
        String name = config.transitionNames.get(index);
        TransferImage imageView = adapter.getTransferImage(index);
        Drawable drawable;
        // With shared elements the thumbnail drawable is passed on as is. Otherwise
        // resolveDrawable also fits the image to the thumbnail and screen sizes first.
        if (config.sharedElement) {
            drawable = findDrawable(index);
        } else {
            drawable = resolveDrawable(imageView, index);
        }
        LoadingDelegate loadingDelegate = config.loadingDelegate;
        // The attach has to come before loadSource: onStart calls show, which only affects a view
        // already registered for this index.
        loadingDelegate.attach(index, adapter.getContainer(index));
        config.animationListener.loadSource(name, imageView, drawable, config, new AnimationListener.AnimationCallback() {

            @Override
            public void onFinish(int action) {
                if (PatchProxy.proxy(new Object[]{Integer.valueOf(action)}, this, redirect, false, 151470).isSupported) {
                    return;
                }
                // Action 1 hides loading, moves the image to state 202, marks it loaded and
                // notifies the transfer. Any value other than 0 or 1 leaves the loading view as it
                // is.
                switch (action) {
                    case 1:
                        loadingDelegate.hide(index);
                        imageView.setTransferState(202);
                        imageView.markLoaded();
                        transfer.onImageReady(imageView, index);
                        break;
                    // Action 0 removes loading and shows the error drawable.
                    case 0:
                        loadingDelegate.hide(index);
                        imageView.setImageDrawable(config.resolveError(context));
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onStart() {
                if (PatchProxy.proxy(new Object[0], this, redirect, false, 151469).isSupported) {
                    return;
                }
                loadingDelegate.show(index);
            }
        });
    }

    /**
     * Creates a TransferImage for the image section of the visible range
     *
     * @param index index
     * @return TransferImage
     */
    @Override
    public final TransferImage createImageIfVisible(int index) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(index)}, this, redirect, false, 151477);
        if (result.isSupported) {
            return (TransferImage) result.result;
        }
        // Stays null, and nothing is added to the layout, when index is past the end of the
        // thumbnail list or the thumbnail there is null.
        TransferImage imageView = null;
        TransferConfig config = transfer.getTransConfig();
        List<ImageView> imageViews = config.getImageViews();
        if (imageViews.size() > index) {
            if (imageViews.get(index) != null) {
                imageView = createTransferImage(imageViews.get(index));
                // Starts from the drawable shown at config.startIndex rather than this index's
                // thumbnail, so the adapter must already hold a TransferImage for the start index.
                TransferImage preImage = transfer.getTransAdapter().getTransferImage(config.startIndex);
                imageView.setImageDrawable(preImage.getDrawable());
                // put the image into state 201 and make it fully opaque
                if (!PatchProxy.proxy(new Object[]{Integer.valueOf(201)}, imageView, TransferImage.redirect, false, 151678).isSupported) {
                    // These lines set duration 200, stage 2, the started flag and full paint alpha
                    // directly, then invalidate so the image redraws with them.
                    imageView.duration = 200;
                    imageView.stage = 2;
                    imageView.transferState = 201;
                    imageView.transformStarted = true;
                    imageView.paint.setAlpha(255);
                    imageView.invalidate();
                }
                // idx = 1
                transfer.addView(imageView, 1);
            }
        }
        return imageView;
    }

}
