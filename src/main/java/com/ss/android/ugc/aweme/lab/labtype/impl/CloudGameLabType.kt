/*
 * A public-lab feature with type id "cloud_game"; clicking it flips its switch through
 * LabClickable.
 */
package com.ss.android.ugc.aweme.lab.labtype.impl

import com.ss.android.ugc.aweme.lab.labtype.LabClickable

class CloudGameLabType : LabClickable() {

    override fun getTypeId(): String = "cloud_game"

    override fun getDisplayName(): String = "云游戏"
}
