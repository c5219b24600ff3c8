package com.ss.android.ugc.aweme;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.ss.android.ugc.aweme.framework.services.ServiceManager;
import com.ss.android.ugc.aweme.profile.model.User;
import com.ss.android.ugc.aweme.user.UserManager;

/**
 * The app's account service: reads the current user and login state from {@link UserManager}.
 * Sign-in and phone binding are outside services, so binding reports a failure.
 */
public class AccountService implements IAccountService, IAccountUserService, ILoginService {
    private String loginMobEnterFrom = "";
    private String loginMobEnterMethod = "";

    /** The one instance, registered in ServiceManager under IAccountService. */
    public static IAccountService createIAccountServicebyMonsterPlugin(boolean create) {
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

    @Override
    public IAccountUserService userService() {
        return this;
    }

    @Override
    public ILoginService loginService() {
        return this;
    }

    @Override
    public void bindMobile(Context context, String enterFrom, Bundle extra, ActionCallback callback) {
        if (callback != null) {
            callback.onResult(ACTION_BIND_MOBILE, RESULT_FAIL, null);
        }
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
        return nickname != null ? nickname : "";
    }

    @Override
    public boolean isUidContactPermisioned() {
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
}
