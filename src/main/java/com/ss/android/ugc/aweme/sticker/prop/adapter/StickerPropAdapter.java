/*
 * An AdapterView adapter that shows sticker props as icons and marks the selected one. selectItem
 * clears every item's mIsSelect flag, sets the chosen one, records selectedIndex and calls
 * notifyDataSetChanged. That makes getView rebind the visible rows: each row is inflated or
 * recycled through the ViewHolder in its tag, its icon is loaded, and its mark is faded in or
 * hidden according to the flag.
 */
package com.ss.android.ugc.aweme.sticker.prop.adapter;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.BaseAdapter;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.base.ImageLoader;
import com.ss.android.ugc.aweme.base.ui.RemoteImageView;
import com.ss.android.ugc.aweme.sticker.model.StickerProp;
import com.ss.android.ugc.aweme.sticker.prop.fragment.StickerPropFragment;

import java.util.ArrayList;
import java.util.List;

public final class StickerPropAdapter extends BaseAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * getCount and selectItem treat a null list as empty.
     */
    public List<StickerProp> items = new ArrayList<>();
    /**
     * Last in-range position passed to selectItem; it starts at 0.
     */
    public int selectedIndex;
    private Context context;
    private StickerPropFragment fragment;

    public StickerPropAdapter(final Context context, final StickerPropFragment fragment) {
        this.context = context;
        this.fragment = fragment;
    }

    public final void selectItem(final int position) {
        if (PatchProxy
                .proxy(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, false, 185889).isSupported) {
            return;
        }
        // Positions at or beyond the size are ignored: with 3 items, selectItem(3) leaves the
        // current selection unchanged.
        if (items == null || position >= items.size()) {
            return;
        }
        // Clearing every flag first means that after the call only the item at position is marked.
        for (final StickerProp item : items) {
            item.mIsSelect = false;
        }
        items.get(position).mIsSelect = true;
        selectedIndex = position;
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        final PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 185887);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    @Override
    public final Object getItem(final int position) {
        // Items and ids are not exposed through the adapter, so prop data has to be read from
        // items.
        return null;
    }

    @Override
    public final long getItemId(final int position) {
        return 0;
    }

    @Override
    public final View getView(final int position, View convertView, final ViewGroup parent) {
        final PatchProxyResult result = PatchProxy
                .proxy(new Object[]{Integer.valueOf(position), convertView, parent}, this, changeQuickRedirect, false,
                       185890);
        if (result.isSupported) {
            return (View) result.result;
        }
        ViewHolder viewHolder;
        if (convertView == null) {
            // attachToRoot is false because the AdapterView adds the returned row itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.sticker_prop_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.selectedMark = convertView.findViewById(R.id.sticker_prop_selected_mark);
            viewHolder.icon = (RemoteImageView) convertView.findViewById(R.id.sticker_prop_icon);
            convertView.setTag(viewHolder);
        } else {
            // A recycled row reuses the holder stored in its tag, which avoids repeated view
            // lookups.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ((GenericDraweeHierarchy) viewHolder.icon.getHierarchy()).setPlaceholderImage(R.drawable.sticker_prop_placeholder);
        ImageLoader.loadImage(viewHolder.icon, items.get(position).iconUrl);

        if (items.get(position).mIsSelect) {
            viewHolder.selectedMark.setVisibility(View.VISIBLE);
            // This hook covers only the fade; if a patch takes it, the row is returned with the
            // mark visible but not animated.
            if (PatchProxy
                    .proxy(new Object[]{viewHolder.selectedMark, (byte) 1}, this, changeQuickRedirect, false, 185888)
                    .isSupported) {
                return convertView;
            }
            // Alpha runs from 0 to 1 over 500 ms at a linear rate. Any rebind of the selected row,
            // such as the one after selectItem, replays the fade.
            final ObjectAnimator duration = ObjectAnimator.
                    ofFloat(viewHolder.selectedMark, "alpha", 0.0f, 1.0f).setDuration(500);
            duration.setInterpolator(new LinearInterpolator());
            duration.start();

        } else {
            // INVISIBLE rather than GONE keeps the mark's space, so rows keep the same layout
            // whether or not they are selected.
            viewHolder.selectedMark.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    /**
     * Caches a row's mark and icon views; an instance lives in each row's tag.
     */
    static final class ViewHolder {
        public View selectedMark;
        public RemoteImageView icon;
    }
}
