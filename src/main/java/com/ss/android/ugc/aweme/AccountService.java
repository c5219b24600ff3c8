/*
 * Serves the app's account interfaces from one object: user and login-state reads go straight to
 * UserManager, the login entry strings and login options live in instance fields, and phone
 * binding starts DYBindMobileActivity. Account actions report back through a static list of
 * pending callbacks: awaitResult lists a callback before its action starts, and notifyResult later
 * hands the outcome to every callback listed for that action code and drops them. updateUserInfo
 * turns a passport session into a User and signs it in through UserManager.login. queryUser
 * fetches such a session from the account SDK and feeds it through updateUserInfo.
 */
package com.ss.android.ugc.aweme;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.bytedance.sdk.account.api.call.UserResponse;
import com.bytedance.sdk.account.api.callback.UserInfoCallback;
import com.bytedance.sdk.account.impl.AccountSdk;
import com.ss.android.account.AccountSession;
import com.ss.android.ugc.aweme.account.multiaccounts.MultiAccountManager;
import com.ss.android.ugc.aweme.account.switcher.AccountSwitcher;
import com.ss.android.ugc.aweme.base.api.exceptions.server.ApiServerException;
import com.ss.android.ugc.aweme.base.model.UrlModel;
import com.ss.android.ugc.aweme.user.AccountInfo;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import com.ss.android.ugc.aweme.account.white.bindmobile.DYBindMobileActivity;
import com.ss.android.ugc.aweme.framework.services.ServiceManager;
import com.ss.android.ugc.aweme.profile.model.User;
import com.ss.android.ugc.aweme.user.UserManager;

/**
 * The app's account service: reads the current user and login state from {@link UserManager} and
 * opens the phone binding and hands the outcome of account actions to their waiting callbacks.
 */
public class AccountService implements IAccountService, IAccountUserService, ILoginService {
    /** Listeners of account actions (bind mobile, set password …), each removed after it heard its action. */
    private static final List<PendingAction> PENDING = new CopyOnWriteArrayList<>();

    /**
     * Both start empty and their setters map null to "", so the getters never return null.
     */
    private String loginMobEnterFrom = "";
    private String loginMobEnterMethod = "";

    /** The one instance, registered in ServiceManager under IAccountService. */
    public static IAccountService createIAccountServicebyMonsterPlugin(boolean create) {
        // The lookup and bind happen under the class lock, so two first callers cannot each create
        // and bind an instance; the later one gets the instance the earlier one bound.
        ServiceManager manager = ServiceManager.get();
        synchronized (AccountService.class) {
            IAccountService service = manager.getService(IAccountService.class);
            if (service == null) {
                service = new AccountService();
                manager.bind(IAccountService.class, service);
            }
            return service;
        }
    }

    /**
     * Only setLoginParam assigns this, so the last value given stays until it is set again.
     */
    private LoginParam loginParam;

    public void setLoginParam(LoginParam loginParam) {
        this.loginParam = loginParam;
    }

    @Override
    public LoginParam getLoginParam() {
        return loginParam;
    }

    /** The passport server here flags no number as high-risk. */
    @Override
    public boolean isHighRiskPhone(String maskedPhone) {
        return false;
    }

    @Override
    public IAccountUserService userService() {
        // The same object serves all three interfaces, so state set through one is what the others
        // read.
        return this;
    }

    @Override
    public ILoginService loginService() {
        return this;
    }

    /**
     * One verification service per AccountService, handed out unchanged on every call.
     */
    private final com.ss.android.ugc.aweme.services.TwoStepVerificationService twoStepVerification =
            new com.ss.android.ugc.aweme.services.TwoStepVerificationService();

    @Override
    public com.ss.android.ugc.aweme.services.TwoStepVerificationService twoStepVerificationService() {
        return twoStepVerification;
    }

    @Override
    public IAccountSwitcherService accountSwitcherService() {
        return AccountSwitcher.INSTANCE;
    }

