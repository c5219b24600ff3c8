// Stand-in for the creation tools' media processing service (the media engine), which cannot be had here.
// A picture is decoded, scaled down so that its long side is at most maxSide, and written as a JPEG into the
// app's cache; a file that is no picture is handed back as it is. The result comes on a thread of its own.
package com.ss.android.ugc.aweme.external.process;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.ss.android.ugc.aweme.app.AppContextHolder;
import com.ss.android.ugc.aweme.services.external.ability.IAVProcessService;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class AVProcessServiceImpl implements IAVProcessService {
    @Override
    public void compressImage(String path, int maxSide, IProcessCallback callback) {
        new Thread(() -> callback.finish(compress(path, maxSide)), "av-process").start();
    }

    static String compress(String path, int maxSide) {
        if (!isPicture(path)) {
            return path;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return path;
        }
        int side = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (side > maxSide) {
            bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() * maxSide / side,
                    bitmap.getHeight() * maxSide / side, true);
        }
        File out = new File(AppContextHolder.getApplication().getCacheDir(), "processed_" + System.nanoTime() + ".jpg");
        try (OutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
        } catch (IOException e) {
            return path;
        }
        return out.getAbsolutePath();
    }

    /** Whether the file starts as a JPEG, PNG, GIF or WebP picture does. */
    static boolean isPicture(String path) {
        byte[] head = new byte[12];
        try (InputStream in = new FileInputStream(path)) {
            if (in.read(head) < head.length) {
                return false;
            }
        } catch (IOException e) {
            return false;
        }
        String ascii = new String(head, StandardCharsets.ISO_8859_1);
        return (head[0] & 0xff) == 0xff && (head[1] & 0xff) == 0xd8
                || ascii.startsWith("\u0089PNG") || ascii.startsWith("GIF8")
                || ascii.startsWith("RIFF") && ascii.startsWith("WEBP", 8);
    }
}
