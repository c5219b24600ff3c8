package com.ss.android.ugc.effectmanager.common.task;

/** A piece of work run on the caller's thread by start(); its listener hears the result or the failure. */
public abstract class SyncTask<T> {
    /** Hears how a SyncTask ended. */
    public interface ResultListener<T> {
        void onSuccess(SyncTask<T> task, T result);

        void onError(SyncTask<T> task, ExceptionResult error);
    }

    private ResultListener<T> listener;

    public void setListener(ResultListener<T> listener) {
        this.listener = listener;
    }

    public abstract void start();

    protected void notifySuccess(T result) {
        if (listener != null) {
            listener.onSuccess(this, result);
        }
    }

    protected void notifyError(ExceptionResult error) {
        if (listener != null) {
            listener.onError(this, error);
        }
    }
}
