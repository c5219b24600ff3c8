package com.ss.android.ugc.aweme.sticker.types.intensity

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.meituan.robust.ChangeQuickRedirect

/**
 * The intensity bar's state in the camera page: where the slider stands (progress, 0 to 100) and
 * each intensity chosen, with whether the user moved the slider to it.
 */
class ChangeIntensityViewModel : ViewModel() {
    companion object {
        var patchRedirect: ChangeQuickRedirect? = null
    }

    val progress = MutableLiveData<Int>()

    val intensity = MutableLiveData<Pair<Int, Boolean>>()

    fun updateIntensity(value: Int, fromUser: Boolean) {
        intensity.value = Pair(value, fromUser)
    }
}
