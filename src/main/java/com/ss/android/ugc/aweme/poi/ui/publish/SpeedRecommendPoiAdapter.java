/*
 * Binds a list of suggested places to chip views, one per item, showing the name and the address
 * (hidden when empty) and marking the chip selected from the item's flag. Taps go to the public
 * itemClickListener, which is read at tap time, so it can be set or replaced after binding. The
 * adapter holds the list it was given and reads it on every bind, so a caller that changes the
 * list must notify the adapter.
 */
package com.ss.android.ugc.aweme.poi.ui.publish;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.android.ugc.aweme.poi.model.PoiStruct;
import com.ss.android.ugc.aweme.poi.model.SpeedRecommendPoiItem;

import java.util.List;

/**
 * The chips of the suggested places: name and address; the picked one is shown selected.
 */
public class SpeedRecommendPoiAdapter extends RecyclerView.Adapter<SpeedRecommendPoiAdapter.ViewHolder> {
    /** Hears a tap on a chip. */
    public interface OnItemClickListener {
        void onItemClick(SpeedRecommendPoiItem item, int position);
    }

    private final List<SpeedRecommendPoiItem> items;
    public OnItemClickListener itemClickListener;

    public SpeedRecommendPoiAdapter(List<SpeedRecommendPoiItem> items) {
        this.items = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout's root must be a SpeedRecommendPoiItemView, or this cast throws.
        return new ViewHolder((SpeedRecommendPoiItemView) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.poi_speed_recommend_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SpeedRecommendPoiItem item = items.get(position);
        PoiStruct poi = item.poiStruct;
        holder.view.titleView.setText(poi.getPoiName());
        String address = poi.getAddressStr();
        holder.view.subtitleView.setText(address);
        holder.view.subtitleView.setVisibility(TextUtils.isEmpty(address) ? View.GONE : View.VISIBLE);
        holder.view.setSelected(item.selected);
        holder.view.setOnClickListener(v -> {
            if (itemClickListener != null) {
                // The item is the one captured at bind time. The position is read when the tap
                // happens, and RecyclerView gives NO_POSITION (-1) while the holder is being
                // removed.
                itemClickListener.onItemClick(item, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static final class ViewHolder extends RecyclerView.ViewHolder {
        final SpeedRecommendPoiItemView view;

        ViewHolder(SpeedRecommendPoiItemView view) {
            super(view);
            this.view = view;
        }
    }
}
