package com.ss.android.ugc.aweme.common;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * A model of the app's MVP pages: sends one request at a time and keeps the last data. A request
 * posts its outcome to {@link #mHandler} (obj is the data, or an Exception); the model stores the
 * data and tells its listeners on the main thread.
 */
public class BaseModel<T> {
    public T mData;
    public boolean mIsLoading;
    public final Handler mHandler = new Handler(Looper.getMainLooper(), msg -> {
        handleMsg(msg);
        return true;
    });
    public List<LoadListener> mNotifyListeners;

    /**
     * Whether the request's arguments are usable; a request with unusable ones is not sent. Any
     * arguments pass unless a model says otherwise.
     */
    public boolean checkParams(Object... params) {
        return true;
    }

    /**
     * Starts a request: false when one is still running or the params do not check. Subclasses
     * call this first, then send their request.
     */
    public boolean sendRequest(Object... params) {
        if (mIsLoading || !checkParams(params)) {
            return false;
        }
        mIsLoading = true;
        return true;
    }

    public void handleMsg(Message msg) {
        mIsLoading = false;
        Object obj = msg == null ? null : msg.obj;
        if (obj instanceof Exception) {
            notifyFailed((Exception) obj);
            return;
        }
        handleData(obj);
        notifySuccess();
    }

    @SuppressWarnings("unchecked")
    public void handleData(Object data) {
        mData = (T) data;
    }

    public T getData() {
        return mData;
    }

    public boolean isLoading() {
        return mIsLoading;
    }

    public void addNotifyListener(LoadListener listener) {
        if (mNotifyListeners == null) {
            mNotifyListeners = new ArrayList<>();
        }
        if (listener != null && !mNotifyListeners.contains(listener)) {
            mNotifyListeners.add(listener);
        }
    }

    public void removeNotifyListener(LoadListener listener) {
        if (mNotifyListeners != null) {
            mNotifyListeners.remove(listener);
        }
    }

    protected void notifySuccess() {
        if (mNotifyListeners != null) {
            for (LoadListener listener : new ArrayList<>(mNotifyListeners)) {
                listener.onSuccess();
            }
        }
    }

    protected void notifyFailed(Exception e) {
        if (mNotifyListeners != null) {
            for (LoadListener listener : new ArrayList<>(mNotifyListeners)) {
                listener.onFailed(e);
            }
        }
    }
}
