/*
 * Turns text into a square black-and-white QR bitmap with ZXing. It rejects any bitmap that the
 * given decoder does not read back as the same text, so a caller gets either a code that scans or
 * a WriterException.
 */
package com.ss.android.ugc.aweme.qrcode.v2;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.ss.android.ugc.aweme.qrcode.model.QrDecoder;

import java.util.Collections;

/** Draws a QR code (ZXing) and checks it reads back. */
final class QrCardRenderer {
    private QrCardRenderer() {
    }

    static Bitmap render(String content, int size, QrDecoder decoder) throws WriterException {
        // A margin of 1 keeps a one-module quiet zone instead of ZXing's wider default, and size
        // is both width and height, so a size of 512 gives a 512x512 bitmap.
        BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size,
                Collections.singletonMap(EncodeHintType.MARGIN, 1));
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        int[] pixels = new int[size * size];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                // The pixels are stored row by row, so point (x, y) lands at y*size+x; with size
                // 512, point (3, 2) is index 1027.
                pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        bitmap.setPixels(pixels, 0, size, 0, 0, size, size);
        // String.equals also rejects a null decode result, so an unread code fails the same way as
        // a mismatch.
        if (!content.equals(decoder.decode(bitmap))) {
            throw new WriterException("the drawn code does not read back");
        }
        return bitmap;
    }
}
