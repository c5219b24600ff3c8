/*
 * Handles a tap on one category tab. It selects the tab in the layout, swaps the bound tab views,
 * vibrates, publishes the index to the shared EffectViewModelHolder LiveData and logs the switch.
 */
package com.ss.android.ugc.aweme.infoSticker.category;

import android.view.View;

import com.bytedance.apm.agent.v2.instrumentation.ClickAgent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.infoSticker.EffectViewModelHolder;
import com.ss.android.ugc.aweme.shortvideo.sticker.widget.tablayout.TabLayout;

public final class TabClickListener implements View.OnClickListener {
  public static ChangeQuickRedirect patchRedirect;
  final StickerCategoryController controller;
  final TabLayout.TabItem tabItem;

  TabClickListener(StickerCategoryController controller,
      TabLayout.TabItem tabItem) {
    this.controller = controller;
    this.tabItem = tabItem;
  }

  @Override
  public final void onClick(View view) {
    if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 127232).isSupported) {
      return;
    }

    ClickAgent.onClick(view);

    // selectTab is skipped when the tab is already selected, but every later step still runs on a
    // re-tap.
    if (controller.selectedPosition != tabItem.position) {
      controller.tabLayout.selectTab(tabItem, true);
    }

    // onTabChanged and reportCategorySwitch read the old selectedPosition, so they must run before
    // setSelectedPosition updates it.
    controller.onTabChanged(tabItem, tabItem.position);
    // Vibrates for 6 milliseconds through Vibrator.vibrate(long). The vibrator field must be
    // assigned first.
    controller.vibrator.vibrate(6);
    controller.canSwitchTab = false;
    EffectViewModelHolder.of(
        controller.activity).getSelectedTabIndex().setValue(tabItem.position);
    controller.reportCategorySwitch(tabItem.position);
    controller.setSelectedPosition(tabItem.position);
  }
}
