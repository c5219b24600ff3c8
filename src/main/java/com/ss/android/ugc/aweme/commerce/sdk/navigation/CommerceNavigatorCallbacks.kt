/*
 * Implements three callbacks for commerce navigation. One opens a URL and returns
 * CommerceNavigator.openUrl's Boolean, one opens the e-shop toolbox React Native page through the
 * host live service, and one opens the purchase page of the promotion whose id was fixed at
 * construction. Each first passes its call to PatchProxy and returns early when the Robust
 * redirect supports it.
 */
package com.ss.android.ugc.aweme.commerce.sdk.navigation

import android.app.Activity
import android.content.Context
import android.widget.Toast
import com.bytedance.ies.abmock.ABTestManager
import com.bytedance.ies.dmt.ui.toast.DmtToast
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.commerce.sdk.host.CommerceMainServiceHolder
import com.ss.android.ugc.aweme.commerce.sdk.setting.page.BusinessEshopManagerSettings
import com.ss.android.ugc.aweme.commerce.sdk.util.CommerceRouter
import com.ss.android.ugc.aweme.commerce.service.eshop.EshopAction
import com.ss.android.ugc.aweme.commerce.service.params.CommerceParams2
import com.ss.android.ugc.aweme.commerce.service.params.GoodsParams
import com.ss.android.ugc.aweme.commerce.service.models.PromotionItem
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.profile.model.User
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function2

/**
 * Captures the activity and url, either of which may be null, and opens the URL only when invoked.
 */
class UrlOpenChecker(private val fromAct: Activity?, private val url: String?) : Function0<Boolean> {
  companion object {
    @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
  }
  
  override fun invoke(): Boolean {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 69289)
    if (result.isSupported) {
      // A supporting redirect supplies the Boolean itself, and the cast throws if its result is
      // not a Boolean.
      return result.result as Boolean
    }
    return CommerceNavigator.openUrl(fromAct, url)
  }

}

class EshopOpener(private val activity: Activity) : EshopAction {
  companion object {
    @JvmField var patchRedirect: ChangeQuickRedirect? = null
  }
  
  override fun openEshop() {
    if (PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 69287).isSupported) {
      return 
    }
    // The host live service is fetched on every call, not kept.
    val rnCloseToolHost = CommerceMainServiceHolder.provideHostCommerceLive()
    // The settings value overrides the built-in toolbox page address.
    rnCloseToolHost.openRN(ABTestManager.getInstance().getValue(BusinessEshopManagerSettings::class.java, "business_eshop_manager", "https://eshop.example/falcon/e_commerce/rn/new_eshop_toolbox/?status_bar_color=ffffff&status_font_dark=1&hide_nav_bar=1&loading_bgcolor=ffffff"), HashMap<String, Any>(), activity)
  }

}

// Opens the purchase page of the promotion with the wanted id, or shows a toast when none matches.
class ProductSelectedHandler(private val promotionSource: Long, private val aweme: Aweme, private val enterFrom: String?, private val promotionId: String?, private val context: Context?, private val enterMethod: String?, private val author: User?, private val currentPosition: Long, private val entranceInfo: String?) : Function2<List<PromotionItem>?, String?, Unit> {
  companion object {
    @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
  }
  
  override fun invoke(promotions: List<PromotionItem>?, shareImage: String?): Unit {
    if (PatchProxy.proxy(arrayOf<Any?>(promotions, shareImage), this, changeQuickRedirect, false, 69288).isSupported) {
      return 
    }
    var promotionToOpen : PromotionItem? = null
    if (promotions != null) {
      // The first item whose id equals promotionId wins, so with duplicates the earlier one opens,
      // and a null promotionId matches an item with a null id.
      promotionToOpen = promotions.firstOrNull { 
      it.promotionId == promotionId}
    }
    if (promotionToOpen != null) {
      var promotionItem = promotionToOpen
      if (promotionItem != null) {
        // These buy-button links are null when the item has no buy button.
        var url = promotionItem.buyBtn?.webUrl
        var micro = promotionItem.buyBtn?.smallAppUrl
        var urlApp = promotionItem.buyBtn?.openAppUrl
        // The product source is passed as text, so a source of 3 becomes "3", and enterFrom
        // becomes the open type.
        val goodsParams = GoodsParams()
        goodsParams.ownerId = aweme.authorUid
        goodsParams.awemeId = aweme.aid
        goodsParams.productPromotionId = promotionId
        goodsParams.productPromotionSource = promotionSource.toString()
        goodsParams.openType = enterFrom
        // context must be an Activity here, and the cast throws on any other context or on null.
        CommerceRouter.verifyAndOpenProduct(context as Activity, CommerceParams2(promotionSource, promotionId, url, micro, urlApp, null, goodsParams))
        return 
      }
    }
    // Reached when promotions is null or no id matched.
    DmtToast.makeText(context, context?.getString(R.string.commercialize_not_found_promotion_alter_text), Toast.LENGTH_SHORT, 1).show()
  }

}
