/*
 * Builds the nickname-editing screen on top of BaseEditFragment, which supplies the layout hooks,
 * the submit flow and the save callbacks this class overrides. initViews picks one of two layouts
 * from the view model's fake-username flag. It then wires the text watcher, clear icon, submit
 * button and analytics events. Views are fetched through getViewById, which keeps lookups in
 * viewCache until onDestroyView clears it. saveNickname copies the typed text into the shared
 * UserInfoViewModel, and onSaveSuccess and onSaveFailed log the outcome with status 1 or 0.
 */
package com.ss.android.ugc.aweme.mobile.v3.ui

import android.graphics.Typeface
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.bytedance.ies.dmt.ui.widget.DmtEditText
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.bytedance.ies.xelement.XElementUtils
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.account.AccountProxyService
import com.ss.android.ugc.aweme.account.AccountUserProxyService
import com.ss.android.ugc.aweme.app.event.EventBuilder
import com.ss.android.ugc.aweme.base.ImageLoader
import com.ss.android.ugc.aweme.base.ui.AvatarImageView
import com.ss.android.ugc.aweme.base.ui.RemoteImageView
import com.ss.android.ugc.aweme.base.utils.UnitUtils
import com.ss.android.ugc.aweme.common.EventLogger
import com.ss.android.ugc.aweme.click.util.ClickGuard
import com.ss.android.ugc.aweme.mobile.v3.viewmodel.UserInfoViewModel
import java.util.HashMap

class EditNicknameFragment : BaseEditFragment() {

    companion object

    /**
     * Maps view ids to found views; it must be emptied when the view hierarchy is destroyed, or
     * later lookups would return views from the old hierarchy.
     */
    private var viewCache: HashMap<Int, View?>? = null

    private fun setViewMargins(view : View, left : Int, top : Int, right : Int, bottom : Int) {
        // Only the three listed LayoutParams kinds are accepted; a view inside any other parent
        // makes this throw, so new call sites must keep views in linear, relative or frame
        // layouts.
        val params = when (view.layoutParams) {
            is LinearLayout.LayoutParams -> {
                view.layoutParams as LinearLayout.LayoutParams
            }
            is RelativeLayout.LayoutParams -> {
                view.layoutParams as RelativeLayout.LayoutParams
            }
            is FrameLayout.LayoutParams -> {
                view.layoutParams as FrameLayout.LayoutParams
            }
            else -> {
                throw Exception("Can't cast view's ${view.layoutParams} to a knownLayout.LayoutParams")
            }
        }
        params.setMargins(left, top, right, 0)
        view.layoutParams = params
    }

    private fun isHighDensity(): Boolean {
        // 320 dpi is the xhdpi bucket, so xhdpi and denser screens get the larger spacing below.
        return resources.displayMetrics.densityDpi >= 320
    }

    override fun getViewById(i: Int): View ?{
        if (viewCache == null) {
            viewCache = HashMap()
        }
        // Kotlin's getOrPut treats a stored null as missing, so an id not found in the view is
        // looked up again on every call rather than cached as a miss.
        return viewCache?.getOrPut(i) { view?.findViewById(i) }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_edit_nickname
    }

    override fun isAvatarEnabled(): Boolean {
        return false
    }

