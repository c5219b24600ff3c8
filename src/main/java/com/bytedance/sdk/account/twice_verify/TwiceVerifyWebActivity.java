/*
 * Hosts the verification web page in a window pinned to the bottom of the screen. onCreate opens
 * the api session and builds the page URL from the api host, common parameters, the optional
 * mobile and decision_config extras and an optional "extra" map. It loads that URL in a WebView
 * with JavaScript and DOM storage enabled, with a JS bridge bound to this activity. The
 * decisionConfig read in onCreate later sizes the window in onAttachedToWindow. Back press
 * finishes and reports code 2, and onDestroy unhooks the bridge and releases the manager. Every
 * lifecycle callback first notifies PrivacyDetector.
 */
package com.bytedance.sdk.account.twice_verify;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.drawable.DrawableCompat;

import com.bytedance.common.utility.UIUtils;
import com.bytedance.sdk.account.twice_verify.bridge.TwiceVerifyJsBridge;
import com.bytedance.sdk.bridge.js.JsBridgeManager;
import com.bytedance.ugc.security.detection.privacy_detection_dynamic.utils.PrivacyDetector;
import com.ss.android.common.applog.AppLog;
import com.ss.android.ugc.aweme.lancet.LoadUrlHook;

import java.io.Serializable;
import java.util.Map;

public class TwiceVerifyWebActivity extends AppCompatActivity {

    private WebView webView;
    private View container;
    /**
     * Starts as "" but onCreate may set it to null when the extra is absent; the equals checks
     * below accept null.
     */
    private String decisionConfig = "";

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        View root = getWindow().getDecorView();
        // Touches outside the window do not close the activity.
        setFinishOnTouchOutside(false);
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) root.getLayoutParams();
        params.gravity = Gravity.BOTTOM;
        params.width = UIUtils.getScreenWidth(this);
        // A configured height is used directly as pixels with no dp conversion; for example,
        // height 800 gives an 800-pixel window.
        if (TwiceVerifyManager.getInstance().config != null && TwiceVerifyManager.getInstance().config.height > 0) {
            params.height = TwiceVerifyManager.getInstance().config.height;
        } else {
            // With no configured height, the default is 304dp. "block-sms" gives 290,
            // "block-upsms" 304 and "block-password" 272, and any other value keeps 304. For
            // example, at density 2.0 "block-password" becomes 544 pixels.
            params.height = (int) UIUtils.dip2Px(this, 304);
            if ("block-sms".equals(decisionConfig)) {
                params.height = (int) UIUtils.dip2Px(this, 290);
            } else if ("block-upsms".equals(decisionConfig)) {
                params.height = (int) UIUtils.dip2Px(this, 304);
            } else if ("block-password".equals(decisionConfig)) {
                params.height = (int) UIUtils.dip2Px(this, 272);
            }
        }
        // The decor view is already attached, so the new gravity and size take effect only through
        // updateViewLayout.
        getWindowManager().updateViewLayout(root, params);
    }

    @Override
    public void onBackPressed() {
        // Finishes first, then tells the result listener code 2 with "user close".
        finish();

        TwiceVerifyManager.TwiceVerifyResultListener listener = TwiceVerifyManager.getInstance().resultListener;
        if (listener != null) {
            listener.onResult(2, "user close");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        PrivacyDetector.onActivityCreate(this, savedInstanceState);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_two_factor_verify);
        // TwiceVerifyManager's api must be non-null before this activity starts, since it is used
        // here without a check.
        TwiceVerifyManager.getInstance().api.open(this, "");

        // The WebView is found and configured once per activity instance.
        if (webView == null) {
            webView = findViewById(R.id.two_factor_verify_web);
            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDomStorageEnabled(true);
        }

        StringBuilder sb = new StringBuilder();
        sb.append(TwiceVerifyManager.getInstance().api.getHost()).append("/passport/authentication/index/");
        // The builder is rebuilt from the returned string, so the appends below come after the
        // common parameters.
        sb = new StringBuilder(AppLog.addCommonParams(sb.toString(), false));

        String mobileMask = getIntent().getStringExtra("mobile");
        if (!TextUtils.isEmpty(mobileMask)) {
            sb.append("&mobile=").append(mobileMask);
        }

        // Stored in the field as well, because onAttachedToWindow uses it to pick the window
        // height.
        decisionConfig = getIntent().getStringExtra("decision_config");
        if (!TextUtils.isEmpty(decisionConfig)) {
            sb.append("&decision_config=").append(decisionConfig);
        }

        if (jsBridge == null) {
            // Created once, bound to this WebView and activity; onDestroy clears both links.
            jsBridge = new TwiceVerifyJsBridge(webView, this);
        }

        // The app id 1991 in the query becomes 1128; the extra fields appended below are not touched.
        String verifyWebUrl = sb.toString().replace("aid=1991", "aid=1128");
        sb = new StringBuilder(verifyWebUrl);

        Serializable serializableMap = getIntent().getSerializableExtra("extra");
        // Only a Map extra is used. Each entry is appended as key=value in the map's iteration
        // order, so {"scene":"login"} adds "&scene=login".
        if (serializableMap != null && serializableMap instanceof Map) {
            Map<String, String> map = (Map<String, String>) serializableMap;
            for (Map.Entry<String, String> entry : map.entrySet()) {
                sb.append("&").append(entry.getKey()).append("=").append(entry.getValue());
            }
        }

        String url = sb.toString();
        // The hook sees the final URL, including every appended field, before it is loaded.
        LoadUrlHook.beforeLoadUrl(url);
        webView.loadUrl(url);
        container = findViewById(R.id.two_factor_verify_layout);
        // The background is tinted only when a config exists; tintColor defaults to white.
        if (TwiceVerifyManager.getInstance().config != null) { //设置主题色
            Drawable drawable = DrawableCompat.wrap(getResources().getDrawable(R.drawable.two_factor_verify_webview_bg));
            DrawableCompat.setTint(drawable, TwiceVerifyManager.getInstance().config.tintColor);
            container.setBackgroundDrawable(drawable);
        }
    }

    @Override
    public void onDestroy() {
        PrivacyDetector.onActivityDestroy(this);
        super.onDestroy();
        // Clears the WebView and the bridge's activity link, unregisters the bridge from its own
        // WebView reference, then releases the manager's state.
        webView = null;
        if (jsBridge != null) {
            jsBridge.activity = null;
            if (jsBridge.webView != null) {
                JsBridgeManager.INSTANCE.unregisterJsBridgeWithWebView(jsBridge, jsBridge.webView);
            }
        }

        jsBridge = null;
        TwiceVerifyManager.getInstance().release();
    }

    @Override
    public void onPause() {
        PrivacyDetector.onActivityPause(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        PrivacyDetector.onActivityResume(this);
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle instanceState) {
        PrivacyDetector.onActivitySaveInstanceState(this, instanceState);
        super.onSaveInstanceState(instanceState);
    }

    @Override
    public void onStart() {
        PrivacyDetector.onActivityStart(this);
        super.onStart();
    }

    @Override
    public void onStop() {
        PrivacyDetector.onActivityStop(this);
        super.onStop();
        Activity activityInstance = this;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                // On Lollipop and later, forces one pre-draw dispatch on the decor view after
                // stopping; any error is ignored.
                activityInstance.getWindow().getDecorView().getViewTreeObserver().dispatchOnPreDraw();
            } catch (Throwable th) {
                //ignored
            }
        }
    }

    /**
     * Bridge between the page and this activity, created in onCreate and dropped in onDestroy.
     */
    private TwiceVerifyJsBridge jsBridge;
}
