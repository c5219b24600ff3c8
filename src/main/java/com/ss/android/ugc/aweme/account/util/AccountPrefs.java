/*
 * Static accessors for account settings kept in four KevaPrefs-backed SharedPreferences files
 * opened in private mode: "aweme-app" holds terms acceptance, the sync flag and the hotsoon
 * download URL; "aweme_user" holds the one-login ticket; two further files hold raw JSON for login
 * settings and third-party bind settings, which is decoded with Gson on each read. Every access
 * calls KevaPrefs.getSharedPreferences again. Every method except getPreferences and
 * getOneLoginTicket first lets a patch on changeRedirect supply the result.
 */
package com.ss.android.ugc.aweme.account.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.bytedance.common.utility.collection.CollectionUtils;
import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.AppGlobals;
import com.ss.android.ugc.aweme.account.loginsetting.LoginSettingResponse;
import com.ss.android.ugc.aweme.account.loginsetting.ThirdBindSettingsResponse;
import com.ss.android.ugc.aweme.keva.KevaPrefs;

import java.util.Collections;
import java.util.List;

public final class AccountPrefs {
  public static ChangeQuickRedirect changeRedirect;

  /** The patch slot under the name some callers use. */
  public static ChangeQuickRedirect changeQuickRedirect;

  /** The account prefs, under the name the login-service callbacks use. */
  public static SharedPreferences getPreferences() {
    // Has no patch check of its own; the one in getAwemeSharedPrefs still applies.
    return getAwemeSharedPrefs();
  }
  
  public static SharedPreferences getAwemeSharedPrefs() {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], null, changeRedirect, true, 49850);
    if (patchProxyResult.isSupported)
      return (SharedPreferences)patchProxyResult.result; 
    return KevaPrefs.getSharedPreferences(AppGlobals.context, "aweme-app", Context.MODE_PRIVATE);
  }
  
  public static String getHotsoonDownloadUrl() {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], null, changeRedirect, true, 49849);
    if (patchProxyResult.isSupported)
      return (String)patchProxyResult.result; 
    // Returns an empty string when no URL has been stored.
    return getAwemeSharedPrefs().getString("hotsoon_download_url", "");
  }
  
  public static String getOneLoginTicket() {
    // Has no patch check of its own and returns an empty string when no ticket is stored.
    return getUserSharedPrefs().getString("one_login_d_ticket", "");
  }
  
  public static SharedPreferences getUserSharedPrefs() {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], null, changeRedirect, true, 49837);
    if (patchProxyResult.isSupported)
      return (SharedPreferences)patchProxyResult.result; 
    return KevaPrefs.getSharedPreferences(AppGlobals.context, "aweme_user", Context.MODE_PRIVATE);
  }
  
  public static boolean isTermPrivacyAccepted() {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], null, changeRedirect, true, 49839);
    if (patchProxyResult.isSupported)
      return ((Boolean)patchProxyResult.result).booleanValue(); 
    return getAwemeSharedPrefs().getBoolean("is_accept_term_privacy_new", false);
  }
  
  public static void setAcceptTermPrivacy(boolean accepted) {
    // The flag is boxed as a Byte of 1 or 0 for the patch check; apply() updates memory at once
    // and writes to disk in the background.
    if (PatchProxy.proxy(new Object[] { Byte.valueOf((byte)(accepted ? 1 : 0)) }, null, changeRedirect, true, 49835).isSupported)
      return; 
    getAwemeSharedPrefs().edit().putBoolean("is_accept_term_privacy_new", accepted).apply();
  }
  
  public static void setSyncToToutiao(int syncToToutiao) {
    if (PatchProxy.proxy(new Object[] { Integer.valueOf(syncToToutiao) }, null, changeRedirect, true, 49838).isSupported)
      return; 
    getAwemeSharedPrefs().edit().putInt("sync_to_toutiao", syncToToutiao).apply();
  }
  
  public static List<LoginSettingResponse.SettingInfo> getLoginSettings() {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], null, changeRedirect, true, 49842);
    if (patchProxyResult.isSupported)
      return (List<LoginSettingResponse.SettingInfo>)patchProxyResult.result; 
    String settingContent = getLoginSettingsPrefs().getString("aweme_login_setting_content", "");
    // An absent or empty stored string returns an immutable empty list without invoking Gson.
    if (TextUtils.isEmpty(settingContent))
      return Collections.emptyList(); 
    // Malformed JSON, a null parse result, or a response whose data list is null or empty all fall
    // through to the same immutable empty list, so the unpatched path never returns null.
    try {
      LoginSettingResponse loginSettingResponse = (new Gson()).fromJson(settingContent, LoginSettingResponse.class);
      if (loginSettingResponse != null && !CollectionUtils.isEmpty(loginSettingResponse.getData()))
        return loginSettingResponse.getData(); 
    } catch (Exception exception) {}
    return Collections.emptyList();
  }
  
  public static SharedPreferences getLoginSettingsPrefs() {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], null, changeRedirect, true, 49847);
    if (patchProxyResult.isSupported)
      return (SharedPreferences)patchProxyResult.result; 
    return KevaPrefs.getSharedPreferences(AppGlobals.context, "account_aweme_login_settings_file", Context.MODE_PRIVATE);
  }
  
  public static int getSyncToToutiao() {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], null, changeRedirect, true, 49846);
    if (patchProxyResult.isSupported)
      return ((Integer)patchProxyResult.result).intValue(); 
    // Defaults to 1 when setSyncToToutiao has never written a value.
    return getAwemeSharedPrefs().getInt("sync_to_toutiao", 1);
  }
  
  public static List<ThirdBindSettingsResponse.BindSetting> getThirdBindSettings() {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], null, changeRedirect, true, 49843);
    if (patchProxyResult.isSupported)
      return (List<ThirdBindSettingsResponse.BindSetting>)patchProxyResult.result; 
    // The content here is the raw string that AccountManagerActivity$4 writes after a successful
    // bind-settings load.
    String bindSettingContent = getThirdBindSettingsPrefs().getString("aweme_third_bind_setting_content", "");
    if (TextUtils.isEmpty(bindSettingContent))
      return Collections.emptyList(); 
    // Follows the same rules as getLoginSettings: any parse exception or an empty data list yields
    // the immutable empty list.
    try {
      ThirdBindSettingsResponse thirdBindSettingsResponse = (new Gson()).fromJson(bindSettingContent, ThirdBindSettingsResponse.class);
      if (thirdBindSettingsResponse != null && !CollectionUtils.isEmpty(thirdBindSettingsResponse.data))
        return thirdBindSettingsResponse.data; 
    } catch (Exception exception) {}
    return Collections.emptyList();
  }
  
  public static SharedPreferences getThirdBindSettingsPrefs() {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], null, changeRedirect, true, 49845);
    if (patchProxyResult.isSupported)
      return (SharedPreferences)patchProxyResult.result; 
    return KevaPrefs.getSharedPreferences(AppGlobals.context, "account_aweme_third_bind_settings_file", Context.MODE_PRIVATE);
  }
}
