package com.ss.android.ugc.aweme.qrcode.v2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.widget.FrameLayout;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.ss.android.ugc.aweme.base.ui.RemoteImageView;
import com.ss.android.ugc.aweme.qrcode.QrCodeParams;
import com.ss.android.ugc.aweme.qrcode.model.QrDecoder;

/**
 * A QR card: the code of its params, drawn once into an image cache and shown from there. A
 * subclass picks the decoder that checks the drawn code, and shows the cached image.
 */
public abstract class BaseQrDraweeView extends FrameLayout {
    /** Told how the card's image loads. */
    public interface LoadCallback {
        void onLoadStarted();

        void onLoadSucceeded();

        void onLoadFailed(Exception e);
    }

    protected final SimpleDraweeView qrImageView;
    protected QrImageCache imageCache;
    protected QrCodeParams params;
    protected LoadCallback loadCallback;
    protected boolean placeholderApplied;
    protected boolean usingCachedImage;
    protected final ControllerListener<ImageInfo> controllerListener = new BaseControllerListener<ImageInfo>() {
        @Override
        public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
            if (loadCallback != null) {
                loadCallback.onLoadSucceeded();
            }
        }

        @Override
        public void onFailure(String id, Throwable throwable) {
            BaseQrDraweeView.this.onFailure(throwable instanceof Exception ? (Exception) throwable : new Exception(throwable));
        }
    };

    public BaseQrDraweeView(Context context) {
        super(context);
        qrImageView = new RemoteImageView(context);
        addView(qrImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public abstract QrDecoder createDecoder();

    public void setLoadCallback(LoadCallback callback) {
        this.loadCallback = callback;
    }

    public QrCodeParams getParams() {
        return params;
    }

    /** Draws the card's code into the cache unless it is there already; a failure goes to onFailure. */
    public void setData(QrCodeParams params) {
        this.params = params;
        this.imageCache = new QrImageCache(getContext(), params);
        if (imageCache.isCached()) {
            return;
        }
        try {
            Bitmap bitmap = QrCardRenderer.render(params.getContent(), 512, createDecoder());
            imageCache.save(bitmap);
        } catch (Exception e) {
            onFailure(e);
        }
    }

    public void onFailure(Exception e) {
        if (loadCallback != null) {
            loadCallback.onLoadFailed(e);
        }
    }
}
