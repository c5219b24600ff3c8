/*
 * Image load callback for a QR code: on success it fills both QR views of the dialog and reports
 * the image URI, and on failure it shows an error toast.
 */
package com.ss.android.ugc.aweme.share.invitefriends.imagecode;

import android.net.Uri;

import com.bytedance.ies.dmt.ui.toast.DmtToast;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.imagepipeline.image.CloseableImage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.app.AppContextHolder;
import com.ss.android.ugc.aweme.base.ImageLoader;
import com.ss.android.ugc.aweme.qrcode.model.QrCodeInfo;

public final class InviteFriendWithImageTokenDialog$2 implements ImageLoader.ImageLoadCallback {
    public static ChangeQuickRedirect redirect;
    final  InviteFriendWithImageTokenDialog dialog;

    /**
     * The QR code info whose url feeds both views and the listener.
     */
    final  QrCodeInfo info;

    InviteFriendWithImageTokenDialog$2(InviteFriendWithImageTokenDialog inviteFriendWithImageTokenDialog,
                                       QrCodeInfo qrCodeInfo) {
        dialog = inviteFriendWithImageTokenDialog;
        info = qrCodeInfo;
    }

    @Override
    public void onLoadSuccess(DataSource<CloseableReference<CloseableImage>> dataSource) {
        if (PatchProxy.proxy(new Object[]{dataSource}, this, redirect, false, 169652).isSupported) {
            return;
        }
        // Results that arrive after the dialog is no longer active are dropped, so the views and
        // listener are left untouched.
        if (!dialog.active) return;
        ImageLoader.bindImage(dialog.mQrCode, info.url);
        PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder();
        // The second view gets a new controller that reuses its old one and reports through
        // controllerListener, so the dialog's load state follows this view.
        dialog.mQrCode2.setController(builder.setUri(Uri.parse(dialog.getImageUri(info.url)))
                .setOldController(dialog.mQrCode2.getController()).setControllerListener(dialog.controllerListener).build());
        // The listener receives the same URI built for the second view, not the raw info.url.
        dialog.qrCodeListener.onQrCodeReady(dialog.getImageUri(info.url));
    }

    @Override
    public void onLoadFailed(Exception e) {
        if (PatchProxy.proxy(new Object[]{e}, this, redirect, false, 169651).isSupported) {
            return;
        }
        if (!dialog.active) return;
        // The toast is created on the application context, while its text is read from the
        // dialog's context.
        DmtToast.makeErrorToast(AppContextHolder.getContext(),
                dialog.getContext().getString(R.string.app_invite_image_failed)).show();
    }
}
