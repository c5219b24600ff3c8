package com.ss.android.ugc.aweme.fe.method;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.aweme.fe.method.upload.UploadBridgeFactory;
import com.ss.android.ugc.aweme.framework.services.ServiceManager;
import com.ss.android.ugc.aweme.sensitiveserver.SensitiveUploader;
import com.ss.android.ugc.aweme.services.external.ability.IAVProcessService;

import java.io.File;
import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

import bolts.Task;

/**
 * The "uploadFile" method of an RN page (params: filePath, a path or file:// URI). An upload
 * controller checks the page and the file; the media service makes the picture ready for upload;
 * it is uploaded as a qualification photo. The page hears the event "H5_uploadFile" on the main
 * thread: code 1 with status 1, file_id and url, or code 0 with status 0 and the reason.
 */
public class RnUploadFileMethod implements FeUploadContext.UploadListener {
    public static ChangeQuickRedirect patchRedirect;
    static final String EVENT = "H5_uploadFile";

    /** The page's end of the bridge. */
    public interface EventBridge {
        void sendEvent(JSONObject data, int code, String eventName);
    }

    final EventBridge bridge;
    private final WeakReference<Activity> activityRef;

    public RnUploadFileMethod(Activity activity, EventBridge bridge) {
        this.activityRef = new WeakReference<>(activity);
        this.bridge = bridge;
    }

    public void handle(JSONObject params) {
        UploadBridgeFactory.create(activityRef, this, new FeUploadContext(params.optString("filePath"))).start();
    }

    @Override
    public void onFileReady(String path) {
        bolts.TaskCompletionSource<String> processed = new bolts.TaskCompletionSource<>();
        IAVProcessService service = ServiceManager.get().getService(IAVProcessService.class);
        if (service == null) {
            processed.setResult(path);
        } else {
            service.compressImage(path, FeBridgeMethod.MAX_IMAGE_SIDE, new ProcessResultTaskSetter(processed));
        }
        processed.getTask().continueWith(task -> new RnQualificationPhotoUploadTask(this, new File(task.getResult())).call(),
                Task.BACKGROUND_EXECUTOR);
    }

    @Override
    public void onFailed(int code, String message) {
        bridge.sendEvent(buildResult(0, message, ""), code, EVENT);
    }

    /** An answer: status (1 done, 0 failed), the reason of a failure, and the local file it is about. */
    JSONObject buildResult(int status, String message, String path) {
        JSONObject result = new JSONObject();
        try {
            result.put("status", status);
            result.put("message", message);
            result.put("path", path);
        } catch (JSONException e) {
        }
        return result;
    }

    /** Hears the upload and sends the page its event on the main thread. */
    public static class UploadCallback implements SensitiveUploader.UploadListener {
        public static ChangeQuickRedirect patchRedirect;
        final RnUploadFileMethod callback;

        UploadCallback(RnUploadFileMethod callback) {
            this.callback = callback;
        }

        @Override
        public void onSuccess(String fileId, String url) {
            new Handler(Looper.getMainLooper()).post(new UploadResultNotifier(this, fileId, url));
        }

        @Override
        public void onFailed(String message) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onFailed(0, message));
        }
    }
}
