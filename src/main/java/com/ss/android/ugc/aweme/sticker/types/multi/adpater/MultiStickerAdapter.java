/*
 * Shows a list of sticker effects in a RecyclerView and decides which single row is drawn as
 * selected. onCreateViewHolder builds every row as a MultiStickerViewHolder from the panel config,
 * hands it the presenter, loader and view model, and sets this adapter as the holder's panel click
 * gate, whose shouldSelectItem picks the selected row. Binding looks up each effect's download
 * state in the view model and does either a full bind or, for an Effect payload, a state-only
 * update. The public items list, selectedIndex and selectionMade flag are state shared with
 * callers, and selectedIndex must stay inside items.
 */
package com.ss.android.ugc.aweme.sticker.types.multi.adpater;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.sticker.utils.StickerUtils;
import com.ss.android.ugc.aweme.sticker.panel.gate.PanelClickGate;
import com.ss.android.ugc.aweme.sticker.panel.defaultpanel.viewholder.EffectStickerBaseViewHolder;
import com.ss.android.ugc.aweme.sticker.panel.PanelConfig;
import com.ss.android.ugc.aweme.sticker.presenter.StickerDataManager;
import com.ss.android.ugc.aweme.sticker.view.internal.EffectLoader;
import com.ss.android.ugc.aweme.sticker.view.internal.viewmodels.StickerViewModel;
import com.ss.android.ugc.aweme.sticker.widget.StickerItemViewsKt;
import com.ss.android.ugc.effectmanager.effect.model.Effect;
import com.ss.android.ugc.tools.download.api.DownloadState;
import com.ss.android.ugc.tools.view.widget.StickerImageView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

public class MultiStickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements
        PanelClickGate {
    /**
     * Patch redirect consulted at the start of each method; when the proxy reports a call as
     * supported, its result replaces the method body.
     */
    public static ChangeQuickRedirect quickRedirect;

    /**
     * The loader, data manager and view model are handed unchanged to every holder created here,
     * and the view model also supplies download state during binding.
     */
    protected final EffectLoader viewHelper;
    protected final StickerDataManager presenter;
    protected final StickerViewModel<Effect> viewModel;
    /**
     * Decides the look of each row view built in onCreateViewHolder.
     */
    protected final PanelConfig panelConfig;

    /**
     * Rows in adapter order; getItem, getItemCount and shouldSelectItem all index into this list.
     */
    public List<Effect> items = new ArrayList<>();

    /**
     * Adapter position of the selected effect; a negative value means none, and a non-negative
     * value must be a valid index into items.
     */
    public int selectedIndex;

    /**
     * Set by shouldSelectItem once a row is chosen; while it is true, a placeholder selection
     * moves nowhere else.
     */
    public boolean selectionMade;

    // Only one item is selected per pass; a placeholder selection moves to the first non-placeholder item.
    @Override
    public final boolean shouldSelectItem(Effect effect, int realIndex, int adapterPosition) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{effect, realIndex, adapterPosition}, this, quickRedirect, false, 187415);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        // E.g. items [placeholder, A, B] with selectedIndex 0 and the flag clear: asking for
        // position 0 gives false, position 1 gives true and raises the flag, position 2 then gives
        // false. adapterPosition must be a valid index here, since it is read from items.
        boolean isSelectIndexSticker = selectedIndex >= 0 && StickerUtils.isPlaceholder(items.get(selectedIndex));
        if (isSelectIndexSticker) {
            boolean isCurrentSticker = StickerUtils.isPlaceholder(items.get(adapterPosition));
            if (!selectionMade && !isCurrentSticker) {
                selectionMade = true;
                return true;
            } else {
                return false;
            }
        }
        // Otherwise the row at selectedIndex answers true on every call, even after the flag is
        // raised; the flag only records that the match was seen.
        boolean isCurrentIndexItem = selectedIndex == adapterPosition;
        if (!selectionMade && isCurrentIndexItem) selectionMade = true;
        return isCurrentIndexItem;
    }

    public MultiStickerAdapter(StickerDataManager presenter, EffectLoader viewHelper, StickerViewModel<Effect> viewModel, PanelConfig panelConfig) {
        this.presenter = presenter;
        this.viewModel = viewModel;
        this.viewHelper = viewHelper;
        this.panelConfig = panelConfig;
    }

    @Override
    public int getItemCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, quickRedirect, false, 187418);
        if (proxy.isSupported) {
            return (int) proxy.result;
        }
        // items is public and can be reassigned, so null counts as zero rows.
        return items == null ? 0 : this.items.size();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, position}, this, quickRedirect, false, 187414).isSupported) return;
        // getItem returns null for an out-of-range position, and that null is passed on to the
        // view model and holder.
        Effect effect = getItem(position);
        // The download state and its accompanying integer are fetched from the view model before
        // each full bind.
        Pair<DownloadState, Integer> downloadStatePair = viewModel.getDownloadInfo(effect);
        ((MultiStickerViewHolder) holder).
                bind(effect,
                        downloadStatePair.getFirst(),
                        downloadStatePair.getSecond(), position, -1);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,
                                 int position, List<Object> payloads) {
        if (PatchProxy.proxy(new Object[]{holder, position, payloads}, this, quickRedirect, false, 187417).isSupported) return;
        // Only the first payload is examined, and for an Effect payload the effect comes from the
        // payload rather than from items.
        Object payload = CollectionsKt.firstOrNull(payloads);
        if (payload instanceof Effect) {
            Effect effect = (Effect) payload;
            Pair<DownloadState, Integer> downloadStatePair = viewModel.getDownloadInfo(effect);
            ((MultiStickerViewHolder) holder).
                    updateState(effect,
                            downloadStatePair.getFirst(),
                            downloadStatePair.getSecond());
        } else {
            // Any other payload, or none at all, falls back to the adapter default, which performs
            // the full two-argument bind above.
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parent, position}, this, quickRedirect, false, 187416);
        if (proxy.isSupported) {
            return (RecyclerView.ViewHolder) proxy.result;
        }
        Context context = parent.getContext();
        // The second parameter is the view type; every row gets the same view pair, a row view and
        // a StickerImageView, built from panelConfig.
        Pair<? extends View, StickerImageView> viewPair = StickerItemViewsKt.multiStickerItemView(panelConfig, context);
        // Creating only MultiStickerViewHolder here is what lets both onBindViewHolder methods
        // cast the holder without checking.
        EffectStickerBaseViewHolder holder = new MultiStickerViewHolder(viewPair.getFirst(), viewPair.getSecond(), presenter, viewHelper, viewModel);
        // Registering this adapter as the gate gives the holder access to shouldSelectItem.
        holder.panelClickGate = this;
        return holder;
    }

    protected Effect getItem(int position) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{position}, this, quickRedirect, false, 187419);
        if (proxy.isSupported) {
            return (Effect) proxy.result;
        }
        // Out-of-range positions, including negative ones, yield null rather than throwing.
        return position >= 0 && position < getItemCount() ? items.get(position) : null;
    }

}
