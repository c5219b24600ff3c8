/*
 * Reports the outcome of an avatar image load into the header layout's avatarLoadState. On success
 * it publishes a Success holding the requested UrlModel paired with the loaded ImageInfo2. On
 * failure it publishes a Fail carrying the thrown error. Each callback is skipped when a patch
 * handles it, and then the state is not updated.
 */
package com.ss.android.ugc.aweme.profile.ui.header;

import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.view.View;

import com.bytedance.jedi.arch.Fail;
import com.bytedance.jedi.arch.Success;
import com.bytedance.lighten.core.ImageInfo2;
import com.bytedance.lighten.core.listener.ImageLoadListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.base.model.UrlModel;

import kotlin.Pair;

public final class AbsMyCommonHeaderLayout$6 extends ImageLoadListener {
    public static ChangeQuickRedirect patchRedirect;
    final UrlModel model;
    final AbsMyCommonHeaderLayout layout;

    AbsMyCommonHeaderLayout$6(AbsMyCommonHeaderLayout layout, UrlModel model) {
        this.layout = layout;
        this.model = model;
    }

    @Override
    public final void onFinalImageSet(Uri uri, View view, ImageInfo2 imageInfo, Animatable animatable) {
        if (PatchProxy.proxy(new Object[]{uri, view, imageInfo, animatable}, this, patchRedirect, false, 159712).isSupported) {
            return;
        }
        // The UrlModel captured at construction is paired with the image info, so the state
        // records which request produced this image, not just that some image loaded.
        layout.avatarLoadState.update(new Success<>(new Pair(model, imageInfo)));
    }

    @Override
    public final void onFailure(Uri uri, View view, Throwable throwable) {
        if (PatchProxy.proxy(new Object[]{uri, view, throwable}, this, patchRedirect, false, 159713).isSupported) {
            return;
        }
        // The throwable is wrapped as given, so observers of avatarLoadState see the loader's own
        // error. No model is attached on this path.
        layout.avatarLoadState.update(new Fail<>(throwable));
    }
}
