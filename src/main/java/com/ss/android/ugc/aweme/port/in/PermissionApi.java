package com.ss.android.ugc.aweme.port.in;

/** Who may see or answer a user's posts: the rows and the requests that change them. */
public interface PermissionApi {
    /** A permission row; hears how its change request ended. Every method is optional. */
    interface PermissionItemContract {
        default void commit() {
        }

        default void onSuccess() {
        }

        default void onFailure() {
        }
    }

    /** Sends a row's change (key, new value) and reports back to the bound row. */
    interface Presenter {
        void bind(PermissionItemContract item);

        void submit(Object... args);
    }

    /** The host's request sender behind a Presenter. */
    interface PermissionManager {
        void sendRequest(Object... args);

        void bindView(PermissionItemContract item);
    }
}
