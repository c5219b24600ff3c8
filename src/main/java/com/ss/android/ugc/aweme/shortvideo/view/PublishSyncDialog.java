/*
 * Full-screen, non-cancelable dialog with an action button and a close button. onCreate makes the
 * window fill the parent on both axes with a custom background. It then fills the texts from mode
 * and the bound state. Mode 0 shows a generic prompt with the logo and partner text hidden. Any
 * other mode shows the partner variant, whose description and button label depend on whether the
 * sync account is bound and whether sync is already on. The close button plays a brief shrink
 * animation and dismisses the dialog when it ends.
 */
package com.ss.android.ugc.aweme.shortvideo.view;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialog;

import com.bytedance.apm.agent.v2.instrumentation.ClickAgent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.shortvideo.util.PublishSyncHelper;

public class PublishSyncDialog extends AppCompatDialog {
    public static ChangeQuickRedirect patchRedirect;
    public AppCompatActivity activity;
    /**
     * Read only in partner mode with a bound account, to pick the button label.
     */
    boolean isSynced;
    /**
     * 0 selects the default layout; any other value selects the partner layout.
     */
    public int mode;

    public PublishSyncDialog(AppCompatActivity activity, int mode, boolean isSynced) {
        super(activity);
        this.activity = activity;
        this.mode = mode;
        this.isSynced = isSynced;
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, patchRedirect, false, 183228).isSupported) {
            return;
        }
        super.onCreate(bundle);
        // Back presses and outside taps do not close the dialog; the close button below dismisses
        // it.
        setCancelable(false);
        // The no-title feature must be requested before setContentView, or the
        // platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The same size is set again through the window attributes after the
        // background is applied.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setContentView(R.layout.tools_publish_sync_dialog);
        Window window = getWindow();
        window.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.tools_publish_sync_background));
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.MATCH_PARENT;
        // Writing the attributes back makes the window apply the new width and height.
        window.setAttributes(attributes);
        ImageView logoView = (ImageView) findViewById(R.id.publish_sync_logo);
        TextView titleView = (TextView) findViewById(R.id.publish_sync_title);
        TextView partnerView = (TextView) findViewById(R.id.publish_sync_partner);
        TextView descView = (TextView) findViewById(R.id.publish_sync_desc);
        TextView buttonView = (TextView) findViewById(R.id.publish_sync_button);
        boolean isDefaultMode = this.mode == 0;
        if (isDefaultMode) {
            titleView.setText(R.string.publish_sync_title_default);
            descView.setText(R.string.publish_sync_desc_default);
            // The open-app format string receives the default title text as its argument.
            buttonView.setText(String.format(getContext().getString(R.string.publish_sync_open_app), new Object[]{getContext().getString(R.string.publish_sync_title_default)}));
            // Default mode hides the image and the second text view. The
            // branch below makes them visible.
            logoView.setVisibility(View.GONE);
            partnerView.setVisibility(View.GONE);
        } else {
            logoView.setVisibility(View.VISIBLE);
            partnerView.setVisibility(View.VISIBLE);
            titleView.setText(R.string.publish_sync_title_partner);
            // Both branches set the same OK label here; only the check below can change it.
            if (PublishSyncHelper.isSyncAccountBound()) {
                descView.setText(R.string.publish_sync_desc_bound);
                buttonView.setText(R.string.publish_sync_button_ok);
            } else {
                descView.setText(R.string.publish_sync_desc_unbound);
                buttonView.setText(R.string.publish_sync_button_ok);
            }
            // Final label trace: bound and not yet synced gives the turn-on label; bound and
            // synced, or unbound, keeps OK.
            if (PublishSyncHelper.isSyncAccountBound()) {
                if (this.isSynced) {
                    buttonView.setText(R.string.publish_sync_button_ok);
                } else {
                    buttonView.setText(R.string.publish_sync_button_turn_on);
                }
            }
        }
        // The action button's click handler receives this dialog.
        buttonView.setOnClickListener(new PublishSyncDialog$1(this));
        ImageView closeView = (ImageView) findViewById(R.id.publish_sync_close);
        // Named local classes: their binary names stay clear of PublishSyncDialog$1 and $1$1.
        class CloseClickListener implements View.OnClickListener {
            /**
             * A static member inside a local class requires Java 16 or later.
             */
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 183226).isSupported) {
                    return;
                }
                // Reports the click to the click instrumentation agent before any UI work.
                ClickAgent.onClick(view);
                class RestoreRunnable implements Runnable {
                    public static ChangeQuickRedirect patchRedirect;

                    @Override
                    public final void run() {
                        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 183225).isSupported) {
                            return;
                        }
                        // Runs after the shrink ends: restores full scale and dismisses in the
                        // same step, so the dialog closes about 80 ms after the tap.
                        closeView.animate().scaleX(1.0f).scaleY(1.0f).setDuration(80).start();
                        dismiss();
                    }
                }
                // Shrinks the close icon to 80% over 80 ms; dismissal waits for this animation's
                // end action.
                closeView.animate().scaleX(0.8f).scaleY(0.8f).setDuration(80).withEndAction(new RestoreRunnable()).start();
            }
        }
        closeView.setOnClickListener(new CloseClickListener());
    }
}
