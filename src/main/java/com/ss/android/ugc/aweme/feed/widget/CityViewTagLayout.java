/*
 * setData rebuilds the grid from scratch on each call, one TextView tag per city, flowing into
 * three columns of equal width. Each tag's click reads the listener field at click time, so a
 * listener set after setData still receives the taps.
 */
package com.ss.android.ugc.aweme.feed.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.GridLayout;
import android.widget.TextView;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.feed.model.NearbyCities;

import java.util.List;

/** The cities as tags, three a row; a tapped tag tells the listener its city. */
public class CityViewTagLayout extends GridLayout {
    public interface CityTagSelectListener {
        void onTagSelected(NearbyCities.CityBean cityBean);
    }

    private CityTagSelectListener listener;

    public CityViewTagLayout(Context context) {
        this(context, null);
    }

    public CityViewTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(3);
    }

    public void setListener(CityTagSelectListener listener) {
        this.listener = listener;
    }

    public void setData(List<NearbyCities.CityBean> cities) {
        // Old tags are removed first, so a null list just empties the grid.
        removeAllViews();
        if (cities == null) {
            return;
        }
        // Converts 4dp to pixels, used as each tag's margin and doubled for its inner padding; at
        // density 2 that is 8px margin and 16px padding.
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        for (NearbyCities.CityBean city : cities) {
            TextView tag = new TextView(getContext());
            tag.setText(city.name);
            tag.setGravity(Gravity.CENTER);
            tag.setSingleLine();
            tag.setBackgroundResource(R.drawable.app_city_tag_bg);
            tag.setPadding(margin * 2, margin * 2, margin * 2, margin * 2);
            tag.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onTagSelected(city);
                }
            });
            // Column weight 1 with width 0 splits each row evenly among the three columns;
            // UNDEFINED lets the grid place tags in order.
            LayoutParams params = new LayoutParams(spec(UNDEFINED), spec(UNDEFINED, 1f));
            params.width = 0;
            params.setMargins(margin, margin, margin, margin);
            addView(tag, params);
        }
    }
}
