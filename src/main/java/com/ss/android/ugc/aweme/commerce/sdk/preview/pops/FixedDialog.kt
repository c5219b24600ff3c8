package com.ss.android.ugc.aweme.commerce.sdk.preview.pops

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetDialog

/** The bottom sheet dialog that the goods pages' panels show in. */
open class FixedDialog(context: Context, theme: Int) : BottomSheetDialog(context, theme)
