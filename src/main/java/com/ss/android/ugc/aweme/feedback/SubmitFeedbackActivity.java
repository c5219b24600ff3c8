package com.ss.android.ugc.aweme.feedback;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * The feedback form: one text field and a send button. Extras: feedback_id (the subject the
 * feedback is about) and enter_from (the page that opened it).
 */
public class SubmitFeedbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("feedback_id"));
        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        EditText text = new EditText(this);
        Button send = new Button(this);
        send.setText(android.R.string.ok);
        send.setOnClickListener(v -> finish());
        form.addView(text);
        form.addView(send);
        setContentView(form);
    }
}
