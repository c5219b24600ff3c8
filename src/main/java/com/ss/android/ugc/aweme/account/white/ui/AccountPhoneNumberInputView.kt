/*
 * A compound view for entering a phone number, built from one inflated layout: a country code
 * label, a country image, an edit field and a clear button. The view is itself the field's input
 * filter and one of its text watchers. It keeps a PhoneNumberUtil.PhoneNumber in step with the
 * typed digits and passes each change to the registered PhoneNumberWatcher. Picking a country in
 * the lazily built chooser dialog updates the code and ISO, swaps the formatting watcher and
 * notifies the listener. updatePhoneNumber fills the field from outside, and findCachedView
 * memoizes view lookups by id.
 */
package com.ss.android.ugc.aweme.account.white.ui

import android.content.Context
import android.os.Build
import android.telephony.PhoneNumberFormattingTextWatcher
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.bytedance.ies.dmt.ui.widget.DmtEditText
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.account.login.util.PhoneNumberUtil
import com.ss.android.ugc.aweme.account.login.model.CountryCode
import com.ss.android.ugc.aweme.account.ui.TextClearButton
import com.ss.android.ugc.aweme.account.white.phone.country.CountryChooserDialog
import com.ss.android.ugc.aweme.account.white.phone.country.CountryChooserListener
import com.ss.android.ugc.aweme.base.utils.KeyboardUtils

class AccountPhoneNumberInputView : ConstraintLayout, InputFilter, TextWatcher, CountryChooserListener {
    /**
     * Current number state. afterTextChanged and onChoose change this object in place;
     * updatePhoneNumber replaces it with the caller's object.
     */
    private var phoneNumber = PhoneNumberUtil.PhoneNumber()
    private var phoneNumberListener: PhoneNumberWatcher? = null
    /**
     * The formatting watcher currently on the field, kept so refreshPhoneWatcher can detach it
     * before attaching a new one.
     */
    private var formattingWatcher: TextWatcher? = null
    /**
     * The chooser dialog is created through CountryDialogFactory on the first access of value.
     */
    private val countryDialog: Lazy<CountryChooserDialog> = lazy(CountryDialogFactory(this))
    /**
     * Map from id to view used by findCachedView. It is created on the first lookup.
     */
    private var viewCache: HashMap<Int, View>? = null

    constructor(context: Context): super(context) {
        initViews(context)
    }

    constructor(context: Context, attributeSet: AttributeSet): super(context, attributeSet) {
        initViews(context)
    }

    constructor(context: Context, attributeSet: AttributeSet, defStyle:Int): super(context, attributeSet, defStyle) {
        initViews(context)
    }

