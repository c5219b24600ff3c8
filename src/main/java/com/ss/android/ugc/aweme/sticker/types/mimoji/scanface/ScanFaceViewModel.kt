package com.ss.android.ugc.aweme.sticker.types.mimoji.scanface

import android.util.Pair
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The face scan's status in the camera page, as (status, text): 7 a line of text to show, 9 the scan
 * is over, 16 waiting for a face.
 */
class ScanFaceViewModel : ViewModel() {
    val pairData = MutableLiveData<Pair<Int, String>>()
}
