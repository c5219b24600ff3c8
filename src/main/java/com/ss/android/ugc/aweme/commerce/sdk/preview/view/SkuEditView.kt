package com.ss.android.ugc.aweme.commerce.sdk.preview.view

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.Gravity
import android.view.inputmethod.EditorInfo
import androidx.appcompat.widget.AppCompatEditText

/** The count field of the SKU popup: digits only, centred, with Done on the keyboard. */
class SkuEditView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatEditText(context, attrs) {
    init {
        inputType = InputType.TYPE_CLASS_NUMBER
        imeOptions = EditorInfo.IME_ACTION_DONE
        gravity = Gravity.CENTER
        isSingleLine = true
    }
}