    /**
     * Runs from every constructor. It inflates the layout into this view, wires the three click
     * targets, shows the country code (which also attaches the text watchers) and installs the
     * length filter.
     */
    private fun initViews(context: Context) {
        val patchRedirect = changeQuickRedirect
        if (PatchProxy.proxy(arrayOf(context), this, patchRedirect, false, 51446).isSupported) {
            return
        }
        LayoutInflater.from(context).inflate(
            R.layout.aweme_phone_login_input_layout,
            this
        )
        (findCachedView(R.id.phone_clear) as TextClearButton).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val changeQuickRedirect: ChangeQuickRedirect? = changeQuickRedirect
                if (PatchProxy.proxy(
                        arrayOf(view),
                        this,
                        changeQuickRedirect,
                        false,
                        51437
                    ).isSupported
                ) {
                    return
                }
                ClickAgent.onClick(view)
                (findCachedView(R.id.phone_input_view) as DmtEditText).text?.clear()
                (findCachedView(R.id.phone_input_view) as DmtEditText).requestFocus()
                KeyboardUtils.showKeyboard(findCachedView(R.id.phone_input_view) as DmtEditText)
            }
        })
        // Must come after inflation, because it looks up the label and the edit field.
        showCountryCode()
        (findCachedView(R.id.country_code_view) as DmtTextView).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val changeQuickRedirect: ChangeQuickRedirect? =
                    changeQuickRedirect
                if (PatchProxy.proxy(
                        arrayOf(view),
                        this,
                        changeQuickRedirect,
                        false,
                        51438
                    ).isSupported
                ) {
                    return
                }
                ClickAgent.onClick(view)
                getChooseCountryDialog().show()
            }

        })
        (findCachedView(R.id.phone_login_country_view) as AppCompatImageView).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val changeQuickRedirect: ChangeQuickRedirect? = changeQuickRedirect
                if (PatchProxy.proxy(
                        arrayOf(view),
                        this,
                        changeQuickRedirect,
                        false,
                        51439
                    ).isSupported
                ) {
                    return
                }
                ClickAgent.onClick(view)
                getChooseCountryDialog().show()
            }

        })
        (findCachedView(R.id.phone_input_view) as DmtEditText).setOnFocusChangeListener(PhoneInputFocusListener(this))
        (findCachedView(R.id.phone_input_view) as DmtEditText).filters = arrayOf(this)
    }

    private fun showCountryCode() {
        val patchRedirect = changeQuickRedirect
        if (PatchProxy.proxy(arrayOfNulls(0), this, patchRedirect, false, 51443).isSupported) {
            return
        }
        (findCachedView(R.id.country_code_view) as DmtTextView).text = "+${phoneNumber.countryCode}"
        refreshPhoneWatcher()
    }

    private fun refreshPhoneWatcher() {
        val patchRedirect = changeQuickRedirect
        if (PatchProxy.proxy(arrayOfNulls(0), this, patchRedirect, false, 51453).isSupported) {
            return
        }
        // Order matters. The formatting watcher is added before this view, so it runs first.
        // Removing this view before re-adding it keeps it from being registered twice.
        if (formattingWatcher != null) {
            (findCachedView(R.id.phone_input_view) as DmtEditText).removeTextChangedListener(
                formattingWatcher
            )
        }
        formattingWatcher = this.createPhoneWatcher()
        (findCachedView(R.id.phone_input_view) as DmtEditText).removeTextChangedListener(this)
        (findCachedView(R.id.phone_input_view) as DmtEditText).addTextChangedListener(formattingWatcher)
        (findCachedView(R.id.phone_input_view) as DmtEditText).addTextChangedListener(this)
    }

    /**
     * Code 86 gets the China watcher. Other codes use the platform formatter for the ISO on API 21
     * and up, where that constructor exists. Older releases fall back to the generic watcher.
     */
    private fun createPhoneWatcher(): TextWatcher {
        val patchRedirect = changeQuickRedirect
        val proxyResult = PatchProxy.proxy(
            arrayOfNulls(0),
            this,
            patchRedirect,
            false,
            51442
        )
        return if (proxyResult.isSupported) {
            proxyResult.result as TextWatcher
        } else if (phoneNumber.countryCode == 86) {
            PhoneNumberUtil.ChinaPhoneNumberWatcher()
        } else if (Build.VERSION.SDK_INT >= 21) {
            PhoneNumberFormattingTextWatcher(phoneNumber.countryIso)
        } else {
            PhoneNumberUtil.GenericPhoneNumberWatcher()
        }
    }

    /**
     * setText passes through the filter and the watchers, so afterTextChanged reparses the number.
     * The cursor is then moved to the end.
     */
    private fun setPhoneNumber(phoneNumberArg: PhoneNumberUtil.PhoneNumber) {
        val patchRedirect = changeQuickRedirect
        if (PatchProxy.proxy(
                arrayOf(phoneNumberArg),
                this,
                patchRedirect,
                false,
                51444
            ).isSupported
        ) {
            return
        }
        (findCachedView(R.id.phone_input_view) as DmtEditText).setText(phoneNumberArg.nationalNumber.toString())
        (findCachedView(R.id.phone_input_view) as DmtEditText).setSelection((findCachedView(R.id.phone_input_view) as DmtEditText).text?.length ?: 0)
    }

    /**
     * The first lookup for an id calls findViewById and stores the result. A null result is stored
     * but does not count as a hit, so a missing id is looked up again on every call.
     */
    fun findCachedView(id: Int): View? {
        val patchRedirect = changeQuickRedirect
        val proxyResult = PatchProxy.proxy(arrayOf(id), this, patchRedirect, false, 51451)
        if (proxyResult.isSupported) {
            return proxyResult.result as View
        }
        if (viewCache == null) {
            viewCache = HashMap()
        }
        val resultCache = viewCache!![Integer.valueOf(id)]
        if (resultCache != null) {
            return resultCache
        }
        val view = findViewById<View>(id)
        viewCache!![Integer.valueOf(id)] = view
        return view
    }

    /** updatePhoneNumber under the name the SMS login page uses. */
    fun fillPhoneNumber(phoneNumber: PhoneNumberUtil.PhoneNumber) = updatePhoneNumber(phoneNumber)

    /** The page is going away: the country dialog goes with it. */
    fun onDestroy() = dismissCountryDialog()

    /**
     * Reaches the dialog through getChooseCountryDialog. Calling this before the dialog was ever
     * opened creates it only to dismiss it.
     */
    fun dismissCountryDialog() {
        val patchRedirect = changeQuickRedirect
        if (PatchProxy.proxy(arrayOfNulls(0), this, patchRedirect, false, 51448).isSupported) {
            return
        }
        getChooseCountryDialog().dismiss()
    }

    fun updatePhoneNumber(phoneNumberInput: PhoneNumberUtil.PhoneNumber) {
        val changeQuickRedirect: ChangeQuickRedirect? = changeQuickRedirect
        if (PatchProxy.proxy(
                arrayOf(phoneNumberInput),
                this,
                changeQuickRedirect,
                false,
                51452
            ).isSupported
        ) {
            return
        }
        // When the country code and national number both match the current state, nothing happens,
        // so a repeated fill does not reset the text or the cursor.
        if (phoneNumberInput.countryCode == phoneNumber.countryCode && phoneNumberInput.nationalNumber == phoneNumber.nationalNumber) {
        } else {
            phoneNumber = phoneNumberInput
            showCountryCode()
            // A national number of 0 or less means no number, so the field is emptied rather than
            // showing "0".
            if (phoneNumberInput.nationalNumber > 0) {
                setPhoneNumber(phoneNumberInput)
            } else {
                (findCachedView(R.id.phone_input_view) as DmtEditText).setText("")
            }
        }
    }

    override fun afterTextChanged(editable: Editable?) {
        var digital = ""
        val patchRedirect: ChangeQuickRedirect? = changeQuickRedirect
        if (PatchProxy.proxy(
                arrayOf<Any?>(editable),
                this,
                patchRedirect,
                false,
                51454
            ).isSupported
        ) {
            return
        }
        // Formatting characters are stripped, leaving digits. Empty or non-digit text fails toLong and becomes 0.
        editable?.toString()?.filter { it.isDigit() }?.let { digital = it }
        try {
            // More than 19 digits overflows Long and throws too. For non-86 countries the filter
            // allows up to 100 characters, so a very long entry yields 0 here.
            phoneNumber.nationalNumber = digital.toLong()
        } catch (ex: NumberFormatException) {
            this.phoneNumber.nationalNumber = 0
        }
        var visibility = View.VISIBLE
        // The clear button shows only while a positive number is present and the field has focus.
        if (phoneNumber.nationalNumber <= 0 || !(findCachedView(R.id.phone_input_view) as DmtEditText).hasFocus()) {
            visibility = View.GONE
        }
        (findCachedView(R.id.phone_clear) as TextClearButton).visibility = visibility
        // The listener receives this view's own state object, not a copy, so later edits change
        // what it holds.
        phoneNumberListener?.onPhoneNumberChanged(phoneNumber)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    // Trims the inserted text so the field never exceeds the maximum length for the current country.
    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        val patchRedirect = changeQuickRedirect
        val proxyResult = PatchProxy.proxy(
            arrayOf(source, start, end, dest, dstart, dend),
            this,
            patchRedirect,
            false,
            51449
        )
        if (proxyResult.isSupported) {
            return proxyResult.result as CharSequence?
        }
        if (dest == null || source == null) {
            return null
        }
        // keep is how many characters the field can still take: the maximum length minus the text
        // that lies outside the replaced range dstart..dend. Example: with +86 and 12 characters
        // already present, inserting "345" at the end gives 13 - (12 - 0) = 1, so only "3" is
        // kept.
        val maxLength = getNumberMaxLength(source)
        val keep = maxLength - (dest.length - (dend - dstart))

        // No room left, so the whole insertion is dropped.
        if (keep <= 0) {
            return ""
        }
        // Under the InputFilter contract, null accepts source unchanged.
        return if (keep >= end - start) {
            null // keep original
        } else {
            val cutIndex = start + keep
            // Cutting right after a high surrogate would split a supplementary character, so the
            // cut moves one place left. If that leaves nothing, the insertion is dropped.
            val finalIndex = if (Character.isHighSurrogate(source[cutIndex - 1])) {
                if (cutIndex - 1 == start) {
                    return ""
                }
                cutIndex - 1
            } else {
                cutIndex
            }
            source.subSequence(start, finalIndex)
        }
    }

    // +86 numbers allow 13 characters (11 digits plus formatting spaces); longer input passes while it holds at most 11 digits.
    private fun getNumberMaxLength(input: CharSequence): Int {
        val patchRedirect = changeQuickRedirect
        val proxyResult = PatchProxy.proxy(
            arrayOf<Any>(input),
            this,
            patchRedirect,
            false,
            51445
        )
        if (proxyResult.isSupported) {
            return proxyResult.result as Int
        }
        // Only the inserted text is measured, and only spaces are stripped. Example: pasting 16
        // characters that hold 13 digits gives a limit of 13, while 16 characters holding 11
        // digits give a limit of 16, so that paste fits. Every other country gets 100.
        return if (phoneNumber.countryCode == 86) {
            if (input.length > 13) {
                if (input.toString().replace(" ", "").length <= 11) input.length else 13
            } else 13
        } else 100
    }

    /**
     * Both country click listeners and dismissCountryDialog come through here. The first call
     * builds the dialog.
     */
    fun getChooseCountryDialog(): CountryChooserDialog {
        val patchRedirect = changeQuickRedirect
        val proxyResult = PatchProxy.proxy(
            arrayOfNulls(0),
            this,
            patchRedirect,
            false,
            51447
        )
        return if (proxyResult.isSupported) {
            proxyResult.result as CountryChooserDialog
        } else countryDialog.value
    }

    override fun onChoose(countryCode: CountryCode) {
        val patchRedirect = changeQuickRedirect
        if (PatchProxy.proxy(
                arrayOf<Any>(countryCode),
                this,
                patchRedirect,
                false,
                51450
            ).isSupported
        ) {
            return
        }
        // The national number is kept. Only the code, the ISO and the formatting watcher change,
        // and this method does not rewrite the text already in the field. The length limit also
        // follows the new code, so leaving 86 raises it to 100 for later input.
        phoneNumber.countryCode = countryCode.code
        phoneNumber.countryIso = countryCode.iso
        (findCachedView(R.id.country_code_view) as DmtTextView).text = countryCode.name
        refreshPhoneWatcher()
        phoneNumberListener?.onPhoneNumberChanged(phoneNumber)
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    /**
     * Only one listener is held: a new one replaces the old, and null stops notifications.
     */
    fun setPhoneNumberWatcher(phoneNumberWatcher: PhoneNumberWatcher?) {
        phoneNumberListener = phoneNumberWatcher
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
