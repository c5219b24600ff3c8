/*
 * Builds the profile edit page from the signed-in user and uses that User object as its working
 * copy. Each editor is given the current value plus a listener holding this fragment, and the
 * handle…Saved methods write the result into the user and call showUser to redraw the rows and the
 * progress figure. Location, the header image and the supplementary names live in fields here
 * rather than in User. Permission and activity results for the avatar sheet arrive here and are
 * routed to the controller by request code.
 */
package com.ss.android.ugc.aweme.profile.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import bolts.Task;

import com.bytedance.ies.dmt.ui.common.views.CommonItemView;
import com.bytedance.ies.dmt.ui.widget.DmtStatusView;
import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.base.ui.AnimatedImageView;
import com.ss.android.ugc.aweme.common.widget.datepicker.DatePicker;
import com.ss.android.ugc.aweme.profile.api.EnterpriseVerifyInfoApi;
import com.ss.android.ugc.aweme.profile.model.User;
import com.ss.android.ugc.aweme.user.UserManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * The profile edit page: a row for each part of the signed-in user's profile (picture, nickname,
 * id, signature, gender, birthday, location, enterprise verification). A tap opens that part's
 * editor; a saved value goes into the user and its row.
 */
public class ProfileEditFragment extends Fragment {
    public static ChangeQuickRedirect patchRedirect;
    /** The gender codes in the order the choice dialog lists them: male, female, not shown. */
    static final int[] GENDERS = {1, 2, 0};

    public TextView mProfileProgress;
    public AnimatedImageView mHeaderImage;
    public View mAvatarDashBorder;
    public CommonItemView mNickname;
    public CommonItemView mIdView;
    public CommonItemView mGenderText;
    public CommonItemView mBirthdayText;
    public CommonItemView mSignature;
    public CommonItemView locationLayout;
    public CommonItemView mEnterpriseVerifyInfoView;
    public DmtStatusView mDmtStatusView;

