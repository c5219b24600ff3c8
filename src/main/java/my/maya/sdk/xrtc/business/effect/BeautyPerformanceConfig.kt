/*
 * Singleton view model that reports the live data's current value, or initialValue when that value
 * is null.
 */
package my.maya.sdk.xrtc.business.effect

import com.bytedance.android.xferrari.effect.impl.BeautyViewModel
import com.ss.android.ugc.aweme.utils.LiveDataUtils

object BeautyPerformanceConfig : BeautyViewModel() {
  fun getConfigValue(): Int {
    return LiveDataUtils.getValue(liveData) ?:
    initialValue
  }
}
