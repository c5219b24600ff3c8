/*
 * Holds a live gender value, 1 for women and 0 for men, starting at 1; isWomen treats only 1 as
 * women.
 */
package com.bytedance.android.xferrari.effect.impl

import com.ss.android.ugc.aweme.utils.SafeMutableLiveData

abstract class BeautyViewModel {
    // value: 1 ： 女生, 0 : 男生
    @JvmField
    val liveData = SafeMutableLiveData<Int>()

    @JvmField
    val initialValue = 1

    companion object {
        fun isWomen(value: Int) = value == 1
    }

}
