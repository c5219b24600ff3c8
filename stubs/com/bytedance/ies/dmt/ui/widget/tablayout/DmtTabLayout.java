// Stand-in for the UI kit's tab strip (com.bytedance.ies.dmt.ui.widget.tablayout), which no registry serves.
// A scrolling row of tabs, one per page of a ViewPager, with a line under the selected one.
package com.bytedance.ies.dmt.ui.widget.tablayout;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bytedance.ies.dmt.ui.widget.DmtTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A tab click goes to the click listener when one is set (it decides whether to select the tab)
 * and selects the tab otherwise. b, f, f.e and f.a() are the kit's obfuscated names the app calls.
 */
public class DmtTabLayout extends HorizontalScrollView {

    /** Click listener under the kit's obfuscated names. */
    public interface b {
        void a(f tab);
    }

    public interface OnTabClickListener {
        void onTabClick(Tab tab);
    }

    /** A tab under the kit's obfuscated names: e is its position, a() selects it. */
    public static class f {
        final DmtTabLayout parent;
        public int e;
        View view;

        f(DmtTabLayout parent, int position) {
            this.parent = parent;
            this.e = position;
        }

        public void a() {
            parent.selectTab(e);
        }
    }

    public static class Tab extends f {
        public int position;

        Tab(DmtTabLayout parent, int position) {
            super(parent, position);
            this.position = position;
        }

        public void select() {
            a();
        }
    }

    private final LinearLayout strip;
    private final List<Tab> tabs = new ArrayList<>();
    private final Paint indicatorPaint = new Paint();
    private int indicatorHeight;
    private int customTabViewResId;
    private int tabPaddingStart;
    private int tabPaddingTop;
    private int tabPaddingEnd;
    private int tabPaddingBottom;
    private int selected = -1;
    private ViewPager viewPager;
    private PagerAdapter observedAdapter;
    private b obfuscatedClickListener;
    private OnTabClickListener clickListener;

    private final DataSetObserver adapterObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            populate();
        }

        @Override
        public void onInvalidated() {
            populate();
        }
    };

    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            markSelected(position);
        }
    };

    private final ViewPager.OnAdapterChangeListener adapterChangeListener =
            new ViewPager.OnAdapterChangeListener() {
                @Override
                public void onAdapterChanged(@NonNull ViewPager pager, @Nullable PagerAdapter oldAdapter,
                        @Nullable PagerAdapter newAdapter) {
                    observe(newAdapter);
                    populate();
                }
            };

    public DmtTabLayout(Context context) {
        this(context, null);
    }

    public DmtTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DmtTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        setWillNotDraw(false);
        strip = new LinearLayout(context);
        strip.setOrientation(LinearLayout.HORIZONTAL);
        addView(strip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        indicatorHeight = dp(2);
        indicatorPaint.setColor(0xFFFE2C55);
        tabPaddingStart = tabPaddingEnd = dp(12);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    /** Layout inflated for each tab; its TextView (android:id/text1, or the first one) gets the title. */
    public void setCustomTabViewResId(int layoutResId) {
        customTabViewResId = layoutResId;
        populate();
    }

    public void setSelectedTabIndicatorColor(int color) {
        indicatorPaint.setColor(color);
        invalidate();
    }

    /** 0 hides the line. */
    public void setSelectedTabIndicatorHeight(int height) {
        indicatorHeight = height;
        invalidate();
    }

    /** Padding of every tab: start, top, end, bottom. */
    public void a(int start, int top, int end, int bottom) {
        tabPaddingStart = start;
        tabPaddingTop = top;
        tabPaddingEnd = end;
        tabPaddingBottom = bottom;
        for (Tab tab : tabs) {
            tab.view.setPaddingRelative(start, top, end, bottom);
        }
    }

    public void setOnTabClickListener(b listener) {
        obfuscatedClickListener = listener;
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        clickListener = listener;
    }

    /** One tab per page, titled with the page titles; the pager and the tabs follow each other. */
    public void setupWithViewPager(ViewPager pager) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageListener);
            viewPager.removeOnAdapterChangeListener(adapterChangeListener);
        }
        viewPager = pager;
        if (pager == null) {
            observe(null);
            populate();
            return;
        }
        pager.addOnPageChangeListener(pageListener);
        pager.addOnAdapterChangeListener(adapterChangeListener);
        observe(pager.getAdapter());
        populate();
    }

    private void observe(PagerAdapter adapter) {
        if (observedAdapter != null) {
            observedAdapter.unregisterDataSetObserver(adapterObserver);
        }
        observedAdapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(adapterObserver);
        }
    }

    private void populate() {
        strip.removeAllViews();
        tabs.clear();
        PagerAdapter adapter = viewPager != null ? viewPager.getAdapter() : null;
        if (adapter == null) {
            selected = -1;
            invalidate();
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            Tab tab = new Tab(this, i);
            tab.view = createTabView(adapter.getPageTitle(i));
            tab.view.setOnClickListener(v -> onTabClicked(tab));
            strip.addView(tab.view, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            tabs.add(tab);
        }
        markSelected(viewPager.getCurrentItem());
    }

    private View createTabView(CharSequence title) {
        View view;
        TextView text;
        if (customTabViewResId != 0) {
            view = LayoutInflater.from(getContext()).inflate(customTabViewResId, strip, false);
            text = findText(view);
        } else {
            DmtTextView plain = new DmtTextView(getContext());
            plain.setGravity(Gravity.CENTER);
            plain.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            view = plain;
            text = plain;
        }
        if (text != null) {
            text.setText(title);
        }
        view.setPaddingRelative(tabPaddingStart, tabPaddingTop, tabPaddingEnd, tabPaddingBottom);
        return view;
    }

    private static TextView findText(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        View text1 = view.findViewById(android.R.id.text1);
        if (text1 instanceof TextView) {
            return (TextView) text1;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void onTabClicked(Tab tab) {
        if (obfuscatedClickListener != null) {
            obfuscatedClickListener.a(tab);
        } else if (clickListener != null) {
            clickListener.onTabClick(tab);
        } else {
            tab.select();
        }
    }

    void selectTab(int position) {
        markSelected(position);
        if (viewPager != null && viewPager.getCurrentItem() != position) {
            viewPager.setCurrentItem(position);
        }
    }

    private void markSelected(int position) {
        if (position < 0 || position >= tabs.size()) {
            return;
        }
        selected = position;
        for (Tab tab : tabs) {
            tab.view.setSelected(tab.position == position);
        }
        View view = tabs.get(position).view;
        post(() -> smoothScrollTo(Math.max(0, view.getLeft() - (getWidth() - view.getWidth()) / 2), 0));
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (indicatorHeight <= 0 || selected < 0 || selected >= tabs.size()) {
            return;
        }
        View view = tabs.get(selected).view;
        int bottom = getHeight() - getPaddingBottom();
        canvas.drawRect(strip.getLeft() + view.getLeft(), bottom - indicatorHeight,
                strip.getLeft() + view.getRight(), bottom, indicatorPaint);
    }
}
