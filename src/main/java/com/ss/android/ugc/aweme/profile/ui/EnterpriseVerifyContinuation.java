/*
 * Bolts continuation that fills in the enterprise verification row of the profile edit screen once
 * a verify-info request finishes. It stores the returned review info on the fragment, then picks
 * the row's right-hand text: the forbid-update reason when the review status is 2, otherwise the
 * user's enterprise verify reason. A cancelled, faulted or null task, or a null result, leaves
 * both the row and reviewInfo unchanged. Unless a PatchProxy redirect supplies a result, it
 * returns null.
 */
package com.ss.android.ugc.aweme.profile.ui;

import bolts.Continuation;
import bolts.Task;

import com.bytedance.ies.dmt.ui.common.views.CommonItemView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.profile.api.EnterpriseVerifyInfoApi;
import com.ss.android.ugc.aweme.profile.model.User;

public final class EnterpriseVerifyContinuation implements Continuation {
    public static ChangeQuickRedirect patchRedirect;
    private final ProfileEditFragment fragment;
    private final User user;

    EnterpriseVerifyContinuation(ProfileEditFragment profileEditFragment, User user) {
        this.fragment = profileEditFragment;
        this.user = user;
    }

    @Override
    public final Object then(Task task) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{task}, this, patchRedirect, false, 158357);
        if (result.isSupported) {
            return result.result;
        }
        ProfileEditFragment fragment = this.fragment;
        User user = this.user;
        PatchProxyResult fragmentResult = PatchProxy.proxy(new Object[]{user, task}, fragment, ProfileEditFragment.patchRedirect, false, 158401);
        if (fragmentResult.isSupported) {
            return fragmentResult.result;
        }
        // Only a task that finished normally goes on; Bolts reports cancellation and faults
        // separately, and both are skipped here.
        if (task != null && !task.isCancelled() && !task.isFaulted()) {
            if (task.getResult() == null) {
                return null;
            }
            // The cast expects the task to yield a VerifyInfo. reviewInfo is overwritten on each
            // successful call, and becomes null if getReviewInfo returns null.
            fragment.reviewInfo = ((EnterpriseVerifyInfoApi.VerifyInfo) task.getResult()).getReviewInfo();
            // Review status 2 shows why updating is forbidden instead of the verify reason.
            if (fragment.reviewInfo != null && fragment.reviewInfo.getReviewStatus() == 2) {
                String forbidUpdateReason = fragment.reviewInfo.getForbidUpdateReason();
                CommonItemView mEnterpriseVerifyInfoView = fragment.mEnterpriseVerifyInfoView;
                // A null reason becomes an empty string, so the row is set to empty text rather
                // than being passed null.
                if (forbidUpdateReason == null) {
                    forbidUpdateReason = "";
                }
                mEnterpriseVerifyInfoView.setRightText(forbidUpdateReason);
                return null;
            }
            // Reached when reviewInfo is null or has any status other than 2, for example 0 or 1.
            String enterpriseVerifyReason = user.getEnterpriseVerifyReason();
            CommonItemView mEnterpriseVerifyInfoView = fragment.mEnterpriseVerifyInfoView;
            if (enterpriseVerifyReason == null) {
                enterpriseVerifyReason = "";
            }
            mEnterpriseVerifyInfoView.setRightText(enterpriseVerifyReason);
        }
        return null;
    }
}
