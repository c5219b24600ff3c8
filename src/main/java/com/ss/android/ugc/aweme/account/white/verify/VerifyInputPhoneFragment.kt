/*
 * Collects a phone number in the password-change flow, keeps it in an activity-scoped
 * PhoneNumberModel and enables the next-step button only while PhoneNumberUtil.isValid accepts it.
 * onViewCreated obtains the model, sets up the views and creates the keyboard helper. onStart
 * fills the input from the model and attaches a watcher that writes each edit back, and onStop
 * detaches it. onResume and onPause attach and detach the keyboard listener in the same way. All
 * views are found through findViewCached, whose map is emptied when the view is destroyed, and the
 * next-step click posts a bundle that names VERIFY_INPUT_CODES as the page to jump to.
 */
package com.ss.android.ugc.aweme.account.white.verify

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProviders
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.bytedance.ies.dmt.ui.widget.DmtEditText
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.ss.android.ugc.aweme.account.login.util.PhoneNumberUtil
import com.ss.android.ugc.aweme.account.ui.BackButton
import com.ss.android.ugc.aweme.account.ui.CloseButton
import com.ss.android.ugc.aweme.account.white.common.AccountKeyBoardHelper
import com.ss.android.ugc.aweme.account.white.common.BaseAccountFlowFragment
import com.ss.android.ugc.aweme.account.white.common.KeyboardVisibilityCallback
import com.ss.android.ugc.aweme.account.white.common.LoginScene
import com.ss.android.ugc.aweme.account.white.common.PhoneNumberModel
import com.ss.android.ugc.aweme.account.white.common.needAutoShowKeyboardBy720And1280
import com.ss.android.ugc.aweme.account.white.common.needToAdaptSmallScreen
import com.ss.android.ugc.aweme.account.white.ui.AccountActionButton
import com.ss.android.ugc.aweme.account.white.ui.AccountPhoneNumberInputView
import com.ss.android.ugc.aweme.account.white.ui.PhoneNumberWatcher
import com.ss.android.ugc.aweme.account.white.ui.TitleBarViews
import com.ss.android.ugc.aweme.base.utils.KeyboardUtils

class VerifyInputPhoneFragment : BaseAccountFlowFragment(), KeyboardVisibilityCallback {

    /**
     * Scoped to the activity, so other fragments in the same activity see the same phone number;
     * it stays null until onViewCreated runs with an attached activity.
     */
    var phoneNumberModel: PhoneNumberModel? = null
    private var keyBoardHelper: AccountKeyBoardHelper? = null

    /**
     * The views are resolved on the first read of titleBarHolder and kept after that; a missing
     * title_bar_split throws because of the non-null assertion.
     */
    private val titleBarHolderLazy = lazy {
        TitleBarViews(
            findViewCached(R.id.title) as DmtTextView,
            findViewCached(R.id.phone_number_view) as AccountPhoneNumberInputView,
            findViewCached(R.id.title_in_bar) as DmtTextView,
            findViewCached(R.id.title_bar_split)!!
        )
    }

    private val titleBarHolder: TitleBarViews
        get() {
            return titleBarHolderLazy.value
        }

    /**
     * Set to true by onShow and to false by onDismiss.
     */
    private var isShown = false

    /**
     * Created on the first findViewCached call and emptied by clearViewCache.
     */
    private var viewCache : HashMap<Int,View?>? = null
    override fun getPageName(): String {
        return LoginScene.VERIFY_INPUT_PHONE.value.toString()
    }
    /**
     * Shows the message in the error toast; the phone watcher hides the toast again on the next
     * edit.
     */
    override fun onAuthCodeReceived(message: String) {
        findViewCached(R.id.error_toast)?.visibility = View.VISIBLE
        (findViewCached(R.id.error_toast) as DmtTextView?)?.text = message
    }

    override fun isInputValid(): Boolean {
        return false
    }

    override fun onShow() {
        isShown = true
        // The title bar reacts to show and dismiss only when the screen counts as small.
        if (needToAdaptSmallScreen()) {
            titleBarHolder.onShow()
        }
    }

    override fun clearViewCache() {
        viewCache?.clear()
    }

