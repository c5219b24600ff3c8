package com.android.ttcjpaysdk.authorization.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ss.android.ugc.aweme.R;

/**
 * The pay SDK's real-name authorization page. The pay service is outside the app, so the page
 * says authorization cannot be done here and closes with RESULT_CANCELED: nothing is authorized.
 */
public class TTCJPayRealNameAuthActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        TextView message = new TextView(this);
        message.setId(R.id.tt_cj_pay_auth_message);
        message.setText(R.string.tt_cj_pay_auth_unavailable);
        message.setGravity(Gravity.CENTER);
        Button close = new Button(this);
        close.setId(R.id.tt_cj_pay_auth_close);
        close.setText(R.string.tt_cj_pay_auth_close);
        close.setOnClickListener(v -> finish());
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.addView(message);
        root.addView(close);
        setContentView(root);
    }

    /** Draws the page at once when it has come in, rather than on the next frame. */
    @Override
    public void onEnterAnimationComplete() {
        PreDrawHelper.forcePreDraw(this);
    }

    /** The system's own handling of the end of the enter animation. */
    public void invokeOriginal() {
        super.onEnterAnimationComplete();
    }
}
