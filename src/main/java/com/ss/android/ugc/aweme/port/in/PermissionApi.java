package com.ss.android.ugc.aweme.port.in;

/** Who may see or answer a user's posts: the rows and the requests that change them. */
public interface PermissionApi {
    /** A permission row: keeps the new value when its change request succeeds. */
    interface PermissionItemContract {
        /** Keeps the value the user picked. */
        void commit();

        /** Shows that the change failed; the old value stays. */
        void showFailure();

        default void onSuccess() {
            commit();
        }

        default void onFailure() {
            showFailure();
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
