/*
 * Shows a screen that asks for six characters of an ID number and checks them against the account
 * service. onViewCreated binds the views, attaches IdNumberTextWatcher and the click listener,
 * reads the shark_ticket and uid arguments, then requests verify info that VerifyInfoCallback
 * writes into tvDsp or errorToast. Tapping finish posts the typed text through verifyVerifyInfo;
 * its callback reports to SafeVerityCallbackManager and closes the activity with RESULT_OK, or
 * shows an error. Back reports a cancel and closes with RESULT_CANCELED. Each method first lets
 * PatchProxy handle the call through redirectFlag and returns early if it does.
 */
package com.ss.android.ugc.aweme.account.white.authorize

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.bytedance.ies.dmt.ui.widget.DmtButton
import com.bytedance.ies.dmt.ui.widget.DmtEditText
import com.bytedance.ies.dmt.ui.widget.DmtStatusView
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.google.common.util.concurrent.Futures
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.ModuleStore
import com.ss.android.ugc.aweme.account.api.AccountApiInModule
import com.ss.android.ugc.aweme.account.api.callback.JsonResponseCallback
import com.ss.android.ugc.aweme.account.base.AccountExecutors
import com.ss.android.ugc.aweme.account.white.common.BaseAccountFlowFragment
import com.ss.android.ugc.aweme.account.white.common.LoginScene
import com.ss.android.ugc.aweme.services.interceptor.SafeVerityCallbackManager
import com.ss.android.ugc.aweme.services.interceptor.SafeVerityResponse
import org.json.JSONObject