    /** Opens the phone binding (DYBindMobileActivity); the callback hears how it ended. */
    @Override
    public void bindMobile(Context context, String enterFrom, Bundle extra, ActionCallback callback) {
        // The callback is listed before the activity starts, so a notifyResult for
        // ACTION_BIND_MOBILE cannot arrive before it is waiting; a null callback is not listed.
        awaitResult(ACTION_BIND_MOBILE, callback);
        Intent intent = new Intent(context, DYBindMobileActivity.class);
        if (extra != null) {
            intent.putExtras(extra);
        }
        // Put after the extras, so this value replaces any enter_from the bundle carried; null
        // becomes "".
        intent.putExtra("enter_from", enterFrom != null ? enterFrom : "");
        // Starting an activity from a non-Activity context, such as the application, needs
        // FLAG_ACTIVITY_NEW_TASK or Android refuses it.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public boolean isLogin() {
        return UserManager.inst().isLogin();
    }

    @Override
    public String getCurUserId() {
        return UserManager.inst().getCurUserId();
    }

    @Override
    public String getCurSecUserId() {
        return UserManager.inst().getCurSecUserId();
    }

    @Override
    public User getCurUser() {
        return UserManager.inst().getCurUser();
    }

    @Override
    public String getNickName() {
        String nickname = getCurUser().getNickname();
        // A null nickname reads as "".
        return nickname != null ? nickname : "";
    }

    @Override
    public boolean isUidContactPermisioned() {
        // isLogin is checked first, so the user's flag is read only while signed in; logged out
        // gives false.
        return isLogin() && getCurUser().isUidContactPermisioned();
    }

    @Override
    public boolean isChildrenMode() {
        return isLogin() && getCurUser().isChildrenMode();
    }

    @Override
    public boolean hasUpdated() {
        return UserManager.inst().hasUpdated();
    }

    @Override
    public String getPhoneCountryCode() {
        String code = getCurUser().getPhoneCountryCode();
        // Both null and "" become "".
        return TextUtils.isEmpty(code) ? "" : code;
    }

    @Override
    public String getLoginMobEnterFrom() {
        return loginMobEnterFrom;
    }

    @Override
    public String getLoginMobEnterMethod() {
        return loginMobEnterMethod;
    }

    @Override
    public void setLoginMobEnterFrom(String enterFrom) {
        loginMobEnterFrom = enterFrom != null ? enterFrom : "";
    }

    @Override
    public void setLoginMobEnterMethod(String enterMethod) {
        loginMobEnterMethod = enterMethod != null ? enterMethod : "";
    }

    /** Waits for the outcome of an action: the callback hears it once. */
    public static void awaitResult(int action, ActionCallback callback) {
        // Each call adds its own entry, so a callback listed twice for one action hears the
        // outcome twice.
        if (callback != null) {
            PENDING.add(new PendingAction(action, callback));
        }
    }

    /** Hands an action's outcome to the callbacks waiting for it. */
    public static void notifyResult(int action, int result, Object extra) {
        // The copy-on-write list iterates over a snapshot, so removing inside the loop is allowed.
        // Example: two bind callbacks and one password callback are listed; notifyResult(7, 1,
        // null) removes and calls both bind callbacks, and the password one stays.
        for (PendingAction pending : PENDING) {
            if (pending.action == action) {
                PENDING.remove(pending);
                pending.callback.onResult(action, result, extra);
            }
        }
    }

    private static final class PendingAction {
        final int action;
        final ActionCallback callback;

        PendingAction(int action, ActionCallback callback) {
            this.action = action;
            this.callback = callback;
        }
    }

