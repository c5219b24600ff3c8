/*
 * Bottom sheet for choosing a day. Each time it is shown, params.date in yyyy-MM-dd seeds the
 * picker, with the current time as the fallback. A confirm click formats the picker's year, month
 * and day back into yyyy-MM-dd, passes it to listener.onDateSelected and dismisses the dialog,
 * while a cancel calls listener.onCancel instead. The picker and confirm views are looked up
 * lazily, so they are usable only after onCreate has set the content view. Most methods and
 * lambdas first consult a PatchProxy hook and return early when it reports support.
 */
package com.ss.android.ugc.aweme.commercialize.views.bottomdialog

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.common.widget.datepicker.DatePicker
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale
import java.util.TimeZone

class DatePickerDialog(
    context: Context,
    @JvmField val params: DatePickerParams?
) :
    AdBottomDialog(context) {

    class DatePickerParams {
        /**
         * 选中的项，格式为是否是yyyy-MM-dd格式，没有传空会选中系统当前时间。
         */
        var date: String? = null
    }

    /**
     * 选择成功或取消的回调
     */
    interface DatePickerListener {
        /**
         * 选择日期成功的回调
         * @param date 输出的日期，固定格式是yyyy-MM-dd
         */
        fun onDateSelected(date: String)

        /**
         * 取消的回调
         */
        fun onCancel()
    }

    /**
     * Resolved once, on first read; if read before setContentView, the null result stays cached.
     */
    private val pickerLazy = lazy {
        val result = PatchProxy.proxy(arrayOf(), this, pickerRedirect, false, 77023)
        if (result.isSupported) {
            return@lazy result.result as DatePicker?
        }
        this.findViewById<DatePicker>(R.id.picker)
    }

    private val confirmViewLazy = lazy {
        val result = PatchProxy.proxy(arrayOf(), this, confirmViewRedirect, false, 77022)
        if (result.isSupported) {
            return@lazy result.result as AdBottomDialogConfirmView?
        }
        this.findViewById<AdBottomDialogConfirmView>(
            R.id.confirm_view
        )
    }

    /**
     * Set by the caller; when null, confirm still dismisses and cancel does nothing.
     */
    @JvmField
    var listener: DatePickerListener? = null


    override fun getLayoutId(): Int {
        return R.layout.cm_dialog_datepicker
    }

    /**
     * Returns midnight GMT of a yyyy-MM-dd string, or null when the text is null or unparsable,
     * because parse throws and the catch swallows it; for example "bad" gives null.
     */
    fun parseDateToMillis(date: String?): Long? {
        val result = PatchProxy.proxy(arrayOf(date), this, redirect, false, 77029)
        if (result.isSupported) {
            return result.result as Long?
        }
        val redirectFormat = SimpleDateFormat("yyyy-MM-dd")
        // GMT here matches the GMT calendar in the show listener, so the parsed day is not shifted
        // by the device time zone.
        redirectFormat.timeZone = TimeZone.getTimeZone("GMT")
        return try {
            redirectFormat.parse(
                date
            ).time
        } catch (exception: Exception) {
            null
        }
    }

    fun getDatePicker(): DatePicker? {
        val result = PatchProxy.proxy(arrayOf(), this, redirect, false, 77028)
        if (result.isSupported) {
            return result.result as DatePicker?
        }
        return pickerLazy.value
    }

    private fun getConfirmView(): AdBottomDialogConfirmView? {
        val result = PatchProxy.proxy(arrayOf(), this, redirect, false, 77025)
        if (result.isSupported) {
            return result.result as AdBottomDialogConfirmView?
        }
        return confirmViewLazy.value
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf(savedInstanceState), this, redirect, false, 77026).isSupported) {
            return
        }
        super.onCreate(savedInstanceState)
        initUI()
        // Runs on every show, so reopening the dialog resets the picker to params.date rather than
        // to the last choice.
        setOnShowListener { dialog ->
            if (PatchProxy.proxy(arrayOf(dialog), this, onShowRedirect, false, 77024).isSupported) return@setOnShowListener
            getDatePicker()?.let { picker ->

                val date = params?.date

                val time = parseDateToMillis(date) ?: System.currentTimeMillis()

                val calendar = GregorianCalendar(TimeZone.getTimeZone("GMT"))
                calendar.timeInMillis = time

                picker.setDate(
                    calendar.time
                )
            }
        }
    }

    private fun initUI() {
        if (PatchProxy.proxy(arrayOf(), this, redirect, false, 77027).isSupported) {
            return
        }
        // The range runs from 1900 to the moment initUI runs; the upper bound is not refreshed on
        // later shows.
        getDatePicker()?.apply {
            setStartYear(1900)
            setUpperBoundDate(Calendar.getInstance())
        }
        getConfirmView()?.apply {
            setOnClickListener(
                DatePickerConfirmListener(
                    this@DatePickerDialog
                )
            )
            isClickable = true
        }
        // Android calls this for back-press or outside-touch cancels, not for the dismiss issued
        // after confirm, so a confirm does not also report onCancel.
        setOnCancelListener(
            DatePickerCancelListener(
                this
            )
        )
    }

    companion object {
        @JvmField
        var redirect: ChangeQuickRedirect? = null

        @JvmField
        var pickerRedirect: ChangeQuickRedirect? = null

        @JvmField
        var confirmViewRedirect: ChangeQuickRedirect? = null

        @JvmField
        var onShowRedirect: ChangeQuickRedirect? = null
    }


    /**
     * After reporting the click to ClickAgent, it does nothing and leaves the dialog open if the
     * picker is missing.
     */
    class DatePickerConfirmListener(private val dialog: DatePickerDialog) : View.OnClickListener {
        override fun onClick(v: View?) {
            if (PatchProxy.proxy(arrayOf(v), this, redirect, false, 77020).isSupported) return
            ClickAgent.onClick(v)
            dialog.getDatePicker()?.let { picker ->
                dialog.listener?.apply {
                    // Zero-padded to four, two and two digits, so year 5, month 3, day 7 become
                    // 0005-03-07; the fixed locale keeps the output independent of the device
                    // locale.
                    onDateSelected(
                        String.format(
                            Locale.CHINA,
                            "%04d-%02d-%02d",
                            picker.year,
                            picker.month,
                            picker.dayOfMonth
                        )
                    )
                }
                dialog.dismiss()
            }
        }


        companion object {
            @JvmField
            var redirect: ChangeQuickRedirect? = null
        }
    }


    /**
     * Forwards dialog cancels to listener.onCancel; nothing happens when no listener is set.
     */
    class DatePickerCancelListener(private val dialog: DatePickerDialog) : DialogInterface.OnCancelListener {
        override fun onCancel(d: DialogInterface?) {
            if (PatchProxy.proxy(arrayOf(d), this, redirect, false, 77021).isSupported) {
                return
            }
            dialog.listener?.onCancel()
        }


        companion object {
            @JvmField
            var redirect: ChangeQuickRedirect? = null
        }
    }
}
