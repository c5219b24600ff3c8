package com.ss.android.ugc.aweme.port.in;

import android.app.Activity;
import android.view.View;

/** The host app's setting rows (title, subtitle, a choice among values), as the tools use them. */
public interface SettingViewKit {
    /** Hears the row's panel; every method is optional. */
    interface SettingViewCallback {
        default void onBack() {
        }

        default void onDismiss() {
        }

        default void onValueSelected(int value) {
        }

        default void onItemSelected(int index) {
        }
    }

    interface SettingView {
        View getView();

        void setTitle(String title);

        void setSubtitle(String subtitle);

        void setValue(int value);

        void setDefaultOn(boolean defaultOn);

        void applyPrimaryMode();

        void applySecondaryMode();

        void setCallback(SettingViewCallback callback);
    }

    /** Makes setting rows. */
    interface Factory {
        SettingView create(Activity activity);
    }
}