    @Override
    public void updateUserInfo(AccountSession session) {
        // With no session or no userId nothing changes and nobody is signed in.
        if (session == null || TextUtils.isEmpty(session.userId)) {
            return;
        }
        UserManager manager = UserManager.inst();
        // The current user is reused only for the same uid, so fields the session lacks keep their
        // values; another uid starts from a new User so the previous account's data does not carry
        // over.
        User user = manager.isLogin() && session.userId.equals(manager.getCurUserId()) ? manager.getCurUser() : new User();
        user.setUid(session.userId);
        user.setSecUid(session.secUserId);
        if (!TextUtils.isEmpty(session.name)) {
            user.setNickname(session.name);
        }
        if (!TextUtils.isEmpty(session.avatarUrl)) {
            UrlModel avatar = new UrlModel();
            avatar.setUrlList(Collections.singletonList(session.avatarUrl));
            user.setAvatarThumb(avatar);
            user.setAvatarMedium(avatar);
        }
        // Unlike name and avatar, the phone is always overwritten: an empty mobile marks the user
        // as having no bound phone.
        user.setPhoneBinded(!TextUtils.isEmpty(session.mobile));
        user.setBindPhone(session.mobile);
        // Takes the digits between "+" and the first space: "+86 138…" gives "86". indexOf(' ') >
        // 1 needs at least one character there, so "+ 138…" or a number without a space leaves the
        // country code as it was.
        if (session.mobile != null && session.mobile.startsWith("+") && session.mobile.indexOf(' ') > 1) {
            user.setPhoneCountryCode(session.mobile.substring(1, session.mobile.indexOf(' ')));
        }
        // A missing with_commerce_entry sets false, while a missing or empty register_from keeps
        // the value already held.
        user.setWithCommerceEntry(session.raw.optBoolean("with_commerce_entry", false));
        String registerFrom = session.raw.optString("register_from", "");
        if (!registerFrom.isEmpty()) {
            user.setRegisterFrom(registerFrom);
        }
        manager.login(user);
    }

    @Override
    public User queryUser(Handler handler, boolean force) throws Exception {
        // A one-element array lets the callback store the answer; it is read as soon as
        // fetchUserInfo returns, so only a callback that ran by then counts.
        final UserResponse[] answer = new UserResponse[1];
        AccountSdk.getAccountApi(com.bytedance.ies.ugc.appcontext.AppContextManager.getApplicationContext())
                .fetchUserInfo("normal", new UserInfoCallback() {
                    @Override
                    public void onSuccess(UserResponse response) {
                        answer[0] = response;
                    }

                    @Override
                    public void onError(UserResponse response, int error) {
                        answer[0] = response;
                    }
                });
        UserResponse response = answer[0];
        if (response == null || !response.success || response.userInfo == null) {
            // No answer at all gives error code -1 with "no answer"; otherwise the response's own
            // code and message are used.
            ApiServerException error = new ApiServerException(response != null ? response.error : -1);
            error.setErrorMsg(response != null ? response.errorMsg : "no answer");
            throw error;
        }
        updateUserInfo(response.userInfo);
        // The user is read back from UserManager after the sign-in, not built from the response
        // directly.
        User user = UserManager.inst().getCurUser();
        if (handler != null) {
            handler.sendMessage(Message.obtain(handler, 0, user));
        }
        return user;
    }

    @Override
    public void queryUser(Handler handler) {
        try {
            // The failure reaches the handler with the same what (0) as a success, the exception
            // as obj, so the handler tells them apart by the obj's type.
            queryUser(handler, true);
        } catch (Exception e) {
            if (handler != null) {
                handler.sendMessage(Message.obtain(handler, 0, e));
            }
        }
    }

    @Override
    public void queryUserSync(User user) {
        // A null user is ignored; any other user is signed in as given.
        if (user != null) {
            UserManager.inst().login(user);
        }
    }

    @Override
    public boolean isHotsoonUser() {
        // The match is case-insensitive, and a logged-out state gives false.
        return isLogin() && "hotsoon".equalsIgnoreCase(getCurUser().getRegisterFrom());
    }

    @Override
    public AccountInfo findSignificanUserInfo(String uid) {
        return MultiAccountManager.getUser(uid);
    }

    @Override
    public void delete(String uid, String reason) {
        // A null uid is ignored; otherwise only the entry in the multi-account cache is removed.
        if (uid != null) {
            MultiAccountManager.INSTANCE.getUserCache().remove(uid);
        }
    }
}
