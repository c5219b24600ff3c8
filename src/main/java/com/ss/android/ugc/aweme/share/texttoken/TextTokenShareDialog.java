package com.ss.android.ugc.aweme.share.texttoken;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.share.basic.sharedialog.BasicShareDialog;
import com.ss.android.ugc.aweme.share.basic.texttoken.TextTokenDialogDelegate;

/**
 * The share-password dialog: rolls placeholder text while the server makes the token, then shows
 * the token and copies the share text to the clipboard, after which the paste button is enabled.
 */
public class TextTokenShareDialog extends BasicShareDialog<Activity> implements TextTokenShareContract.Listener, View.OnClickListener {
    private final ShareData shareData;
    private final String targetAppName;
    private TextTokenDialogDelegate delegate;
    private ShareHandler shareHandler;

    public TextTokenShareDialog(Activity activity, ShareData shareData, String targetAppName) {
        super(activity);
        this.shareData = shareData;
        this.targetAppName = targetAppName;
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_dialog_text_token;
    }

    @Override
    public void onSetupComplete() {
        findViewById(R.id.text_token_back).setOnClickListener(this);
        Button action = findViewById(R.id.text_token_action);
        action.setOnClickListener(this);
        delegate = new TextTokenDialogDelegate(this, activity, action, (TextView) findViewById(R.id.text_token_status),
                shareData.text, targetAppName);
        delegate.initViews();
        shareHandler = new TextTokenShareHandler(this, shareData);
    }

    /** The request starts once the dialog is set up, so that its answer finds the view active. */
    @Override
    protected void onStart() {
        super.onStart();
        shareHandler.start();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.text_token_back) {
            onBackClick();
        } else if (shareHandler.canShare()) {
            dismiss();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (shareHandler != null) {
            shareHandler.release();
        }
    }

    /** The token now shown (spaced out), the rolling text, or the mask. */
    public CharSequence getShownText() {
        return delegate.mTextTokenTextView.getText();
    }

    @Override
    public void clearText() {
        delegate.mTextTokenTextView.setText("");
    }

    @Override
    public boolean isViewActive() {
        return isCreated;
    }

    @Override
    public void onCopied() {
        delegate.statusTextView.setText(R.string.app_text_token_copied);
        delegate.actionButton.setEnabled(true);
    }

    @Override
    public void setDisplayText(String text) {
        delegate.mTextTokenTextView.setText(text);
    }

    @Override
    public void setMaskedText(String text) {
        delegate.mTextTokenTextView.setText(text);
    }

    @Override
    public void showError(Throwable throwable) {
        delegate.statusTextView.setText(R.string.app_text_token_failed);
    }
}
