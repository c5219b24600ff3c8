package com.ss.android.ugc.aweme.qrcode.v2;

import android.content.Context;

import com.ss.android.ugc.aweme.qrcode.QrCodeParams;

/** A QR card set by its params alone (no cached placeholder while it loads). */
public abstract class BaseQrImageView extends BaseQrDraweeView {
    public BaseQrImageView(Context context) {
        super(context);
    }

    public void setParams(QrCodeParams params) {
        setData(params);
    }
}