    override fun onDismiss() {
        isShown = false
        if (needToAdaptSmallScreen()) {
            titleBarHolder.onDismiss()
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dy_verify_input_phone, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    override fun onPause() {
        super.onPause()
        // Hides the keyboard and drops the keyboard listener while paused; onResume sets the
        // listener again.
        KeyboardUtils.hideKeyboard(findViewCached(R.id.input_phone_number) as DmtEditText?)
        keyBoardHelper?.listener = null
    }

    override fun onResume() {
        super.onResume()
        // Only on screens that match this check, the input takes focus and opens the keyboard 500
        // ms after resume; if the input view is gone by then, nothing happens.
        if (needAutoShowKeyboardBy720And1280()) {
            (findViewCached(R.id.root_view) as ConstraintLayout).postDelayed(object : Runnable {
                override fun run() {
                    (findViewCached(R.id.input_phone_number) as DmtEditText?)?.run {
                        requestFocus()
                        KeyboardUtils.showKeyboard(this)
                    }
                }
            }, 500)
        }
        keyBoardHelper?.listener = this

    }

    override fun onStart() {
        super.onStart()
        // When the model already holds a number, it is shown and the button follows its validity;
        // when the value is null, the button keeps its current state.
        phoneNumberModel?.phoneNumber?.value?.let {
            (findViewCached(R.id.phone_number_view) as AccountPhoneNumberInputView?)?.updatePhoneNumber(it)
            (findViewCached(R.id.get_sms_code) as AccountActionButton?)?.isEnabled =
                PhoneNumberUtil.isValid(it)
        }

        (findViewCached(R.id.phone_number_view) as AccountPhoneNumberInputView).setPhoneNumberWatcher(object :
            PhoneNumberWatcher {
            override fun onPhoneNumberChanged(phoneNumber: PhoneNumberUtil.PhoneNumber) {
                // Writes each edit back to the shared model, clears any error shown by
                // onAuthCodeReceived and re-checks the button, so an invalid number disables it at
                // once.
                phoneNumberModel?.phoneNumber?.value = phoneNumber
                (findViewCached(R.id.error_toast) as DmtTextView).visibility = View.GONE
                (findViewCached(R.id.get_sms_code) as AccountActionButton).isEnabled =
                    PhoneNumberUtil.isValid(phoneNumber)
            }
        })
    }

    override fun onStop() {
        super.onStop()
        (findViewCached(R.id.phone_number_view) as AccountPhoneNumberInputView).setPhoneNumberWatcher(null)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.run {
            // Passing the activity to ViewModelProviders.of gives one model instance per activity
            // rather than per fragment.
            phoneNumberModel = ViewModelProviders.of(this).get(PhoneNumberModel::class.java)
        }
        initViews()
        // The helper is created after the views exist; its listener is set only in onResume and
        // cleared in onPause.
        keyBoardHelper = AccountKeyBoardHelper(findViewCached(R.id.root_view) as ConstraintLayout, this)

    }

    /**
     * Hides the help, intro, password-login and other-login entries and sets the change-password
     * title and hint. Close is visible and back is hidden, but both get listeners that go back
     * through the activity.
     */
    private fun initViews() {
        (findViewCached(R.id.help) as DmtTextView).visibility = View.GONE
        (findViewCached(R.id.intro_info) as DmtTextView).visibility = View.GONE
        (findViewCached(R.id.login_by_password) as DmtTextView).visibility = View.GONE
        (findViewCached(R.id.other_login) as DmtTextView).visibility = View.GONE

        (findViewCached(R.id.title) as DmtTextView).text =
            getString(R.string.changepassword_account_input_accountinfo)
        (findViewCached(R.id.protocol_hint) as DmtTextView).text =
            getString(R.string.changepassword_account_input_accountinfo_hint)
        (findViewCached(R.id.close) as CloseButton).visibility = View.VISIBLE
        (findViewCached(R.id.back) as BackButton).visibility = View.GONE
        (findViewCached(R.id.back) as BackButton).setOnClickListener(BackClickListener(this))
        (findViewCached(R.id.close) as CloseButton).setOnClickListener(CloseClickListener(this))
        (findViewCached(R.id.root_view) as ConstraintLayout).setOnClickListener(HideKeyboardClickListener(this))
        (findViewCached(R.id.get_sms_code) as AccountActionButton).setText(
            R.string.login_next_step, R.string.next
        )
        (findViewCached(R.id.get_sms_code) as AccountActionButton).setOnClickListener(NextStepClickListener(this))
    }

    /**
     * Returns the cached view when there is one. On a miss it looks the id up in the fragment view
     * and caches only non-null results, so a missing id is searched for again on every call and
     * returns null. Before onCreateView, or after onDestroyView, view is null and nothing is
     * cached.
     */
    override fun findViewCached(key:Int):View?{
        if(viewCache == null){
            viewCache = HashMap<Int,View?>()
        }
        if(viewCache?.get(key) == null){
            view?.findViewById<View>(key)?.run {
                viewCache?.put(key,this)
                return this
            }

        }
        return viewCache?.get(key)
    }


    class NextStepClickListener(private val fragment: VerifyInputPhoneFragment) : View.OnClickListener {
        override fun onClick(v: View) {
            ClickAgent.onClick(v)

            // When the fragment has arguments, that same bundle gets the jump key and is posted,
            // so the existing arguments travel with the result; otherwise a new bundle carrying
            // only the key is posted.
            fragment.arguments?.run {
                putInt(
                    "next_page_need_to_jump", LoginScene.VERIFY_INPUT_CODES.value
                )
                fragment.postActionResult(this)
            } ?: Bundle().run {
                putInt(
                    "next_page_need_to_jump", LoginScene.VERIFY_INPUT_CODES.value
                )
                fragment.postActionResult(this)
            }


        }
    }

    class HideKeyboardClickListener(private val fragment: VerifyInputPhoneFragment) : View.OnClickListener {
        override fun onClick(v: View) {
            ClickAgent.onClick(v)
            // A tap on the background closes the keyboard on the phone input.
            KeyboardUtils.hideKeyboard(fragment.findViewCached(R.id.input_phone_number) as DmtEditText?)
        }
    }

    class BackClickListener(private val fragment: VerifyInputPhoneFragment) : View.OnClickListener {
        override fun onClick(v: View) {
            ClickAgent.onClick(v)
            // Back and close behave the same way: each hands the press to the activity.
            fragment.activity?.onBackPressed()
        }
    }

    class CloseClickListener(private val fragment: VerifyInputPhoneFragment) : View.OnClickListener {
        override fun onClick(v: View) {
            ClickAgent.onClick(v)
            fragment.activity?.onBackPressed()
        }
    }

}
