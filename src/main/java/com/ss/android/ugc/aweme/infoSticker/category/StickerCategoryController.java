/*
 * Builds and drives a horizontal strip of sticker category tabs. setupTabLayout turns a list of
 * EffectCategoryResponse objects into custom tab views, wires each one to TabClickListener and
 * TabTouchListener, and notifies the presenter of each added tab. Selection state lives in
 * selectedPosition. onTabChanged unbinds the old tab and binds the new one, and
 * reportCategorySwitch logs only while selectedPosition still holds the old index, so both must
 * run before setSelectedPosition. The public view fields, activity and vibrator are used without
 * null checks and must be assigned before setupTabLayout or any listener runs.
 */
package com.ss.android.ugc.aweme.infoSticker.category;

import android.os.Bundle;
import android.os.Build;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.common.utility.UIUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.infoSticker.CategoryPresenter;
import com.ss.android.ugc.aweme.infoSticker.EffectViewModelHolder;
import com.ss.android.ugc.aweme.port.in.AppProvider;
import com.ss.android.ugc.aweme.shortvideo.sticker.widget.tablayout.TabLayout;
import com.ss.android.ugc.aweme.themechange.base.AVDmtTextView;
import com.ss.android.ugc.aweme.tools.LocaleUtils;
import com.ss.android.ugc.effectmanager.effect.model.EffectCategoryResponse;

import java.util.List;

public final class StickerCategoryController {

  public static ChangeQuickRedirect patchRedirect;

  /**
   * The value is converted from dp once, at class load, using the application context, so
   * AppProvider must already hold the application when this class is first used.
   */
  public static final float defaultTabWidth = UIUtils.dip2Px(AppProvider.getApplication(), 86.0f);

  public static final float selectedTabWidth = UIUtils.dip2Px(AppProvider.getApplication(), 80.0f);
  /**
   * These are pixel margins applied by position(), truncated to int. edgeMargin goes at the start
   * of the first tab and the end of the last tab, and gapMargin goes at the start of every other
   * tab.
   */
  public float edgeMargin;
  public float gapMargin;
  public float spacing;
  public int maxVisibleTabs = 8;
  public Vibrator vibrator;
  public float scrollOffset;
  public View overlayView;
  public int pendingPosition;
  /**
   * SelectionFlagObserver writes this from LiveData, and TabClickListener sets it to false after
   * each tap.
   */
  public boolean canSwitchTab;
  public String eventSource;
  /**
   * Index of the tab currently bound as selected. It starts at 0, matching the first tab that
   * setupTabLayout binds.
   */
  public int selectedPosition;
  public LinearLayout rightPanel;
  public TabLayout tabLayout;
  public AVDmtTextView titleView;
  public AVDmtTextView subtitleView;
  public LinearLayout leftPanel;

  public FragmentActivity activity;
  CategoryPresenter presenter;
  /**
   * Last list passed to setupTabLayout. reportCategorySwitch reads category ids from it by index.
   */
  List<EffectCategoryResponse> categories;

  private float tabTextSizeSmall = 6.5f;
  private float tabTextSizeLarge = 8.5f;

  public StickerCategoryController(CategoryPresenter presenter) {
    this.presenter = presenter;
  }

  /**
   * Reads the subtitle from the bundle_subtitle key and resets the right panel's vertical offset.
   * It then swaps finishLayout in for the left panel, which GONE removes from layout.
   */
  public final void showSubtitle(Bundle args, View finishLayout) {
    if (PatchProxy.proxy(new Object[]{args, finishLayout}, this, patchRedirect, false, 127249).isSupported) {
      return;
    }

    subtitleView.setText(args.getString("bundle_subtitle"));
    rightPanel.setTranslationY(0.0f);

    leftPanel.setVisibility(View.GONE);
    finishLayout.setVisibility(View.VISIBLE);
  }

  /**
   * Call this only after reportCategorySwitch and onTabChanged, because both compare against the
   * old value.
   */
  public final void setSelectedPosition(int position) {
    if (selectedPosition == position) {
      return;
    }
    selectedPosition = position;
  }

  public final void setupTabLayout(List<EffectCategoryResponse> tabItems) {
    if (PatchProxy.proxy(new Object[]{tabItems}, this, patchRedirect, false, 127240).isSupported) {
      return;
    }

    // The list is stored before the empty check, so a null or empty update still replaces the
    // stored categories.
    categories = tabItems;
    if (tabItems == null || tabItems.size() == 0) {
      return;
    }

    // The tab view at index i is fetched after addTab, so listeners attach to the view just added.
    // This relies on the tab layout starting empty.
    int i = 0;
    while (i < tabItems.size()) {
      TabLayout.TabItem tabItem = tabLayout.newTab();
      CategoryTabItem item = new CategoryTabItem(activity, i);
      EffectCategoryResponse category = tabItems.get(i);
      presenter.bindTabView(item, activity, category);

      // These are set after presenter binding, so they take precedence over any values the
      // presenter gave these properties.
      item.setImageUrl(category.getIcon_selected_url());
      item.setParentBackground(null);

      tabItem.setCustomView(item);
      tabLayout.addTab(tabItem);
      View tabView = tabLayout.getTabViewAt(i);
      setTabClick(tabItem, tabView);
      setTabTouch(tabLayout.getTabViewAt(i), item);
      notifyTabAdded(tabItems.size(), i);

      // Only the first tab is bound as selected, matching the initial selectedPosition of 0.
      if (i == 0) {
        bindTab(item);
      }

      subtitleView.setText(tabItems.get(0).getName());
      i++;
    }

    // Right-to-left layouts start scrolled past the first tab
    if (LocaleUtils.isRtl(activity)) {
      // Posting queues the scroll on the UI thread behind pending work, giving the new tabs a
      // chance to be measured first.
      tabLayout.post(new TabScrollRunnable(this));
    }
  }