    /**
     * Edits go straight into the object returned by getCurUser; nothing on this page sends it to
     * the server.
     */
    User user;
    Calendar birthdayCalendar = Calendar.getInstance();
    EnterpriseVerifyInfoApi.ReviewInfo reviewInfo;
    ProfileEditController headerController;
    ProfileEditLocationFragment locationFragment;
    /**
     * Location as the row shows it: "~" means not set (the starting value), "*" hidden, and
     * anything else is the joined region names.
     */
    String location = "~";
    /**
     * Set from the avatar sheet's value; null means no picture was picked on this page, which
     * keeps the dashed border visible and leaves progress one part short.
     */
    Object headerImage;
    /**
     * Handed to the nickname and verify editors; each nickname save replaces it with a copy.
     */
    List<String> supplements = new ArrayList<>();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.profile_fragment_edit, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        user = UserManager.inst().getCurUser();
        bindViews(view);
        // Labels and rows are matched by index, so both arrays must keep the same order.
        int[] labels = {R.string.profile_edit_nickname, R.string.profile_edit_id, R.string.profile_edit_signature, R.string.profile_edit_gender,
                R.string.profile_edit_birthday, R.string.profile_edit_location, R.string.profile_edit_enterprise};
        CommonItemView[] rows = {mNickname, mIdView, mSignature, mGenderText, mBirthdayText, locationLayout, mEnterpriseVerifyInfoView};
        for (int i = 0; i < rows.length; i++) {
            if (rows[i] != null) {
                rows[i].setLeftText(getString(labels[i]));
            }
        }
        // The picked avatar comes back to onHeaderImagePicked through the ValueListener given
        // here.
        headerController = new ProfileEditController(this, view.findViewById(R.id.profile_avatar_panel), this::onHeaderImagePicked);
        // A stored birthday like 1999-03-07 sets year 1999, month index 2 (Calendar months start
        // at 0) and day 7.
        if (!TextUtils.isEmpty(user.getBirthday())) {
            String[] parts = user.getBirthday().split("-");
            birthdayCalendar.set(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]) - 1, Integer.parseInt(parts[2]));
        }
        showUser();
        if (mEnterpriseVerifyInfoView != null) {
            // The verify info request only goes out when the layout has the enterprise row, and
            // its result is applied on the UI thread.
            EnterpriseVerifyInfoApi.getVerifyInfo().continueWith(new EnterpriseVerifyContinuation(this, user), Task.UI_THREAD_EXECUTOR);
        }
    }

    /** Finds the rows and sends every tap to {@link #handleClick}. */
    protected void bindViews(View view) {
        mProfileProgress = view.findViewById(R.id.profile_edit_progress);
        mHeaderImage = view.findViewById(R.id.profile_edit_header_image);
        mAvatarDashBorder = view.findViewById(R.id.profile_edit_avatar_border);
        mNickname = view.findViewById(R.id.profile_edit_nickname);
        mIdView = view.findViewById(R.id.profile_edit_id);
        mGenderText = view.findViewById(R.id.profile_edit_gender);
        mBirthdayText = view.findViewById(R.id.profile_edit_birthday);
        mSignature = view.findViewById(R.id.profile_edit_signature);
        locationLayout = view.findViewById(R.id.profile_edit_location);
        mEnterpriseVerifyInfoView = view.findViewById(R.id.profile_edit_enterprise);
        mDmtStatusView = view.findViewById(R.id.poi_collect_status);
        ProfileEditClickListener listener = new ProfileEditClickListener(this);
        for (View row : new View[]{mHeaderImage, mNickname, mIdView, mGenderText, mBirthdayText, mSignature, locationLayout, mEnterpriseVerifyInfoView}) {
            row.setOnClickListener(listener);
        }
    }

    /**
     * Dispatches on the tapped view's id; the id and verify rows are handled inline rather than
     * through an edit method.
     */
    void handleClick(View view) {
        int id = view.getId();
        if (id == R.id.profile_edit_header_image) {
            editHeaderImage(view);
        } else if (id == R.id.profile_edit_nickname) {
            onNicknameClick(view);
        } else if (id == R.id.profile_edit_id) {
            ProfileEditIdFragment.newInstance(user.getUniqueId(), new ProfileEditIdListener(this)).show(getChildFragmentManager(), "id");
        } else if (id == R.id.profile_edit_gender) {
            editGender(view);
        } else if (id == R.id.profile_edit_birthday) {
            editBirthday(view);
        } else if (id == R.id.profile_edit_signature) {
            editSignature(view);
        } else if (id == R.id.profile_edit_location) {
            editLocation(view);
        } else if (id == R.id.profile_edit_enterprise) {
            Intent intent = new Intent(requireContext(), ProfileEditEnterpriseVerifyInfoActivity.class);
            intent.putExtra(ProfileEditEnterpriseVerifyInfoActivity.EXTRA_VERIFY_TEXT, user.getEnterpriseVerifyReason());
            intent.putStringArrayListExtra(ProfileEditEnterpriseVerifyInfoActivity.EXTRA_SUPPLEMENTS, new ArrayList<>(supplements));
            startActivity(intent);
        }
    }

    public void editHeaderImage(View view) {
        headerController.show();
    }

    public void onNicknameClick(View view) {
        ProfileEditNicknameFragment.newInstance(user.getNickname(), supplements, new ProfileEditNicknameListener(this)).show(getChildFragmentManager(), "nickname");
    }

    public void editSignature(View view) {
        ProfileEditSignatureFragment.newInstance(user.getSignature(), new ProfileEditSignatureListener(this)).show(getChildFragmentManager(), "signature");
    }

    public void editGender(View view) {
        // Defaults to index 2 (not shown) when the user's gender matches no code; e.g. gender 2
        // checks index 1.
        int checked = 2;
        for (int i = 0; i < GENDERS.length; i++) {
            if (GENDERS[i] == user.getGender()) {
                checked = i;
            }
        }
        DismissAction action = new DismissAction(this);
        // The dialog is stored on the same action that receives its clicks.
        action.dialog = new AlertDialog.Builder(requireContext())
                .setTitle(R.string.profile_edit_gender)
                .setSingleChoiceItems(R.array.profile_genders, checked, action)
                .show();
    }

    public void editBirthday(View view) {
        Dialog dialog = new Dialog(requireContext());
        dialog.setContentView(R.layout.profile_dialog_birthday);
        SwitchCompat hideSwitch = dialog.findViewById(R.id.profile_birthday_hide);
        DatePicker picker = dialog.findViewById(R.id.profile_birthday_picker);
        // While hide is on, the picker is disabled, so the date can't change while it won't be
        // shown.
        hideSwitch.setOnCheckedChangeListener((button, checked) -> picker.setEnabled(!checked));
        dialog.setOnShowListener(new BirthdayDialogShowListener(this, user, hideSwitch, picker));
        dialog.findViewById(R.id.profile_birthday_cancel).setOnClickListener(new ProfileDialogCancelListener(dialog));
        dialog.findViewById(R.id.profile_birthday_confirm).setOnClickListener(new ProfileDialogConfirmListener(this, dialog, hideSwitch, picker));
        dialog.show();
    }

    public void editLocation(View view) {
        // A new location editor is made on each tap and kept, so updateLocation can read its
        // selection.
        locationFragment = new ProfileEditLocationFragment();
        locationFragment.locationCallback = new ProfileEditLocationChangeListener(this);
        locationFragment.show(getChildFragmentManager(), "location");
    }

    void onHeaderImagePicked(Object value) {
        headerImage = value;
        if (value != null) {
            // The value's toString is taken as the image URI text.
            mHeaderImage.setImageURI(value.toString());
        }
        showUser();
    }

    void handleIdSaved(String id) {
        user.setUniqueId(id);
        showUser();
    }

    void handleNicknameSaved(String nickname, List<String> supplements) {
        user.setNickname(nickname);
        // A null list becomes empty; otherwise a copy is kept, so the caller's list can change
        // without affecting this page.
        this.supplements = supplements == null ? new ArrayList<>() : new ArrayList<>(supplements);
        showUser();
    }

    void handleSignatureSaved(String signature) {
        user.setSignature(signature);
        showUser();
    }

    void handleGenderSaved(int gender) {
        user.setGender(gender);
        showUser();
    }

    void handleBirthdaySaved(int year, int month, int day, boolean hidden) {
        birthdayCalendar.set(year, month - 1, day);
        // The month is taken as 1-based: the Calendar gets month - 1 and the text gets the month
        // itself, e.g. 1999, 3, 7 gives 1999-03-07.
        user.setBirthday(String.format(Locale.US, "%04d-%02d-%02d", year, month, day));
        user.setBirthdayHideLevel(hidden ? 1 : 0);
        showUser();
    }

    void updateLocation() {
        // Reads the editor's last selection; locationFragment exists only after editLocation has
        // run.
        location = locationFragment.selectedLocation;
        showUser();
    }

    /** Puts the user's values into the rows and counts how much of the profile is filled in. */
    void showUser() {
        String notSet = getString(R.string.profile_edit_not_set);
        mNickname.setRightText(user.getNickname());
        if (mIdView != null) {
            mIdView.setRightText(user.getUniqueId());
        }
        mSignature.setRightText(TextUtils.isEmpty(user.getSignature()) ? notSet : user.getSignature());
        // Maps code 1 to entry 0, 2 to entry 1 and any other code to entry 2, matching the GENDERS
        // order.
        mGenderText.setRightText(getResources().getStringArray(R.array.profile_genders)[user.getGender() == 1 ? 0 : user.getGender() == 2 ? 1 : 2]);
        // Hidden wins over the stored date, and an empty date shows the not-set text.
        mBirthdayText.setRightText(user.getBirthdayHideLevel() == 1 ? getString(R.string.profile_edit_hidden)
                : TextUtils.isEmpty(user.getBirthday()) ? notSet : user.getBirthday());
        locationLayout.setRightText("*".equals(location) ? getString(R.string.profile_location_hidden) : "~".equals(location) ? notSet : location);
        if (mAvatarDashBorder != null) {
            mAvatarDashBorder.setVisibility(headerImage == null ? View.VISIBLE : View.GONE);
        }
        if (mProfileProgress != null) {
            // Six parts count: a hidden location ("*") counts as filled while only "~" does not,
            // and gender counts when it is not 0.
            boolean[] filled = {headerImage != null, !TextUtils.isEmpty(user.getNickname()), !TextUtils.isEmpty(user.getSignature()),
                    user.getGender() != 0, !TextUtils.isEmpty(user.getBirthday()), !"~".equals(location)};
            int count = 0;
            for (boolean part : filled) {
                count += part ? 1 : 0;
            }
            // Integer percent rounded down: 4 of 6 parts gives 400 / 6 = 66.
            mProfileProgress.setText(getString(R.string.profile_edit_progress, count * 100 / filled.length));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the avatar sheet's request code is routed; other codes are ignored here.
        if (requestCode == ProfileEditController.REQUEST_PERMISSION) {
            headerController.onPermissionResult(grantResults);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker's request code reaches the controller, after the super call.
        if (requestCode == ProfileEditController.REQUEST_PICK) {
            headerController.onPicked(resultCode, data);
        }
    }
}
