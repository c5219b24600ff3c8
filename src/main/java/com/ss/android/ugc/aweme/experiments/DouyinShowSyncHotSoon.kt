/*
 * Declares the hd_transfer_switch experiment with integer groups SHOW (1) and NOT_SHOW (0), where
 * NOT_SHOW carries Group(true).
 */
package com.ss.android.ugc.aweme.experiments

import com.bytedance.ies.abmock.annotations.ABKey
import com.bytedance.ies.abmock.annotations.Group

/**
 * 是否显示同步入口 AB测试
 */

@ABKey("hd_transfer_switch")
object DouyinShowSyncHotSoon {

    @Group
    const val SHOW = 1

    @Group(true)
    const val NOT_SHOW = 0
}
