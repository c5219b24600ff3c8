package com.ss.android.ugc.aweme.live;

import android.app.Activity;
import android.os.Bundle;

import com.bytedance.ies.dmt.ui.toast.DmtToast;
import com.ss.android.ugc.aweme.R;

/**
 * The page through which the app opens the live SDK's own pages ("intent_type": 2 the wallet). The
 * live SDK's pages are not in this build: it says so and closes.
 */
public class LiveDummyActivity extends Activity {
    public static final String EXTRA_INTENT_TYPE = "intent_type";
    public static final int TYPE_WALLET = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int type = getIntent().getIntExtra(EXTRA_INTENT_TYPE, 0);
        DmtToast.makeText(this, getString(type == TYPE_WALLET ? R.string.live_wallet_unavailable : R.string.live_page_unavailable)).show();
        finish();
    }
}
