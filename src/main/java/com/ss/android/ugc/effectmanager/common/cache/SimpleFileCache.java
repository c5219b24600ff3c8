package com.ss.android.ugc.effectmanager.common.cache;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/** Texts and files kept by key in one folder. */
public class SimpleFileCache implements FileStore {
    protected final File dir;

    public SimpleFileCache(String dir) {
        this.dir = new File(dir);
        this.dir.mkdirs();
    }

    public File file(String key) {
        return new File(dir, key);
    }

    public boolean has(String key) {
        return file(key).exists();
    }

    /** The file's bytes, or null when there is none. */
    @Override
    public InputStream read(String key) {
        try {
            return new FileInputStream(file(key));
        } catch (IOException e) {
            return null;
        }
    }

    /** The text kept under the key, or null. */
    public String query(String key) {
        File f = file(key);
        if (!f.isFile()) {
            return null;
        }
        try {
            return new String(java.nio.file.Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    public void save(String key, String value) {
        if (value == null) {
            remove(key);
            return;
        }
        try (OutputStream out = new FileOutputStream(file(key))) {
            out.write(value.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            // a cache that cannot be written is only a cache
        }
    }

    public void remove(String key) {
        file(key).delete();
    }
}
