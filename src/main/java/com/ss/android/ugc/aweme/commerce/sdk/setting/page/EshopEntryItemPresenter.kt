/*
 * Sets up the e-shop entry in a settings list and handles its click. bindEshopItem shows the item
 * only for a signed-in user and picks its texts from the user's commerce-entry flag. It attaches a
 * click listener that keeps the activity and that user. A click goes to handleEshopClick. There a
 * user without a bound phone is sent to phone binding. A commerce-entry user goes through
 * verification, whose EshopOpenCallback later opens the toolbox page. Any other user opens the
 * e-shop directly.
 */
package com.ss.android.ugc.aweme.commerce.sdk.setting.page

import android.app.Activity
import android.text.TextUtils
import android.view.View
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.bytedance.ies.abmock.SettingsManager
import com.bytedance.ies.dmt.ui.common.views.CommonItemView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.AccountService
import com.ss.android.ugc.aweme.IAccountService
import com.ss.android.ugc.aweme.account.AccountProxyService
import com.ss.android.ugc.aweme.commerce.sdk.events.SettingPageClickEvent
import com.ss.android.ugc.aweme.commerce.sdk.navigation.CommerceNavigator
import com.ss.android.ugc.aweme.commerce.sdk.service.CommerceMainServiceHolder
import com.ss.android.ugc.aweme.commerce.sdk.verify.VerifyDialogHelper
import com.ss.android.ugc.aweme.commerce.service.animation.CommerceResources
import com.ss.android.ugc.aweme.commerce.service.callback.EshopAction
import com.ss.android.ugc.aweme.commerce.service.setting.SettingItemBinder
import com.ss.android.ugc.aweme.profile.model.User

class EshopEntryItemPresenter : SettingItemBinder {

  companion object {
    /**
     * Passed to each PatchProxy.proxy call in the presenter. When the proxy reports a call as
     * supported, that method returns without running its own body.
     */
    @JvmStatic
    var patchRedirect: ChangeQuickRedirect? = null
  }

  /**
   * Shows the item and sets its click handling only when a user is signed in. Otherwise it
   * returns early and leaves the item's visibility as it was.
   */
  override fun bindEshopItem(context: Activity, itemView: CommonItemView) {
    if (PatchProxy.proxy(
        arrayOf<Any>(
          context,
          itemView
        ), this, patchRedirect,
        false, 69777
      ).isSupported
    ) return
    // A null from the factory leaves accountService null, and the chain below then ends the
    // method.
    val accountService = AccountService.createIAccountServicebyMonsterPlugin(false) as IAccountService?
    val userService = accountService?.userService()
    // A missing account service, a missing user service, a signed-out state and a null current
    // user all return here, before any listener is set.
    val user = userService?.takeIf { it.isLogin }?.curUser ?: return
    itemView.visibility = View.VISIBLE
    // The listener captures this user object, so a change to the user is only seen after the item
    // is bound again.
    itemView.setOnClickListener(EshopItemClickListener(this, context, user))
    if (user.isWithCommerceEntry) {
      itemView.setLeftText(CommerceResources.resourceHelper.getString(context, R.string.eshop))
      // Clears any description that an earlier bind may have left on the right side.
      itemView.setRightText("")
    } else {
      itemView.setLeftText(
        CommerceResources.resourceHelper.getString(
          context,
          R.string.reg_phone_go_to_open
        )
      )
      itemView.setRightText(
        CommerceResources.resourceHelper.getString(
          context,
          R.string.eshop_entry_desc
        )
      )
    }
  }

  /**
   * Forwards each click to the presenter's handleEshopClick with the activity and user from bind
   * time.
   */
  private class EshopItemClickListener(
    private val presenter: EshopEntryItemPresenter,
    private val context: Activity,
    private val user: User
  ) : View.OnClickListener {
    companion object {
      @JvmStatic
      var patchRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(view: View?) {
      if (PatchProxy.proxy(
          arrayOf<Any?>(view),
          this, patchRedirect, false,
          69776
        ).isSupported
      ) return
      ClickAgent.onClick(view)
      presenter.handleEshopClick(context, user)
    }
  }

  /**
   * Given to VerifyDialogHelper.subscribeVerify. Opening the toolbox happens only when something
   * calls openEshopToolbox on it, not inside handleEshopClick.
   */
  private class EshopOpenCallback(private val activity: Activity) : EshopAction {
    companion object {
      @JvmStatic
      var patchRedirect: ChangeQuickRedirect? = null
    }

    override fun openEshopToolbox() {
      if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 69775).isSupported) return
      // The same fixed URL is given as the default here and used again below when the result is
      // empty. Either way a non-empty URL reaches openRN.
      val entryUrl = SettingsManager.getInstance().a(
        BusinessEshopManagerSettings::class.java,
          "business_eshop_manager",
        "https://store.example/falcon/e_commerce/rn/new_eshop_toolbox/?status_bar_color=ffffff&status_font_dark=1&hide_nav_bar=1&loading_bgcolor=ffffff")
      val commerceService = CommerceMainServiceHolder.CommerceRouter.service
      commerceService.openRN(
        if (TextUtils.isEmpty(entryUrl)) "https://store.example/falcon/e_commerce/rn/new_eshop_toolbox/?status_bar_color=ffffff&status_font_dark=1&hide_nav_bar=1&loading_bgcolor=ffffff" else entryUrl,
        HashMap(),
        activity
      )
    }
  }

  /**
   * Asks for a bound phone first; otherwise verifies before opening the e-shop,
   * or opens it directly, then reports the click.
   */
  private fun handleEshopClick(context: Activity, userEntity: User) {
    if (PatchProxy.proxy(
        arrayOf<Any>(
          context,
          userEntity
        ), this,
        patchRedirect, false, 69778
      ).isSupported
    ) return

    val needVerify: Boolean
    // TextUtils.isEmpty also treats null as empty. A user without a bound phone is only sent to
    // binding, and no click event is sent.
    if (TextUtils.isEmpty(userEntity.bindPhone)) {
      AccountProxyService.get().bindMobile(context, "", null, null)
      return
    } else if (userEntity.isWithCommerceEntry) {
      // to verify
      val eshopOpenCallback = EshopOpenCallback(context)
      VerifyDialogHelper.subscribeVerify(context, eshopOpenCallback)
      // Marks that the click went through verification, so the event below carries verifyRequired
      // "1".
      needVerify = true
    } else {
      // do open eshop
      CommerceNavigator.openEshop(context, "setting_page")
      needVerify = false
    }
    // Reached only by the two branches that passed the phone check: "1" for the verify path, "0"
    // for direct opening.
    SettingPageClickEvent().apply {
      entrance = "setting_page"
      verifyRequired = if (needVerify) "1" else "0"
    }.send()
  }
}
