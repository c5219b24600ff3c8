/*
 * Runs the profile step after sign-up: it loads the signed-in user into the form and lets the user
 * change name, photo, birthday with its hide switch, and gender. On enter, submit() fills
 * UpdateParams with only what differs from the user; if a new photo was picked, AvatarHelper
 * uploads it first and its success runs the save, else ProfilePresenter saves at once. A save that
 * succeeds, or has nothing to send, ends the page through onProfileSaved, and skip ends it
 * directly; both return RESULT_OK. Dialogs get their show and dismiss listeners from protected
 * factory methods a subclass can replace.
 */
package com.ss.android.ugc.aweme.mobile;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.bytedance.ies.dmt.ui.toast.DmtToast;
import com.bytedance.ies.dmt.ui.widget.DmtTextView;
import com.bytedance.ies.ugc.aweme.network.IRetrofitFactory;
import com.bytedance.ies.ugc.aweme.network.RetrofitFactory;
import com.bytedance.sdk.account.api.ApiUrls;
import com.bytedance.sdk.account.network.ApiRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.account.AccountSession;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.account.AccountUserProxyService;
import com.ss.android.ugc.aweme.account.status.StatusDialog;
import com.ss.android.ugc.aweme.base.ImageLoader;
import com.ss.android.ugc.aweme.base.ui.AvatarImageView;
import com.ss.android.ugc.aweme.base.ui.SimpleTextWatcher;
import com.ss.android.ugc.aweme.common.widget.datepicker.DatePicker;
import com.ss.android.ugc.aweme.mobile.v3.api.AvatarUploadApi;
import com.ss.android.ugc.aweme.profile.model.AvatarUri;
import com.ss.android.ugc.aweme.profile.model.User;
import com.ss.android.ugc.aweme.utils.TaskUtils;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import bolts.Task;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The profile page after sign-up (the earlier form of the edit): photo, name, birthday (which may
 * be hidden) and gender on one page; the enter button submits what changed and goes on into the
 * app, the skip button goes on without it. EditProfileActivityV2White is the same page in the white
 * theme, with its views bound by its ViewBinding.
 */
public class EditProfileActivityV2 extends AppCompatActivity {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Request code for the photo picker, matched in onActivityResult.
     */
    public static final int REQUEST_PICK_IMAGE = 2002;

    public AvatarImageView mAvatar;
    public ImageView mIvTakePhoto;
    public EditText mUsernameEdit;
    public TextView mTvEnterAweme;
    public DmtTextView txtExtra;
    public TextView txtBirthday;
    public TextView txtGender;
    public TextView mSetAvatarText;

    /** 1 when the birthday is hidden from others. */
    public int privacyMode;
    public Calendar birthdayCalendar = Calendar.getInstance();
    /** "yyyy-MM-dd", or null while none is set. */
    public String birthday;
    /**
     * Copied from the user, set from the switch by the birthday picker, and sent with the birthday
     * when either of them changed.
     */
    public int birthdayHideLevel;
    public String editedNickname;
    /**
     * True from a copied photo until its upload succeeds; it picks the upload path in submit and
     * alone can enable the enter button.
     */
    public boolean avatarChanged;
    /**
     * Kept across submits, so after an upload the photo's uri is sent again by later saves.
     */
    public final UpdateParams updateParams = new UpdateParams();
    public final ProfilePresenter profilePresenter = new ProfilePresenter(this);
    public final AvatarHelper avatarHelper = new AvatarHelper(this);
    public final PhoneNumberHelper phoneNumberHelper = new PhoneNumberHelper();
    /**
     * Made on first use and reused by both the photo upload and the save.
     */
    private StatusDialog progressDialog;
    private AlertDialog phoneDialog;
    final Handler handler = new Handler(Looper.getMainLooper());

    /** The fields of a profile save; build() gives the request's fields, only those that change. */
    public static final class UpdateParams {
        /** The new name; null or "" leaves it. */
        public String nickname;
        /** "1" male, "2" female; null or "" leaves it. */
        public String gender;
        /** 1 when the gender is hidden; null leaves it. */
        public Integer genderHidden;
        public String birthday;
        public Integer birthdayHideLevel;
        public String avatarUri;

