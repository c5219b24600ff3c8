/*
 * Horizontal search row inflated from layout_city_search, holding an edit text, a clear icon and a
 * cancel text. A TextWatcher shows the clear icon only while there is text, then hands each edit
 * to the single SearchBarListener. A click on clear empties the field, and a click on cancel also
 * drops focus; focus changes go to SearchBarFocusListener. Methods here that begin with a
 * PatchProxy check return early, or return the proxy's result, when that check reports
 * isSupported.
 */
package com.ss.android.ugc.aweme.feed.ui

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.bytedance.ies.dmt.ui.widget.DmtEditText
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R

class SearchBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                          defStyle: Int = 0) : LinearLayout(context, attrs, defStyle),
    View.OnClickListener {
    /**
     * Set in init from R.id.et_search; stays null when init skips inflation, and every use here
     * tolerates that.
     */
    var mEditText: DmtEditText? = null

    var mClearButton: ImageView? = null

    @JvmField
    var cancelButton: DmtTextView? = null

    init {
        // When the proxy reports isSupported, no layout is inflated and no listener is attached,
        // but the horizontal orientation below is still applied.
        if (!PatchProxy.proxy(arrayOf<Any?>(context), this, quickRedirect, false, 105005).isSupported) {
            inflate(context, R.layout.layout_city_search, this)
            mEditText = findViewById(R.id.et_search)
            mClearButton = findViewById(R.id.clear_search)
            cancelButton = findViewById(R.id.btn_cancel)
            mEditText?.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(editable: Editable) {
                    if (PatchProxy.proxy(arrayOf<Any>(editable), this, quickRedirect, false, 105000).isSupported) {
                        return
                    }
                    // Any non-empty text, even a single space, shows the clear icon; empty text
                    // hides it and gives up its layout space (GONE).
                    if (!TextUtils.isEmpty(editable.toString())) {
                        mClearButton?.visibility = View.VISIBLE
                    } else {
                        mClearButton?.visibility = View.GONE
                    }

                    // Called after every edit, including programmatic setText calls such as those
                    // in onClick.
                    listener?.onSearchTextChanged(editable)
                    return
                }

                override fun beforeTextChanged(sequence: CharSequence, start: Int, count: Int, after: Int) {
                    if (PatchProxy.proxy(arrayOf<Any>(sequence, Integer.valueOf(start), Integer.valueOf(count),
                            Integer.valueOf(after)), this, quickRedirect, false, 104998).isSupported) {
                        return
                    }
                }

                override fun onTextChanged(sequence: CharSequence, start: Int, before: Int, count: Int) {
                    if (PatchProxy.proxy(arrayOf<Any>(sequence, Integer.valueOf(start), Integer.valueOf(before),
                            Integer.valueOf(count)), this, quickRedirect, false, 104999).isSupported) {
                        return
                    }
                }
            })
            mEditText?.onFocusChangeListener = SearchBarFocusListener(this)
            mClearButton?.setOnClickListener(this)
            cancelButton?.setOnClickListener(this)
        }
        setOrientation(LinearLayout.HORIZONTAL)
    }
    fun getHintString(): String {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, quickRedirect, false, 105008)
        if (result.isSupported) {
            return result.result as String
        }
        return mEditText?.getHint().toString()
    }

    override fun hasFocus(): Boolean {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, quickRedirect, false, 105009)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Treats focus held by the edit text as focus of the bar; with no edit text, only
        // super.hasFocus() decides.
        return super.hasFocus() || mEditText?.hasFocus() ?: false
    }

    override fun onClick(view: View) {
        if (PatchProxy.proxy(arrayOf<Any>(view), this, quickRedirect, false, 105004).isSupported) {
            return
        }
        // The click is reported to ClickAgent before any handling, for both buttons.
        ClickAgent.onClick(view)
        if (view.id == R.id.clear_search) {
            // setText("") also runs afterTextChanged, so the listener is told about the emptied
            // text.
            mEditText?.setText("")
            mClearButton?.visibility = View.GONE
        } else if (view.id == R.id.btn_cancel) {
            // Focus is dropped before the text is emptied, so any focus callback still sees the
            // old text.
            mEditText?.clearFocus()
            mEditText?.setText("")
            mClearButton?.visibility = View.GONE
        }

        return
    }

    fun setHintString(hint: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(hint), this, quickRedirect, false, 105007).isSupported) {
            return
        }
        mEditText?.setHint(hint)
    }

    /**
     * Replaces any earlier listener; passing null stops change notifications.
     */
    fun setSearchBarListener(listener: SearchBarListener?) {
        this.listener = listener
    }

    @JvmField
    var listener: SearchBarListener? = null

    /**
     * Called when the user types something
     */
    interface SearchBarListener {
        fun onSearchTextChanged(editable: Editable)
    }

    companion object {

        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }
}
