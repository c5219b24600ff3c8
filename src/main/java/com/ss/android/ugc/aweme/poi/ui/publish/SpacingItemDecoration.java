/*
 * Item decoration for a horizontal RecyclerView that adds dp-converted gaps beside each item: 16
 * dp before the first, 10 dp after every item but the last, and 16 dp after the last.
 */
package com.ss.android.ugc.aweme.poi.ui.publish;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.common.utility.UIUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    public static ChangeQuickRedirect changeQuickRedirect;

    final SpeedRecommendPoiContainer container;

    public SpacingItemDecoration(SpeedRecommendPoiContainer container) {
        this.container = container;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (PatchProxy.proxy(new Object[]{outRect, view, parent, state}, this, changeQuickRedirect, false, 154016).isSupported) {
            return;
        }
        // For a view with no adapter position, getChildAdapterPosition gives NO_POSITION (-1),
        // which takes the else branch and gets no left gap.
        int position = parent.getChildAdapterPosition(view);
        int left;
        int right;

        if (position == 0) {
            left = (int) UIUtils.dip2Px(container.getContext(), 16);
        } else {
            left = 0;
        }

        // A single item is both first and last, so it gets 16 dp on each side; three items get
        // right gaps of 10, 10 and 16 dp.
        if (position != parent.getAdapter().getItemCount() - 1) {
            right = (int) UIUtils.dip2Px(container.getContext(), 10);
        } else {
            right = (int) UIUtils.dip2Px(container.getContext(), 16);
        }

        // Top and bottom stay zero, so only horizontal spacing changes.
        outRect.set(left, 0, right, 0);
    }
}
