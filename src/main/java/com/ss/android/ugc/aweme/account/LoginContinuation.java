package com.ss.android.ugc.aweme.account;

import android.text.TextUtils;

import bolts.Continuation;
import bolts.Task;

import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.account.model.LoginResponse;
import com.ss.android.ugc.aweme.utils.TaskUtils;

import org.json.JSONObject;

public final class LoginContinuation implements Continuation {
    public static ChangeQuickRedirect patchRedirect;
    private final AccountSessionManager sessionManager;

    LoginContinuation(AccountSessionManager accountSessionManager) {
        this.sessionManager = accountSessionManager;
    }

    public final Object then(Task task) throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{task}, this, patchRedirect, false, 48321);
        if (proxy.isSupported) {
            return proxy.result;
        }
        // Completion handler of the session manager: on a "success" response, hand the
        // parsed data to its listener and clear the shared account.
        AccountSessionManager manager = this.sessionManager;
        // A patch on the manager's handler replaces the whole body below and returns its result.
        PatchProxyResult managerProxy = PatchProxy.proxy(new Object[]{task}, manager, AccountSessionManager.patchRedirect, false, 48327);
        if (managerProxy.isSupported) {
            return (Task) managerProxy.result;
        }
        // If the task has not completed or has no result, nothing is parsed or cleared and null is returned.
        if (task.isCompleted() && task.getResult() != null) {
            JSONObject object = new JSONObject((String) task.getResult());
            // Both the "message" key and an exact "success" value are required; any other response
            // leaves the listener and the shared account untouched.
            if (object.has("message") && TextUtils.equals(object.optString("message"), "success")) {
                if (manager.listener != null) {
                    // The "data" field is parsed into a LoginResponse only when a listener is set.
                    manager.listener.onResponse(new Gson().fromJson(object.optString("data"), LoginResponse.class));
                }
                // Clearing runs even when no listener is set.
                TaskUtils.execute(ClearSessionTask.instance);
            }
        }
        // The continuation always yields null to the next task.
        return null;
    }
}
