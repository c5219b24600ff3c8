// Stand-in for the maker's Flutter container SDK (vessel), which no registry serves.
// The host app's downloads and uploads that Flutter pages start; progress goes back as events.
package com.bytedance.flutter.vessel.host.api.network;

import android.view.View;

import com.google.gson.JsonObject;

public interface IHostTaskService {
    int doDownloadFile(View view, JsonObject params);

    long doUploadFile(View view, JsonObject params);

    void cancelDownload(int downloadId);

    void cancelUpload(long taskId);
}
