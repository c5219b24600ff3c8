/*
 * Handles the save button on the white profile setup screen. It makes sure the current user is
 * loaded, validates input and checks the network. It then copies each changed field into the
 * activity's updateParams builder, and either uploads a new avatar or sends the built params
 * through profilePresenter. The steps run in a fixed order (nickname, gender, birthday, avatar),
 * and all of them write into the same activity-owned updateParams, so the final build sees every
 * earlier change. Afterwards it logs a set_bio_response event and posts a ProfileUpdateEvent on
 * the event bus.
 */
package com.ss.android.ugc.aweme.mobile;

import android.text.TextUtils;
import android.view.View;

import com.bytedance.apm.agent.v2.instrumentation.ClickAgent;
import com.bytedance.ies.dmt.ui.toast.DmtToast;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.account.AccountProxyService;
import com.ss.android.ugc.aweme.account.AccountUserProxyService;
import com.ss.android.ugc.aweme.app.event.EventBuilder;
import com.ss.android.ugc.aweme.common.EventLogger;
import com.ss.android.ugc.aweme.profile.event.ProfileUpdateEvent;
import com.ss.android.ugc.aweme.profile.model.User;
import com.ss.android.ugc.aweme.utils.EventBusUtils;

import kotlin.text.StringsKt;

