/*
 * An image view that loads a possibly animated image from a UrlModel, then starts or stops the
 * animation as the view's own visibility or its window's visibility changes. loadImage skips URLs
 * matching the stored one and reuses a single ImageRequest2 across calls. It fills that request
 * with this view, the URL and the bitmap config, then asks it to load. Both visibility callbacks
 * feed updateAnimatable, which reaches the Animatable through the current DraweeController. Nearly
 * every method first asks PatchProxy whether a patch handles the call, and returns early when one
 * does.
 */
package com.ss.android.ugc.aweme.bizactivity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.util.AttributeSet;
import android.view.View;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.interfaces.DraweeController;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.base.model.UrlModel;
import com.ss.android.ugc.aweme.base.ui.RemoteImageView;
import com.ss.android.ugc.aweme.base.ImageLoader;
import com.ss.android.ugc.aweme.base.utils.UrlModelUtils;
import com.ss.android.ugc.aweme.lancet.LancetViewHelper;

public class AnimateDraweeView extends RemoteImageView {

    public static ChangeQuickRedirect patchRedirect;

    /**
     * 图片的url
     */
    private UrlModel imageUrl;

    /**
     * 动图的request
     */
    private ImageLoader.ImageRequest2 imageRequest;

    public AnimateDraweeView(Context context) {
        super(context);
    }

    public AnimateDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimateDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public AnimateDraweeView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
    }

    /**
     * set image url
     *
     * @param imageUrl image url
     * @param enabled  not used; playback is always enabled
     * @param config   bitmap config
     */
    public final void loadImage(final UrlModel imageUrl, final boolean enabled, final Bitmap.Config config) {
        // The enabled argument is ignored: a constant 1 goes to the patch proxies in its place,
        // and the request is always loaded with enabled set to true.
        Byte enabledFlag = (byte) 1;
        if (PatchProxy.proxy(new Object[]{imageUrl, enabledFlag, config}, this, patchRedirect, false, 57854).isSupported) {
            return;
        }
        // A URL that UrlModelUtils.isSameUrl treats as equal to the stored one returns without
        // reloading, so repeated binds of the same image do not restart it.
        if (PatchProxy.proxy(new Object[]{imageUrl, enabledFlag, config, null}, this, patchRedirect, false, 57853).isSupported
                || UrlModelUtils.isSameUrl(this.imageUrl, imageUrl)) {
            return;
        }
        this.imageUrl = imageUrl;

        // The request is created once and reused, so later calls overwrite its fields instead of
        // allocating a new one.
        if (imageRequest == null) {
            imageRequest = new ImageLoader.ImageRequest2();
        }

        ImageLoader.ImageRequest2 request = imageRequest;
        UrlModel url = this.imageUrl;
        // If a patch takes over the request setup, the request fields stay as they were, but
        // this.imageUrl has already been updated.
        if (PatchProxy.proxy(new Object[]{this, url, enabledFlag, config, null}, request, ImageLoader.ImageRequest2.patchRedirect, false, 57299).isSupported) {
            return;
        }
        request.view = this;
        request.urlModel = url;
        request.enabled = true;
        request.config = config;
        // load reads the fields just set on the request, not the method arguments.
        if (!PatchProxy.proxy(new Object[]{null}, request, ImageLoader.ImageRequest2.patchRedirect, false, 57300).isSupported) {
            request.load(request.enabled, request.config, null);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 57865).isSupported) {
            return;
        }
        // A patch on the companion class's redirect can take over the whole detach handling,
        // including the superclass call and the helper notification.
        if (PatchProxy.proxy(new Object[]{this}, null, AnimateDraweeView$1.patchRedirect, true, 57852).isSupported) {
            return;
        }
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 57861).isSupported) {
            super.onDetachedFromWindow();
        }
        // The helper is notified even when a patch replaced the superclass detach above.
        LancetViewHelper.onViewDetached(this);
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        if (PatchProxy.proxy(new Object[]{changedView, Integer.valueOf(visibility)}, this, patchRedirect, false, 57857).isSupported) {
            return;
        }
        super.onVisibilityChanged(changedView, visibility);
        // The animation follows the visibility value passed to this callback.
        updateAnimatable(visibility);
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(visibility)}, this, patchRedirect, false, 57863).isSupported) {
            return;
        }
        super.onWindowVisibilityChanged(visibility);
        // A VISIBLE window does not mean the view is shown: if the view itself is INVISIBLE or
        // GONE, GONE is passed on, so the animation stays stopped.
        if (visibility == VISIBLE) {
            visibility = getVisibility() == VISIBLE ? VISIBLE : GONE;
        }
        updateAnimatable(visibility);
    }

    private void updateAnimatable(int visibility) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(visibility)}, this, patchRedirect, false, 57859).isSupported) {
            return;
        }
        DraweeController draweeController = null;
        try {
            // getController may throw NullPointerException
            draweeController = getController();
        } catch (NullPointerException ignore) {
        }
        // With no controller, or a controller that has no Animatable, there is nothing to start or
        // stop.
        if (draweeController == null) return;
        Animatable animatable = draweeController.getAnimatable();
        if (animatable == null) return;
        // Any value other than VISIBLE, such as INVISIBLE or GONE, stops the animation.
        if (visibility == VISIBLE) {
            animatable.start();
        } else {
            animatable.stop();
        }
    }

    @Override
    public void setController(DraweeController draweeController) {
        // Adds a patch hook, then defers to the superclass.
        if (PatchProxy.proxy(new Object[]{draweeController}, this, patchRedirect, false, 57856).isSupported) {
            return;
        }
        super.setController(draweeController);
    }
}
