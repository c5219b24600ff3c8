package com.bytedance.sdk.account.twice_verify;

import android.app.Activity;
import android.content.Intent;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Second verification: the host sets the api (loading, host, code checks) and the config; the "give
 * up?" dialog's confirm opens TwiceVerifyWebActivity, whose outcome reaches resultListener.
 */
public final class TwiceVerifyManager {
    private static final TwiceVerifyManager INSTANCE = new TwiceVerifyManager();

    public TwiceVerifyApi api;
    public TwiceVerifyConfig config;
    public TwiceVerifyResultListener resultListener;

    private TwiceVerifyManager() {
    }

    public static TwiceVerifyManager getInstance() {
        return INSTANCE;
    }

    /** The api must be set before a verification starts. */
    public void checkInit() {
        if (api == null) {
            throw new IllegalStateException("TwiceVerifyManager: api not set");
        }
    }

    /** Ends a verification: its listener is dropped and the host's loading closed. */
    public void release() {
        resultListener = null;
        if (api != null) {
            api.close();
        }
    }

    /** Hears the outcome of the page: code 0 is a success, any other code a failure. */
    public interface TwiceVerifyResultListener {
        void onVerifySuccess();

        void onVerifyFail(int errCode, String errMsg);

        default void onResult(int code, String message) {
            if (code == 0) {
                onVerifySuccess();
            } else {
                onVerifyFail(code, message);
            }
        }
    }

    /** The dialog's buttons: confirm opens the verification page, cancel gives up (code 2). */
    public static final class TwiceVerifyClickListener implements TwiceVerifyDialog.DialogListener {
        private final TwiceVerifyManager manager;
        private final Activity activity;
        private final String decisionConfig;
        private final Map<String, String> extra;
        private final TwiceVerifyResultListener listener;

        public TwiceVerifyClickListener(TwiceVerifyManager manager, Activity activity, String decisionConfig,
                                        Map<String, String> extra, TwiceVerifyResultListener listener) {
            this.manager = manager;
            this.activity = activity;
            this.decisionConfig = decisionConfig;
            this.extra = extra;
            this.listener = listener;
        }

        @Override
        public void onCancel() {
            if (listener != null) {
                listener.onResult(2, "user cancel");
            }
        }

        @Override
        public void onConfirm() {
            manager.resultListener = listener;
            Intent intent = new Intent(activity, TwiceVerifyWebActivity.class);
            intent.putExtra("decision_config", decisionConfig);
            if (extra != null) {
                intent.putExtra("extra", (Serializable) new HashMap<>(extra));
            }
            activity.startActivity(intent);
        }
    }
}
