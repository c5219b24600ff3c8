/*
 * A public-lab feature with type id "vision_search"; clicking it flips its switch through
 * LabClickable.
 */
package com.ss.android.ugc.aweme.lab.labtype.impl

import com.ss.android.ugc.aweme.lab.labtype.LabClickable

class VisionSearchLabType : LabClickable() {

    override fun getTypeId(): String = "vision_search"

    override fun getDisplayName(): String = "识图搜索"
}
