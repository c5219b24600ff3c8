package com.ss.android.ugc.aweme;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.bytedance.ies.ugc.appcontext.AppContextManager;
import com.ss.android.account.AccountSession;
import com.ss.android.ugc.aweme.account.globallistener.GlobalListener;
import com.ss.android.ugc.aweme.framework.services.ServiceManager;
import com.ss.android.ugc.aweme.profile.model.User;
import com.ss.android.ugc.aweme.user.UserManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The account module's one door to the app: the application, the signed-in user, the account
 * services registered in ServiceManager, and the account events that go out to the rest of the app.
 */
public final class ModuleStore {
    private static final List<String> PENDING_IDS = new ArrayList<>();
    private static volatile boolean switching;

    private ModuleStore() {
    }

    public static Application getApplication() {
        return (Application) AppContextManager.getApplicationContext();
    }

    public static Context getContext() {
        return AppContextManager.getApplicationContext();
    }

    public static Context getApplicationContext() {
        return AppContextManager.getApplicationContext();
    }

    public static boolean isLogin() {
        return UserManager.inst().isLogin();
    }

    public static String getCurUserId() {
        return UserManager.inst().getCurUserId();
    }

    public static String getCurrentUserId() {
        return getCurUserId();
    }

    public static String getCurrentUid() {
        return getCurUserId();
    }

    public static User getCurUser() {
        return UserManager.inst().getCurUser();
    }

    public static User getCurrentUser() {
        return isLogin() ? getCurUser() : null;
    }

    /** The session key of the signed-in user; "" when nobody is signed in. */
    public static String getToken() {
        String key = com.bytedance.sdk.account.network.ApiRequest.sessionKey();
        return key != null ? key : "";
    }

    /** The prefix of per-user keys: the signed-in uid, or "0". */
    public static String getPrefix() {
        String uid = getCurUserId();
        return uid.isEmpty() ? "0" : uid;
    }

    /** The value of the account's mob events: the signed-in uid. */
    public static String getEventValue() {
        return getCurUserId();
    }

    public static IAccountService getAccountService() {
        return AccountService.createIAccountServicebyMonsterPlugin(false);
    }

    public static IAccountUserService getAccountUserService() {
        return getAccountService().userService();
    }

    public static IAccountUserService getUserService() {
        return getAccountUserService();
    }

    public static IAccountUserService getUserModule() {
        return getAccountUserService();
    }

    public static IVerificationService getVerificationService() {
        return getService(IVerificationService.class);
    }

    public static <T> T getService(Class<T> type) {
        return ServiceManager.get().getService(type);
    }

    public static <T> T get(Class<T> type) {
        return getService(type);
    }

    public static <T> T getModule(Class<T> type) {
        return getService(type);
    }

    /** The service, which must be registered. */
    public static <T> T require(Class<T> type) {
        T service = getService(type);
        if (service == null) {
            throw new IllegalStateException(type.getName() + " is not registered");
        }
        return service;
    }

    /** Signs the user of a passport answer in (or refreshes the signed-in one). */
    public static void setUserInfo(AccountSession session) {
        if (session != null) {
            getAccountUserService().updateUserInfo(session);
        }
    }

    public static void updateUserInfo(AccountSession session) {
        setUserInfo(session);
    }

    public static void updateAccount(AccountSession session) {
        setUserInfo(session);
    }

    /** Reads the signed-in user again from the server. */
    public static void refreshUser() {
        if (isLogin()) {
            getAccountUserService().queryUser(null);
        }
    }

    public static void updateSwitchState(boolean switching, Object extra) {
        ModuleStore.switching = switching;
    }

    public static boolean isSwitching() {
        return switching;
    }

    /** Tells the account listeners the outcome of an action (LoginManager's action codes). */
    public static void notifyAccountResult(int action, int result, Object extra) {
        AccountService.notifyResult(action, result, extra);
    }

    /** Remembers the id of a request that is waiting for an account event. */
    public static void put(String id) {
        synchronized (PENDING_IDS) {
            PENDING_IDS.add(id);
        }
    }

    public static List<String> pendingIds() {
        synchronized (PENDING_IDS) {
            return new ArrayList<>(PENDING_IDS);
        }
    }

    public static GlobalListener getAccountListener() {
        return GlobalListener.INSTANCE;
    }

    public static GlobalListener getMessagePublisher() {
        return GlobalListener.INSTANCE;
    }
}
