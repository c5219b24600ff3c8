package com.ss.android.ugc.aweme.mvp.model;

/**
 * The state of a load, as view models publish it on LiveData: LOADING, then SUCCESS with the
 * data or ERROR. An ERROR resource holds the failure itself as its data.
 */
public class Resource<T> {
    /** The state the UI reacts to. */
    public enum LoadState {
        LOADING,
        SUCCESS,
        ERROR
    }

    /** Finer states a producer reports; PROGRESS is a LOADING that knows its percentage. */
    public enum Status {
        LOADING,
        PROGRESS,
        SUCCESS,
        ERROR;

        LoadState toLoadState() {
            switch (this) {
                case SUCCESS:
                    return LoadState.SUCCESS;
                case ERROR:
                    return LoadState.ERROR;
                default:
                    return LoadState.LOADING;
            }
        }
    }

    public final LoadState status;
    public final T data;
    /** Percentage of a PROGRESS resource; -1 when unknown. */
    public final int progress;

    @SuppressWarnings("unchecked")
    private Resource(LoadState status, Object data, int progress) {
        this.status = status;
        this.data = (T) data;
        this.progress = progress;
    }

    public LoadState getState() {
        return status;
    }

    /** The failure of an ERROR resource, or null. */
    public Throwable getError() {
        return status == LoadState.ERROR && data instanceof Throwable ? (Throwable) data : null;
    }

    public static <T> Resource<T> of(LoadState state, Object data) {
        return new Resource<>(state, data, -1);
    }

    public static <T> Resource<T> of(Status status, Object data) {
        return new Resource<>(status.toLoadState(), data, -1);
    }

    public static <T> Resource<T> create(Status status, Object data) {
        return of(status, data);
    }

    public static <T> Resource<T> create(LoadState state, Object data) {
        return of(state, data);
    }

    public static <T> Resource<T> createWithProgress(Status status, Object data, int progress) {
        return new Resource<>(status.toLoadState(), data, progress);
    }

    public static <T> Resource<T> loading() {
        return of(LoadState.LOADING, null);
    }

    public static <T> Resource<T> success(T data) {
        return of(LoadState.SUCCESS, data);
    }

    /** The failure is kept as the data, like every ERROR resource. */
    public static <T> Resource<T> error(Throwable throwable) {
        return of(LoadState.ERROR, throwable);
    }
}
