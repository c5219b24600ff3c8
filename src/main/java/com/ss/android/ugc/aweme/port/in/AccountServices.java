package com.ss.android.ugc.aweme.port.in;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.bytedance.ies.ugc.appcontext.AppContextManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.aweme.IAccountUserService;
import com.ss.android.ugc.aweme.account.AccountProxyService;
import com.ss.android.ugc.aweme.framework.services.ServiceManager;
import com.ss.android.ugc.aweme.profile.model.User;

/**
 * What the host app lends the creation tools about the account: the application, the current
 * user, the user's privacy settings, the host's setting rows and permission presenters, and the
 * option its library loader takes. The host's own parts (setting rows, permission requests) are
 * the ones bound in ServiceManager; ensureInitialized picks up any that were bound late.
 */
public final class AccountServices {
    public static ChangeQuickRedirect patchRedirect;

    public static Application application;
    public static AccountService accountService;
    public static Settings settings;
    /** The host's setting rows (SettingViewKit.Factory bound in ServiceManager). */
    public static SettingViewKit.Factory settingViewFactory;
    /** The host's permission requests (PermissionService bound in ServiceManager). */
    public static PermissionService permissionService;
    /** Handed to IFoundationAVService.loadLibrary with every load; none unless the host sets one. */
    public static Object libraryLoadOption;

    /** The signed-in account as the tools see it. */
    public interface AccountService {
        /** The signed-in user, or null while nobody is signed in. */
        User currentUser();
    }

    /** Makes the presenters that send a permission row's change to the server. */
    public interface PermissionService {
        PermissionApi.Presenter createPresenter();
    }

    /** One stored int setting. */
    public static final class IntSetting {
        private final SharedPreferences prefs;
        private final String key;
        private final int defaultValue;

        IntSetting(SharedPreferences prefs, String key, int defaultValue) {
            this.prefs = prefs;
            this.key = key;
            this.defaultValue = defaultValue;
        }

        public Integer get() {
            return prefs.getInt(key, defaultValue);
        }

        /** A null value clears the setting back to its default. */
        public void set(Integer value) {
            if (value == null) {
                prefs.edit().remove(key).apply();
            } else {
                prefs.edit().putInt(key, value).apply();
            }
        }
    }

    /** The user's privacy settings, as last accepted by the server (0: everyone). */
    public static final class Settings {
        private final IntSetting viewPermission;
        private final IntSetting replyPermission;

        Settings(Context context) {
            SharedPreferences prefs = context.getSharedPreferences("av_account_settings", Context.MODE_PRIVATE);
            viewPermission = new IntSetting(prefs, "view_permission", 0);
            replyPermission = new IntSetting(prefs, "reply_permission", 0);
        }

        /** Who may see the user's posts. */
        public IntSetting viewPermission() {
            return viewPermission;
        }

        /** Who may answer the user's posts. */
        public IntSetting replyPermission() {
            return replyPermission;
        }
    }

    /** The caption editor's @-mentions: the host's panel of users to mention. */
    public static final class MentionFeatures {
        private MentionFeatures() {
        }

        /** The host shows its mention panel while "@" is typed. */
        public static boolean isMentionPanelEnabled() {
            return true;
        }

        public static MentionService.MentionPanel createMentionPanel(Context context, int sceneType,
                MentionService.MentionInputCallback callback) {
            return new com.ss.android.ugc.aweme.views.mention.MentionPanelView(context, callback);
        }
    }

    /** The host's guard (a parental lock) that may stop the tools' actions. */
    public static final class GuardService {
        private GuardService() {
        }

        /** The app has no such lock: nothing is stopped. */
        public static boolean shouldIntercept() {
            return false;
        }
    }

    /** The host's full page of users to mention, opened when the panel is not enabled. */
    public static final class AtRouter {
        private AtRouter() {
        }

        /** The panel is always enabled here, so the full page is not reached: nothing opens. */
        public static void openMentionPage(androidx.fragment.app.Fragment fragment, int requestCode, String keyword, int sceneType) {
        }
    }

    /** What the tools' background account lookups answer: the signed-in user, or null while nobody is. */
    public static Object getDefaultResult() {
        ensureInitialized();
        return accountService == null ? null : accountService.currentUser();
    }

    static {
        ensureInitialized();
    }

    private AccountServices() {
    }

    /** Fills whatever is still unset from the app context and ServiceManager; set fields stay. */
    public static synchronized void ensureInitialized() {
        if (application == null) {
            Context context = AppContextManager.getApplicationContext();
            if (context != null) {
                application = (Application) context.getApplicationContext();
            }
        }
        if (accountService == null) {
            accountService = () -> {
                IAccountUserService userService = AccountProxyService.userService();
                return userService != null && userService.isLogin() ? userService.getCurUser() : null;
            };
        }
        if (settings == null && application != null) {
            settings = new Settings(application);
        }
        if (settingViewFactory == null) {
            settingViewFactory = ServiceManager.get().getService(SettingViewKit.Factory.class);
        }
        if (permissionService == null) {
            permissionService = ServiceManager.get().getService(PermissionService.class);
        }
    }
}
