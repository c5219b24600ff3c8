/*
 * Drives a profile-editing screen where the user sets an avatar image and a username, and logs
 * analytics events for each step. initViews wires the avatar picker, the confirm button, the
 * username text watcher and the clear button. Avatar picks, text edits and user-info refreshes all
 * funnel into updateConfirmButton, which reads the inherited avatarChanged flag and the username
 * field. The inherited upload and save callbacks are extended to log "set_bio_response" events,
 * with status 1 for success and 0 for failure. Every method looks up views through requireView, so
 * each may run only while the fragment's view exists.
 */
package com.ss.android.ugc.aweme.mobile.v3.ui

import android.net.Uri
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.bytedance.ies.dmt.ui.util.TouchEffectUtils
import com.bytedance.ies.dmt.ui.widget.DmtEditText
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.generic.GenericDraweeHierarchy
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.account.AccountProxyService
import com.ss.android.ugc.aweme.account.AccountUserProxyService
import com.ss.android.ugc.aweme.app.event.EventBuilder
import com.ss.android.ugc.aweme.base.ImageLoader
import com.ss.android.ugc.aweme.base.ui.AvatarImageView
import com.ss.android.ugc.aweme.base.ui.RemoteImageView
import com.ss.android.ugc.aweme.click.util.ClickGuard
import com.ss.android.ugc.aweme.common.EventLogger
import com.ss.android.ugc.aweme.mobile.v3.viewmodel.UserInfoViewModel
import com.ss.android.ugc.aweme.profile.model.AvatarUri

