/*
 * Static entry points that open the invite-friends dialogs for a video identified by awemeId.
 * showInviteDialog reads an AB experiment value and routes to either the image-token or the
 * text-token dialog, and each of those builds a share token through ShareTokenFactory before
 * creating its dialog. The image path gives the dialog a callback, so that saving the image posts
 * an event and opens an alert offering to send the share command, while switching to text closes
 * it and opens the text dialog. Every method first asks PatchProxy for a replacement and returns
 * at once when one is reported supported.
 */
package com.ss.android.ugc.aweme.share.invitefriends;

import android.app.Activity;
import android.content.DialogInterface;

import com.bytedance.ies.abmock.ABManager;
import com.bytedance.ies.dmt.ui.dialog.DmtAlertDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.ar.InviteFriendsEvent;
import com.ss.android.ugc.aweme.feed.share.ShareCommandService;
import com.ss.android.ugc.aweme.framework.services.ServiceManager;
import com.ss.android.ugc.aweme.share.ShareCommandHelper;
import com.ss.android.ugc.aweme.share.improve.ShareTokenFactory;
import com.ss.android.ugc.aweme.share.invitefriends.imagecode.InviteFriendWithImageTokenDialog;
import com.ss.android.ugc.aweme.share.invitefriends.textcode.InviteCodeDialog;
import com.ss.android.ugc.aweme.share.invitefriends.textcode.InviteFriendsWithTextTokenDialog;

import java.io.File;

/**
 * 邀请好友口令弹窗入口
 */

public final class InviteFriendsLauncher {
    public static ChangeQuickRedirect redirect;

    /**
     * 展示 Token 口令弹窗
     */
    public static void showFriendsDialog(Activity activity, String inviteCode) {
        // When PatchProxy reports the call as supported, the replacement has already run, so
        // nothing below executes.
        if (PatchProxy.proxy(new Object[]{activity, inviteCode}, null, redirect, true, 169609).isSupported) {
            return;
        }
        // The caller supplies the code as is; no token is generated here, unlike the other entry
        // points.
        new InviteCodeDialog(activity, inviteCode).show();
    }

    public static void showInviteDialog(String awemeId, Activity activity, String postedFrom) {
        if (PatchProxy.proxy(new Object[]{awemeId, activity, postedFrom}, null, redirect, true, 169610).isSupported) {
            return;
        }
        // 实验值为 0 时展示图片口令，否则展示文本口令
        final int ab = ABManager.getInstance().getIntValue(AbInviteTypeExp.class, true, "story_share_type", 31744, 0);
        if (ab == 0) {
            showImageTokenDialog(awemeId, activity, postedFrom);
        } else {
            showTextTokenDialog(awemeId, activity, postedFrom);
        }
    }

    /**
     * The token is built synchronously from awemeId and the activity before the dialog exists, so
     * the dialog receives it ready-made in params.
     */
    public static void showTextTokenDialog(String awemeId, Activity activity, String postedFrom) {
        if (PatchProxy.proxy(new Object[]{awemeId, activity, postedFrom}, null, redirect, true, 169608).isSupported) {
            return;
        }
        InviteFriendsWithTextTokenDialog.Params params = new InviteFriendsWithTextTokenDialog.Params();
        params.token = ShareTokenFactory.create(awemeId, activity).getToken();
        params.awemeId = awemeId;
        params.postedFrom = postedFrom;
        new InviteFriendsWithTextTokenDialog(activity, params).show();
    }

    /**
     * The token is computed once and captured by the callback below, so the alert label and the
     * dialog show the same value.
     */
    private static void showImageTokenDialog(String awemeId, Activity activity, String posterFrom) {
        if (PatchProxy.proxy(new Object[]{awemeId, activity, posterFrom}, null, redirect, true, 169606).isSupported) {
            return;
        }
        final String token = ShareTokenFactory.create(awemeId, activity).getToken();
        final InviteFriendWithImageTokenDialog dialog = new InviteFriendWithImageTokenDialog(activity, awemeId, token, posterFrom);
        // The callback is attached before show() so that neither event can fire without a handler.
        dialog.callback = new InviteFriendWithImageTokenDialog.Callback() {
            public static ChangeQuickRedirect redirect;

            @Override
            public void onImageSaved(final File file) {
                if (PatchProxy.proxy(new Object[]{file}, this, redirect, false, 169604).isSupported) {
                    return;
                }
                // The image dialog is closed first, so the follow-up alert is the only dialog left
                // on screen.
                dialog.dismiss();
                new InviteFriendsEvent().enterFrom(posterFrom).groupId(awemeId).shareMode("shaped").post();

                // The button label is formatted with the token, and pressing it builds a share
                // command for awemeId through ShareCommandService and hands it to
                // ShareCommandHelper.
                new DmtAlertDialog.AlertDialogBuilder(activity)
                        .setTitle(R.string.app_invite_image_saved_title)
                        .setPositiveButton(activity.getString(R.string.app_invite_image_send, token), new DialogInterface.OnClickListener() {
                            public static ChangeQuickRedirect redirect;

                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                if (PatchProxy.proxy(new Object[]{dialogInterface, i}, this, redirect, false, 169603).isSupported) {
                                    return;
                                }
                                ShareCommandHelper.share(ServiceManager.get().getService(ShareCommandService.class).getCommandProvider().createCommand(awemeId), activity);
                            }
                        }).build().show();
            }

            @Override
            public void onSwitchToText() {
                if (PatchProxy.proxy(new Object[0], this, redirect, false, 169605).isSupported) {
                    return;
                }
                // Switching goes through showTextTokenDialog, which asks ShareTokenFactory for a
                // token again instead of reusing the captured one.
                dialog.dismiss();
                showTextTokenDialog(awemeId, activity, posterFrom);
            }
        };
        dialog.show();
    }
}
