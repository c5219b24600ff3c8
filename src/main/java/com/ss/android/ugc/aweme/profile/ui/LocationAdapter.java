/*
 * Shows one level of region data as plain text rows in a RecyclerView, the top level preceded by
 * fixed rows. Positions past the fixed rows map to list indices by subtracting the fixed row
 * count. Each bind attaches a new click listener object built around this adapter, so the row's
 * region, list index and the adapter's level and callback are reachable from it.
 */
package com.ss.android.ugc.aweme.profile.ui;

import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.profile.util.LocationData;

import java.util.List;

/**
 * The regions of one level of the location picker, one row each; the top level leads with two
 * fixed rows, "*" (hide the location) and "~" (leave it unset), or the first only.
 */
public class LocationAdapter extends RecyclerView.Adapter<LocationAdapter.RowHolder> {
    public static ChangeQuickRedirect patchRedirect;

    public interface OnLocationClickListener {
        void onLocationClick(String code, String name, int position, int level, boolean hasChildren);
    }

    final OnLocationClickListener clickListener;
    final int level;
    private final List<LocationData> items;
    private final int fixedRows;

    LocationAdapter(List<LocationData> items, int level, OnLocationClickListener clickListener) {
        this(items, level, clickListener, false);
    }

    /** With hideUnset, the top level leads with the "*" row only. */
    LocationAdapter(List<LocationData> items, int level, OnLocationClickListener clickListener, boolean hideUnset) {
        this.items = items;
        this.level = level;
        this.clickListener = clickListener;
        // Only level 0 has fixed rows: 2 normally or 1 with hideUnset, so 5 regions at level 0
        // give 7 rows (or 6); deeper levels have none.
        this.fixedRows = level == 0 ? (hideUnset ? 1 : 2) : 0;
    }

    @Override
    public int getItemCount() {
        return fixedRows + items.size();
    }

    @NonNull
    @Override
    public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView row = new TextView(parent.getContext());
        // 16dp converted to pixels for the current screen density, used on all four sides.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, parent.getResources().getDisplayMetrics());
        row.setPadding(padding, padding, padding, padding);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RowHolder(row);
    }

    @Override
    public void onBindViewHolder(@NonNull RowHolder holder, int position) {
        TextView row = (TextView) holder.itemView;
        // Position 0 is the hide row and position 1, when present, the unset row; neither binds
        // any LocationData.
        if (position < fixedRows) {
            row.setText(position == 0 ? R.string.profile_location_hidden : R.string.profile_location_unset);
            row.setOnClickListener(position == 0 ? new LocationAllClickListener(this) : new LocationNoneClickListener(this));
            return;
        }
        // Shift by fixedRows: with two fixed rows, position 2 binds items[0].
        LocationData item = items.get(position - fixedRows);
        // A region with children (size above 0) gets the "more" label wrapped around its name; a
        // leaf shows the name alone.
        row.setText(item.size() > 0 ? row.getContext().getString(R.string.profile_location_more, item.getName()) : item.getName());
        row.setOnClickListener(new LocationItemClickListener(this, item, position - fixedRows));
    }

    static final class RowHolder extends RecyclerView.ViewHolder {
        RowHolder(TextView row) {
            super(row);
        }
    }
}
