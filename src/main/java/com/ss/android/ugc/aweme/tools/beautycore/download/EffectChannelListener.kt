/*
 * Handles the result of fetching the beauty panel's effect channel. On success, a coroutine
 * launched in GlobalScope drops empty responses and parses the category list. It then validates
 * the categories against the manager's validation config and stores them on ContextProvider's
 * dispatcher. Only after that does it notify updateNotifier and call onCategoriesLoaded. On
 * failure, the task's exception is sent to ErrorReporter.
 */
package com.ss.android.ugc.aweme.tools.beautycore.download

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.tools.beautycore.BeautyCategory
import com.ss.android.ugc.aweme.tools.beautycore.service.BeautyService
import com.ss.android.ugc.aweme.tools.beautydepencd.common.ErrorReporter
import com.ss.android.ugc.aweme.tools.beautydepencd.common.utils.ContextProvider
import com.ss.android.ugc.effectmanager.common.task.EffectTask2
import com.ss.android.ugc.effectmanager.effect.listener.EffectListener
import com.ss.android.ugc.effectmanager.effect.model.EffectChannelResponse
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * <pre>
 *     desc  : 美颜板块数据拉取监听器
 * </pre>
 */
class EffectChannelListener(
  private val manager: BeautyEffectManager,
  private val callback: BeautyService.PanelCallback?
) : EffectListener<EffectChannelResponse> {

  companion object {
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }

  override fun onFail(task: EffectTask2?) {
    if (PatchProxy.proxy(arrayOf(task), this, changeQuickRedirect, false, 193146).isSupported) return
    if (callback != null) {
      Exception(task?.exception)
    }
    // A failure is reported only when a task object was passed in.
    if (task != null) {
      ErrorReporter.instance.report(task.exception)
    }
  }

  override fun onSuccess(response: EffectChannelResponse?) {
    if (PatchProxy.proxy(arrayOf(response), this, changeQuickRedirect, false, 193145).isSupported) return
    // The parsing runs in GlobalScope, so it is not tied to any caller's lifecycle.
    GlobalScope.launch {
      if (response == null) return@launch
      // 判空
      if ((response.categoryResponseList.isNullOrEmpty())) {
        if ((response.allCategoryEffects.isNullOrEmpty())) {
          callback?.let {
            Exception("data is empty")
          }
          return@launch
        }
      }

      val items =
        if (!response.categoryResponseList.isNullOrEmpty()) {
          manager.parseCategories(response.categoryResponseList)
        } else {
          mutableListOf<BeautyCategory>()
        }


      // 校验数据
      val validate = manager.validator.isValid(manager.getValidationConfig(), items)

      // An invalid result returns before any manager state is changed.
      if (!validate) {
        callback?.let {
          Exception("data is not valid!!!")
        }
        return@launch
      }

      // withContext suspends until updateCategories finishes on the provided dispatcher, so the
      // notifier and onCategoriesLoaded run after the categories are stored.
      withContext(ContextProvider.dispatcher()) {
        manager.updateCategories(items)
      }

      manager.updateNotifier.onCategoriesUpdated(items)

      manager.onCategoriesLoaded(items)
    }
  }
}
