/*
 * Beauty panel for video calls. Unless the caller passes other values, it uses the "dxmakeup"
 * panel, the configured gender and the "xrtc" storage. Its resource manager is a database loader
 * that is created on first request and then reused. Choosing an effect or switching a tab sends an
 * analytics event that carries the call's answer and host flags. The A/B group comes from the
 * beauty service's removeEyeMakeup value, and the gender passed in is ignored.
 */
package my.maya.sdk.xrtc.business.effect

import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.bytedance.android.xferrari.storage.keva.XQKeva
import com.bytedance.android.xferrari.log.XLog
import com.bytedance.android.xferrari.effect.api.IXQBeautyApi
import com.bytedance.android.xferrari.effect.impl.BaseBeautyPanel
import com.bytedance.android.xferrari.effect.impl.BeautyEffectManager
import com.bytedance.android.xr.business.switchmap.XrCallInfo
import com.bytedance.android.xr.utils.XrApiHolder
import com.bytedance.android.xr.utils.XrKevaProvider
import com.ss.android.ugc.aweme.tools.beauty.BeautyGender
import my.maya.base.service.locator.XServiceManager
import org.json.JSONException
import org.json.JSONObject

class BeautyEffectPanel constructor(activity: AppCompatActivity,
                        panelViewGroup: ViewGroup,
                        panel: String = "dxmakeup",
                        gender: Int = BeautyPerformanceConfig.getConfigValue(),
                        val xqKeva: XQKeva = XrKevaProvider.instance.getKeva("xrtc", 0)) :
  BaseBeautyPanel(activity, panelViewGroup, panel, gender, xqKeva) {

  /**
   * Creating the loader also loads its default resource, so that work happens on the first
   * getResourceManager call rather than when the panel is built.
   */
  private val xsEffectBeautyRes: BeautyEffectManager by lazy {
    BeautyDatabaseLoader(xqKeva)
  }

  override fun getResourceManager(): BeautyEffectManager {
    return xsEffectBeautyRes
  }

  override fun onBeautySelected(effectName: String) {
    val params = JSONObject()
    try {
      params.put("icon_name", effectName)
      params.put("is_answer", XrCallInfo.isAnswer())
      params.put("is_host", XrCallInfo.isHost())
    } catch (e: JSONException) {
      // the event is still reported with whatever params were set
    }
    XrApiHolder.getApi().onEvent("video_call_click_beauty", params)
  }

  override fun onCategoryChanged(tabName: String){
    val params = JSONObject()
    try {
      params.put("tab_name", tabName)
      params.put("is_answer", XrCallInfo.isAnswer())
      params.put("is_host", XrCallInfo.isHost())
    } catch (e: JSONException) {
      // the event is still reported with whatever params were set
    }
    XrApiHolder.getApi().onEvent("video_call_enter_beauty_tab", params)
  }

  /**
   * Looks up the service twice, once for the log and once for the result. A missing service, or
   * one that is not an IXQBeautyApi, yields 0.
   */
  override fun getAbGroup(): Int {
    XLog.log("XQ_Toolline", "XQBeautyPerformanceConfig, enableRemoveEyeMakeup， getImpl = ${(
            XServiceManager.getService(IXQBeautyApi::class.java) as? IXQBeautyApi)?.removeEyeMakeup}")
    return (
            (XServiceManager.getService(IXQBeautyApi::class.java) as?
                    IXQBeautyApi)?.removeEyeMakeup ?: 0)
  }

  //视频会议默认走全场景
  override fun getToolineGender(gender: Int): BeautyGender {
    return BeautyGender.ALL
 }

}
