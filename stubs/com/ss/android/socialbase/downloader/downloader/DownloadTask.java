// Stand-in for the maker's downloader SDK (com.ss.android.socialbase.downloader), which no registry serves.
// One download: fetched with OkHttp on a background thread into savePath/name, reporting to its listeners.
package com.ss.android.socialbase.downloader.downloader;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.ss.android.socialbase.downloader.depend.IDownloadListener;
import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.model.HttpHeader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Each task is set up through its builder methods, and download() then gives it an id, adds it to
 * the owner's running map and runs it on a shared daemon pool. The body streams into a ".part"
 * file, which is renamed onto the target only after a full read that was not canceled. On failure
 * or cancel the ".part" file is deleted, so a later download starts from zero. Every report goes
 * to the sub-thread listener on the calling thread and is posted to the main-thread listener,
 * firing both the DownloadInfo and DownloadTask forms of each callback.
 */
public final class DownloadTask {
    /** Files of the app's own servers (hosts ending in ".local") are answered by the local server. */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .addInterceptor(chain -> chain.request().url().host().endsWith(".local")
                    ? com.bytedance.ies.ugc.aweme.network.local.LocalServer.interceptor().intercept(chain)
                    : chain.proceed(chain.request()))
            .build();
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "downloader");
        thread.setDaemon(true);
        return thread;
    });
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    private final Downloader owner;
    private String url;
    private String name;
    private String savePath;
    private IDownloadListener mainThreadListener;
    private IDownloadListener subThreadListener;
    private com.ss.android.socialbase.downloader.model.DownloadTask info;
    private List<HttpHeader> headers;
    private volatile Call call;
    private volatile boolean canceled;

    DownloadTask(Downloader owner) {
        this.owner = owner;
    }

    public DownloadTask url(String url) {
        this.url = url;
        return this;
    }

    /** The file name; without one, the last segment of the url is used. */
    public DownloadTask name(String name) {
        this.name = name;
        return this;
    }

    /** The folder the file goes to; it is made when missing. */
    public DownloadTask savePath(String savePath) {
        this.savePath = savePath;
        return this;
    }

    /** Headers sent with the request (may be null). */
    public DownloadTask extraHeaders(List<HttpHeader> headers) {
        this.headers = headers;
        return this;
    }

    /** Reports reach this listener on the main thread. */
    public DownloadTask mainThreadListener(IDownloadListener listener) {
        this.mainThreadListener = listener;
        return this;
    }

    /** Reports reach this listener on the download thread. */
    public DownloadTask subThreadListener(IDownloadListener listener) {
        this.subThreadListener = listener;
        return this;
    }

    /**
     * Starts the download and returns its id, which Downloader.cancel takes. Without a url or a
     * save path the listeners get onFailed at once.
     */
    public int download() {
        int id = NEXT_ID.getAndIncrement();
        String fileName = name;
        if ((fileName == null || fileName.isEmpty()) && url != null) {
            fileName = Uri.parse(url).getLastPathSegment();
        }
        info = new com.ss.android.socialbase.downloader.model.DownloadTask(id, url, savePath, fileName == null ? "download" : fileName);
        if (url == null || url.isEmpty() || savePath == null || savePath.isEmpty()) {
            report(Report.FAILED, new BaseException(-1, "url and save path are required"));
            return id;
        }
        owner.running.put(id, this);
        EXECUTOR.execute(this::run);
        return id;
    }

    void cancel() {
        canceled = true;
        Call current = call;
        if (current != null) {
            current.cancel();
        }
    }

    private void run() {
        File dir = new File(info.getSavePath());
        File target = new File(info.getTargetFilePath());
        File partial = new File(target.getPath() + ".part");
        try {
            if (canceled) {
                throw new IOException("canceled");
            }
            report(Report.START, null);
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new BaseException(-1, "cannot make " + dir);
            }
            Request.Builder request = new Request.Builder().url(info.getUrl());
            if (headers != null) {
                for (HttpHeader header : headers) {
                    request.addHeader(header.getName(), header.getValue());
                }
            }
            call = CLIENT.newCall(request.build());
            try (Response response = call.execute()) {
                if (!response.isSuccessful()) {
                    throw new BaseException(response.code(), "HTTP " + response.code() + " for " + info.getUrl());
                }
                ResponseBody body = response.body();
                if (body == null) {
                    throw new BaseException(-1, "empty response for " + info.getUrl());
                }
                info.setTotalBytes(body.contentLength());
                copy(body.byteStream(), partial);
            }
            if (canceled) {
                throw new IOException("canceled");
            }
            if (target.exists() && !target.delete() || !partial.renameTo(target)) {
                throw new BaseException(-1, "cannot write " + target);
            }
            if (info.getTotalBytes() < 0) {
                info.setTotalBytes(info.getCurBytes());
            }
            report(Report.SUCCESS, null);
        } catch (BaseException e) {
            partial.delete();
            report(canceled ? Report.CANCELED : Report.FAILED, e);
        } catch (IOException | RuntimeException e) {
            partial.delete();
            report(canceled ? Report.CANCELED : Report.FAILED, new BaseException(-1, e));
        } finally {
            owner.running.remove(info.getId());
        }
    }

    /** Progress is reported each time the percentage moves, or every 64 KiB while the size is unknown. */
    private void copy(InputStream in, File file) throws IOException {
        byte[] buffer = new byte[8192];
        long done = 0;
        long lastReported = 0;
        int lastPercent = -1;
        try (OutputStream out = new FileOutputStream(file)) {
            int read;
            while ((read = in.read(buffer)) != -1) {
                if (canceled) {
                    throw new IOException("canceled");
                }
                out.write(buffer, 0, read);
                done += read;
                info.setCurBytes(done);
                int percent = info.getDownloadProcess();
                boolean unknownSize = info.getTotalBytes() <= 0;
                if (unknownSize ? done - lastReported >= 65536 : percent != lastPercent) {
                    lastPercent = percent;
                    lastReported = done;
                    report(Report.PROGRESS, null);
                }
            }
        }
    }

    private enum Report { START, PROGRESS, SUCCESS, FAILED, CANCELED }

    private void report(Report report, BaseException error) {
        if (subThreadListener != null) {
            deliver(subThreadListener, report, error);
        }
        final IDownloadListener main = mainThreadListener;
        if (main != null) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                deliver(main, report, error);
            } else {
                new Handler(Looper.getMainLooper()).post(() -> deliver(main, report, error));
            }
        }
    }

    private void deliver(IDownloadListener listener, Report report, BaseException error) {
        switch (report) {
            case START:
                listener.onPrepare(info);
                listener.onStart(info);
                listener.onStart((DownloadInfo) info);
                listener.onFirstStart(info);
                break;
            case PROGRESS:
                listener.onProgress((DownloadInfo) info);
                listener.onProgress(info);
                break;
            case SUCCESS:
                listener.onSuccessed((DownloadInfo) info);
                listener.onSuccessed(info);
                listener.onFirstSuccess(info);
                break;
            case FAILED:
                listener.onFailed((DownloadInfo) info, error);
                listener.onFailed(info, error);
                break;
            default:
                listener.onCanceled(info);
                listener.onCancel(info);
                break;
        }
    }
}
