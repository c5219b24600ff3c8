/*
 * List delegate that claims MusicCountItem rows and binds them into the MusicCollectionViewHolder
 * and music_collection_item layout that MusicCollectionDelegate also uses. Binding reads the count
 * from the row: a count of zero or less hides the item. Otherwise the holder is marked as the more
 * entry with no collection item, and gets the more label, colors and a fit-centered local icon.
 * The listener given to the constructor is passed to each holder when the holder is created.
 */
package com.ss.android.ugc.aweme.music.adapter.delegate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.base.ImageLoader;
import com.ss.android.ugc.aweme.common.adapter.ListItemDelegate;
import com.ss.android.ugc.aweme.music.adapter.MusicCollectionListener;
import com.ss.android.ugc.aweme.music.adapter.MusicCollectionViewHolder;
import com.ss.android.ugc.aweme.music.adapter.type.MusicCountItem;

import java.util.List;

public final class MoreEntryDelegate extends ListItemDelegate {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Passed to each holder at creation, not at bind; it is fixed for this delegate's lifetime.
     */
    private MusicCollectionListener listener;

    @Override
    public final boolean isForViewType(Object items, int position) {
        List itemList = (List) items;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{itemList, Integer.valueOf(position)}, this, changeQuickRedirect, false, 141420);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // position must be a valid index into the list; only the element's type is checked.
        if (itemList.get(position) instanceof MusicCountItem) {
            return true;
        }
        return false;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{viewGroup}, this, changeQuickRedirect, false, 141419);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        return new MusicCollectionViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.music_collection_item, viewGroup, false), this.listener);
    }

    @Override
    public final void onBindViewHolder(Object items, int position, RecyclerView.ViewHolder viewHolder, List payloads) {
        List<Object> itemList = (List) items;
        if (!PatchProxy.proxy(new Object[]{itemList, Integer.valueOf(position), viewHolder, payloads}, this, changeQuickRedirect, false, 141421).isSupported) {
            MusicCollectionViewHolder holder = (MusicCollectionViewHolder) viewHolder;
            // This cast relies on isForViewType having matched this position, so the element is a
            // MusicCountItem.
            int count = ((MusicCountItem) itemList.get(position)).count;
            if (!PatchProxy.proxy(new Object[]{Integer.valueOf(count)}, holder, MusicCollectionViewHolder.changeQuickRedirect, false, 141291).isSupported) {
                // The "more" entry is hidden when there is nothing to show
                if (count <= 0) {
                    // For example, a count of 0 or -1 hides the row, while a count of 1 or more
                    // shows it.
                    holder.itemView.setVisibility(View.GONE);
                    return;
                }
                holder.itemView.setVisibility(View.VISIBLE);
                // Clearing collectionItem and setting isMoreEntry means a reused holder no longer
                // carries a collection from an earlier bind; MusicCollectionDelegate sets both
                // back when it binds.
                holder.collectionItem = null;
                holder.isMoreEntry = true;
                holder.mNameView.setTextColor(holder.itemView.getResources().getColor(R.color.music_more_text));
                holder.mNameView.setText(holder.itemView.getResources().getString(R.string.music_collection_more));
                holder.itemView.setBackgroundColor(holder.itemView.getResources().getColor(R.color.music_collection_background));
                ((GenericDraweeHierarchy) holder.mCoverView.getHierarchy())
                        .setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
                // The cover shows a local drawable rather than a URL, scaled with the FIT_CENTER
                // type set just above.
                ImageLoader.bindImageResource(holder.mCoverView, R.drawable.music_collection_more_icon);
            }
        }
    }

    /**
     * The listener may be any MusicCollectionListener, including null; it is stored as given and
     * handed to each holder.
     */
    public MoreEntryDelegate(MusicCollectionListener musicCollectionListener) {
        this.listener = musicCollectionListener;
    }
}
