/*
 * A public-lab feature with type id "android_aweme_shake"; clicking it flips its switch through
 * LabClickable.
 */
package com.ss.android.ugc.aweme.lab.labtype.impl

import com.ss.android.ugc.aweme.lab.labtype.LabClickable

class ShakeLabType : LabClickable() {

    override fun getTypeId(): String = "android_aweme_shake"

    override fun getDisplayName(): String = "摇一摇"
}
