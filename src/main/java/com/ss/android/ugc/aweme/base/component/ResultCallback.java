package com.ss.android.ugc.aweme.base.component;

import android.os.Bundle;

/**
 * Outcome of a flow started for a result, such as the login page: OK, or cancelled with the
 * flow's extras.
 */
public interface ResultCallback {
    void onResultOK();

    default void onResultCancelled(Bundle bundle) {
    }
}
