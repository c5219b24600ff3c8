package com.ss.android.ugc.aweme.lab.labtype

import com.ss.android.ugc.aweme.lab.ideas.LabType

/** One kind of lab feature; fetched ideas are matched to it by its type id. */
abstract class LabItem {
    abstract fun getTypeId(): String

    abstract fun getDisplayName(): String

    /** A feature of the public lab, which the user may switch off, unless a type says otherwise. */
    open fun getLabType(): LabType = LabType.OUTER

    open fun isAvailable(): Boolean = true
}
