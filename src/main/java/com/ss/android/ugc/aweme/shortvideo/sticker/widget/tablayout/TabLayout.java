package com.ss.android.ugc.aweme.shortvideo.sticker.widget.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * A horizontally scrolling row of tabs for the sticker, filter and beauty panels. Each tab shows
 * the custom view given to it; a click on a tab selects it, and the selection listeners hear
 * about selected, unselected and reselected tabs.
 */
public class TabLayout extends HorizontalScrollView {

    private final LinearLayout tabStrip;
    private final List<TabItem> tabs = new ArrayList<>();
    private final List<TabSelectionListener> selectionListeners = new ArrayList<>();
    private final List<OnTabSelectedListener> selectedListeners = new ArrayList<>();
    private TabItem selectedTab;
    private int tabMargin;

    public TabLayout(Context context) {
        this(context, null);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
        tabStrip = new LinearLayout(context);
        tabStrip.setOrientation(LinearLayout.HORIZONTAL);
        super.addView(tabStrip, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public TabItem newTab() {
        return new TabItem(this);
    }

    public void addTab(TabItem tab) {
        addTab(tab, tabs.isEmpty());
    }

    /** Adds tab at the end; the first tab added is selected unless setSelected is false. */
    public void addTab(TabItem tab, boolean setSelected) {
        tab.parent = this;
        tab.position = tabs.size();
        tabs.add(tab);
        TabView tabView = tab.view;
        tabView.setOnClickListener(v -> selectTab(tab));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (tab.position > 0) {
            lp.leftMargin = tabMargin;
        }
        tabStrip.addView(tabView, lp);
        if (setSelected) {
            selectTab(tab);
        }
    }

    public void removeAllTabs() {
        tabStrip.removeAllViews();
        for (TabItem tab : tabs) {
            tab.position = -1;
            tab.parent = null;
        }
        tabs.clear();
        selectedTab = null;
    }

    public int getTabCount() {
        return tabs.size();
    }

    public TabItem getTabAt(int index) {
        return index < 0 || index >= tabs.size() ? null : tabs.get(index);
    }

    /** The view that holds the tab at index, or null. */
    public View getTabViewAt(int index) {
        TabItem tab = getTabAt(index);
        return tab == null ? null : tab.view;
    }

    public View getTabView(int index) {
        return getTabViewAt(index);
    }

    public TabItem getCurSelectedTab() {
        return selectedTab;
    }

    public int getSelectedTabPosition() {
        return selectedTab == null ? -1 : selectedTab.position;
    }

    /** Space in pixels between two tabs. */
    public void setTabMargin(int margin) {
        tabMargin = margin;
        for (int i = 1; i < tabStrip.getChildCount(); i++) {
            View child = tabStrip.getChildAt(i);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) child.getLayoutParams();
            lp.leftMargin = margin;
            child.setLayoutParams(lp);
        }
    }

    public void addOnTabSelectedListener(TabSelectionListener listener) {
        if (listener != null && !selectionListeners.contains(listener)) {
            selectionListeners.add(listener);
        }
    }

    public void removeOnTabSelectedListener(TabSelectionListener listener) {
        selectionListeners.remove(listener);
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        if (listener != null && !selectedListeners.contains(listener)) {
            selectedListeners.add(listener);
        }
    }

    public void removeOnTabSelectedListener(OnTabSelectedListener listener) {
        selectedListeners.remove(listener);
    }

    /** Drops the selection without telling the listeners. */
    public void clearSelectedTab() {
        if (selectedTab != null) {
            selectedTab.view.setSelected(false);
        }
        selectedTab = null;
    }

    public void selectTab(Tab tab) {
        selectTab(tab, true);
    }

    /** Selects tab (null clears the selection); with notify, the listeners are told. */
    public void selectTab(Tab tab, boolean notify) {
        TabItem item = tab instanceof TabItem && ((TabItem) tab).parent == this ? (TabItem) tab : null;
        TabItem previous = selectedTab;
        if (item != null && item == previous) {
            if (notify) {
                for (TabSelectionListener l : new ArrayList<>(selectionListeners)) {
                    l.onTabReselected(item);
                }
                for (OnTabSelectedListener l : new ArrayList<>(selectedListeners)) {
                    l.onTabReselected(item);
                }
            }
            return;
        }
        if (previous != null) {
            previous.view.setSelected(false);
        }
        selectedTab = item;
        if (item != null) {
            item.view.setSelected(true);
            scrollToTab(item);
        }
        if (!notify) {
            return;
        }
        if (previous != null) {
            for (TabSelectionListener l : new ArrayList<>(selectionListeners)) {
                l.onTabUnselected(previous);
            }
            for (OnTabSelectedListener l : new ArrayList<>(selectedListeners)) {
                l.onTabUnselected(previous);
            }
        }
        if (item != null) {
            for (TabSelectionListener l : new ArrayList<>(selectionListeners)) {
                l.onTabSelected(item);
            }
            for (OnTabSelectedListener l : new ArrayList<>(selectedListeners)) {
                l.onTabSelected(item);
            }
        }
    }

    private void scrollToTab(TabItem tab) {
        View view = tab.view;
        if (view.getWidth() == 0) {
            return;
        }
        int target = view.getLeft() + view.getWidth() / 2 - getWidth() / 2;
        smoothScrollTo(Math.max(0, target), 0);
    }

    /** Base of a tab: its place in the row, its custom view and the view that holds it. */
    public static class Tab {
        /** Index in the row, -1 once removed. */
        public int position = -1;
        public View customView;
        public final TabView view;
        TabLayout parent;

        Tab(TabLayout parent) {
            this.parent = parent;
            this.view = new TabView(parent.getContext());
        }

        public void select() {
            if (parent != null) {
                parent.selectTab(this);
            }
        }

        public boolean isSelected() {
            return parent != null && parent.getCurSelectedTab() == this;
        }
    }

    /** A tab of this layout, made by newTab(). */
    public static class TabItem extends Tab {

        TabItem(TabLayout parent) {
            super(parent);
        }

        public TabItem setCustomView(View view) {
            if (customView != null) {
                this.view.removeView(customView);
            }
            customView = view;
            if (view != null) {
                ViewParent old = view.getParent();
                if (old instanceof ViewGroup) {
                    ((ViewGroup) old).removeView(view);
                }
                this.view.addView(view, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            return this;
        }
    }

    /** The clickable frame of one tab; its selected state follows the tab's. */
    public static class TabView extends FrameLayout {
        public TabView(Context context) {
            super(context);
        }
    }

    /**
     * Hears tab selection changes. Implementations override either the "-ed" methods or the short
     * ones; the "-ed" ones are called and by default pass on to the short ones.
     */
    public interface TabSelectionListener {
        default void onTabSelected(TabItem tab) {
            onTabSelect(tab);
        }

        default void onTabUnselected(TabItem tab) {
            onTabUnselect(tab);
        }

        default void onTabReselected(TabItem tab) {
            onTabReselect(tab);
        }

        default void onTabSelect(TabItem tab) {
        }

        default void onTabUnselect(TabItem tab) {
        }

        default void onTabReselect(TabItem tab) {
        }
    }

    /** Hears only selections; either method may be overridden, as in TabSelectionListener. */
    public interface SingleTabSelectListener {
        default void onTabSelected(TabItem tab) {
            onTabSelect(tab);
        }

        default void onTabSelect(TabItem tab) {
        }
    }

    /** Selection listener in the shape of the material TabLayout's. */
    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }

    /** Follows a ViewPager: the tab of the selected page gets selected. */
    public static class TabLayoutOnPageChangeListener implements ViewPager.OnPageChangeListener {
        private final WeakReference<TabLayout> tabLayoutRef;

        public TabLayoutOnPageChangeListener(TabLayout tabLayout) {
            tabLayoutRef = new WeakReference<>(tabLayout);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            TabLayout tabLayout = tabLayoutRef.get();
            if (tabLayout != null && tabLayout.getSelectedTabPosition() != position) {
                TabItem tab = tabLayout.getTabAt(position);
                if (tab != null) {
                    tabLayout.selectTab(tab);
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }
}
