/*
 * A single, eagerly created object gives the creation tools the host's state; get and getInstance
 * return the same instance. The account and user services read UserManager on every call, so
 * sign-in changes show without refetching. The session id is a random UUID made once for the
 * instance and stays fixed for the process. Application and context come from AppContextManager on
 * each call rather than being cached. The monitor only writes a log line.
 */
package com.ss.android.ugc.aweme.port.in;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.bytedance.ies.ugc.appcontext.AppContextManager;
import com.google.gson.Gson;
import com.ss.android.ugc.aweme.framework.services.IRetrofitService;
import com.ss.android.ugc.aweme.framework.services.ServiceManager;
import com.ss.android.ugc.aweme.user.UserManager;

import java.util.Locale;
import java.util.UUID;

/**
 * What the host app gives the creation tools: the application, the account and user state,
 * a session id, a shared Gson, monitoring and the cut-out setting.
 */
public final class AppProvider {
    /** The account as the tools see it. */
    public interface AccountService {
        boolean isLogin();

        /** The account's region (the device's country while nobody is logged in). */
        String getRegion();

        /** The sign-in token; "" while nobody is logged in (sign-in is an outside service). */
        String getToken();
    }

    public interface UserService {
        boolean isLogin();

        String getUserId();
    }

    public interface SessionService {
        String getSessionId();
    }

    public interface Monitor {
        void monitorDuration(String key, String label, long durationMs);
    }

    public static final class CutoutSettings {
        /**
         * volatile makes a write from one thread visible to readers on other threads; it starts
         * false.
         */
        private volatile boolean cutoutEnabled;

        public boolean isCutoutEnabled() {
            return cutoutEnabled;
        }

        public void setCutoutEnabled(boolean enabled) {
            cutoutEnabled = enabled;
        }
    }

    private static final AppProvider INSTANCE = new AppProvider();

    private final Gson gson = new Gson();
    private final String sessionId = UUID.randomUUID().toString();
    private final CutoutSettings cutoutSettings = new CutoutSettings();
    private final AccountService accountService = new AccountService() {
        @Override
        public boolean isLogin() {
            return UserManager.inst().isLogin();
        }

        @Override
        public String getRegion() {
            // This is the default locale's country code, such as "US" for en_US, or empty when the
            // locale has none; it does not depend on sign-in.
            return Locale.getDefault().getCountry();
        }

        @Override
        public String getToken() {
            return "";
        }
    };
    private final UserService userService = new UserService() {
        @Override
        public boolean isLogin() {
            return UserManager.inst().isLogin();
        }

        @Override
        public String getUserId() {
            return UserManager.inst().getCurUserId();
        }
    };
    /**
     * For key "k", label "l" and 120 ms, this logs "k l 120ms" at info level under the tag
     * AVMonitor.
     */
    private final Monitor monitor = (key, label, durationMs) ->
            Log.i("AVMonitor", key + " " + label + " " + durationMs + "ms");

    private AppProvider() {
    }

    public static AppProvider get() {
        return INSTANCE;
    }

    public static AppProvider getInstance() {
        return INSTANCE;
    }

    public static Application getApplication() {
        // This is the same object getContext returns, cast to Application.
        return (Application) AppContextManager.getApplicationContext();
    }

    public static Context getContext() {
        return AppContextManager.getApplicationContext();
    }

    public AccountService getAccountService() {
        return accountService;
    }

    public UserService getUserService() {
        return userService;
    }

    public SessionService getSessionService() {
        // Each call returns a new lambda, but they all read the one id fixed at construction.
        return () -> sessionId;
    }

    /** The app's registered IRetrofitService, or null. */
    public IRetrofitService getRetrofitService() {
        // The service is looked up in ServiceManager on every call, so one registered later is
        // still found.
        return ServiceManager.get().getService(IRetrofitService.class);
    }

    public Monitor getMonitor() {
        return monitor;
    }

    public Gson getGson() {
        return gson;
    }

    public CutoutSettings getCutoutSettings() {
        return cutoutSettings;
    }
}
