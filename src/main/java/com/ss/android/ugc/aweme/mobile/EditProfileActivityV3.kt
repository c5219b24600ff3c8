package com.ss.android.ugc.aweme.mobile

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProviders
import com.bytedance.ies.dmt.ui.titlebar.NormalTitleBar
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.account.AccountUserProxyService
import com.ss.android.ugc.aweme.mobile.v3.ui.BaseEditFragment
import com.ss.android.ugc.aweme.mobile.v3.ui.EditAvatarFragment
import com.ss.android.ugc.aweme.mobile.v3.ui.EditNicknameFragment
import com.ss.android.ugc.aweme.mobile.v3.ui.EditProfileFragment
import com.ss.android.ugc.aweme.mobile.v3.viewmodel.UserInfoViewModel
import com.ss.android.ugc.aweme.profile.UserProfile

/**
 * The profile edit after sign-up: EXTRA_STEP names the step — STEP_AVATAR (a photo, then the
 * name), STEP_NICKNAME (the name; with the photo when the account still has the name the app gave
 * it) or STEP_PROFILE (photo and name on one page, the default). The title bar skips the step, or
 * saves it on steps that save from there. When the last step is saved the page ends with RESULT_OK.
 */
class EditProfileActivityV3 : AppCompatActivity() {
    private lateinit var titleBar: NormalTitleBar
    private lateinit var loadingView: View
    private lateinit var loadingText: TextView
    private var step: String = STEP_PROFILE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.account_edit_profile_activity)
        titleBar = findViewById(R.id.edit_profile_title_bar)
        loadingView = findViewById(R.id.edit_profile_loading)
        loadingText = findViewById(R.id.edit_profile_loading_text)
        val model = ViewModelProviders.of(this).get(UserInfoViewModel::class.java)
        if (model.userInfoLiveData.value == null) {
            val profile = UserProfile()
            profile.isFakeUsername = intent?.getBooleanExtra(EXTRA_FAKE_USERNAME, hasFakeUsername()) ?: hasFakeUsername()
            model.userInfoLiveData.value = profile
        }
        step = savedInstanceState?.getString(EXTRA_STEP) ?: intent?.getStringExtra(EXTRA_STEP) ?: STEP_PROFILE
        if (savedInstanceState == null) {
            showStep(step)
        } else {
            currentStep()?.let { setupTitleBar(it) }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(EXTRA_STEP, step)
    }

    private fun showStep(name: String) {
        step = name
        val fragment: BaseEditFragment = when (name) {
            STEP_AVATAR -> EditAvatarFragment()
            STEP_NICKNAME -> EditNicknameFragment()
            else -> EditProfileFragment()
        }
        setupTitleBar(fragment)
        supportFragmentManager.beginTransaction().replace(R.id.edit_profile_container, fragment).commitNowAllowingStateLoss()
    }

    private fun setupTitleBar(fragment: BaseEditFragment) {
        val saves = fragment.isSaveEnabled()
        titleBar.visibility = if (fragment.shouldShowTitleBar() || saves) View.VISIBLE else View.GONE
        titleBar.startBtn.visibility = View.GONE
        titleBar.endBtn.setImageResource(if (saves) R.drawable.account_edit_profile_save else R.drawable.account_edit_profile_skip)
        titleBar.endBtn.contentDescription = getString(if (saves) R.string.edit_profile_save else R.string.edit_profile_skip)
        titleBar.setOnTitleBarClickListener(if (saves) ConfirmClickListener(this) else BackClickListener(this))
    }

    private fun currentStep(): BaseEditFragment? =
        supportFragmentManager.findFragmentById(R.id.edit_profile_container) as? BaseEditFragment

    /** Skips the step: the photo step goes on to the name, the others end the edit. */
    fun handleBack() {
        if (step == STEP_AVATAR) {
            showStep(STEP_NICKNAME)
        } else {
            setResult(RESULT_CANCELED)
            finish()
        }
    }

    fun handleConfirm() {
        currentStep()?.submit()
    }

    override fun onBackPressed() {
        handleBack()
    }

    /** The photo step's avatar is saved: the name comes next. */
    fun onAvatarRefreshed() {
        if (step == STEP_AVATAR) {
            showStep(STEP_NICKNAME)
        }
    }

    /** A step's save went through; the name and profile steps end the edit. */
    fun onStepSaved() {
        if (step == STEP_AVATAR) {
            showStep(STEP_NICKNAME)
            return
        }
        setResult(RESULT_OK)
        finish()
    }

    fun showLoading(show: Boolean, message: String?) {
        loadingText.text = message
        loadingView.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun setKeyboardVisible(visible: Boolean, view: View) {
        val manager = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        if (visible) {
            view.requestFocus()
            manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        } else {
            manager.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    companion object {
        const val EXTRA_STEP = "edit_step"
        const val EXTRA_FAKE_USERNAME = "is_fake_username"
        const val STEP_AVATAR = "avatar"
        const val STEP_NICKNAME = "nickname"
        const val STEP_PROFILE = "profile"

        /** Whether the signed-in user still has the name the app gave at sign-up ("user" and its id). */
        @JvmStatic
        fun hasFakeUsername(): Boolean {
            val user = AccountUserProxyService.get().curUser ?: return false
            return user.nickname == "user" + user.uid
        }
    }
}
