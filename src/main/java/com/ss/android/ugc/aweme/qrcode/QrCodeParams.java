package com.ss.android.ugc.aweme.qrcode;

/** What a QR card encodes: the kind of object (user, challenge, music...) and its id. */
public class QrCodeParams {
    public final int type;
    public final String objectId;

    public QrCodeParams(int type, String objectId) {
        this.type = type;
        this.objectId = objectId;
    }

    /** The text in the code: the object's link. */
    public String getContent() {
        return "https://www.aweme.example/qrcode/" + type + "/" + objectId;
    }
}