  private void setTabClick(final TabLayout.TabItem tabItem, View tabView) {
    if (PatchProxy.proxy(new Object[]{tabItem, tabView}, this, patchRedirect, false, 127247).isSupported) {
      return;
    }
    tabView.setOnClickListener(new TabClickListener(this, tabItem));
  }

  private void setTabTouch(View tabView, final CategoryTabItem item) {
    if (PatchProxy.proxy(new Object[]{tabView, item}, this, patchRedirect, false, 127238).isSupported) {
      return;
    }
    tabView.setOnTouchListener(new TabTouchListener(this, item));
  }

  private void notifyTabAdded(int tabCount, int position) {
    if (PatchProxy.proxy(new Object[]{tabCount, position}, this, patchRedirect, false, 127235).isSupported) {
      return;
    }
    presenter.onTabAdded(this, tabCount, position);
  }

  /**
   * This always returns false, so the touch is not consumed and the tab view's click handling can
   * still reach TabClickListener.
   */
  final boolean onTouchTab(CategoryTabItem item, View view, MotionEvent event) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{item, view, event}, this, patchRedirect, false, 127255);
    if (result.isSupported) {
      return (Boolean) result.result;
    }
    presenter.onTabTouch(item, view, event);
    return false;
  }

  /**
   * Scrolls horizontally by the measured width of the layout's first child. It needs at least one
   * child and a finished measure pass, otherwise the width is 0.
   */
  final void scrollToStart() {
    if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 127252).isSupported) {
      return;
    }
    tabLayout.scrollTo(tabLayout.getChildAt(0).getMeasuredWidth(), 0);
  }

  final void reportCategorySwitch(int position) {
    if (PatchProxy.proxy(new Object[]{position}, this, patchRedirect, false, 127237).isSupported) {
      return;
    }
    // Logs only real changes to a valid index. For example, with 5 categories and selectedPosition
    // 1, position 3 logs the id of categories[3], while 1, -1 or 5 log nothing.
    if (selectedPosition != position && position >= 0 && categories != null && position < categories.size()) {
      CategoryEventLogger.logCategorySwitch(EffectViewModelHolder.of(activity).logParams, eventSource,
          categories.get(position).getId());
    }
  }

  // The second and third arguments are not used; -1 leaves a margin unchanged
  private void setMargins(View v, int topPx, int bottomPx, int leftPx, int rightPx) {
    if (PatchProxy.proxy(new Object[]{v, topPx, bottomPx, leftPx, rightPx}, this, patchRedirect, false, 127244).isSupported) {
      return;
    }
    // When both horizontal values are -1 there is nothing to change, so the layout params are left
    // untouched.
    if (leftPx == -1 && rightPx == -1) {
      return;
    }

    // The cast requires a parent whose layout params support margins, otherwise it throws
    // ClassCastException.
    ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();

    if (leftPx != -1) {
      // From API 17 on, start and end margins are used so they mirror in RTL layouts. Older
      // versions fall back to left and right.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
        p.setMarginStart(leftPx);
      } else {
        p.leftMargin = leftPx;
      }
    }
    if (rightPx != -1) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
        p.setMarginEnd(rightPx);
      } else {
        p.rightMargin = rightPx;
      }
    }

    // Setting the params again triggers a new layout with the changed margins.
    v.setLayoutParams(p);
    v.invalidate();
  }

  public final void position(int tabSize, int position) {
    if (PatchProxy.proxy(new Object[]{tabSize, position}, this, patchRedirect, false, 127236).isSupported) {
      return;
    }
    // Example with tabSize 4: tab 0 gets edgeMargin at the start, tabs 1 and 2 get gapMargin at
    // the start, and tab 3 gets gapMargin at the start and edgeMargin at the end. With tabSize 1
    // the first branch wins, so the single tab gets no end margin.
    if (position == 0) {
      setMargins(tabLayout.getTabViewAt(position), -1, -1, (int) edgeMargin, -1);
    } else if (position == tabSize - 1) {
      setMargins(tabLayout.getTabViewAt(position), -1, -1, (int) gapMargin, (int) edgeMargin);
    } else {
      setMargins(tabLayout.getTabViewAt(position), -1, -1, (int) gapMargin, -1);
    }
  }

  final void bindTab(CategoryTabItem item) {
    if (PatchProxy.proxy(new Object[]{item}, this, patchRedirect, false, 127234).isSupported) {
      return;
    }
    presenter.onTabSelected(item, activity);
  }

  private void unbindTab(CategoryTabItem item) {
    if (PatchProxy.proxy(new Object[]{item}, this, patchRedirect, false, 127246).isSupported) {
      return;
    }
    presenter.onTabUnselected(item, activity);
  }

  public final void onTabChanged(TabLayout.TabItem tabItem, int position) {
    if (PatchProxy.proxy(new Object[]{tabItem, position}, this, patchRedirect, false, 127245).isSupported) {
      return;
    }

    // The previous tab is looked up through selectedPosition, which callers have not yet updated.
    TabLayout.TabItem prev = tabLayout.getTabAt(selectedPosition);
    // Re-selecting the current tab rebinds nothing. Only a real change unbinds the old tab and
    // binds the new one.
    if (selectedPosition != position) {
      // instanceof also rejects null custom views, so tabs without a CategoryTabItem are skipped.
      if (prev != null && prev.customView instanceof CategoryTabItem) {
        unbindTab((CategoryTabItem) prev.customView);
      }

      if (tabItem != null && tabItem.customView instanceof CategoryTabItem) {
        bindTab((CategoryTabItem) tabItem.customView);
      }
    }
  }
}
