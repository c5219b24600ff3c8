/*
 * Binds the white profile setup screen's views to the activity's fields and attaches click
 * handlers. The avatar image and the set-avatar text both call editAvatar, the birthday text calls
 * editBirthday with the clicked view, and the gender text calls selectGender. The constructor does
 * all binding up front and keeps the four clickable views so that unbind can detach their
 * listeners. Unbind then nulls every bound field; it may run only once and throws if the bindings
 * were already cleared.
 */
package com.ss.android.ugc.aweme.mobile;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bytedance.ies.dmt.ui.widget.DmtTextView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.base.ui.AvatarImageView;

public class EditProfileActivityV2White_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * The activity being bound; unbind sets it to null, which is how a second unbind is detected.
     */
    private EditProfileActivityV2White target;
    /**
     * Clickable views kept only so that unbind can remove their listeners.
     */
    private View view7f072e38;
    private View view7f072e1e;
    private View view7f072d0c;
    private View view7f07017e;

    public EditProfileActivityV2White_ViewBinding(final EditProfileActivityV2White editProfileActivityV2White, View view) {
        this.target = editProfileActivityV2White;
        // findRequiredView fails when the id is missing from the layout, and the description
        // string names the field and method in that error.
        View findRequiredView = Utils.findRequiredView(view, R.id.avatar_image, "field 'mAvatar' and method 'editAvatar'");
        editProfileActivityV2White.mAvatar = (AvatarImageView) Utils.castView(findRequiredView, R.id.avatar_image, "field 'mAvatar'", AvatarImageView.class);
        this.view7f07017e = findRequiredView;
        // DebouncingOnClickListener drops repeated rapid clicks, so a burst of taps calls
        // editAvatar once; the patch check lets a patch replace the call.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            public final void doClick(View clickedView) {
                if (PatchProxy.proxy(new Object[]{clickedView}, this, patchRedirect, false, 140512).isSupported) {
                    
                }
                else {
                    editProfileActivityV2White.editAvatar();
                }
            }
        });
        // These views are bound without click handlers. findRequiredViewAsType both looks up and
        // casts the view, and fails if it is missing or of another type.
        editProfileActivityV2White.mIvTakePhoto = (ImageView) Utils.findRequiredViewAsType(view, R.id.edit_profile_v2_take_photo, "field 'mIvTakePhoto'", ImageView.class);
        editProfileActivityV2White.mUsernameEdit = (EditText) Utils.findRequiredViewAsType(view, R.id.edit_profile_v2_username, "field 'mUsernameEdit'", EditText.class);
        editProfileActivityV2White.mTvEnterAweme = (TextView) Utils.findRequiredViewAsType(view, R.id.edit_profile_v2_enter, "field 'mTvEnterAweme'", TextView.class);
        editProfileActivityV2White.txtExtra = (DmtTextView) Utils.findRequiredViewAsType(view, R.id.edit_profile_v2_extra, "field 'txtExtra'", DmtTextView.class);
        View findRequiredView2 = Utils.findRequiredView(view, R.id.edit_profile_v2_birthday, "field 'txtBirthday' and method 'editBirthday'");
        editProfileActivityV2White.txtBirthday = (TextView) Utils.castView(findRequiredView2, R.id.edit_profile_v2_birthday, "field 'txtBirthday'", TextView.class);
        this.view7f072e1e = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            public final void doClick(View clickedView) {
                if (PatchProxy.proxy(new Object[]{clickedView}, this, patchRedirect, false, 140513).isSupported) {
                    
                }
                else {
                    // editBirthday receives the clicked view, unlike the other handlers, which
                    // take no argument.
                    editProfileActivityV2White.editBirthday(clickedView);
                }
            }
        });
        View findRequiredView3 = Utils.findRequiredView(view, R.id.edit_profile_v2_gender, "field 'txtGender' and method 'selectGender'");
        editProfileActivityV2White.txtGender = (TextView) Utils.castView(findRequiredView3, R.id.edit_profile_v2_gender, "field 'txtGender'", TextView.class);
        this.view7f072e38 = findRequiredView3;
        findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            public final void doClick(View clickedView) {
                if (PatchProxy.proxy(new Object[]{clickedView}, this, patchRedirect, false, 140514).isSupported) {
                    
                }
                else {
                    editProfileActivityV2White.selectGender();
                }
            }
        });
        // The set-avatar text triggers the same editAvatar as the avatar image, so either view can
        // start the avatar flow.
        View findRequiredView4 = Utils.findRequiredView(view, R.id.edit_profile_v2_set_avatar, "field 'mSetAvatarText' and method 'editAvatar'");
        editProfileActivityV2White.mSetAvatarText = (TextView) Utils.castView(findRequiredView4, R.id.edit_profile_v2_set_avatar, "field 'mSetAvatarText'", TextView.class);
        this.view7f072d0c = findRequiredView4;
        findRequiredView4.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            public final void doClick(View clickedView) {
                if (PatchProxy.proxy(new Object[]{clickedView}, this, patchRedirect, false, 140515).isSupported) {
                    
                }
                else {
                    editProfileActivityV2White.editAvatar();
                }
            }
        });
    }

    @Override
    public void unbind() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 140516).isSupported) {
            
        }
        else {
            EditProfileActivityV2White editProfileActivityV2White = this.target;
            // A null target means unbind already ran, so a second call throws
            // IllegalStateException instead of touching fields that are already null.
            if (editProfileActivityV2White != null) {
                this.target = null;
                // After this, code that reads these fields sees null, for example the txtGender
                // check in the save handler's gender step.
                editProfileActivityV2White.mAvatar = null;
                editProfileActivityV2White.mIvTakePhoto = null;
                editProfileActivityV2White.mUsernameEdit = null;
                editProfileActivityV2White.mTvEnterAweme = null;
                editProfileActivityV2White.txtExtra = null;
                editProfileActivityV2White.txtBirthday = null;
                editProfileActivityV2White.txtGender = null;
                editProfileActivityV2White.mSetAvatarText = null;
                // Each listener is removed before its view reference is dropped, so the views no
                // longer hold the anonymous handlers, which capture the activity.
                this.view7f07017e.setOnClickListener(null);
                this.view7f07017e = null;
                this.view7f072e1e.setOnClickListener(null);
                this.view7f072e1e = null;
                this.view7f072e38.setOnClickListener(null);
                this.view7f072e38 = null;
                this.view7f072d0c.setOnClickListener(null);
                this.view7f072d0c = null;
            } else {
                throw new IllegalStateException("Bindings already cleared.");
            }
        }
    }
}