        /**
         * Empty strings count as unset for name, gender and photo, but the birthday and both flags
         * go in whenever they are non-null. For example, name "abc", gender "2" and genderHidden 0
         * give the name, gender and gender_hidden fields and nothing else.
         */
        public Map<String, String> build() {
            Map<String, String> fields = new HashMap<>();
            if (!TextUtils.isEmpty(nickname)) {
                fields.put("name", nickname);
            }
            if (!TextUtils.isEmpty(gender)) {
                fields.put("gender", gender);
            }
            if (genderHidden != null) {
                fields.put("gender_hidden", String.valueOf(genderHidden));
            }
            if (birthday != null) {
                fields.put("birthday", birthday);
            }
            if (birthdayHideLevel != null) {
                fields.put("birthday_hide_level", String.valueOf(birthdayHideLevel));
            }
            if (!TextUtils.isEmpty(avatarUri)) {
                fields.put("avatar", avatarUri);
            }
            return fields;
        }
    }

    /**
     * A form post of those fields; the body comes back as plain text and the presenter parses it
     * as JSON.
     */
    interface ProfileApi {
        @FormUrlEncoded
        @POST("passport/user/update_profile/")
        Call<String> update(@FieldMap Map<String, String> fields);
    }

    /** Sends a profile save to the passport and keeps the user it answers. */
    public static final class ProfilePresenter {
        private final EditProfileActivityV2 activity;

        ProfilePresenter(EditProfileActivityV2 activity) {
            this.activity = activity;
        }

        /**
         * With no fields nothing is sent, and the page goes straight on with null data.
         */
        public void update(Map<String, String> fields) {
            if (fields.isEmpty()) {
                activity.onProfileSaved(null);
                return;
            }
            // The progress dialog covers the request and is dismissed before the answer is read.
            activity.showProgressDialog(activity.getString(R.string.edit_profile_v2_saving));
            Task.callInBackground(() -> {
                // A new client is built for each save; its interceptor adds the account session
                // header only when a session key exists.
                ProfileApi api = ((IRetrofitFactory) RetrofitFactory.createIRetrofitFactorybyMonsterPlugin(false))
                        .createBuilder(ApiUrls.HOST)
                        .addInterceptor(chain -> {
                            String session = ApiRequest.sessionKey();
                            return chain.proceed(session == null ? chain.request()
                                    : chain.request().newBuilder().header(ApiRequest.SESSION_HEADER, session).build());
                        })
                        .build().create(ProfileApi.class);
                Response<String> response = api.update(fields).execute();
                // An empty body becomes an empty object, which then fails the success check below.
                return new JSONObject(response.body() != null ? response.body() : "{}");
            }).continueWith(task -> {
                activity.dismissProgressDialog();
                // A failed request leaves no result, so it also falls through to the error toast.
                JSONObject answer = task.getResult();
                if (answer != null && "success".equals(answer.optString("message"))) {
                    // The answer's session is parsed and the account's user updated before the
                    // page goes on.
                    AccountSession session = AccountSession.Parser.parse(answer);
                    AccountUserProxyService.get().updateUserInfo(session);
                    activity.onProfileSaved(answer.optJSONObject("data"));
                } else {
                    JSONObject data = answer != null ? answer.optJSONObject("data") : null;
                    // The server's description is shown when present, else a general error text.
                    String message = data != null ? data.optString("description") : "";
                    DmtToast.makeTextToast(activity, TextUtils.isEmpty(message) ? activity.getString(R.string.exp) : message).show();
                }
                return null;
            }, Task.UI_THREAD_EXECUTOR);
        }
    }

    /** Picks a photo from the device's images and uploads it; the upload then saves the profile. */
    public static final class AvatarHelper {
        private final EditProfileActivityV2 activity;
        private String path;

        AvatarHelper(EditProfileActivityV2 activity) {
            this.activity = activity;
        }

        public void pick() {
            // Any app that serves images can answer; the result comes back through
            // onActivityResult.
            activity.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_PICK_IMAGE);
        }

