package com.ss.android.ugc.aweme.qrcode.model;

import java.io.Serializable;

/** A QR code image: where it is (a URL or a file URI) and the text it encodes. */
public class QrCodeInfo implements Serializable {
    public String url;
    public String content;

    public QrCodeInfo(String url, String content) {
        this.url = url;
        this.content = content;
    }
}
