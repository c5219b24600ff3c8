/*
 * Carries file transfer requests from a Flutter view to native downloaders and uploaders and
 * reports their progress back through VesselBridgeManager.postEventToFlutter. doDownloadFile
 * derives a file name and sub directory under the app files directory, rejects paths that leave
 * it, and starts a Downloader task whose SimpleDownLoadListener posts download events.
 * doUploadFile picks image or video upload by fileType. Each upload gets an id from IdGen and
 * stays in its per-type map until a completion or failure notification, or cancelUpload, removes
 * and closes it. handleNotify turns uploader notify codes into upload events.
 */
package com.bytedance.flutter.vessel.impl.net;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import com.bytedance.flutter.vessel.bridge.VesselBridgeManager;
import com.bytedance.flutter.vessel.host.api.network.IHostTaskService;
import com.bytedance.flutter.vessel.utils.GsonUtils;
import com.bytedance.flutter.vessel.utils.IdGen;
import com.bytedance.flutter.vessel.utils.Utils;
import com.google.gson.JsonObject;
import com.ss.android.socialbase.downloader.depend.IDownloadListener;
import com.ss.android.socialbase.downloader.downloader.Downloader;
import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.HttpHeader;
import com.ss.ttuploader.TTImageInfo;
import com.ss.ttuploader.TTImageUploader;
import com.ss.ttuploader.TTImageUploaderListener;
import com.ss.ttuploader.TTVideoInfo;
import com.ss.ttuploader.TTVideoUploader;
import com.ss.ttuploader.TTVideoUploaderListener;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

public class HostTaskImpl implements IHostTaskService {
  private Context context;
  private File fileDir;
  /**
   * Image and video tasks live in separate maps, so cancelUpload has to look in both.
   */
  private Map<Long, TTImageUploader> imageUploaderMap;
  private Map<Long, TTVideoUploader> videoUploaderMap;

  public HostTaskImpl(Context context) {
    this.context = context;
    this.fileDir = context.getFilesDir();
    // Upload tasks are kept by their generated id. Entries are removed by cancelUpload, or when the
    // upload completes or fails.
    this.imageUploaderMap = new HashMap();
    this.videoUploaderMap = new HashMap();
  }

  // Returns (file name, sub directory below fileDir)
  private Pair<String, String> generateFileName(String filePath) {
    boolean isEmpty = TextUtils.isEmpty(filePath);
    String emptyDir = "";
    int nameIndex;
    String dir;
    if(isEmpty) {
      StringBuilder builder = new StringBuilder();
      builder.append(System.currentTimeMillis());
      builder.append(".tmp");
      return new Pair(builder.toString(), "");
    } else {
      // The lookahead splits only at the last slash that has non-slash characters after it. For
      // example, "a/b/c.mp4" gives ("c.mp4", "a/b") and "c.mp4" gives ("c.mp4", ""). A trailing
      // slash, as in "a/", does not split, so the whole string becomes the name.
      String[] parts = filePath.split("/(?=[^/]+$)");
      if(parts.length > 1) {
        dir = parts[0];
      } else {
        dir = emptyDir;
      }

      if(parts.length > 1) {
        nameIndex = 1;
      } else {
        nameIndex = 0;
      }

      String name = parts[nameIndex];
      return new Pair(name, dir);
    }
  }

  /**
   * Canonical paths resolve ".." and links before the prefix test. Appending the separator stops a
   * sibling such as "files2" from matching "files". allowBase admits the directory itself, and an
   * IOException counts as outside.
   */
  private boolean isInsideFileDir(File file, boolean allowBase) {
    try {
      String base = this.fileDir.getCanonicalPath();
      String path = file.getCanonicalPath();
      return (allowBase && path.equals(base)) || path.startsWith(base + File.separator);
    } catch (IOException e) {
      return false;
    }
  }

  private long uploadImage(final View view, JsonObject params) {
    TTImageUploader uploader;
    try {
      uploader = new TTImageUploader();
    } catch (Exception e) {
      // If the uploader cannot be built, -2147483648 is returned in place of an id and nothing is
      // stored.
      return -2147483648L;
    }

    // filePath and url must be present: a missing key makes get return null, and the getAsString
    // call then throws.
    uploader.setFilePath(1, new String[]{params.get("filePath").getAsString()});
    Map header = GsonUtils.fromJsonToMap(params.get("header"));
    String userKey = "";
    String authorization;
    if(header != null) {
      userKey = Utils.getSafeStringFromMap("userKey", header);
      authorization = Utils.getSafeStringFromMap("authorization", header);
    } else {
      authorization = "";
    }

    uploader.setUserKey(userKey);
    uploader.setAuthorization(authorization);
    String domainFromUrl = Utils.getDomainFromUrl(params.get("url").getAsString());
    String domain = domainFromUrl;
    // If the url gives no domain, a fixed upload domain is used.
    if(TextUtils.isEmpty(domainFromUrl)) {
      domain = "vas-lf-x.snssdk.com";
    }

    uploader.setImageUploadDomain(domain);
    // The id is taken before the listener is built so that the callback and the map share the same
    // key.
    final long taskId = IdGen.get().nextId();
    uploader.setListener(new TTImageUploaderListener() {
      @Override
      public void onNotify(int what, long parameter, TTImageInfo info) {
        HostTaskImpl.this.handleNotify(view, taskId, what, parameter);
        // Codes 1 and 2 are the final complete and fail events. The event is posted first, then
        // the task is removed and closed; a null from remove means cancelUpload already handled
        // it.
        if(what == 1 || what == 2) {
          TTImageUploader done = HostTaskImpl.this.imageUploaderMap.remove(taskId);
          if(done != null) {
            done.close();
          }
        }
      }
    });
    // Storing the uploader before start lets a notification raised during start still find and
    // close it.
    this.imageUploaderMap.put(taskId, uploader);
    uploader.start();
    return taskId;
  }

