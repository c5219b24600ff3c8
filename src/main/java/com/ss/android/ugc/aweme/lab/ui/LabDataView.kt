/*
 * View contract for idea data loading: a loaded result, an error, and a finish signal.
 */
package com.ss.android.ugc.aweme.lab.ui

import com.ss.android.ugc.aweme.common.BaseView
import com.ss.android.ugc.aweme.lab.idea.IdeaData

interface LabDataView : BaseView {
    fun onLabLoaded(ideaData: IdeaData)

    fun onLoadError(exc: Exception)

    fun onLoadFinished()
}
