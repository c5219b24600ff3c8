/*
 * Bottom sheet for one-key phone login that inflates its own layout but wires it to the
 * OneKeyLoginHalfScreenFragment given at construction. When the view is created, it builds that
 * fragment's loading and logging-in dialogs and attaches the fragment's listeners to the close,
 * phone-login, login and feedback views. It then either shows a phone bean taken from the
 * fragment's arguments or asks OneLoginManager for the number. Each showing is counted in a Keva
 * repo, and one experiment value turns off the profile-completion flag. Dismissing the sheet
 * presses back when the half-screen fragment comes first in the activity.
 */
package com.ss.android.ugc.aweme.account.white.onekey

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.bytedance.ies.abmock.ABManager
import com.bytedance.keva.Keva
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.account.status.StatusDialog
import com.ss.android.ugc.aweme.account.login.bean.OneLoginPhoneBean
import com.ss.android.ugc.aweme.account.login.onekey.OneLoginManager
import com.ss.android.ugc.aweme.account.util.AccountUiUtils
import com.ss.android.ugc.aweme.account.view.AccountLoadingTextView
import com.ss.android.ugc.aweme.account.view.AccountLoadingView
import com.ss.android.ugc.aweme.account.white.ui.AccountActionButton
import com.ss.android.ugc.aweme.utils.DialogUtils

class LoginDialog(private val halfScreenFragment: OneKeyLoginHalfScreenFragment) : BottomSheetDialogFragment() {
    companion object {
        @JvmStatic
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    private var cachedViews: HashMap<Any, Any>? = null
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val proxyResult = PatchProxy.proxy(arrayOf(savedInstanceState), this, changeQuickRedirect, false, 50719)
        return if (proxyResult.isSupported) {
            // Applies the one-key sheet style; context!! throws if the fragment is not attached.
            proxyResult.result as BottomSheetDialog
        } else BottomSheetDialog(context!!, R.style.AccountOneKeyLoginSheet)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val proxyResult = PatchProxy.proxy(arrayOf(inflater, container, savedInstanceState), this, changeQuickRedirect, false, 50725)
        return if (proxyResult.isSupported) {
            proxyResult.result as View
        } else inflater.inflate(R.layout.account_one_key_login_sheet, container, false)
    }

    override fun onDestroyView() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 50724).isSupported) {
            return
        }
        super.onDestroyView()
        // This second check runs after super.onDestroyView, so a patch handling it skips only the
        // cache clear.
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 50720).isSupported) {
            return
        }
        cachedViews?.clear()
    }

    override fun onDismiss(dialog: DialogInterface) {
        if (PatchProxy.proxy(arrayOf(dialog), this, changeQuickRedirect, false, 50722).isSupported) {
            return
        }
        super.onDismiss(dialog)
        val activity: FragmentActivity? = activity
        // Back is pressed only when the half-screen fragment comes first in the activity's
        // fragment manager; with no activity nothing more happens.
        if (activity?.supportFragmentManager?.fragments?.firstOrNull() is OneKeyLoginHalfScreenFragment) {
            activity?.onBackPressed()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf(view, savedInstanceState), this, changeQuickRedirect, false, 50723).isSupported) {
            return
        }
        super.onViewCreated(view, savedInstanceState)
        // From here on, setup works on the half-screen fragment, not on this sheet, and it stops
        // if that fragment has no view yet.
        val fragment = halfScreenFragment
        if (PatchProxy.proxy(arrayOf<Any>(), fragment, changeQuickRedirect, false, 50827).isSupported
                || fragment.view == null) {
            return
        }
        fragment.activity?.let { AccountUiUtils.setStatusBarMode(it, 0) }
        // A missing value, or one that is not a OneLoginPhoneBean, leaves phoneBean null, which
        // leads to the number request below.
        fragment.phoneBean = fragment.arguments?.getSerializable("one_login_phone_bean") as? OneLoginPhoneBean
        view.findViewById<View>(R.id.one_key_close)?.setOnClickListener(OneKeyLoginHalfScreenFragment.BackClickListener(fragment))
        view.findViewById<View>(R.id.ib_phone_login_bind)?.setOnClickListener(OneKeyLoginHalfScreenFragment.PhoneLoginClickListener(fragment))
        // Both dialogs are created only when the fragment has an activity.
        fragment.activity?.let {
            fragment.loadingDialog = StatusDialog(it, AccountLoadingView(it))
            fragment.oneKeyDialog = StatusDialog(it, AccountLoadingTextView(it, it.getString(R.string.account_one_key_logging_in)))
        }
        (view.findViewById<View>(R.id.one_key_action_btn_login_bind) as AccountActionButton?)
                ?.setOnClickListener(OneKeyLoginHalfScreenFragment.OneClickLoginClickListener(fragment))
        view.findViewById<View>(R.id.one_key_feedback)?.setOnClickListener(OneKeyLoginHalfScreenFragment.FeedbackClickListener(fragment))
        if (fragment.phoneBean == null) {
            // No phone number was passed in, so request it while the loading dialog is shown
            if (!PatchProxy.proxy(arrayOf<Any>(), fragment, changeQuickRedirect, false, 50833).isSupported) {
                // startTime marks when the request begins; the callback is set before
                // requestPhoneNumber so the result reaches fragment.loginCallback.
                fragment.startTime = System.currentTimeMillis()
                DialogUtils.showDialog(fragment.loadingDialog)
                OneLoginManager.getInstance().setCallback(fragment.loginCallback)
                OneLoginManager.getInstance().requestPhoneNumber()
            }
        } else {
            fragment.phoneBean?.let { fragment.showPhoneInfo(it) }
        }
        // Record how often and when the half screen login was last shown
        val repo = Keva.getRepo(OneKeyLoginHalfScreenExperiment.KEVA_REPO_NAME)
        // A missing counter reads as 0, so the first showing stores 1, the next 2, and so on.
        repo.storeInt(OneKeyLoginHalfScreenExperiment.KEVA_KEY_SHOW_TIMES,
                repo.getInt(OneKeyLoginHalfScreenExperiment.KEVA_KEY_SHOW_TIMES, 0) + 1)
        repo.storeLong(OneKeyLoginHalfScreenExperiment.LAST_SHOW_TIME, System.currentTimeMillis())
        // Only when the experiment value is 3 (GROUP3) is guide_to_complete_profile stored as
        // false; with no arguments nothing is stored.
        if (ABManager.getInstance().getIntValue(OneKeyLoginHalfScreenExperiment::class.java, true,
                        "guide_user_login_phone_one_key_half_screen", 31744, 0) == 3) {
            fragment.arguments?.putBoolean("guide_to_complete_profile", false)
        }
    }
}
