package com.ss.android.ugc.aweme.qrcode.model;

/** The decoder the QR cards check their image with. */
public class DefaultQrDecoder extends QrDecoder {
}
