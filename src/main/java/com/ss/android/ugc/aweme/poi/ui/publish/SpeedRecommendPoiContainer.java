/*
 * Horizontal strip of recommended places: it inflates a layout holding a ViewSwitcher and two
 * RecyclerViews, fills the first list through setData, and marks the item that matches a chosen
 * place through updateSelection. setOnItemClick must come before setData, because setData copies
 * the listener into the new adapter only once. The useSecondList flag picks which adapter
 * updateSelection refreshes. ShowNextRunnable and ShowPreviousRunnable flip between the switcher's
 * children through the public viewSwitcher field.
 */
package com.ss.android.ugc.aweme.poi.ui.publish;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.common.utility.UIUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.poi.model.PoiStruct;
import com.ss.android.ugc.aweme.poi.model.SpeedRecommendPoiItem;
import com.ss.android.ugc.aweme.views.WrapLinearLayoutManager;

import java.util.List;

public final class SpeedRecommendPoiContainer extends LinearLayout {

    private ViewGroup rootLayout;

    /**
     * Public so ShowNextRunnable and ShowPreviousRunnable can flip between its children.
     */
    public ViewSwitcher viewSwitcher;

    public RecyclerView recyclerView;

    public RecyclerView secondRecyclerView;

    public SpeedRecommendPoiAdapter adapter;

    /**
     * Refreshed by updateSelection when useSecondList is true; setData does not create it.
     */
    public SpeedRecommendPoiAdapter secondAdapter;

    /**
     * Held here until setData hands it to a new adapter; changing it later does not reach an
     * adapter that already exists.
     */
    public SpeedRecommendPoiAdapter.OnItemClickListener itemClickListener;

    /**
     * False by default, so updateSelection refreshes the first list's adapter.
     */
    public boolean useSecondList;

    public static ChangeQuickRedirect changeQuickRedirect;

    public SpeedRecommendPoiContainer(Context context) {
        this(context, null);
    }

    /**
     * Chains to the three-argument constructor, which does the inflation and the animation setup.
     */
    private SpeedRecommendPoiContainer(Context context, AttributeSet attrs) {
        this(context, null, 0);
    }

    private SpeedRecommendPoiContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, 0);
        // inflate
        if (!PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 154023).isSupported) {
            // Inflating with attachToRoot true adds the layout under this LinearLayout and returns
            // this container, so the lookups below search the inflated children.
            rootLayout = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.xe, this, true);
            viewSwitcher = rootLayout.findViewById(R.id.pcf);
            recyclerView = rootLayout.findViewById(R.id.pd9);
            secondRecyclerView = rootLayout.findViewById(R.id.pda);
        }

        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 154022).isSupported) {
            // The fade-in and fade-out, 900 ms each, run together whenever the switcher changes
            // child, cross-fading the outgoing and incoming views.
            AlphaAnimation fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
            fadeInAnimation.setDuration(900);
            AlphaAnimation fadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);
            fadeOutAnimation.setDuration(900);
            viewSwitcher.setInAnimation(fadeInAnimation);
            viewSwitcher.setOutAnimation(fadeOutAnimation);
        }
    }

    /**
     * Sets selected on each item by comparing place ids with the chosen place, clears every flag
     * when the place is null, then redraws the list in use; the flags only show if these are the
     * item objects the adapter holds.
     */
    public void updateSelection(PoiStruct poiStruct, List<SpeedRecommendPoiItem> items) {
        if (PatchProxy.proxy(new Object[]{poiStruct, items}, this, changeQuickRedirect, false, 154020).isSupported) {
            return;
        }
        if (items == null) {
            return;
        }
        if (poiStruct == null) {
            for (SpeedRecommendPoiItem item : items) {
                item.selected = false;
            }
        } else {
            for (SpeedRecommendPoiItem item : items) {
                // With items whose ids are a and b and a chosen place with id a, the flags become
                // true and false; items sharing the chosen id are all marked.
                if (item.poiStruct.getPoiId().equals(poiStruct.getPoiId())) {
                    item.selected = true;
                } else {
                    item.selected = false;
                }
            }
        }

        // Only the adapter of the list in use is notified, and a missing adapter is skipped.
        if (useSecondList) {
            if (secondAdapter != null) {
                secondAdapter.notifyDataSetChanged();
            }
        } else if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Null or empty input hides the whole container and keeps the old adapter; setData never sets
     * the container back to visible.
     */
    public void setData(List<SpeedRecommendPoiItem> items) {
        if (PatchProxy.proxy(new Object[]{items}, this, changeQuickRedirect, false, 154021).isSupported) {
            return;
        }
        if (items == null || items.size() == 0) {
            setVisibility(View.GONE);
            return;
        }

        // Otherwise the first list gets a fresh horizontal layout manager, one spacing decoration
        // and a new adapter.
        recyclerView.setLayoutManager(new WrapLinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // Removing existing decorations first stops repeated setData calls from stacking offsets;
        // without it each call would add another 16 dp or 10 dp gap.
        while (recyclerView.getItemDecorationCount() > 0) {
            recyclerView.removeItemDecorationAt(0);
        }
        // Same spacing rule as SpacingItemDecoration: 16 dp before the first item, 10 dp between
        // items, 16 dp after the last.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                if (PatchProxy.proxy(new Object[]{outRect, view, parent, state}, this, changeQuickRedirect, false, 154019).isSupported) {
                    return;
                }
                int position = parent.getChildAdapterPosition(view);
                int left;
                int right;

                if (position == 0) {
                    left = (int) UIUtils.dip2Px(getContext(), 16);
                } else {
                    left = 0;
                }

                if (position != parent.getAdapter().getItemCount() - 1) {
                    right = (int) UIUtils.dip2Px(getContext(), 10);
                } else {
                    right = (int) UIUtils.dip2Px(getContext(), 16);
                }

                outRect.set(left, 0, right, 0);
            }
        });

        // Each call replaces the adapter, and the listener copied in is whatever setOnItemClick
        // stored before this call.
        adapter = new SpeedRecommendPoiAdapter(items);
        adapter.itemClickListener = itemClickListener;
        recyclerView.setAdapter(adapter);
    }

    public void setOnItemClick(SpeedRecommendPoiAdapter.OnItemClickListener listener) {
        itemClickListener = listener;
    }
}