    override fun initViews() {
        val avatar_default = this.getViewById(R.id.iv_avatar) as AvatarImageView
        avatar_default.hierarchy.setPlaceholderImage(R.drawable.bg_fullscreen_video_avatar)
        // Decides the layout for the whole screen; showAvatar is read again by the text watcher,
        // so both follow the same flag.
        showAvatar = XElementUtils.isTrue(UserInfoViewModel.get(activity).isFakeUsername)

        fun updateView() {
            // Density is read once here; the avatar branch's margin choice calls isHighDensity()
            // again, which gives the same answer.
            val isHD = isHighDensity()
            if (showAvatar) {
                (this.getViewById(R.id.iv_avatar) as AvatarImageView).isVisible = true
                (this.getViewById(R.id.tv_into) as TextView).isEnabled = true
                // The avatar is loaded at 72dp square on high-density screens and 56dp otherwise.
                val avatarWidth = if (isHD) {
                    UnitUtils.dp2px(72.0)
                } else {
                    UnitUtils.dp2px(56.0)
                }
                val user = AccountUserProxyService.get().curUser
                ImageLoader.bindImage(this.getViewById(R.id.iv_avatar) as RemoteImageView, user.avatarMedium, avatarWidth, avatarWidth)
                val margin = if (isHighDensity()) {
                    UnitUtils.dp2px(71.0)
                } else {
                    UnitUtils.dp2px(12.0)
                }
                val parents = this.getViewById(R.id.layout_avatar) as FrameLayout
                setViewMargins(parents, 0, margin,0,0)
            } else {
                // Edit the username only
                (this.getViewById(R.id.iv_avatar) as AvatarImageView).isVisible = false
                (this.getViewById(R.id.tv_into) as TextView).isEnabled = false
                (this.getViewById(R.id.tv_set_nickname) as DmtTextView).setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
                (this.getViewById(R.id.tv_set_nickname) as DmtTextView).setTextColor(resources.getColor(R.color.nickname_title_text))
                (this.getViewById(R.id.tv_set_nickname) as DmtTextView).typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                // In the name-only layout, title, input and button share 32dp side margins and are
                // stacked by top margin alone. On a high-density screen the margins are 80, 132
                // and 204dp, elsewhere 20, 72 and 144dp. The gaps are 52dp and 72dp in both cases,
                // and the block just moves down 60dp.
                val marginLeft = UnitUtils.dp2px(32.0)
                val marginRight = UnitUtils.dp2px(32.0)

                val marginTop = if (isHD) {
                    UnitUtils.dp2px(80.0)
                } else {
                    UnitUtils.dp2px(20.0)
                }
                setViewMargins(this.getViewById(R.id.tv_set_nickname) as DmtTextView, marginLeft, marginTop, marginRight, 0)
                val avatarTop = if (isHD) {
                    UnitUtils.dp2px(132.0)
                } else {
                    UnitUtils.dp2px(72.0)
                }
                setViewMargins(this.getViewById(R.id.layout_username) as FrameLayout, marginLeft, avatarTop, marginRight, 0)
                val editTop = if (isHD) {
                    UnitUtils.dp2px(204.0)
                } else {
                    UnitUtils.dp2px(144.0)
                }
                setViewMargins(this.getViewById(R.id.tv_into) as TextView, marginLeft, editTop, marginRight, 0)
            }
        }
        // Runs once; the name-only branch leaves the button disabled until the text watcher first
        // fires.
        updateView()

        (this.getViewById(R.id.et_username) as DmtEditText).addTextChangedListener(object : TextWatcher {
            // Runs after every edit, including the setText from the clear icon.
            override fun afterTextChanged(p0: Editable?) {
                fun updateEditText() {
                    // Without the avatar the button needs a name with non-whitespace content, so "
                    // " disables it while " a" enables it; with the avatar it stays enabled even
                    // for empty text.
                    if (!showAvatar) {
                        (this@EditNicknameFragment.getViewById(R.id.tv_into) as TextView).isEnabled =
                                (this@EditNicknameFragment.getViewById(R.id.et_username) as DmtEditText).text.toString().trim().isNotEmpty()
                    } else {
                        (this@EditNicknameFragment.getViewById(R.id.tv_into) as TextView).isEnabled = true
                    }
                }
                updateEditText()

                fun updateCleanView() {
                    // Uses the untrimmed text, so whitespace-only input still shows the clear icon
                    // even though the button is disabled.
                    if ((this@EditNicknameFragment.getViewById(R.id.et_username) as DmtEditText).text.toString().isEmpty()) {
                        (this@EditNicknameFragment.getViewById(R.id.iv_input_clear) as ImageView).isVisible = false
                    } else {
                        (this@EditNicknameFragment.getViewById(R.id.iv_input_clear) as ImageView).isVisible = true
                    }
                }
                updateCleanView()
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }
        })



        (this.getViewById(R.id.iv_input_clear) as ImageView).setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                // Reported before the fast-click check, so dropped repeat taps are still reported.
                ClickAgent.onClick(p0)
                (this@EditNicknameFragment.getViewById(R.id.et_username) as DmtEditText).setText("")
            }
        })

        (this.getViewById(R.id.tv_into) as TextView).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                ClickAgent.onClick(p0)
                // Drops taps that come too soon after the previous one, so submit() is not started
                // twice.
                if (ClickGuard.isFastClick(p0)) {
                    return
                }
                submit()
            }
        })

        // getEditProfileActivity() may return null, and then the keyboard is not opened.
        getEditProfileActivity()?.setKeyboardVisible(true, this.getViewById(R.id.et_username) as DmtEditText)

        // Logs screen entry with the same enter_from and enter_method keys as the click and
        // response events, all tagged bio_type username.
        EventLogger.logEvent("set_bio_set", EventBuilder.create()
                .put("enter_from", AccountProxyService.loginService().getLoginMobEnterFrom())
                .put("enter_method", AccountProxyService.loginService().getLoginMobEnterMethod())
                .put("bio_type", "username").params)

        (this.getViewById(R.id.et_username) as DmtEditText).setOnClickListener(View.OnClickListener { clickedView ->
            ClickAgent.onClick(clickedView)
            EventLogger.logEvent("click_bio", EventBuilder.create()
                    .put("enter_from", AccountProxyService.loginService().getLoginMobEnterFrom())
                    .put("enter_method", AccountProxyService.loginService().getLoginMobEnterMethod())
                    .put("bio_type", "username").params)
        })
    }

    /**
     * Decides what goes into bioText. Blank input clears bioText only if it held non-blank text.
     * Non-blank input is stored only when it differs from the current user's nickname. For a user
     * named "Ann", typing "Ann" leaves bioText untouched, "Bob" stores "Bob", and "  " sets it to
     * null when it held a value.
     */
    override fun saveNickname() {
        val editText = this.getViewById(R.id.et_username) as DmtEditText
        val currentNickname = editText.text.toString()
        // A null bioText is treated as empty here, so blank input with no prior value writes
        // nothing.
        val defaultNickname = UserInfoViewModel.get(activity).bioText ?: ""
        if (currentNickname.isBlank()) {
            if (!defaultNickname.isBlank()) {
                UserInfoViewModel.get(activity).bioText = null
            }
        } else {
            if (currentNickname != AccountUserProxyService.get().curUser.nickname) {
                UserInfoViewModel.get(activity).bioText = currentNickname
            }
        }
    }

    override fun onSaveSuccess() {
        super.onSaveSuccess()
        EventLogger.logEvent("set_bio_response", EventBuilder.create()
                .put("enter_from", AccountProxyService.loginService().getLoginMobEnterFrom())
                .put("enter_method", AccountProxyService.loginService().getLoginMobEnterMethod())
                .put("bio_type", "username")
                .put("status", 1).params)
    }

    /**
     * Logs status 0 after the base class handles the error; the exception and status code are not
     * added to the event.
     */
    override fun onSaveFailed(e:Exception,statusCode:Int) {
        super.onSaveFailed(e,statusCode)
        EventLogger.logEvent("set_bio_response", EventBuilder.create()
                .put("enter_from", AccountProxyService.loginService().getLoginMobEnterFrom())
                .put("enter_method", AccountProxyService.loginService().getLoginMobEnterMethod())
                .put("bio_type", "username")
                .put("status", 0).params)
    }

    override fun clearViewCache() {
        viewCache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super, so later lookups cannot reuse views from the destroyed hierarchy.
        clearViewCache()
    }
}
