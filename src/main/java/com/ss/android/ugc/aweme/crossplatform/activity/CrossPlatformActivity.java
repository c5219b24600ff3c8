package com.ss.android.ugc.aweme.crossplatform.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.ies.bullet.core.model.context.ContextProviderFactory;
import com.bytedance.ies.g.a.a_2;
import com.bytedance.ies.g.a.d;
import com.ss.android.ugc.aweme.account.bridge.impl.AccountListBridge;
import com.ss.android.ugc.aweme.account.bridge.impl.AuthLogoutBridge;
import com.ss.android.ugc.aweme.account.bridge.impl.BlockBindPhoneBridge;
import com.ss.android.ugc.aweme.base.utils.UnitUtils;
import com.ss.android.ugc.aweme.bullet.bridge.BaseBridgeMethod;
import com.ss.android.ugc.aweme.bullet.bridge.commerce.OpenGoodDetailMethod;
import com.ss.android.ugc.aweme.bullet.bridge.common.GetLocationMethod;
import com.ss.android.ugc.aweme.fe.method.FeBridgeMethod;
import com.ss.android.ugc.aweme.fe.method.RnUploadFileMethod;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.json.JSONObject;

/**
 * Shows a web page inside the app: the intent's data (for the app's scheme aweme://webview/, its
 * "url" parameter), or its "url" extra. A title bar with a back
 * button shows the page title unless "hide_nav_bar" is set (true, or "1" in the URL). Back goes
 * back in the page's history first. The page's JS bridge (a_2.INTERFACE_NAME) runs the app's methods
 * by name (installBridge) for pages of the app's own hosts.
 */
public class CrossPlatformActivity extends FragmentActivity {
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_HIDE_NAV_BAR = "hide_nav_bar";

    private WebView webView;
    private TextView titleView;

    /** The page to show, or null when the intent names none. */
    public static String urlOf(Intent intent) {
        if (intent == null) {
            return null;
        }
        Uri data = intent.getData();
        if (data != null && "aweme".equals(data.getScheme()) && "webview".equals(data.getHost())
                && !TextUtils.isEmpty(data.getQueryParameter(EXTRA_URL))) {
            // the app's web page scheme (aweme://webview/?url=...): the page is its url
            return data.getQueryParameter(EXTRA_URL);
        }
        if (data != null) {
            return data.toString();
        }
        return intent.getStringExtra(EXTRA_URL);
    }

    static boolean hideNavBar(Intent intent, String url) {
        if (intent.getBooleanExtra(EXTRA_HIDE_NAV_BAR, false)) {
            return true;
        }
        if (url != null) {
            Uri uri = Uri.parse(url);
            return uri.isHierarchical() && "1".equals(uri.getQueryParameter(EXTRA_HIDE_NAV_BAR));
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = urlOf(getIntent());
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        if (!hideNavBar(getIntent(), url)) {
            LinearLayout bar = new LinearLayout(this);
            bar.setGravity(Gravity.CENTER_VERTICAL);
            int padding = UnitUtils.dp2px(12.0);
            bar.setPadding(padding, padding, padding, padding);
            TextView back = new TextView(this);
            back.setText("\u2190");
            back.setPadding(0, 0, padding, 0);
            back.setOnClickListener(v -> onBackPressed());
            titleView = new TextView(this);
            titleView.setSingleLine(true);
            bar.addView(back);
            bar.addView(titleView);
            root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (titleView != null) {
                    titleView.setText(title);
                }
            }
        });
        installBridge();
        root.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
        webView.loadUrl(url);
    }

    /**
     * The methods a page calls by name; each answers the call's callback id, or sends the page its event.
     * Only a page of the app's own hosts (isAppPage) gets them; another page is answered code 0.
     */
    private void installBridge() {
        a_2 bridge = new a_2(webView) {
            @Override
            public void register(String name, d method) {
                super.register(name, (request, result) -> {
                    if (isAppPage(webView.getUrl())) {
                        method.call(request, result);
                    } else {
                        result.put("code", 0).put("message", "no method " + name);
                    }
                });
            }
        };
        // account: their code names none, so each goes by its class
        bridge.register("accountList", new AccountListBridge(bridge));
        bridge.register("authLogout", new AuthLogoutBridge(new WeakReference<>(this), bridge));
        bridge.register("blockBindPhone", new BlockBindPhoneBridge(bridge));
        ContextProviderFactory page = new ContextProviderFactory().registerHolder(Context.class, this);
        OpenGoodDetailMethod goods = new OpenGoodDetailMethod(page);
        register(bridge, goods.getPurchaseMethodName(), goods);
        GetLocationMethod location = new GetLocationMethod(page);
        register(bridge, location.getMethodName(), location);
        FeBridgeMethod fe = new FeBridgeMethod(this, bridge::event);
        d feCall = (request, result) -> fe.call(request.c, request.d);
        bridge.register("uploadImage", feCall);
        bridge.register("chooseLocation", feCall);
        RnUploadFileMethod rn = new RnUploadFileMethod(this,
                (data, code, event) -> bridge.event(event, new JSONObject(Map.of("code", code, "data", data))));
        bridge.register("uploadFile", (request, result) -> rn.handle(request.d));
        webView.addJavascriptInterface(bridge, a_2.INTERFACE_NAME);
    }

    /** A page of the app's own hosts: the domain of its API host (Api.API_HOST) and its subdomains. */
    static boolean isAppPage(String url) {
        String host = url == null ? null : Uri.parse(url).getHost();
        return host != null && (host.equals("example") || host.endsWith(".example"));
    }

    private static void register(a_2 bridge, String name, BaseBridgeMethod method) {
        bridge.register(name, (request, result) -> method.invoke(request.d, new BaseBridgeMethod.IReturn() {
            @Override
            public void onResult(JSONObject answer) {
                bridge.a(request.b, answer);
            }

            @Override
            public void onFailed(int code, String message) {
                bridge.a(request.b, new JSONObject(Map.of("code", code, "message", String.valueOf(message))));
            }
        }));
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
