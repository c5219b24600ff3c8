/*
 * Drives the avatar step of profile editing. Tapping the avatar or its hint opens the picker, and
 * a picked local file is shown at once. The upload button stays disabled until a file is picked.
 * Each override calls the BaseEditFragment version first, then updates views or logs an analytics
 * event. Every event carries the login service's enter_from and enter_method with bio_type "pic".
 * Results are logged as set_bio_response, with status 1 for a successful upload or save and status
 * 0 for a failure or error.
 */
package com.ss.android.ugc.aweme.mobile.v3.ui

import android.net.Uri
import android.view.View
import android.widget.TextView
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.generic.GenericDraweeHierarchy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.account.AccountProxyService
import com.ss.android.ugc.aweme.account.AccountUserProxyService
import com.ss.android.ugc.aweme.app.event.EventBuilder
import com.ss.android.ugc.aweme.base.ui.AvatarImageView
import com.ss.android.ugc.aweme.base.ui.RemoteImageView
import com.ss.android.ugc.aweme.common.EventLogger
import com.ss.android.ugc.aweme.click.util.ClickGuard
import com.ss.android.ugc.aweme.profile.model.AvatarUri

class EditAvatarFragment : BaseEditFragment() {

    /**
     * Status 1 marks a successful upload.
     */
    override fun onAvatarUploaded(avatarUri: AvatarUri) {
        super.onAvatarUploaded(avatarUri)

        EventLogger.logEvent(
            "set_bio_response",
            EventBuilder.newBuilder().appendParam("enter_from", AccountProxyService.loginService().loginMobEnterFrom).appendParam("enter_method", AccountProxyService.loginService().loginMobEnterMethod).appendParam("bio_type", "pic").appendParam("status", 1).params
        )
    }

    /**
     * A failed upload logs status 0, the same event that onAvatarUploadError sends.
     */
    override fun onAvatarUploadFailed(ex: Exception) {
        super.onAvatarUploadFailed(ex)

        EventLogger.logEvent(
            "set_bio_response",
            EventBuilder.newBuilder().appendParam("enter_from", AccountProxyService.loginService().loginMobEnterFrom).appendParam("enter_method", AccountProxyService.loginService().loginMobEnterMethod).appendParam("bio_type", "pic").appendParam("status", 0).params
        )
    }

    /**
     * The code is passed only to super and does not appear in the logged event.
     */
    override fun onAvatarUploadError(ex: Exception, code: Int) {
        super.onAvatarUploadError(ex, code)

        EventLogger.logEvent(
            "set_bio_response",
            EventBuilder.newBuilder().appendParam("enter_from", AccountProxyService.loginService().loginMobEnterFrom).appendParam("enter_method", AccountProxyService.loginService().loginMobEnterMethod).appendParam("bio_type", "pic").appendParam("status", 0).params
        )
    }

    override fun onAvatarPathSelected(path: String) {
        super.onAvatarPathSelected(path)

        val uri = Uri.parse("file://$path")
        val imagePipeline = Fresco.getImagePipeline()
        // Dropping any cached image for this URI makes Fresco load the file again, so a file
        // rewritten at a path already shown is not taken from cache.
        imagePipeline.evictFromCache(uri)
        com.ss.android.ugc.aweme.base.ImageLoader.bindImage(requireView().findViewById<AvatarImageView>(R.id.iv_avatar) as RemoteImageView, uri.toString())
        requireView().findViewById<DmtTextView>(R.id.change_avatar).setText(R.string.edit_avatar_hint)
        // Enabling here unlocks the upload button that setupViews disables.
        requireView().findViewById<TextView>(R.id.tv_upload_avatar).isEnabled = true
    }

    override fun shouldShowTitleBar(): Boolean {
        return true
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_edit_avatar
    }

    override fun setupViews() {
        // The placeholder is what shows while no avatar image is bound.
        val avatar = requireView().findViewById<AvatarImageView>(R.id.iv_avatar)
        val hierarchy = avatar.hierarchy as GenericDraweeHierarchy
        hierarchy.setPlaceholderImage(R.drawable.avatar_placeholder)

        // One listener serves both the avatar and the change-avatar text; when avatarPicker is
        // null, a tap only logs click_bio.
        val listener = object : View.OnClickListener {
            override fun onClick(v: View) {
                ClickAgent.onClick(v)
                avatarPicker?.showPicker(activity)
                EventLogger.logEvent(
                    "click_bio",
                    EventBuilder.newBuilder().appendParam("enter_from", AccountProxyService.loginService().loginMobEnterFrom).appendParam("enter_method", AccountProxyService.loginService().loginMobEnterMethod).appendParam("bio_type", "pic").params
                )
            }
        }
        requireView().findViewById<AvatarImageView>(R.id.iv_avatar).setOnClickListener(listener)
        requireView().findViewById<DmtTextView>(R.id.change_avatar).setOnClickListener(listener)

        // Disabled until a path is picked, so this button cannot trigger an upload before
        // onAvatarPathSelected runs.
        requireView().findViewById<TextView>(R.id.tv_upload_avatar).isEnabled = false
        requireView().findViewById<TextView>(R.id.tv_upload_avatar).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                ClickAgent.onClick(v)
                // Upload only when allowed and the click is not a repeated fast click
                if (!canUpload) {

                } else if (ClickGuard.isFastClick(v)) {

                } else {
                    uploadAvatar()
                }
            }
        })

        // Logged each time the views are set up, before any click.
        EventLogger.logEvent(
            "set_bio_set",
            EventBuilder.newBuilder().appendParam("enter_from", AccountProxyService.loginService().loginMobEnterFrom).appendParam("enter_method", AccountProxyService.loginService().loginMobEnterMethod).appendParam("bio_type", "pic").params
        )

        com.bytedance.ies.dmt.ui.utils.PressEffectHelper.setPressAlpha(requireView().findViewById<AvatarImageView>(R.id.iv_avatar), 0.75f)
    }

    /**
     * A save logs the same status-1 response as a successful upload.
     */
    override fun onAvatarSaved() {
        super.onAvatarSaved()

        EventLogger.logEvent(
            "set_bio_response",
            EventBuilder.newBuilder().appendParam("enter_from", AccountProxyService.loginService().loginMobEnterFrom).appendParam("enter_method", AccountProxyService.loginService().loginMobEnterMethod).appendParam("bio_type", "pic").appendParam("status", 1).params
        )
    }

    override fun refreshAvatar() {
        super.refreshAvatar()

        // Rebinds from the current user's medium avatar URL rather than a local file, and resets
        // the hint text.
        val avatarView = requireView().findViewById<AvatarImageView>(R.id.iv_avatar)
        val curUser = AccountUserProxyService.get().curUser
        com.ss.android.ugc.aweme.base.ImageLoader.bindImage(avatarView as RemoteImageView, curUser.avatarMedium)
        requireView().findViewById<DmtTextView>(R.id.change_avatar).setText(R.string.edit_avatar_hint)

        // The activity is notified only when editProfileActivity returns non-null.
        editProfileActivity()?.onAvatarRefreshed()
    }
}
