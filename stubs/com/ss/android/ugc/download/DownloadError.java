// Stand-in for the maker's download library (com.ss.android.ugc.download), which no registry serves:
// why a download failed, a code and a message.
package com.ss.android.ugc.download;

public class DownloadError {
    public final int code;
    public final String message;

    public DownloadError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "DownloadError{" + code + ", " + message + '}';
    }
}