        void onPicked(android.net.Uri uri) {
            // The picked content is copied into the cache under a time-stamped name, so each pick
            // gets its own file.
            File file = new File(activity.getCacheDir(), "profile_avatar_" + System.currentTimeMillis() + ".img");
            try (InputStream in = activity.getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int read;
                while (in != null && (read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } catch (Exception e) {
                // An unreadable pick shows a toast and leaves the earlier photo and flag as they
                // were.
                DmtToast.makeToast(activity, R.string.edit_profile_image_unreadable).show();
                return;
            }
            path = file.getPath();
            // The photo shows at once from the copy and the enter button is rechecked; nothing is
            // uploaded until submit.
            activity.avatarChanged = true;
            ImageLoader.bindImage(activity.mAvatar, "file://" + path);
            activity.updateState();
        }

        public void uploadAvatar() {
            final String picked = path;
            // With no copied photo there is no upload and no save.
            if (picked == null) {
                return;
            }
            activity.showProgressDialog(activity.getString(R.string.edit_profile_v2_saving));
            Task.callInBackground(() -> AvatarUploadApi.upload(picked)).continueWith(task -> {
                activity.dismissProgressDialog();
                if (task.isFaulted()) {
                    Exception e = task.getError();
                    // A server error shows its own message, any other failure the general upload
                    // text; avatarChanged stays true, so the next submit uploads again.
                    String message = e instanceof com.ss.android.ugc.aweme.base.api.exceptions.server.ApiServerException
                            ? ((com.ss.android.ugc.aweme.base.api.exceptions.server.ApiServerException) e).getErrorMsg() : null;
                    DmtToast.makeTextToast(activity, TextUtils.isEmpty(message) ? activity.getString(R.string.edit_profile_upload_failed) : message).show();
                    return null;
                }
                AvatarUri avatar = task.getResult();
                // The upload's uri joins the fields submit already set, and the flag drops so a
                // later submit saves without uploading again.
                activity.updateParams.avatarUri = avatar.uri;
                activity.avatarChanged = false;
                activity.profilePresenter.update(activity.updateParams.build());
                return null;
            }, Task.UI_THREAD_EXECUTOR);
        }
    }

    /** The bound number of the signed-in user, shown spaced ("+86 138 ****8000"). */
    public static final class PhoneNumberHelper {
        public String getCurrentNumber() {
            // Null when no user is signed in.
            User user = AccountUserProxyService.get().getCurUser();
            return user != null ? user.getBindPhone() : null;
        }

        public String formatNumber(String number) {
            if (TextUtils.isEmpty(number)) {
                return "";
            }
            // Spaces are dropped first, so a number already grouped formats the same.
            String digits = number.replace(" ", "");
            // Only "+86" followed by 11 digits, 14 characters in all, is grouped 3, 4 and 4;
            // anything else shows without spaces.
            if (digits.startsWith("+86") && digits.length() == 14) {
                return "+86 " + digits.substring(3, 6) + " " + digits.substring(6, 10) + " " + digits.substring(10);
            }
            return digits;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_edit_profile_v2);
        // Views are bound before the load, since showUser writes into them.
        bindViews();
        loadCurrentUser();
    }

    /** Finds the views and wires them (the white page does it through its ViewBinding). */
    protected void bindViews() {
        mAvatar = findViewById(R.id.avatar_image);
        mIvTakePhoto = findViewById(R.id.edit_profile_v2_take_photo);
        mUsernameEdit = findViewById(R.id.edit_profile_v2_username);
        mTvEnterAweme = findViewById(R.id.edit_profile_v2_enter);
        txtExtra = findViewById(R.id.edit_profile_v2_extra);
        txtBirthday = findViewById(R.id.edit_profile_v2_birthday);
        txtGender = findViewById(R.id.edit_profile_v2_gender);
        mSetAvatarText = findViewById(R.id.edit_profile_v2_set_avatar);
        mAvatar.setOnClickListener(v -> editAvatar());
        mSetAvatarText.setOnClickListener(v -> editAvatar());
        txtBirthday.setOnClickListener(this::editBirthday);
        txtGender.setOnClickListener(v -> selectGender());
        txtExtra.setOnClickListener(v -> showPhoneDialog());
        mTvEnterAweme.setOnClickListener(v -> submit());
        mUsernameEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Each edit of the name rechecks the enter button.
                updateState();
            }
        });
        // Skip ends the page without saving anything.
        findViewById(R.id.edit_profile_v2_skip).setOnClickListener(v -> finishSetup());
    }

    /** Saves what changed (the name as typed, gender, birthday, photo) and goes on. */
    protected void submit() {
        // Trimming first makes the field show the name exactly as it is compared and sent.
        validateInput();
        String nickname = mUsernameEdit.getText().toString().trim();
        User user = AccountUserProxyService.get().getCurUser();
        // An empty or unchanged name goes as null, so build leaves it out.
        updateParams.nickname = nickname.isEmpty() || nickname.equals(user.getNickname()) ? null : nickname;
        // The gender as its label reads: hidden keeps the gender, unset sends nothing.
        String gender = txtGender.getText().toString();
        if (!gender.isEmpty() && !gender.equals(getString(R.string.edit_profile_v2_gender_unset))) {
            if (gender.equals(getString(R.string.edit_profile_v2_gender_hidden))) {
                updateParams.genderHidden = 1;
            } else {
                updateParams.genderHidden = 0;
                // A label that is neither gives an empty gender, which build leaves out while
                // gender_hidden 0 is still sent.
                updateParams.gender = gender.equals(getString(R.string.edit_profile_v2_gender_male)) ? "1"
                        : gender.equals(getString(R.string.edit_profile_v2_gender_female)) ? "2" : "";
            }
        }
        // The birthday and its hide level go together when either changed.
        if (!TextUtils.equals(birthday, user.getBirthday()) || birthdayHideLevel != user.getBirthdayHideLevel()) {
            // The birthday may be null here when the user has none; build then leaves it out but
            // still sends the hide level.
            updateParams.birthday = birthday;
            updateParams.birthdayHideLevel = birthdayHideLevel;
        }
        if (avatarChanged) {
            // The upload saves the profile itself once it succeeds.
            avatarHelper.uploadAvatar();
        } else {
            profilePresenter.update(updateParams.build());
        }
    }

    /** Shows the signed-in user, read again from the passport. */
    public void loadCurrentUser() {
        // The user is queried in the background; if that fails, the cached current user is shown
        // instead, on the main thread.
        Task.callInBackground(() -> AccountUserProxyService.get().queryUser(null, true)).continueWith(task -> {
            User user = task.isFaulted() ? AccountUserProxyService.get().getCurUser() : task.getResult();
            showUser(user);
            return null;
        }, Task.UI_THREAD_EXECUTOR);
    }

    private void showUser(User user) {
        if (user == null) {
            return;
        }
        // A name already typed is kept, since the answer may arrive after the user started typing.
        if (TextUtils.isEmpty(mUsernameEdit.getText())) {
            mUsernameEdit.setText(user.getNickname());
        }
        ImageLoader.bindImage(mAvatar, user.getAvatarMedium());
        // An empty birthday is kept as null, so submit compares it and build omits it as unset.
        birthday = TextUtils.isEmpty(user.getBirthday()) ? null : user.getBirthday();
        birthdayHideLevel = user.getBirthdayHideLevel();
        // Only hide level 1 counts as hidden.
        privacyMode = birthdayHideLevel == 1 ? 1 : 0;
        if (birthday != null) {
            try {
                // The calendar follows a readable birthday; the US locale keeps the digits in the
                // fixed form.
                birthdayCalendar.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(birthday));
            } catch (Exception ignored) {
                // an unreadable birthday shows as set text only
            }
        }
        // With no birthday the field shows the same unset label as the gender.
        txtBirthday.setText(birthday != null ? birthday : getString(R.string.edit_profile_v2_gender_unset));
        int gender = user.getGender();
        // Genders other than 1 and 2 show the unset label, for which submit sends nothing.
        txtGender.setText(gender == 1 ? R.string.edit_profile_v2_gender_male
                : gender == 2 ? R.string.edit_profile_v2_gender_female : R.string.edit_profile_v2_gender_unset);
        setPhoneText(phoneNumberHelper.formatNumber(phoneNumberHelper.getCurrentNumber()));
        updateState();
    }

    /** The name as it will be sent: no spaces around it. */
    public void validateInput() {
        String typed = mUsernameEdit.getText().toString();
        // Text is reset only when trimming changes it, since setText fires the watcher again.
        if (!typed.equals(typed.trim())) {
            mUsernameEdit.setText(typed.trim());
        }
    }

    /** The enter button works once there is a name or a new photo. */
    public void updateState() {
        // Spaces alone do not count as a name.
        mTvEnterAweme.setEnabled(avatarChanged || !TextUtils.isEmpty(mUsernameEdit.getText().toString().trim()));
    }

    public void editAvatar() {
        avatarHelper.pick();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other results, a cancelled pick or a missing uri change nothing.
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            avatarHelper.onPicked(data.getData());
        }
    }

    /** The birthday picker, with the switch that hides it from others. */
    public void editBirthday(View view) {
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        SwitchCompat hide = new SwitchCompat(this);
        hide.setText(R.string.edit_profile_v2_hide_birthday);
        DatePicker picker = new DatePicker(this);
        // No date after today can be picked.
        picker.setUpperBoundDate(Calendar.getInstance());
        // Hiding disables the picker, but saving still takes its date.
        hide.setOnCheckedChangeListener((button, checked) -> picker.setEnabled(!checked));
        content.addView(hide);
        content.addView(picker);
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(content)
                .setPositiveButton(R.string.edit_profile_save, (d, which) -> {
                    // The switch sets both the privacy mode and the hide level: 1 when hidden, 0
                    // otherwise.
                    privacyMode = hide.isChecked() ? 1 : 0;
                    birthdayHideLevel = privacyMode;
                    Calendar picked = Calendar.getInstance();
                    // Calendar counts months from 0, so the picker's month comes down by one:
                    // month 3 becomes Calendar month 2, which formats back as 03.
                    picked.set(picker.getYear(), picker.getMonth() - 1, picker.getDayOfMonth());
                    birthdayCalendar = picked;
                    birthday = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(picked.getTime());
                    txtBirthday.setText(birthday);
                })
                .setNegativeButton(R.string.edit_profile_cancel, null)
                .create();
        dialog.setOnShowListener(createBirthdayShowListener(hide, picker));
        // Any close, saved or cancelled, rechecks the enter button.
        dialog.setOnDismissListener(createDialogDismissListener());
        dialog.show();
    }

    /**
     * A subclass can supply its own listener for the picker and switch.
     */
    protected DialogInterface.OnShowListener createBirthdayShowListener(SwitchCompat hide, DatePicker picker) {
        return new BirthdayPickerShowListener(this, hide, picker);
    }

    public void selectGender() {
        final int[] names = {R.string.edit_profile_v2_gender_male, R.string.edit_profile_v2_gender_female,
                R.string.edit_profile_v2_gender_hidden};
        CharSequence[] items = new CharSequence[names.length];
        for (int i = 0; i < names.length; i++) {
            items[i] = getString(names[i]);
        }
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setItems(items, (d, which) -> txtGender.setText(names[which]))
                .create();
        dialog.setOnDismissListener(createDialogDismissListener());
        dialog.show();
    }

    protected DialogInterface.OnDismissListener createDialogDismissListener() {
        return d -> updateState();
    }

    /** The bound number, shown in a dialog. */
    public void showPhoneDialog() {
        // A blank message is set when the dialog is built; setPhoneText replaces it while the
        // dialog shows.
        phoneDialog = new AlertDialog.Builder(this)
                .setTitle(R.string.edit_profile_v2_phone)
                .setMessage(" ")
                .setPositiveButton(R.string.edit_profile_v2_ok, null)
                .create();
        phoneDialog.setOnShowListener(createPhoneShowListener());
        phoneDialog.show();
    }

    protected DialogInterface.OnShowListener createPhoneShowListener() {
        // Protected, so a subclass can fill the dialog its own way.
        return new PhoneNumberDialogShowListener(this);
    }

    public void setPhoneText(String text) {
        // An empty number shows the no-phone text, both in the field and in the open dialog.
        txtExtra.setText(TextUtils.isEmpty(text) ? getString(R.string.edit_profile_v2_no_phone) : text);
        if (phoneDialog != null && phoneDialog.isShowing()) {
            phoneDialog.setMessage(TextUtils.isEmpty(text) ? getString(R.string.edit_profile_v2_no_phone) : text);
        }
    }

    public void showProgressDialog(String message) {
        if (progressDialog == null) {
            progressDialog = new StatusDialog(this, null, R.style.AccountStatusDialog);
        }
        // Not shown twice, nor over a page that is finishing.
        if (!progressDialog.isShowing() && !isFinishing()) {
            progressDialog.show();
        }
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /** The save went through: the page goes on into the app. */
    protected void onProfileSaved(JSONObject data) {
        // data is null when nothing needed saving.
        finishSetup();
    }

    /** Ends the page; RESULT_OK tells the caller the setup is done (saved or skipped). */
    public void finishSetup() {
        setResult(RESULT_OK);
        finish();
    }
}
