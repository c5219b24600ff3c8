/*
 * Checks the accountList method of the web bridge. Logins recorded through LoginManager come back
 * to a page of the account host as a list, newest first, with encrypted user ids. A page of
 * another host gets a failure code and no list.
 */
package com.ss.android.ugc.aweme.account.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import com.ss.android.ugc.aweme.account.login.LoginManager;
import com.ss.android.ugc.aweme.account.login.model.LoginMethodName;
import com.ss.android.ugc.aweme.account.util.CryptoUtils;
import com.ss.android.ugc.aweme.app.AppTestSupport;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The account methods of the app's web page's bridge. */
@RunWith(RobolectricTestRunner.class)
public class AccountBridgeTest {
    @Test
    public void theAppsWebPageListsTheAccountsLoggedInHere() throws Exception {
        LoginManager.recordLogin("1001", LoginMethodName.PHONE_SMS, null, "Ann", "https://img.example/ann.png");
        // A short pause so the two logins get different times; the newest-first order asserted
        // below depends on it.
        Thread.sleep(5);
        LoginManager.recordLogin("1002", LoginMethodName.THIRD_PARTY, "partner", "Bo", null);
        Activity page = AppTestSupport.openWebPage("https://account.example/switch");
        JSONObject answer = AppTestSupport.lastBridgeMessage(AppTestSupport.callBridge(page, "accountList", "{}"));
        assertEquals("cb1", answer.getString("__callback_id"));
        // Code 1 marks success here, against 0 for the refused host in the next test.
        assertEquals(1, answer.getJSONObject("__params").getInt("code"));
        JSONArray users = answer.getJSONObject("__params").getJSONArray("response");
        assertEquals(2, users.length());
        // the latest login first, its user id sent encrypted
        assertEquals("Bo", users.getJSONObject(0).getString("nickname"));
        assertEquals(CryptoUtils.encryptWithXor("1002"), users.getJSONObject(0).getString("user_id"));
        // Row 1 is the earlier login, so it carries the first login's avatar; the second login
        // recorded none.
        assertEquals("https://img.example/ann.png", users.getJSONObject(1).getString("avatar_url"));
    }

    @Test
    public void aPageOfAnotherHostGetsNoAccounts() throws Exception {
        LoginManager.recordLogin("1001", LoginMethodName.PHONE_SMS, null, "Ann", null);
        Activity page = AppTestSupport.openWebPage("https://pages.other.org/switch");
        JSONObject answer = AppTestSupport.lastBridgeMessage(AppTestSupport.callBridge(page, "accountList", "{}"));
        // The host check refuses the call: code 0 and no response key at all, rather than an empty
        // list.
        assertEquals(0, answer.getJSONObject("__params").getInt("code"));
        assertFalse(answer.getJSONObject("__params").has("response"));
    }
}