  /**
   * Follows the same steps as uploadImage, except that it sets a path name and video domain and
   * its listener's other callbacks return null or 0 and drop logs.
   */
  private long uploadVideo(final View view, JsonObject params) {
    TTVideoUploader uploader;
    try {
      uploader = new TTVideoUploader();
    } catch (Exception e) {
      return -2147483648L;
    }

    uploader.setPathName(params.get("filePath").getAsString());
    Map header = GsonUtils.fromJsonToMap(params.get("header"));
    String userKey = "";
    String authorization;
    if(header != null) {
      userKey = Utils.getSafeStringFromMap("userKey", header);
      authorization = Utils.getSafeStringFromMap("authorization", header);
    } else {
      authorization = "";
    }

    uploader.setUserKey(userKey);
    uploader.setAuthorization(authorization);
    String domainFromUrl = Utils.getDomainFromUrl(params.get("url").getAsString());
    String domain = domainFromUrl;
    if(TextUtils.isEmpty(domainFromUrl)) {
      domain = "vas-lf-x.snssdk.com";
    }

    uploader.setVideoUploadDomain(domain);
    final long taskId = IdGen.get().nextId();
    uploader.setListener(new TTVideoUploaderListener() {
      public String getStringFromExtern(int key) {
        return null;
      }

      public void onLog(int what, int code, String info) {
      }

      public void onNotify(int what, long parameter, TTVideoInfo info) {
        HostTaskImpl.this.handleNotify(view, taskId, what, parameter);
        if(what == 1 || what == 2) {
          TTVideoUploader done = HostTaskImpl.this.videoUploaderMap.remove(taskId);
          if(done != null) {
            done.close();
          }
        }
      }

      public int videoUploadCheckNetState(int errorCode, int errorType) {
        return 0;
      }
    });
    this.videoUploaderMap.put(taskId, uploader);
    uploader.start();
    return taskId;
  }

  public void cancelDownload(int downloadId) {
    Downloader.getInstance(this.context).cancel(downloadId);
  }

  public void cancelUpload(long taskId) {
    // Video is checked first and image only when no video task has this id. Each hit is stopped,
    // closed and removed, and an unknown id does nothing.
    TTVideoUploader videoUploader = (TTVideoUploader)this.videoUploaderMap.get(Long.valueOf(taskId));
    if(videoUploader != null) {
      videoUploader.stop();
      videoUploader.close();
      this.videoUploaderMap.remove(taskId);
    } else {
      TTImageUploader imageUploader = (TTImageUploader)this.imageUploaderMap.get(taskId);
      if(imageUploader != null) {
        imageUploader.stop();
        imageUploader.close();
        this.imageUploaderMap.remove(taskId);
      }
    }

  }

  public int doDownloadFile(View view, JsonObject params) {
    String url = params.get("url").getAsString();
    String filePath;
    // When filePath is absent, generateFileName makes a timestamped ".tmp" name directly in
    // fileDir.
    if(GsonUtils.isNotNull(params.get("filePath"))) {
      filePath = params.get("filePath").getAsString();
    } else {
      filePath = "";
    }

    Pair fileName = this.generateFileName(filePath);
    Map header;
    if(GsonUtils.isNotNull(params.get("header"))) {
      header = GsonUtils.fromJsonToMap(params.get("header"));
    } else {
      header = null;
    }

    LinkedList headers = null;
    if(header != null) {
      headers = new LinkedList();
      Iterator iterator = header.entrySet().iterator();

      while(iterator.hasNext()) {
        Map.Entry entry = (Map.Entry)iterator.next();
        // Each header value is cast to String, so a value of another type throws
        // ClassCastException; headers stays null when no header is given.
        headers.add(new HttpHeader((String)entry.getKey(), (String)entry.getValue()));
      }
    }

    // Example: "downloads/a.mp4" resolves to fileDir/downloads/a.mp4 and passes, while
    // "../x/a.mp4" resolves outside fileDir and throws before any download starts.
    File saveDir = new File(this.fileDir, (String)fileName.second);
    if(!this.isInsideFileDir(saveDir, true) || !this.isInsideFileDir(new File(saveDir, (String)fileName.first), false)) {
      throw new IllegalArgumentException("filePath must stay inside the files directory");
    }

    // The returned int is the Downloader id that cancelDownload takes and that the listener's
    // events carry as task_id.
    return Downloader.with(this.context).url(url).name((String)fileName.first).savePath(saveDir.getAbsolutePath()).extraHeaders(headers).mainThreadListener(new HostTaskImpl.SimpleDownLoadListener(view)).download();
  }

