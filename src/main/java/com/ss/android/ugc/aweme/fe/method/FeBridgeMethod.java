package com.ss.android.ugc.aweme.fe.method;

import android.content.Context;
import android.os.Looper;
import android.os.Message;

import com.bytedance.common.utility.collection.WeakHandler;
import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.aweme.framework.services.ServiceManager;
import com.ss.android.ugc.aweme.services.external.ability.IAVProcessService;

import java.io.File;
import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

import bolts.Task;

/**
 * The methods an H5 page calls over its bridge for a qualification form. "uploadImage" (params:
 * path, a picture on the device): the media service makes it ready for upload, it is uploaded as a
 * qualification photo and the page gets "image" with status 1, file_id and url, or status 0 and
 * the reason. "chooseLocation" (params: canChooseEmpty): the location editor opens over the page,
 * and the page gets "location" with status 1 and the location, or status 0 when the page has no
 * activity to show it on. Answers reach the page on the main thread.
 */
public class FeBridgeMethod {
    public static ChangeQuickRedirect patchRedirect;
    static final int MSG_IMAGE_PROCESSED = 1;
    static final int MAX_IMAGE_SIDE = 1080;

    /** The page's end of the bridge. */
    public interface ResultSender {
        void send(String type, JSONObject data);
    }

    final WeakReference<Context> contextRef;
    private final ResultSender sender;
    // The weak handler holds its callback weakly: the method keeps it.
    private final HandlerMessageCallback handlerCallback;
    private final WeakHandler handler;

    public FeBridgeMethod(Context context, ResultSender sender) {
        this.contextRef = new WeakReference<>(context);
        this.sender = sender;
        this.handlerCallback = new HandlerMessageCallback(this, MSG_IMAGE_PROCESSED);
        this.handler = new WeakHandler(Looper.getMainLooper(), handlerCallback);
    }

    /** Runs the page's call of a method by its name; an unknown name is answered with status 0. */
    public void call(String method, JSONObject params) {
        if ("uploadImage".equals(method)) {
            uploadImage(params.optString("path"));
        } else if ("chooseLocation".equals(method)) {
            try {
                new PageLocationPicker(this).chooseLocation(params);
            } catch (JSONException e) {
                sendResult("location", buildResultJson(0, "bad parameters", ""));
            }
        } else {
            sendResult(method, buildResultJson(0, "unknown method " + method, ""));
        }
    }

    void uploadImage(String path) {
        if (path.isEmpty() || !new File(path).isFile()) {
            sendResult("image", buildResultJson(0, "no such picture", path));
            return;
        }
        bolts.TaskCompletionSource<String> processed = new bolts.TaskCompletionSource<>();
        IAVProcessService service = ServiceManager.get().getService(IAVProcessService.class);
        if (service == null) {
            processed.setResult(path);
        } else {
            service.compressImage(path, MAX_IMAGE_SIDE, new ProcessResultTaskCallback(processed));
        }
        processed.getTask().continueWith(task -> {
            handler.obtainMessage(MSG_IMAGE_PROCESSED, task.getResult()).sendToTarget();
            return null;
        });
    }

    /** A message of the weak handler, with the tag its callback was made with. */
    void handleMessage(int what, Message message) {
        if (what == MSG_IMAGE_PROCESSED && message.obj instanceof String) {
            Task.callInBackground(new QualificationPhotoUploadTask(this, new File((String) message.obj)));
        }
    }

    /** An answer: status (1 done, 0 failed), the reason of a failure, and the local file it is about. */
    JSONObject buildResultJson(int status, String message, String path) {
        JSONObject result = new JSONObject();
        try {
            result.put("status", status);
            result.put("message", message);
            result.put("path", path);
        } catch (JSONException e) {
        }
        return result;
    }

    void sendResult(String type, JSONObject data) {
        sender.send(type, data);
    }

    /** The location editor over the page; the choice, or the failure, goes to the page. */
    static final class PageLocationPicker extends LocationPicker {
        private final FeBridgeMethod host;

        PageLocationPicker(FeBridgeMethod host) {
            super(host.contextRef);
            this.host = host;
        }

        @Override
        public void onSuccess(Object result) {
            JSONObject data = host.buildResultJson(1, "", "");
            try {
                data.put("location", result);
            } catch (JSONException e) {
            }
            host.sendResult("location", data);
        }

        @Override
        public void onFailure(int errorCode) {
            host.sendResult("location", host.buildResultJson(errorCode, "no page to choose a location on", ""));
        }
    }
}
