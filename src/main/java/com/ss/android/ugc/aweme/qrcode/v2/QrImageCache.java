/*
 * Maps a card's type and object id to one PNG in a qrcode folder under the app's cache dir, so
 * every view of the same object reuses that file.
 */
package com.ss.android.ugc.aweme.qrcode.v2;

import android.content.Context;
import android.graphics.Bitmap;

import com.ss.android.ugc.aweme.qrcode.QrCodeParams;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** A QR card's image on disk, one file per encoded object. */
public class QrImageCache {
    private final File file;

    public QrImageCache(Context context, QrCodeParams params) {
        this.file = new File(new File(context.getCacheDir(), "qrcode"), params.type + "_" + params.objectId + ".png");
    }

    public boolean isCached() {
        // A zero-length file counts as missing, so setData draws and saves the code again.
        return file.isFile() && file.length() > 0;
    }

    public File getFile() {
        return file;
    }

    public void save(Bitmap bitmap) throws IOException {
        File dir = file.getParentFile();
        // Creates the qrcode folder on the first save; if mkdirs fails and the folder still does
        // not exist, the save ends with an IOException.
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot make " + dir);
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