public final class EditProfileActivityV2White$1 implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * The activity whose fields this listener reads and changes; it is set once at construction.
     */
    final EditProfileActivityV2White activity;

    EditProfileActivityV2White$1(EditProfileActivityV2White editProfileActivityV2White) {
        this.activity = editProfileActivityV2White;
    }

    @Override
    public final void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 140458).isSupported) {
            
        }
        else {
            ClickAgent.onClick(view);
            EditProfileActivityV2White editProfileActivityV2White = this.activity;
            // Each PatchProxy check keyed on the activity's redirect lets a patch replace that
            // step. Saving goes ahead only when the user service reports hasUpdated.
            if (PatchProxy.proxy(new Object[0], editProfileActivityV2White, EditProfileActivityV2White.patchRedirect, false, 140470).isSupported) {
                
            }
            else if (AccountUserProxyService.userService().hasUpdated()) {
                if (PatchProxy.proxy(new Object[0], editProfileActivityV2White, EditProfileActivityV2White.patchRedirect, false, 140503).isSupported) {
                    
                }
                else {
                    // validateInput runs before the network check, so it runs even when the save
                    // is then abandoned for lack of network.
                    editProfileActivityV2White.validateInput();
                    if (PatchProxy.proxy(new Object[0], editProfileActivityV2White, EditProfileActivityV2White.patchRedirect, false, 140491).isSupported) {
                        
                    }
                    else if (!NetworkUtils.isNetworkAvailable(editProfileActivityV2White)) {
                        // With no network the save stops here with a toast: nothing is logged or
                        // posted, and updateParams is untouched.
                        DmtToast.makeToast(editProfileActivityV2White, R.string.app_network_unavailable).show();
                    }
                    else {
                        // Collect the changed nickname, gender and birthday, then submit the profile
                        editProfileActivityV2White.showProgressDialog(editProfileActivityV2White.getString(R.string.edit_profile_v2_saving));

                        PatchProxyResult nicknameResult = PatchProxy.proxy(new Object[0], editProfileActivityV2White, EditProfileActivityV2White.patchRedirect, false, 140481);
                        if (nicknameResult.isSupported) {
                            ((Boolean) nicknameResult.result).booleanValue();
                        }
                        else {
                            // mUsernameEdit must still be bound here; after unbind it is null.
                            String nickname = editProfileActivityV2White.mUsernameEdit.getText().toString();
                            // Blank means empty or whitespace only, so "  " counts as blank.
                            boolean nicknameBlank = TextUtils.isEmpty(nickname) || StringsKt.isBlank(nickname);
                            boolean editedNicknameBlank = TextUtils.isEmpty(editProfileActivityV2White.editedNickname)
                                    || StringsKt.isBlank(editProfileActivityV2White.editedNickname);
                            // With a blank field the progress dialog is dismissed at once. If a
                            // nickname was edited earlier, updateParams.nickname and
                            // editedNickname are both cleared to null, so no nickname is sent. The
                            // remaining steps still run.
                            if (nicknameBlank) {
                                editProfileActivityV2White.dismissProgressDialog();
                                if (!editedNicknameBlank) {
                                    editProfileActivityV2White.updateParams.nickname = null;
                                    editProfileActivityV2White.editedNickname = null;
                                }
                            }
                            else if (!nickname.equals(AccountUserProxyService.userService().getCurUser().getNickname())) {
                                // A non-blank name that differs from the current user's, for
                                // example "Ann" against "Anna", is sent and remembered in
                                // editedNickname.
                                editProfileActivityV2White.updateParams.nickname = nickname;
                                editProfileActivityV2White.editedNickname = nickname;
                            }
                            else {
                                // An unchanged name sets the nickname param to an empty string
                                // rather than null.
                                editProfileActivityV2White.updateParams.nickname = "";
                            }
                        }

                        // The gender step is skipped when txtGender is null, which is its state
                        // after unbind.
                        PatchProxyResult genderResult = PatchProxy.proxy(new Object[0], editProfileActivityV2White, EditProfileActivityV2White.patchRedirect, false, 140496);
                        if (genderResult.isSupported) {
                            ((Boolean) genderResult.result).booleanValue();
                        }
                        else if (editProfileActivityV2White.txtGender != null) {
                            String gender = editProfileActivityV2White.txtGender.getText().toString();
                            PatchProxyResult genderTextResult = PatchProxy.proxy(new Object[]{gender}, editProfileActivityV2White, EditProfileActivityV2White.patchRedirect, false, 140505);
                            if (genderTextResult.isSupported) {
                                ((Boolean) genderTextResult.result).booleanValue();
                            }
                            else if (!gender.equals("") && !gender.equals(editProfileActivityV2White.getString(R.string.edit_profile_v2_gender_unset))) {
                                // Empty text or the unset label leave the gender params as they
                                // were. The hidden label sets genderHidden to 1 and leaves gender
                                // alone. Any other text sets genderHidden to 0, with gender "1"
                                // for the male label, "2" for the female label and "" otherwise.
                                if (gender.equals(editProfileActivityV2White.getString(R.string.edit_profile_v2_gender_hidden))) {
                                    editProfileActivityV2White.updateParams.genderHidden = 1;
                                }
                                else {
                                    editProfileActivityV2White.updateParams.genderHidden = 0;
                                    if (gender.equals(editProfileActivityV2White.getString(R.string.edit_profile_v2_gender_male))) {
                                        editProfileActivityV2White.updateParams.gender = "1";
                                    }
                                    else if (gender.equals(editProfileActivityV2White.getString(R.string.edit_profile_v2_gender_female))) {
                                        editProfileActivityV2White.updateParams.gender = "2";
                                    }
                                    else {
                                        editProfileActivityV2White.updateParams.gender = "";
                                    }
                                }
                            }
                        }

                        PatchProxyResult birthdayResult = PatchProxy.proxy(new Object[0], editProfileActivityV2White, EditProfileActivityV2White.patchRedirect, false, 140506);
                        if (birthdayResult.isSupported) {
                            ((Boolean) birthdayResult.result).booleanValue();
                        }
                        else {
                            // Birthday and its hide level are sent together when either one
                            // differs from the current user. TextUtils.equals treats two nulls as
                            // equal, so a null birthday on both sides with the same level sends
                            // nothing.
                            User curUser = AccountUserProxyService.userService().getCurUser();
                            if (!TextUtils.equals(editProfileActivityV2White.birthday, curUser.getBirthday())
                                    || editProfileActivityV2White.birthdayHideLevel != curUser.getBirthdayHideLevel()) {
                                editProfileActivityV2White.updateParams.birthday = editProfileActivityV2White.birthday;
                                editProfileActivityV2White.updateParams.birthdayHideLevel = editProfileActivityV2White.birthdayHideLevel;
                            }
                        }

                        // This step decides how the save ends. A changed avatar with an
                        // avatarHelper starts uploadAvatar and skips the direct presenter update
                        // here; otherwise the built params go straight to profilePresenter.
                        PatchProxyResult avatarResult = PatchProxy.proxy(new Object[0], editProfileActivityV2White, EditProfileActivityV2White.patchRedirect, false, 140502);
                        boolean shouldSubmit;
                        if (avatarResult.isSupported) {
                            // A patch's Boolean result decides whether to submit.
                            shouldSubmit = (Boolean) avatarResult.result;
                        }
                        else if (editProfileActivityV2White.avatarHelper != null && editProfileActivityV2White.avatarChanged) {
                            editProfileActivityV2White.avatarHelper.uploadAvatar();
                            shouldSubmit = false;
                        }
                        else {
                            shouldSubmit = true;
                        }
                        // The progress dialog is dismissed right after the upload starts or before
                        // the update is sent, not when either one finishes.
                        editProfileActivityV2White.dismissProgressDialog();
                        if (shouldSubmit) {
                            // build() gathers everything the earlier steps wrote, including the
                            // empty-string nickname when the name was unchanged.
                            editProfileActivityV2White.profilePresenter.update(editProfileActivityV2White.updateParams.build());
                        }
                        // The response event is logged with status 1, and the ProfileUpdateEvent
                        // is posted, on every path past the network check, whether or not
                        // shouldSubmit was true.
                        EventLogger.onEvent("set_bio_response",
                                EventBuilder.newBuilder().appendParam("enter_from", AccountProxyService.loginService().getLoginMobEnterFrom())
                                .appendParam("enter_method", AccountProxyService.loginService().getLoginMobEnterMethod())
                                .appendParam("bio_type", "pic_username_birth_gender").appendParam("status", 1).params);
                        EventBusUtils.post(new ProfileUpdateEvent());
                    }
                }
            }
            else {
                // Reached when the user data has not been updated yet. Only a reload is started
                // and nothing is saved on this tap, so the user must tap again.
                editProfileActivityV2White.loadCurrentUser();
            }
        }
    }
}
