/*
 * ButterKnife binder for the teenager profile edit screen. It looks up views in a root view,
 * stores them in the fragment's fields and wires debounced click handlers to the fragment's edit
 * methods. The constructor does all the binding. Some views are optional and may be null, while
 * required lookups throw if the id is missing. Unbind reverses the work: it clears the fragment's
 * fields, detaches the listeners and drops its own view references, and it can succeed only once
 * per binding. Each click handler and unbind first lets a patch redirect replace its body.
 */
package com.ss.android.ugc.aweme.profile.ui.compliance.teenager;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bytedance.ies.dmt.ui.common.views.CommonItemView;
import com.bytedance.ies.dmt.ui.widget.DmtStatusView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.base.ui.AnimatedImageView;

public final class TeenagerProfileEditFragment_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect patchRedirect;
    private TeenagerProfileEditFragment fragment;
    private View headerImageView;
    private View nicknameView;
    private View genderView;
    private View birthdayView;
    private View signatureView;
    private View locationView;

    public TeenagerProfileEditFragment_ViewBinding(TeenagerProfileEditFragment fragment, View source) {
        this.fragment = fragment;
        // findOptionalViewAsType returns null when the id is absent from the layout, so
        // mProfileProgress may be null.
        fragment.mProfileProgress = (TextView) Utils.findOptionalViewAsType(source, R.id.profile_edit_progress, "field 'mProfileProgress'", TextView.class);
        // The header image is found with plain findViewById, so a missing view yields null.
        // castView passes that null through, and the listener below is wired only when the view
        // exists.
        View headerImage = source.findViewById(R.id.profile_edit_header_image);
        fragment.mHeaderImage = (AnimatedImageView) Utils.castView(headerImage, R.id.profile_edit_header_image, "field 'mHeaderImage'", AnimatedImageView.class);
        if (headerImage != null) {
            // The view is kept so unbind can detach its listener. It stays null when the view is
            // absent, which is why unbind null-checks it.
            headerImageView = headerImage;
            // The debouncing listener ignores further clicks until the main thread re-enables it,
            // so a burst of taps calls editHeaderImage once.
            headerImage.setOnClickListener(new DebouncingOnClickListener() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public final void doClick(View view) {
                    // The fragment method runs only when no patch handles the click. The same
                    // holds for every handler below.
                    if (!PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 159493).isSupported) {
                        fragment.editHeaderImage(view);
                    }
                }
            });
        }
        // The border view gets no cast and no listener, and it is null when the layout lacks it.
        fragment.mAvatarDashBorder = source.findViewById(R.id.profile_edit_avatar_border);
        // From here the item views are required: findRequiredView throws if the id is missing, so
        // binding fails in the constructor instead of leaving null fields. The description string
        // names the bound method for that error.
        View nickname = Utils.findRequiredView(source, R.id.profile_edit_nickname, "method 'onNicknameClick'");
        fragment.mNickname = (CommonItemView) Utils.castView(nickname, R.id.profile_edit_nickname, "field 'mNickname'", CommonItemView.class);
        nicknameView = nickname;
        // No null check is needed here, because findRequiredView has already ensured the view
        // exists.
        nickname.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void doClick(View view) {
                if (!PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 159494).isSupported) {
                    fragment.onNicknameClick(view);
                }
            }
        });
        View gender = Utils.findRequiredView(source, R.id.profile_edit_gender, "method 'editGender'");
        fragment.mGenderText = (CommonItemView) Utils.castView(gender, R.id.profile_edit_gender, "field 'mGenderText'", CommonItemView.class);
        genderView = gender;
        gender.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void doClick(View view) {
                if (!PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 159495).isSupported) {
                    fragment.editGender(view);
                }
            }
        });
        View birthday = Utils.findRequiredView(source, R.id.profile_edit_birthday, "method 'editBirthday'");
        fragment.mBirthdayText = (CommonItemView) Utils.castView(birthday, R.id.profile_edit_birthday, "field 'mBirthdayText'", CommonItemView.class);
        birthdayView = birthday;
        birthday.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void doClick(View view) {
                if (!PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 159496).isSupported) {
                    fragment.editBirthday(view);
                }
            }
        });
        View signature = Utils.findRequiredView(source, R.id.profile_edit_signature, "method 'editSignature'");
        fragment.mSignature = (CommonItemView) Utils.castView(signature, R.id.profile_edit_signature, "field 'mSignature'", CommonItemView.class);
        signatureView = signature;
        signature.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void doClick(View view) {
                if (!PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 159497).isSupported) {
                    fragment.editSignature(view);
                }
            }
        });
        // The status view is optional like the progress text, and unlike the items it gets no
        // click listener.
        fragment.mDmtStatusView = (DmtStatusView) Utils.findOptionalViewAsType(source, R.id.poi_collect_status, "field 'mDmtStatusView'", DmtStatusView.class);
        View location = Utils.findRequiredView(source, R.id.profile_edit_location, "method 'editLocation'");
        // The location row is stored under locationLayout but bound the same way as the other
        // required items, with editLocation as its handler.
        fragment.locationLayout = (CommonItemView) Utils.castView(location, R.id.profile_edit_location, "field 'locationLayout'", CommonItemView.class);
        locationView = location;
        location.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void doClick(View view) {
                if (!PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 159498).isSupported) {
                    fragment.editLocation(view);
                }
            }
        });
    }

    @Override
    public final void unbind() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 159499).isSupported) {
            TeenagerProfileEditFragment fragment = this.fragment;
            // A null fragment means unbind has already run, which leads to the exception at the
            // end.
            if (fragment != null) {
                // Clearing the reference first marks the binding as spent, so a second unbind
                // throws.
                this.fragment = null;
                fragment.mProfileProgress = null;
                fragment.mHeaderImage = null;
                fragment.mAvatarDashBorder = null;
                fragment.mNickname = null;
                fragment.mGenderText = null;
                fragment.mBirthdayText = null;
                fragment.mSignature = null;
                fragment.mDmtStatusView = null;
                fragment.locationLayout = null;
                // Only the header image can be absent, so it alone is null-checked. The
                // constructor always sets the other five views.
                if (this.headerImageView != null) {
                    this.headerImageView.setOnClickListener(null);
                    this.headerImageView = null;
                }
                // Removing each listener drops the anonymous handler, which holds the fragment. A
                // view that outlives the fragment then no longer keeps it reachable.
                this.nicknameView.setOnClickListener(null);
                this.nicknameView = null;
                this.genderView.setOnClickListener(null);
                this.genderView = null;
                this.birthdayView.setOnClickListener(null);
                this.birthdayView = null;
                this.signatureView.setOnClickListener(null);
                this.signatureView = null;
                this.locationView.setOnClickListener(null);
                this.locationView = null;
                return;
            }
            // Reached only when the fragment reference was already null, which happens on a
            // repeated unbind.
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
