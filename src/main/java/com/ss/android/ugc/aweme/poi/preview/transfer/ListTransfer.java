/*
 * Transfer step for the preview driven by URLs. Images come from config.imageUrls through
 * displayImage, and loadImage gives a page the config placeholder. startTransfer attaches the
 * loading view for the page and chooses the starting drawable: the image's current drawable with
 * shared elements, otherwise the placeholder. It passes that drawable to startAnimation, which
 * hands it to the animation listener. The listener callback shows loading on start. On finish it
 * either marks the image loaded and reports it, or swaps in the error drawable.
 */
package com.ss.android.ugc.aweme.poi.preview.transfer;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.poi.preview.a.AnimationListener;
import com.ss.android.ugc.aweme.poi.preview.b.LoadingDelegate;
import com.ss.android.ugc.aweme.poi.preview.transfer.adapter.TransferAdapter;
import com.ss.android.ugc.aweme.poi.preview.view.image.TransferImage;

import java.util.List;

public final class ListTransfer extends TransferBase {

    public static ChangeQuickRedirect redirect;

    ListTransfer(Transfer transfer) {
        super(transfer);
    }

    /**
     * Creates a TransferImage has same size / show
     *
     * @param index index
     * @return TransferImage
     */
    @Override
    public final TransferImage createImage(int index) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(index)}, this, redirect, false, 151496);
        if (result.isSupported) {
            return (TransferImage) result.result;
        }
        TransferConfig config = transfer.getTransConfig();
        // index must be within both the thumbnail list and the URL list, since both are read here
        // without a bounds check.
        final ImageView pre = config.getImageViews().get(index);
        TransferImage imageView = createTransferImage(pre);
        String url = config.imageUrls.get(index);
        displayImage(url, imageView, true);
        // idx = 1
        transfer.addView(imageView, 1);
        return imageView;
    }

    /**
     * Load the image into view
     *
     * @param imageView imageView
     * @param position       position
     */
    @Override
    public final void loadImage(TransferImage imageView, int position) {
        if (PatchProxy.proxy(new Object[]{imageView, Integer.valueOf(position)}, this, redirect, false, 151491).isSupported) {
            return;
        }
        TransferConfig config = transfer.getTransConfig();
        config.imageUrls.get(position);
        // The view gets the placeholder, which is null when neither a placeholder drawable nor a
        // resource id is configured.
        imageView.setImageDrawable(config.resolvePlaceholder(context));
    }

    /**
     * Start the transfer
     *
     * @param index current item position
     */
    @Override
    public final void startTransfer(int index) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(index)}, this, redirect, false, 151492).isSupported) {
            return;
        }
        TransferAdapter adapter = transfer.getTransAdapter();
        TransferConfig config = transfer.getTransConfig();
        TransferImage imageView = transfer.getTransAdapter().getTransferImage(index);
        LoadingDelegate loadingDelegate = config.loadingDelegate;
        // Loading is attached before either branch so that the show call from onStart in
        // startAnimation finds a registered view.
        loadingDelegate.attach(index, adapter.getContainer(index));
        if (config.sharedElement) {
            // With shared elements, the image's current drawable is reused as the starting frame
            // instead of the placeholder.
            Drawable drawable = imageView.getDrawable();
            startAnimation(drawable, index, imageView, loadingDelegate);
        } else {
            config.imageUrls.get(index);
            Drawable drawable = config.resolvePlaceholder(context);
            startAnimation(drawable, index, imageView, loadingDelegate);
        }
    }

    /**
     * The parameters are final because the anonymous callback captures them. Each callback acts
     * only on this index's loading view and image.
     */
    private void startAnimation(Drawable drawable, final int index, final TransferImage imageView, final LoadingDelegate loadingDelegate) {
        if (PatchProxy.proxy(new Object[]{drawable, Integer.valueOf(index), imageView, loadingDelegate}, this, redirect, false, 151495).isSupported) {
            return;
        }
        final TransferConfig config = transfer.getTransConfig();
        // index must be within transitionNames, which the builder may have repeated for looping.
        String name = config.transitionNames.get(index);
        config.animationListener.loadSource(name, imageView, drawable, config, new AnimationListener.AnimationCallback() {

            @Override
            public void onFinish(int action) {
                if (PatchProxy.proxy(new Object[]{Integer.valueOf(action)}, this, redirect, false, 151489).isSupported) {
                    return;
                }
                // Action 1 hides loading, marks the image loaded and reports it to the transfer;
                // unlike ImageTransfer, this path sets no transfer state. Any action other than 0
                // or 1 is ignored.
                switch (action) {
                    case 1:
                        loadingDelegate.hide(index);
                        imageView.markLoaded();
                        transfer.onImageReady(imageView, index);
                        break;
                    // On failure, loading is removed and the error drawable is shown.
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
                if (PatchProxy.proxy(new Object[0], this, redirect, false, 151488).isSupported) {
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
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(index)}, this, redirect, false, 151494);
        if (result.isSupported) {
            return (TransferImage) result.result;
        }
        // Stays null, with nothing added, when index is beyond the thumbnail list or its thumbnail
        // is null. In that case the URL list is not read.
        TransferImage imageView = null;
        TransferConfig config = transfer.getTransConfig();
        List<ImageView> imageViews = config.getImageViews();
        if (imageViews.size() > index) {
            if (imageViews.get(index) != null) {
                imageView = createTransferImage(imageViews.get(index));
                String url = config.imageUrls.get(index);
                displayImage(url, imageView, false);
                // idx = 1
                transfer.addView(imageView, 1);
            }
        }
        return imageView;
    }
}
