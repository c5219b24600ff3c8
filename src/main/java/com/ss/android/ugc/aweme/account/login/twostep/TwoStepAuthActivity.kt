package com.ss.android.ugc.aweme.account.login.twostep

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.ViewStub
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import bolts.Task
import com.bytedance.ies.dmt.ui.toast.DmtToast
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.account.login.twostep.bean.AuthWay
import com.ss.android.ugc.aweme.account.login.twostep.bean.CurAuthWayModel
import com.ss.android.ugc.aweme.account.login.twostep.bean.DownSmsAuthWay
import com.ss.android.ugc.aweme.account.login.twostep.bean.FaceLivenessAuthWay
import com.ss.android.ugc.aweme.account.login.twostep.bean.PasswordAuthWay
import com.ss.android.ugc.aweme.account.login.twostep.bean.ThirdPartyAuthWay
import com.ss.android.ugc.aweme.account.login.twostep.bean.TwoStepVerifyWay
import com.ss.android.ugc.aweme.account.login.twostep.bean.UpSmsVerifyWay
import com.ss.android.ugc.aweme.account.login.twostep.fragments.TwoStepAuthFragment
import com.ss.android.ugc.aweme.account.login.twostep.fragments.TwoStepAuthListFragment
import com.ss.android.ugc.aweme.account.white.common.ActionResultModel
import com.ss.android.ugc.aweme.framework.report.ExceptionReporter
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import kotlin.jvm.internal.Ref

/**
 * The second step of a login that the passport asked to verify: EXTRA_AUTH_DATA is the passport's
 * challenge, {"data": {"verify_ticket", "profile_key", "verify_ways": [{"verify_way", "mobile", …}]}}.
 * With a list of ways the user picks one (TwoStepAuthListFragment) and does its step
 * (TwoStepAuthFragment; face and third-party ways are done from the list); a challenge that names
 * one "verify_way" instead shows that step here at once. A passed step ends the page with RESULT_OK
 * and the passport's ticket (RESULT_TICKET) for the login to go on with; a challenge that cannot be
 * read ends it with RESULT_CANCELED, error_code and description.
 */
class TwoStepAuthActivity : AppCompatActivity(), VerifyWayController.VerifyCallback {

    @JvmField
    var authDataJson: String = ""

    @JvmField
    var verifyHelper: VerifyWayController? = null

    @JvmField
    var profileKey: String? = null

    @JvmField
    var enterUrl: String = ""

