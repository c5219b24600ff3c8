/*
 * Each call to fetchEffect returns a task that does nothing until started, and start then works
 * synchronously on the caller's thread. It reports start and tries the effect's addresses in
 * order. For the first address that both downloads and unzips, it sets the paths and reports
 * success; otherwise it reports the last exception. The zip and the folder have one location per
 * effect id, so each retry overwrites the previous attempt's zip.
 */
package com.ss.android.ugc.effectmanager.effect.fetcher;

import com.ss.android.ugc.effectmanager.common.download.Downloader2;
import com.ss.android.ugc.effectmanager.common.task.ExceptionResult;
import com.ss.android.ugc.effectmanager.common.task.SyncTask;
import com.ss.android.ugc.effectmanager.effect.model.Effect;
import com.ss.android.ugc.effectmanager.effect.model.response.EffectResponse;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Downloads an effect's package (the first of its file addresses that answers) through the
 * downloader and unzips it into a folder named after the effect's id under the directory; the
 * effect's zip and unzip paths are set.
 */
public class PackageEffectFetcher implements EffectFetcher {
    private final Downloader2 downloader;
    private final String dir;

    public PackageEffectFetcher(Downloader2 downloader, String dir) {
        this.downloader = downloader;
        this.dir = dir;
    }

    @Override
    public SyncTask<EffectResponse> fetchEffect(ItemHost arguments) {
        return new SyncTask<EffectResponse>() {
            @Override
            public void start() {
                Effect effect = arguments.getEffect();
                notifyStart();
                List<String> urls = effect.getFileUrl() == null ? null : effect.getFileUrl().getUrlList();
                // With no address at all, the task still reports start, then error code 10003
                // without an exception.
                if (urls == null || urls.isEmpty()) {
                    notifyError(new ExceptionResult(10003));
                    return;
                }
                Exception last = null;
                for (String url : urls) {
                    try {
                        // For id 42 and directory d, the package goes to d/42.zip and is unpacked
                        // into d/42, whichever address is used.
                        File zip = new File(dir, effect.getId() + ".zip");
                        File target = new File(dir, effect.getId());
                        zip.getParentFile().mkdirs();
                        try (InputStream in = downloader.download(url); OutputStream out = new FileOutputStream(zip)) {
                            byte[] buffer = new byte[8192];
                            for (int n; (n = in.read(buffer)) >= 0; ) {
                                out.write(buffer, 0, n);
                            }
                        }
                        // The package's size is known once it is here: its progress is told whole.
                        notifyProgress(100, zip.length());
                        unzip(zip, target);
                        // Paths are set before success so the response carries them. A failure in
                        // unzip instead falls through to the next address.
                        effect.setZipPath(zip.getAbsolutePath());
                        effect.setUnzipPath(target.getAbsolutePath());
                        notifySuccess(new EffectResponse(effect));
                        return;
                    } catch (Exception e) {
                        // Only the last failure is kept; earlier ones are dropped when another
                        // address also fails.
                        last = e;
                    }
                }
                notifyError(new ExceptionResult(10002, last));
            }
        };
    }

    private static void unzip(File zip, File target) throws Exception {
        target.mkdirs();
        // The trailing separator keeps a sibling such as d/420 from passing the prefix check as if
        // it were inside d/42.
        String root = target.getCanonicalPath() + File.separator;
        try (ZipInputStream in = new ZipInputStream(new java.io.FileInputStream(zip))) {
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                File out = new File(target, entry.getName());
                // An entry whose canonical path leaves the target, such as ../x resolving to d/x,
                // aborts the unzip with an exception, which makes start try the next address.
                if (!out.getCanonicalPath().startsWith(root)) {
                    throw new IllegalStateException("bad entry " + entry.getName());
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                // Parents are created because an entry's file may come before its folder's entry,
                // or have no folder entry at all.
                out.getParentFile().mkdirs();
                try (OutputStream o = new FileOutputStream(out)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) >= 0; ) {
                        o.write(buffer, 0, n);
                    }
                }
            }
        }
    }
}
