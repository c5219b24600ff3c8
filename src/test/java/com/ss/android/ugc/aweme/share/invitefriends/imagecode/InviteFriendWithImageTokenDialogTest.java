/*
 * Robolectric tests for the image invite dialog. The launcher entry opens the dialog, which shows
 * the token between '#' signs and writes the invite image in the background. Saving closes it and
 * shows an alert whose button sends the token. The "use text" link swaps it for the text invite
 * dialog. The tests rebuild the token with `ShareTokenFactory` for the same id "7201" and compare
 * it with what is shown and copied.
 */
package com.ss.android.ugc.aweme.share.invitefriends.imagecode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.app.AppTestSupport;
import com.ss.android.ugc.aweme.share.improve.ShareTokenFactory;
import com.ss.android.ugc.aweme.share.invitefriends.InviteFriendsActivity;
import com.ss.android.ugc.aweme.share.invitefriends.textcode.InviteFriendsWithTextTokenDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class InviteFriendWithImageTokenDialogTest {

    /**
     * Returns the text of the clipboard's first item. `getPrimaryClip` is null when nothing was
     * copied, which makes this helper throw.
     */
    private static String clipboard(Context context) {
        return ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void theSavedInviteImageIsFollowedByThePasswordToSend() {
        InviteFriendsActivity activity = AppTestSupport.launchEntry("Invite friends to a video");
        // Built for the same id and context as the dialog, so it must equal the token the dialog
        // shows.
        String token = ShareTokenFactory.create("7201", activity).getToken();
        InviteFriendWithImageTokenDialog dialog = (InviteFriendWithImageTokenDialog) ShadowDialog.getLatestDialog();
        assertEquals("#" + token + "#", ((TextView) dialog.findViewById(R.id.invite_image_token)).getText().toString());
        // The image is written asynchronously. The wait ends only once the file exists and is
        // non-empty, so saving has something to save.
        AppTestSupport.idleUntil("QR code made", () -> dialog.imageFile != null && dialog.imageFile.length() > 0);

        dialog.findViewById(R.id.invite_save_image).performClick();
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        // Saving hides the image dialog and shows the alert in its place.
        assertTrue(!dialog.isShowing() && alert.isShowing());
        assertEquals(activity.getString(R.string.app_invite_image_send, token),
                alert.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        // The positive button copies the invite command. The click is handled through the looper,
        // which is idled before the clipboard is read.
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.app_invite_command, token), clipboard(activity));
    }

    @Test
    public void switchingToThePasswordOpensTheTextInviteInstead() {
        InviteFriendsActivity activity = AppTestSupport.launchEntry("Invite friends to a video");
        Dialog image = ShadowDialog.getLatestDialog();
        image.findViewById(R.id.invite_use_text).performClick();
        Dialog text = ShadowDialog.getLatestDialog();
        // The text dialog becomes the latest dialog and the image dialog is closed.
        assertTrue(text instanceof InviteFriendsWithTextTokenDialog && !image.isShowing());
        String token = ShareTokenFactory.create("7201", activity).getToken();
        text.findViewById(R.id.invite_share_btn).performClick();
        assertEquals(activity.getString(R.string.app_invite_command, token), clipboard(activity));
    }
}