class VerifyIDCardFragment : BaseAccountFlowFragment(), View.OnClickListener {
    companion object {
        /**
         * Packs sharkTicket and uid into the arguments Bundle under "shark_ticket" and "uid".
         * onViewCreated reads them back from there, so the fragment must be built through this
         * factory for either value to be non-null.
         */
        @JvmStatic
        fun newInstance(sharkTicket: String?, uid: String?): VerifyIDCardFragment {
            if (redirectFlag != null) {
                val v = PatchProxy.proxy(arrayOf(sharkTicket, uid), this, redirectFlag, false, 50176)
                if (v.isSupported) {
                    return v.result as VerifyIDCardFragment
                }
            }
            val bundle = Bundle()
            bundle.putString("shark_ticket", sharkTicket)
            bundle.putString("uid", uid)
            val fragment = VerifyIDCardFragment()
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Static accessor that IdNumberTextWatcher uses to reach btnFinish. Because btnFinish is
         * lateinit, this throws if called before onViewCreated has bound the view.
         */
        @JvmStatic
        fun getBtnFinish(verifyIDCardFragment: VerifyIDCardFragment): DmtButton {
            if (redirectFlag != null) {
                val v = PatchProxy.proxy(arrayOf(verifyIDCardFragment), null, redirectFlag, true, 50195)
                if (v.isSupported) {
                    return v.result as DmtButton
                }
            }
            return verifyIDCardFragment.btnFinish
        }

        /**
         * When non-null, PatchProxy checks in this class, its callbacks, IdNumberTextWatcher and
         * VerifyInfoCallback pass their arguments to this redirect first.
         */
        @JvmField
        var redirectFlag: ChangeQuickRedirect? = null
    }

    /**
     * View fields are lateinit and are set only in onViewCreated, so every method that touches
     * them, including the network callbacks, relies on that having run.
     */
    private lateinit var statusView: DmtStatusView
    private lateinit var etPassport: DmtEditText
    private lateinit var ivBack: ImageView
    /**
     * Copied from the "shark_ticket" argument and sent with both the getVerifyInfo and the
     * verifyVerifyInfo requests.
     */
    private var sharkTicket: String? = null
    lateinit var btnFinish: DmtButton
    lateinit var tvDsp: DmtTextView
    /**
     * Declared internal so IdNumberTextWatcher can hide and clear it on each edit.
     */
    internal lateinit var errorToast: DmtTextView
    /**
     * Read from the "uid" argument and passed in every SafeVerityResponse this screen emits.
     */
    var uid: String? = null
    /**
     * Makes errorToast visible with msg. Server descriptions, network errors and
     * VerifyInfoCallback messages all go through here, and the next edit in the field hides the
     * message again.
     */
    override fun onAuthCodeReceived(msg: String) {
        if (redirectFlag != null) {
            val v = PatchProxy.proxy(arrayOf(msg), this, redirectFlag, false, 50197)
            if (v.isSupported) {
                return
            }
        }
        errorToast.visibility = View.VISIBLE
        errorToast.text = msg
    }

    /**
     * Returns the numeric value of LoginScene.VERIFY_ID_CARD as a string.
     */
    override fun getPageName(): String {
        if (redirectFlag != null) {
            val v = PatchProxy.proxy(arrayOf(), this, redirectFlag, false, 50185)
            if (v.isSupported) {
                return v.result as String
            }
        }
        return LoginScene.VERIFY_ID_CARD.value.toString()
    }

    /**
     * Acts as the back action. It hides the keyboard using the passport field's window token,
     * reports a SafeVerityResponse with code 0, the verify mode and the uid, then closes the
     * activity with RESULT_CANCELED. It returns true unless the proxy handles the call.
     */
    override fun isInputValid(): Boolean {
        if (redirectFlag != null) {
            val v = PatchProxy.proxy(arrayOf(), this, redirectFlag, false, 50192)
            if (v.isSupported) {
                return v.result as Boolean
            }
        }
        val token = etPassport.windowToken
        hideKeyboard(token)
        SafeVerityCallbackManager.getInstance().notifyResult(
            SafeVerityResponse(
                null,
                0,
                getVerifyMode(),
                uid
            )
        )
        activity?.setResult(Activity.RESULT_CANCELED)
        activity?.finish()
        return true
    }

    /**
     * Hides and resets the status view. It is called before each showLoading so an earlier state
     * does not carry over, and again when any response arrives.
     */
    fun hideStatus() {
        if (redirectFlag != null) {
            val v = PatchProxy.proxy(arrayOf(), this, redirectFlag, false, 50200)
            if (v.isSupported) {
                return
            }
        }
        statusView.visibility = View.GONE
        statusView.reset()
    }

    /**
     * Asks the hosting VerifyActivity for its mode. Returns -1 when the host is another activity
     * or the fragment is detached, because activity is then not a VerifyActivity.
     */
    fun getVerifyMode(): Int {
        if (redirectFlag != null) {
            val v = PatchProxy.proxy(arrayOf(), this, redirectFlag, false, 50194)
            if (v.isSupported) {
                return v.result as Int
            }
        }
        return if (activity is VerifyActivity) {
            (activity as VerifyActivity).getVerifyMode()
        } else {
            -1
        }
    }

    /**
     * Routes clicks from iv_back and btn_finish, the only views given this listener in
     * onViewCreated. Any other or null view is only reported to ClickAgent.
     */
    override fun onClick(v: View?) {
        if (redirectFlag != null) {
            val v = PatchProxy.proxy(arrayOf(v), this, redirectFlag, false, 50184)
            if (v.isSupported) {
                return
            }
        }
        ClickAgent.onClick(v)
        if (v != null && v.id == R.id.iv_back) {
            isInputValid()
        } else if (v != null && v.id == R.id.btn_finish) {
            // Resets the status view and shows loading, which stays up until one of the callbacks
            // below calls hideStatus.
            hideStatus()
            statusView.showLoading()
            // Token, typed identifier and ticket are captured at click time, so edits made while
            // the request runs do not change what is sent.
            val token = ModuleStore.getToken()
            val identifier = etPassport.text.toString()
            val ticket = sharkTicket
            // Every callback branch first returns if the fragment has no activity, since the
            // response can arrive after the screen has closed.
            val callback = object : JsonResponseCallback() {
                public override fun onSuccess(response: JSONObject) {
                    if (redirectFlag != null) {
                        val v = PatchProxy.proxy(arrayOf(response), this, redirectFlag, false, 50180)
                        if (v.isSupported) {
                            return
                        }
                    }
                    if (null == activity) return
                    hideStatus()
                    // On success it reports code -1 with the verify mode and uid, then closes with
                    // RESULT_OK. The back action and error 10003 report 0 instead.
                    SafeVerityCallbackManager.getInstance().notifyResult(
                        SafeVerityResponse(
                            null,
                            -1,
                            getVerifyMode(),
                            uid
                        )
                    )
                    activity!!.setResult(Activity.RESULT_OK)
                    activity!!.finish()
                }

                public override fun onError(response: JSONObject) {
                    if (redirectFlag != null) {
                        val v = PatchProxy.proxy(arrayOf(response), this, redirectFlag, false, 50179)
                        if (v.isSupported) {
                            return
                        }
                    }
                    if (null == activity) return
                    hideStatus()
                    // Reads error_code and description from the response's "data" object; optInt
                    // gives 0 when error_code is absent.
                    val jsonObject = response.optJSONObject("data")
                    val errorCode = jsonObject.optInt("error_code")
                    val desc = jsonObject.optString("description")
                    // Error code 10003 ends the flow: it reports code 0, returns RESULT_CANCELED
                    // with error_code in the Intent for the caller, and finishes. Any other code
                    // shows the description only if it is non-empty and leaves the user on the
                    // screen to retry.
                    if (10003 == errorCode) {
                        SafeVerityCallbackManager.getInstance().notifyResult(
                            SafeVerityResponse(
                                null,
                                0,
                                getVerifyMode(),
                                uid
                            )
                        )
                        val intent = Intent()
                        intent.putExtra("error_code", errorCode)
                        activity!!.setResult(Activity.RESULT_CANCELED, intent)
                        activity!!.finish()
                    } else if (!TextUtils.isEmpty(desc)) {
                        onAuthCodeReceived(desc)
                    }
                }

                // Request failure shows the network_error string, or an empty message when the
                // fragment has no context.
                public override fun onFailure(t: Throwable) {
                    if (redirectFlag != null) {
                        val v = PatchProxy.proxy(arrayOf(t), this, redirectFlag, false, 50181)
                        if (v.isSupported) {
                            return
                        }
                    }
                    if (null == activity) return
                    hideStatus()
                    onAuthCodeReceived(context?.getString(R.string.network_error) ?: "")
                }
            }
            // If the proxy handles the request, verifyVerifyInfo is not called here.
            run {
                if (AccountApiInModule.redirectFlag != null) {
                    val result = PatchProxy.proxy(arrayOf(token, identifier, ticket, callback), null,
                            AccountApiInModule.redirectFlag, true, 48362)
                    if (result.isSupported) {
                        return@run
                    }
                }
                // Submits the identifier as type "id_number" with the token and ticket.
                // Futures.addCallback delivers the outcome to the callback on
                // AccountExecutors.callbackExecutor.
                Futures.addCallback(
                    AccountApiInModule.api.verifyVerifyInfo(token, "id_number", identifier, ticket),
                    callback,
                    AccountExecutors.callbackExecutor
                )
            }
        }
    }

    /**
     * Inflates fragment_verify_id_card without attaching it, because the fragment manager adds the
     * returned view to the container.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (redirectFlag != null) {
            val v = PatchProxy.proxy(arrayOf(inflater, container, savedInstanceState), this, redirectFlag, false, 50190)
            if (v.isSupported) {
                return v.result as View?
            }
        }
        return inflater.inflate(R.layout.fragment_verify_id_card, container, false)
    }

    /**
     * Apart from the proxy check, this only defers to the base class.
     */
    override fun onDestroyView() {
        if (redirectFlag != null) {
            val v = PatchProxy.proxy(arrayOf(), this, redirectFlag, false, 50201)
            if (v.isSupported) {
                return
            }
        }
        super.onDestroyView()
    }

    /**
     * Order matters: views are bound first, then listeners, then arguments and the initial
     * request, because each block uses fields the earlier one set. Each block sits in its own run
     * so its own proxy check can skip just that block.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (redirectFlag != null) {
            val v = PatchProxy.proxy(arrayOf(view, savedInstanceState), this, redirectFlag, false, 50188)
            if (v.isSupported) {
                return
            }
        }
        super.onViewCreated(view, savedInstanceState)
        run {
            if (redirectFlag != null) {
                val v = PatchProxy.proxy(arrayOf(view), this, redirectFlag, false, 50191)
                if (v.isSupported) {
                    return@run
                }
            }
            ivBack = view.findViewById(R.id.iv_back)
            etPassport = view.findViewById(R.id.et_passport_last_six)
            btnFinish = view.findViewById(R.id.btn_finish)
            statusView = view.findViewById(R.id.status_view)
            tvDsp = view.findViewById(R.id.tv_dsp)
            errorToast = view.findViewById(R.id.error_toast)
            statusView.setBuilder(DmtStatusView.Builder.create(context).setMode(0))
        }
        run {
            if (redirectFlag != null) {
                val v = PatchProxy.proxy(arrayOf(), this, redirectFlag, false, 50193)
                if (v.isSupported) {
                    return@run
                }
            }
            // The watcher keeps btnFinish enabled only at exactly six characters, which gates the
            // verify request in onClick.
            etPassport.addTextChangedListener(IdNumberTextWatcher(this))
            ivBack.setOnClickListener(this)
            btnFinish.setOnClickListener(this)
        }
        run {
            if (redirectFlag != null) {
                val v = PatchProxy.proxy(arrayOf(), this, redirectFlag, false, 50187)
                if (v.isSupported) {
                    return@run
                }
            }
            // Arguments come from newInstance. Without them, both values stay null and the
            // requests send a null ticket.
            sharkTicket = arguments?.getString("shark_ticket")
            uid = arguments?.getString("uid")
            run {
                if (redirectFlag != null) {
                    val v = PatchProxy.proxy(arrayOf(), this, redirectFlag, false, 50189)
                    if (v.isSupported) {
                        return@run
                    }
                }
                // Loads the verify info for this ticket as soon as the screen appears.
                // VerifyInfoCallback clears the loading state and fills tvDsp or errorToast.
                hideStatus()
                statusView.showLoading()
                val token = ModuleStore.getToken()
                val ticket = sharkTicket
                val callback = VerifyInfoCallback(this)
                if (AccountApiInModule.redirectFlag != null) {
                    val v = PatchProxy.proxy(arrayOf(token, ticket, callback), null,
                            AccountApiInModule.redirectFlag, true, 48365)
                    if (v.isSupported) {
                        return@run
                    }
                }
                // Requests verify info of type "id_number"; the response reaches the callback on
                // callbackExecutor.
                Futures.addCallback(
                    AccountApiInModule.api.getVerifyInfo(token, "id_number", ticket),
                    callback,
                    AccountExecutors.callbackExecutor
                )
            }
        }
    }
}