    private var verifyTicket: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.account_two_step_auth_activity)
        authDataJson = intent?.getStringExtra(EXTRA_AUTH_DATA).orEmpty()
        enterUrl = intent?.getStringExtra(EXTRA_ENTER_URL).orEmpty()
        ViewModelProviders.of(this).get(ActionResultModel::class.java).resultLiveData
            .observe(this, Observer { bundle -> if (bundle != null) onWayChosen(bundle) })
        val data = try {
            JSONObject(authDataJson).optJSONObject("data")
        } catch (e: JSONException) {
            null
        }
        if (data == null) {
            onAuthError(null, "Failed to parse auth data to JSON")
            return
        }
        verifyTicket = data.optString("verify_ticket")
        val wayList = data.optJSONArray("verify_ways")
        if (wayList != null) {
            profileKey = data.optString("profile_key")
            if (savedInstanceState == null) {
                showWayList(parseWays(wayList, verifyTicket))
            }
        } else {
            startSingleWay(data.optString("verify_way"))
        }
    }

    private fun showWayList(ways: List<TwoStepVerifyWay>) {
        if (ways.isEmpty()) {
            onAuthError(null, "No verify way offered")
            return
        }
        val fragment = TwoStepAuthListFragment()
        fragment.authWayList = ways
        fragment.authCallback = this
        val args = Bundle()
        args.putString("verify_ticket", verifyTicket)
        args.putString("source_url_path", enterUrl)
        args.putString("instruction_text", getString(R.string.two_step_choose_way))
        fragment.arguments = args
        supportFragmentManager.beginTransaction().replace(R.id.two_step_auth_container, fragment).commitAllowingStateLoss()
    }

    /** The list hands back a way that is done by a step page: show its step. */
    private fun onWayChosen(bundle: Bundle) {
        val model = ViewModelProviders.of(this).get(ActionResultModel::class.java)
        model.resultLiveData.value = null
        val way = ViewModelProviders.of(this).get(CurAuthWayModel::class.java).authWayLiveData.value ?: return
        if (bundle.getString("auth_way_type") != way.authWay.value) {
            return
        }
        val args = Bundle()
        args.putInt("auth_type", way.getCode())
        args.putString("auth_data", bundle.getString("auth_way_raw_response"))
        args.putString("auth_way", way.authWay.value)
        args.putString("mobile", way.getMobile(this))
        args.putString("source_url_path", enterUrl)
        args.putString("verify_ticket", verifyTicket)
        val fragment = TwoStepAuthFragment()
        fragment.listener = this
        fragment.arguments = args
        supportFragmentManager.beginTransaction().replace(R.id.two_step_auth_container, fragment)
            .addToBackStack(null).commitAllowingStateLoss()
    }

    /** A challenge of one way: its step is shown on this page once the challenge is read. */
    private fun startSingleWay(type: String) {
        val stub = findViewById<ViewStub>(R.id.two_step_auth_helper_stub)
        val verifyWay = Ref.ObjectRef<String?>()
        verifyHelper = when (val authWay = AuthWay.fromType(type)) {
            AuthWay.DOWN_SMS_VERIFY -> {
                verifyWay.element = "sms_code_verify"
                SmsCodeVerifyFragment(this, stub, this, true)
            }
            AuthWay.UP_SMS_VERIFY -> {
                verifyWay.element = "sms_verify"
                SmsVerifyStep(this, stub, this)
            }
            AuthWay.PASSWORD_VERIFY -> {
                verifyWay.element = "code_verify"
                CodeVerifyStep(this, stub, this, getString(R.string.confirm_fynamic))
            }
            AuthWay.NONE, AuthWay.FACELIVENESS_VERIFY -> null
            else -> {
                verifyWay.element = "third_party_verify"
                ExceptionReporter.log(Log.INFO, TAG, "single way $authWay")
                ThirdPartyVerifyStep(this, stub, this)
            }
        }
        if (verifyHelper == null) {
            onAuthError(null, "Unsupported verify way ($type)")
            return
        }
        Task.callInBackground(AuthDataParser(this))
            .continueWith(DoubleVerifyContinuation<Boolean, Any>(this, verifyWay), Task.UI_THREAD_EXECUTOR)
    }

    override fun onAttachFragment(fragment: Fragment) {
        super.onAttachFragment(fragment)
        // Pages brought back after the activity was re-created get their callback again.
        if (fragment is TwoStepAuthFragment) {
            fragment.listener = this
        } else if (fragment is TwoStepAuthListFragment) {
            fragment.authCallback = this
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == ThirdPartyVerifyStep.REQUEST_AUTHORIZE) {
            val step = verifyHelper
                ?: (supportFragmentManager.findFragmentById(R.id.two_step_auth_container) as? TwoStepAuthFragment)?.verifyStep
            (step as? ThirdPartyVerifyStep)?.onAuthorizeResult(resultCode, data)
        }
    }

    /** A step passed: the message is the passport's ticket. */
    override fun onMessage(message: String?) {
        if (message.isNullOrEmpty()) {
            return
        }
        setResult(RESULT_OK, Intent().putExtra(RESULT_TICKET, message).putExtra("profile_key", profileKey))
        finish()
    }

    /** A step failed; the step shows why and stays for another try. */
    override fun onError(code: Int?, message: String?) {
        ExceptionReporter.log(Log.INFO, TAG, "verify failed code($code) message($message)")
    }

    /** The challenge itself cannot be done: the page ends. */
    fun onAuthError(code: Int?, message: String?) {
        ExceptionReporter.log(Log.INFO, TAG, "auth error code($code) message($message)")
        DmtToast.makeTextToast(this, getString(R.string.exp)).show()
        setResult(RESULT_CANCELED, Intent().putExtra("error_code", code ?: -1).putExtra("description", message))
        finish()
    }

    companion object {
        private const val TAG = "TwoStepAuthActivity"
        const val EXTRA_AUTH_DATA = "auth_data"
        const val EXTRA_ENTER_URL = "enter_url"
        const val RESULT_TICKET = "ticket"

        /** The ways of the challenge's list that this app knows, each with the challenge's verify ticket. */
        @JvmStatic
        fun parseWays(wayList: JSONArray, verifyTicket: String): List<TwoStepVerifyWay> {
            val ways = ArrayList<TwoStepVerifyWay>()
            for (i in 0 until wayList.length()) {
                val raw = wayList.optJSONObject(i) ?: continue
                val way = when (val authWay = AuthWay.fromType(raw.optString("verify_way"))) {
                    AuthWay.NONE -> null
                    AuthWay.DOWN_SMS_VERIFY -> DownSmsAuthWay(raw, verifyTicket)
                    AuthWay.UP_SMS_VERIFY -> UpSmsVerifyWay(raw, verifyTicket)
                    AuthWay.PASSWORD_VERIFY -> PasswordAuthWay(raw, verifyTicket)
                    AuthWay.FACELIVENESS_VERIFY -> FaceLivenessAuthWay(raw)
                    else -> ThirdPartyAuthWay(authWay, raw)
                }
                if (way != null) {
                    ways.add(way)
                }
            }
            return ways
        }
    }
}
