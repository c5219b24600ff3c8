/*
 * Creates header rows for a multitype RecyclerView list. onCreateViewHolder builds an
 * ItemViewHolder, which inflates the ttlive_transaction_search_header layout, looks up its
 * container and registers itself as that container's click listener. The binder's sizeHelper is
 * passed to each holder when it is made, and bindViewHolder writes nothing per item, so every
 * header row is the same whatever the Object item is.
 */
package com.bytedance.android.livesdk.livecommerce.broadcast.viewbinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.livesdk.livecommerce.multitype.ItemViewBinder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.R;

public final class SearchHeaderViewBinder extends ItemViewBinder<Object, SearchHeaderViewBinder.ItemViewHolder> {
    public static ChangeQuickRedirect patchRedirect;
    private SizeHelper sizeHelper;

    public interface SizeHelper {}

    @Override
    public final ItemViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, parent}, this, patchRedirect, false, 33200);
        if (proxyResult.isSupported) {
            return (ItemViewHolder) proxyResult.result;
        }
        // The supplied inflater is not used; the holder inflates from parent's context.
        return new ItemViewHolder(parent, this.sizeHelper);
    }

    @Override
    public final void bindViewHolder(ItemViewHolder holder, Object item, int position, int type) {
    }

    /**
     * Inner, not static, so each holder keeps a reference to the binder that made it.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public static ChangeQuickRedirect patchRedirect;
        private LinearLayout container;
        private SizeHelper sizeHelper;

        ItemViewHolder(ViewGroup parent, SizeHelper sizeHelper) {
            // attachToRoot is false because RecyclerView attaches item views itself; parent is
            // passed only so the layout params are resolved.
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.ttlive_transaction_search_header, parent, false));
            this.sizeHelper = sizeHelper;
            this.container = (LinearLayout) this.itemView.findViewById(R.id.ttlive_search_header_container);
            // The holder is its own listener, so a tap on the container calls onClick below.
            this.container.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 33199).isSupported) {
                return;
            }
        }
    }
}