  public long doUploadFile(View view, JsonObject params) {
    String fileType;
    if(GsonUtils.isNotNull(params.get("fileType"))) {
      fileType = params.get("fileType").getAsString();
    } else {
      fileType = "video";
    }

    byte typeIndex;
    // A hash match is confirmed with equals, and a mismatch falls through to default. So only
    // "image" chooses image upload, and anything else, including the "video" default, goes to
    // uploadVideo.
    switch(fileType.hashCode()) {
      case 100313435:
        if(fileType.equals("image")) {
          typeIndex = 0;
          break;
        }
      default:
        typeIndex = -1;
    }

    long taskId;
    switch(typeIndex) {
      case 0:
        taskId = this.uploadImage(view, params);
        break;
      default:
        taskId = this.uploadVideo(view, params);
    }

    return taskId;
  }

  /**
   * Code 3 carries progress in parameter; codes other than 1, 2 and 3 post nothing.
   */
  public void handleNotify(View view, long taskId, int what, long parameter) {
    switch(what) {
      case 1:
        JsonObject completeEvent = new JsonObject();
        completeEvent.addProperty("task_id", Long.valueOf(taskId));
        VesselBridgeManager.postEventToFlutter(view, "upload_complete", completeEvent);
        break;
      case 2:
        JsonObject failEvent = new JsonObject();
        failEvent.addProperty("task_id", Long.valueOf(taskId));
        VesselBridgeManager.postEventToFlutter(view, "upload_fail", failEvent);
        break;
      case 3:
        JsonObject progressEvent = new JsonObject();
        progressEvent.addProperty("task_id", Long.valueOf(taskId));
        progressEvent.addProperty("progress", Long.valueOf(parameter));
        VesselBridgeManager.postEventToFlutter(view, "upload_progress_update", progressEvent);
    }

  }

  /**
   * Only prepare, progress, success, failure and cancel post events; first start, start, pause and
   * first success are ignored.
   */
  private static class SimpleDownLoadListener implements IDownloadListener {
    public View view;

    private SimpleDownLoadListener(View view) {
      this.view = view;
    }

    /**
     * A cancel is reported as download_fail but without any error fields.
     */
    public void onCancel(com.ss.android.socialbase.downloader.model.DownloadTask task) {
      JsonObject event = new JsonObject();
      event.addProperty("task_id", Integer.valueOf(task.getId()));
      VesselBridgeManager.postEventToFlutter(this.view, "download_fail", event);
    }

    public void onFailed(com.ss.android.socialbase.downloader.model.DownloadTask task, BaseException exception) {
      JsonObject event = new JsonObject();
      event.addProperty("task_id", Integer.valueOf(task.getId()));
      // Error fields are added only when the downloader supplies an exception.
      if(exception != null) {
        event.addProperty("error_code", Integer.valueOf(exception.getErrorCode()));
        event.addProperty("error_message", exception.getErrorMessage());
        event.addProperty("action_flag", Integer.valueOf(exception.getAssociatedActionFlag()));
      }

      VesselBridgeManager.postEventToFlutter(this.view, "download_fail", event);
    }

    public void onFirstStart(com.ss.android.socialbase.downloader.model.DownloadTask task) {
    }

    public void onFirstSuccess(com.ss.android.socialbase.downloader.model.DownloadTask task) {
    }

    public void onPause(com.ss.android.socialbase.downloader.model.DownloadTask task) {
    }

    public void onProgress(com.ss.android.socialbase.downloader.model.DownloadTask task) {
      JsonObject event = new JsonObject();
      event.addProperty("task_id", Integer.valueOf(task.getId()));
      // Progress is sent as raw current and total bytes, not as a percentage.
      event.addProperty("progress", Long.valueOf(task.getCurBytes()));
      event.addProperty("total_len", Long.valueOf(task.getTotalBytes()));
      VesselBridgeManager.postEventToFlutter(this.view, "download_progress_update", event);
    }

    public void onPrepare(com.ss.android.socialbase.downloader.model.DownloadTask task) {
      JsonObject event = new JsonObject();
      event.addProperty("task_id", Integer.valueOf(task.getId()));
      VesselBridgeManager.postEventToFlutter(this.view, "download_start", event);
    }

    public void onStart(com.ss.android.socialbase.downloader.model.DownloadTask task) {
    }

    public void onSuccessed(com.ss.android.socialbase.downloader.model.DownloadTask task) {
      JsonObject event = new JsonObject();
      event.addProperty("task_id", Integer.valueOf(task.getId()));
      // The complete event carries the final target path so Flutter can open the saved file.
      event.addProperty("file_path", task.getTargetFilePath());
      VesselBridgeManager.postEventToFlutter(this.view, "download_complete", event);
    }
  }
}
