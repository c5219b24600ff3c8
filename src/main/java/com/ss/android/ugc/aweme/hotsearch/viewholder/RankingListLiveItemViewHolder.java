/*
 * Fills a live ranking row from a HotSearchLiveItem in bind, and forwards taps to the listener the
 * adapter gave it.
 */
package com.ss.android.ugc.aweme.hotsearch.viewholder;

import android.view.View;
import android.widget.TextView;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.discover.model.HotSearchLiveItem;
import com.ss.android.ugc.aweme.hotsearch.base.ItemActionListener;
import com.ss.android.ugc.aweme.i18n.CountFormatter;

/** A live ranking row: place, room title, host and heat; a tap goes to the listener. */
public class RankingListLiveItemViewHolder extends BaseHotSearchViewHolder<HotSearchLiveItem> {
    /**
     * May be null, and taps are then ignored.
     */
    private final ItemActionListener<HotSearchLiveItem> listener;
    private final TextView rankView;
    private final TextView titleView;
    private final TextView infoView;

    public RankingListLiveItemViewHolder(View itemView, ItemActionListener<HotSearchLiveItem> listener) {
        super(itemView);
        this.listener = listener;
        rankView = itemView.findViewById(R.id.hot_search_rank);
        titleView = itemView.findViewById(R.id.hot_search_title);
        infoView = itemView.findViewById(R.id.hot_search_info);
    }

    @Override
    public void bind(HotSearchLiveItem item, int position) {
        // The rank comes from the item, not from the row's position.
        rankView.setText(String.valueOf(item.rank));
        titleView.setText(item.title);
        // The owner name and heat fill the two slots of hot_search_info; heat goes through
        // CountFormatter first.
        infoView.setText(itemView.getContext().getString(R.string.hot_search_info, item.ownerName,
                CountFormatter.formatCountChinese(item.hotValue)));
        // Set again on every bind, so a reused holder reports its current item and position.
        itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(item, position);
            }
        });
    }
}
