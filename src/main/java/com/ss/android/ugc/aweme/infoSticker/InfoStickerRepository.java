package com.ss.android.ugc.aweme.infoSticker;

import java.io.File;

/** The info stickers kept on the device (downloaded packages under one folder); clear() drops them all. */
public class InfoStickerRepository {
    private final File folder;

    public InfoStickerRepository(File folder) {
        this.folder = folder;
    }

    public void clear() {
        delete(folder, false);
    }

    private static void delete(File file, boolean self) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child, true);
            }
        }
        if (self) {
            file.delete();
        }
    }
}