class EditProfileFragment : BaseEditFragment() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onAvatarUploaded(avatarUri: AvatarUri?) {
        // When PatchProxy reports the call as supported, the method returns before running its
        // body; the same guard opens every overridden method below.
        if (PatchProxy.proxy(arrayOf<Any?>(avatarUri), this, changeQuickRedirect, false, 140642).isSupported) {
            return
        }
        // The base upload handling runs first, and only then is the success event (status 1)
        // logged.
        super.onAvatarUploaded(avatarUri)
        EventLogger.onEvent("set_bio_response", EventBuilder.newBuilder().appendParam("enter_from", AccountProxyService.loginService().loginMobEnterFrom).appendParam("enter_method", AccountProxyService.loginService().loginMobEnterMethod).appendParam("bio_type", "pic_username").appendParam("status", 1).params)
    }

    override fun onAvatarUploadFailed(e: Exception) {
        if (PatchProxy.proxy(arrayOf<Any?>(e), this, changeQuickRedirect, false, 140636).isSupported) {
            return
        }
        // A plain upload failure logs the same event as a server error, with status 0.
        super.onAvatarUploadFailed(e)
        EventLogger.onEvent("set_bio_response", EventBuilder.newBuilder().appendParam("enter_from", AccountProxyService.loginService().loginMobEnterFrom).appendParam("enter_method", AccountProxyService.loginService().loginMobEnterMethod).appendParam("bio_type", "pic_username").appendParam("status", 0).params)
    }

    override fun onAvatarUploadError(e: Exception, serverError: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(e, Integer.valueOf(serverError)), this, changeQuickRedirect, false, 140639).isSupported) {
            return
        }
        // serverError is passed on to the base class but is not included in the logged event.
        super.onAvatarUploadError(e, serverError)
        EventLogger.onEvent("set_bio_response", EventBuilder.newBuilder().appendParam("enter_from", AccountProxyService.loginService().loginMobEnterFrom).appendParam("enter_method", AccountProxyService.loginService().loginMobEnterMethod).appendParam("bio_type", "pic_username").appendParam("status", 0).params)
    }

    override fun onImagePicked(path: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(path), this, changeQuickRedirect, false, 140631).isSupported) {
            return
        }
        super.onImagePicked(path)
        val parse = Uri.parse("file://" + path)
        // Evicting the URI first stops Fresco from showing a cached bitmap when a new image is
        // picked at a path that was loaded before.
        Fresco.getImagePipeline().evictFromCache(parse)
        ImageLoader.bindImage(requireView().findViewById(R.id.iv_avatar) as RemoteImageView, parse.toString())
        requireView().findViewById<DmtTextView>(R.id.tv_avatar_hint).setText(R.string.change_avatar)
        // Runs after the base pick handling so the confirm button state reflects whatever that
        // handling changed, including avatarChanged.
        updateConfirmButton()
    }

    override fun isSaveEnabled(): Boolean {
        // Saving is never disabled for this screen; the constant is returned without a patch
        // guard.
        return true
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_edit_profile
    }

    override fun initViews() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 140637).isSupported) {
            return
        }
        val createAvatarImageView = requireView().findViewById<AvatarImageView>(R.id.iv_avatar)
        val avatarImageViewHierarchy = createAvatarImageView.hierarchy as GenericDraweeHierarchy
        // Shows a placeholder in the avatar view until an image is bound.
        avatarImageViewHierarchy.setPlaceholderImage(R.drawable.avatar_placeholder)
        // One listener instance is shared by the avatar image and its hint text, so tapping either
        // opens the picker and logs a "pic" click.
        val onClickListener = object : View.OnClickListener {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null

            override fun onClick(v: View) {
                if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 140630).isSupported) {
                    return
                }
                ClickAgent.onClick(v)
                // If avatarPicker is null the picker is skipped, but the click event below is
                // still logged.
                avatarPicker?.pick(activity)
                EventLogger.onEvent("click_bio", EventBuilder.newBuilder().appendParam("enter_from", AccountProxyService.loginService().loginMobEnterFrom).appendParam("enter_method", AccountProxyService.loginService().loginMobEnterMethod).appendParam("bio_type", "pic").params)
            }
        }
        requireView().findViewById<AvatarImageView>(R.id.iv_avatar).setOnClickListener(onClickListener)
        requireView().findViewById<DmtTextView>(R.id.tv_avatar_hint).setOnClickListener(onClickListener)
        with(requireView().findViewById<TextView>(R.id.tv_into)) {
            // The confirm button starts disabled and stays disabled until updateConfirmButton
            // finds a changed avatar or a non-blank username.
            isEnabled = false
            setOnClickListener(object : View.OnClickListener {
                @JvmField
                var changeQuickRedirect: ChangeQuickRedirect? = null

                override fun onClick(v: View) {
                    if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 140626).isSupported) {
                        return
                    }
                    ClickAgent.onClick(v)
                    // ClickAgent records the tap before the double-click check, so a rapid second
                    // tap is still recorded but does not submit a second time.
                    if (ClickGuard.isDoubleClick(v)) return
                    submit()
                }
            })
        }
        with(requireView().findViewById<DmtEditText>(R.id.et_username)) {
            // Only afterTextChanged does any work: each edit re-evaluates the confirm button and
            // the clear icon.
            addTextChangedListener(object : TextWatcher {
                @JvmField
                var changeQuickRedirect: ChangeQuickRedirect? = null

                override fun afterTextChanged(s: Editable?) {
                    if (PatchProxy.proxy(arrayOf<Any?>(s), this, changeQuickRedirect, false, 140627).isSupported) {
                        return
                    }
                    updateConfirmButton()
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }
            })
        }
        val inputClear = requireView().findViewById<ImageView>(R.id.iv_input_clear)
        inputClear.setOnClickListener(object : View.OnClickListener {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null

            override fun onClick(v: View) {
                if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 140628).isSupported) {
                    return
                }
                ClickAgent.onClick(v)
                // Setting empty text fires the text watcher, which hides the clear icon and
                // disables confirm unless the avatar has changed.
                requireView().findViewById<DmtEditText>(R.id.et_username).setText("")
            }
        })
        val hostActivity = getHostActivity()
        // Opens the keyboard on the username field when a host activity is attached; without one,
        // the step is skipped.
        hostActivity?.setKeyboardVisible(true, requireView().findViewById(R.id.et_username))
        // Logs "set_bio_set" once each time initViews runs.
        EventLogger.onEvent("set_bio_set", EventBuilder.newBuilder().appendParam("enter_from", AccountProxyService.loginService().loginMobEnterFrom).appendParam("enter_method", AccountProxyService.loginService().loginMobEnterMethod).appendParam("bio_type", "pic_username").params)
        // The listener keeps no reference to the fragment, so one shared instance is enough for
        // every username field.
        requireView().findViewById<DmtEditText>(R.id.et_username).setOnClickListener(
            UsernameClickListener.instance
        )
        TouchEffectUtils.applyTouchEffect(requireView().findViewById<AvatarImageView>(R.id.iv_avatar), 0.75f)
    }

    /**
     * Stateless click listener that is only ever created as the single instance below; it logs a
     * "username" click.
     */
    class UsernameClickListener private constructor() : View.OnClickListener {
        companion object {
            @JvmField
            val instance = UsernameClickListener()

            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun onClick(v: View) {
            if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 140629).isSupported) {
                return
            }
            ClickAgent.onClick(v)
            EventLogger.onEvent("click_bio", EventBuilder.newBuilder().appendParam("enter_from", AccountProxyService.loginService().loginMobEnterFrom).appendParam("enter_method", AccountProxyService.loginService().loginMobEnterMethod).appendParam("bio_type", "username").params)
        }
    }

    override fun onBioSaved() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 140634).isSupported) {
            return
        }
        super.onBioSaved()
        // A successful save logs status 1 under the same "pic_username" type as a successful
        // avatar upload.
        EventLogger.onEvent("set_bio_response", EventBuilder.newBuilder().appendParam("enter_from", AccountProxyService.loginService().loginMobEnterFrom).appendParam("enter_method", AccountProxyService.loginService().loginMobEnterMethod).appendParam("bio_type", "pic_username").appendParam("status", 1).params)
    }

    /**
     * Writes the field's text into the shared user-info LiveData only when it differs from the
     * stored value, as traced below.
     */
    override fun saveUsername() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 140635).isSupported) {
            return
        }
        val et = requireView().findViewById<DmtEditText>(R.id.et_username)
        val text = et.text.toString()
        // A null stored username counts as blank.
        val originUsername = UserInfoViewModel.userInfoLiveData(activity).username ?: ""
        // Blank input, such as "   ", clears a stored non-blank username to null; when nothing was
        // stored, the value is left untouched.
        if (text.isBlank()) {
            if (!originUsername.isBlank()) {
                UserInfoViewModel.userInfoLiveData(activity).username = null
            }
        } else {
            val curUser = AccountUserProxyService.get().curUser
            // Non-blank input is compared with the account's current nickname, not with the stored
            // username: typing the current nickname writes nothing. Other text is stored as typed,
            // with no trimming.
            if (text != curUser.nickname) {
                UserInfoViewModel.userInfoLiveData(activity).username = text
            }
        }
    }

    override fun refreshUserInfo() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 140632).isSupported) {
            return
        }
        super.refreshUserInfo()
        val view: AvatarImageView = requireView().findViewById(R.id.iv_avatar)
        val currentUser = AccountUserProxyService.get().curUser
        // Shows the account's medium avatar and resets the hint text, so a previously picked local
        // image is replaced on the screen.
        ImageLoader.bindImage(view, currentUser.avatarMedium)
        requireView().findViewById<DmtTextView>(R.id.tv_avatar_hint).setText(R.string.change_avatar)
        updateConfirmButton()
    }

    fun updateConfirmButton() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 140640).isSupported) {
            return
        }
        // Confirm is enabled if the avatar changed or the trimmed username is non-empty. For
        // example, "  " with an unchanged avatar disables it.
        requireView().findViewById<TextView>(R.id.tv_into).isEnabled = avatarChanged || requireView().findViewById<DmtEditText>(R.id.et_username).text.toString().trim().isNotEmpty()
        // The clear icon checks the untrimmed text, so "  " keeps the icon visible even though
        // confirm is disabled.
        if (requireView().findViewById<DmtEditText>(R.id.et_username).text.toString().isEmpty()) {
            requireView().findViewById<ImageView>(R.id.iv_input_clear).visibility = View.GONE
        } else {
            requireView().findViewById<ImageView>(R.id.iv_input_clear).visibility = View.VISIBLE
        }
    }

    override fun onDestroyView() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 140641).isSupported) {
            return
        }
        // Apart from the patch guard, only the base teardown runs; no listeners set in initViews
        // are removed here.
        super.onDestroyView()
    }
}
