/*
 * List delegate that claims MusicCollectionItem rows and binds them into MusicCollectionViewHolder
 * from music_collection_item, the same holder and layout MoreEntryDelegate uses. Binding clears
 * the holder's more-entry flag, makes the item visible, and stores the collection on the holder.
 * It then fills in the name, text and background colors, and a cover loaded from the item's
 * awemeCover, with the cover's rotation reset to 0.
 */
package com.ss.android.ugc.aweme.music.adapter.delegate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.base.ImageLoader;
import com.ss.android.ugc.aweme.common.adapter.ListItemDelegate;
import com.ss.android.ugc.aweme.music.adapter.MusicCollectionListener;
import com.ss.android.ugc.aweme.music.adapter.MusicCollectionViewHolder;
import com.ss.android.ugc.aweme.music.model.MusicCollectionItem;

import java.util.List;

public final class MusicCollectionDelegate extends ListItemDelegate {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Given to each holder when it is created; bind does not pass it again.
     */
    private MusicCollectionListener listener;

    @Override
    public final boolean isForViewType(Object items, int position) {
        List itemList = (List) items;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{itemList, Integer.valueOf(position)}, this, changeQuickRedirect, false, 141417);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Only the element's type is checked; position must be a valid index into the list.
        if (itemList.get(position) instanceof MusicCollectionItem) {
            return true;
        }
        return false;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{viewGroup}, this, changeQuickRedirect, false, 141416);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        return new MusicCollectionViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.music_collection_item, viewGroup, false), this.listener);
    }

    @Override
    public final void onBindViewHolder(Object items, int position, RecyclerView.ViewHolder viewHolder, List payloads) {
        List<Object> itemList = (List) items;
        if (!PatchProxy.proxy(new Object[]{itemList, Integer.valueOf(position), viewHolder, payloads}, this, changeQuickRedirect, false, 141418).isSupported) {
            MusicCollectionViewHolder holder = (MusicCollectionViewHolder) viewHolder;
            // This cast relies on isForViewType having matched this position.
            MusicCollectionItem item = (MusicCollectionItem) itemList.get(position);
            if (!PatchProxy.proxy(new Object[]{item}, holder, MusicCollectionViewHolder.changeQuickRedirect, false, 141292).isSupported) {
                // These two lines undo what a more-entry bind can leave on this shared holder
                // type: isMoreEntry goes back to false, and visibility comes back on after a count
                // of zero set the row GONE.
                holder.isMoreEntry = false;
                holder.itemView.setVisibility(View.VISIBLE);
                holder.collectionItem = item;
                // A null element still clears the flag and shows the row, but leaves the name,
                // colors and cover as they were last bound.
                if (holder.collectionItem != null) {
                    holder.mNameView.setTextColor(holder.itemView.getResources().getColor(R.color.music_collection_text));
                    holder.mNameView.setText(holder.collectionItem.mcName);
                    holder.itemView.setBackgroundColor(holder.itemView.getResources().getColor(R.color.music_collection_background));
                    ImageLoader.bindImage(holder.mCoverView, holder.collectionItem.awemeCover);
                    // Rotation is forced to 0 on every bind of a collection cover.
                    holder.mCoverView.setRotation(0.0F);
                }
            }
        }
    }

    /**
     * The listener may be null; it is stored as given and passed to each holder this delegate
     * creates.
     */
    public MusicCollectionDelegate(MusicCollectionListener musicCollectionListener) {
        this.listener = musicCollectionListener;
    }
}
