/*
 * Displays an invite code in the shared invite-token layout, retitled and with its button
 * relabelled; tapping the button puts the code on the clipboard as plain text, shows a
 * confirmation toast and dismisses the dialog.
 */
package com.ss.android.ugc.aweme.share.invitefriends.textcode;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.bytedance.ies.dmt.ui.toast.DmtToast;
import com.ss.android.ugc.aweme.R;

/** Shows the user's invite code; its button copies the code and closes the dialog. */
public class InviteCodeDialog extends Dialog {
    private final String inviteCode;

    public InviteCodeDialog(Activity activity, String inviteCode) {
        super(activity);
        this.inviteCode = inviteCode;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The text-token dialog uses the same layout, so the title and button text are set here
        // rather than taken from the layout.
        setContentView(R.layout.app_dialog_invite_token);
        ((TextView) findViewById(R.id.invite_title)).setText(R.string.app_invite_code_title);
        ((TextView) findViewById(R.id.invite_token_text)).setText(inviteCode);
        TextView copy = findViewById(R.id.invite_share_btn);
        copy.setText(R.string.app_invite_code_copy);
        copy.setOnClickListener(view -> {
            ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText("invite_code", inviteCode));
            DmtToast.makeText(getContext(), getContext().getString(R.string.app_invite_code_copied)).show();
            // Closing after the copy means each tap copies the code once and ends the dialog.
            dismiss();
        });
    }
}
