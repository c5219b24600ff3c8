/*
 * Presents a horizontal list of multi-sticker effects in a RecyclerView inflated from a view stub.
 * The constructor observes three streams with the activity as lifecycle owner to keep the rows in
 * step. Selection changes go to onSelectionChanged, which refreshes the old and new rows; effect
 * state changes go to onEffectStateChanged, which refreshes the changed effect's row; error events
 * go to onErrorEvent, which shows a toast through ErrorToastFunction. setEffects hands one list to
 * both this panel and the adapter, so the panel's lookups and the adapter's rows read the same
 * list. show and hide only toggle the list's visibility.
 */
package com.ss.android.ugc.aweme.sticker.types.multi;

import android.view.View;

import androidx.appcompat.widget.ViewStubCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.jedi.arch.StateContainer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.sticker.panel.PanelConfig;
import com.ss.android.ugc.aweme.sticker.panel.StickerPanel;
import com.ss.android.ugc.aweme.sticker.presenter.StickerDataManager;
import com.ss.android.ugc.aweme.sticker.presenter.StickerSelectionChange;
import com.ss.android.ugc.aweme.sticker.types.multi.adpater.MultiStickerAdapter;
import com.ss.android.ugc.aweme.sticker.view.internal.EffectLoader;
import com.ss.android.ugc.aweme.sticker.view.internal.viewmodels.StickerViewModel;
import com.ss.android.ugc.effectmanager.effect.model.Effect;
import com.ss.android.ugc.tools.utils.ListUtils;

import java.util.List;

import kotlin.Triple;

public final class MultiStickerPanel implements StickerPanel {
    public static ChangeQuickRedirect patchRedirect;
    MultiStickerAdapter adapter;
    /**
     * Package-private so ErrorToastFunction can use it as the toast context; it is also the
     * lifecycle owner for all three observers.
     */
    FragmentActivity activity;
    /**
     * Stays null until setEffects runs; onSelectionChanged checks it with ListUtils.isEmpty before
     * indexing and sends a null payload otherwise.
     */
    List<Effect> effects;
    private MultiStickerListener callback;
    private LinearLayoutManager layoutManager;
    private RecyclerView recyclerView;

    public MultiStickerPanel(FragmentActivity fragmentActivity, View view, StickerDataManager stickerDataManager, EffectLoader effectLoader, StickerViewModel<Effect> stickerViewModel, PanelConfig panelConfig, MultiStickerListener multiStickerListener) {
        MultiStickerAdapter multiStickerAdapter;
        this.activity = fragmentActivity;
        this.recyclerView = (RecyclerView) ((ViewStubCompat) view.findViewById(R.id.multi_sticker_stub)).inflate();
        this.callback = multiStickerListener;
        // A supported PatchProxy result replaces the adapter; otherwise a new MultiStickerAdapter
        // is built from the same four collaborators.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{stickerDataManager, effectLoader, stickerViewModel, panelConfig}, this, patchRedirect, false, 187413);
        if (result.isSupported) {
            multiStickerAdapter = (MultiStickerAdapter) result.result;
        } else {
            multiStickerAdapter = new MultiStickerAdapter(stickerDataManager, effectLoader, stickerViewModel, panelConfig);
        }
        this.adapter = multiStickerAdapter;
        // Each observer is tied to the activity's lifecycle and casts its value before delegating,
        // so the cast fails if a stream emits another type.
        stickerDataManager.getSelectionModel().getSelectionChanges().observe(this.activity, new Observer() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void onChanged(Object value) {
                if (!PatchProxy.proxy(new Object[]{value}, this, patchRedirect, false, 187400).isSupported) {
                    MultiStickerPanel.this.onSelectionChanged((StickerSelectionChange) value);
                }
            }
        });
        stickerViewModel.getEffectStateChanges().observe(this.activity, new Observer() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void onChanged(Object value) {
                if (!PatchProxy.proxy(new Object[]{value}, this, patchRedirect, false, 187401).isSupported) {
                    // stickerViewModel is captured from the constructor so the state handler can
                    // map an effect back to its position.
                    MultiStickerPanel.this.onEffectStateChanged(stickerViewModel, (Triple) value);
                }
            }
        });
        stickerViewModel.getErrorEvents().observe(this.activity, new Observer() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void onChanged(Object value) {
                if (!PatchProxy.proxy(new Object[]{value}, this, patchRedirect, false, 187402).isSupported) {
                    MultiStickerPanel.this.onErrorEvent((StateContainer) value);
                }
            }
        });
        // Horizontal, not reversed.
        this.layoutManager = new LinearLayoutManager(this.recyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false);
        this.recyclerView.setLayoutManager(this.layoutManager);
        this.recyclerView.setAdapter(this.adapter);
    }

    @Override
    public final void show() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 187404).isSupported) {
            this.recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void hide() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 187407).isSupported) {
            this.recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onDetach() {
    }

    /**
     * Marks the index as selected in the adapter and brings it into view.
     */
    public final void scrollToEffect(Effect effect, int index) {
        if (!PatchProxy.proxy(new Object[]{effect, Integer.valueOf(index)}, this, patchRedirect, false, 187405).isSupported) {
            // selectedIndex is set before the scroll step and without any notify call here.
            this.adapter.selectedIndex = index;
            // The scroll step has its own redirect check, so it can be taken over while the
            // selected index above is still updated.
            if (!PatchProxy.proxy(new Object[]{Integer.valueOf(index)}, this, patchRedirect, false, 187406).isSupported) {
                int firstVisiblePosition = this.layoutManager.findFirstVisibleItemPosition();
                int lastVisiblePosition = this.layoutManager.findLastVisibleItemPosition();
                // Targets at or before the first visible position, or past the last, jump with
                // scrollToPosition. With first 3 and last 7, an index of 3 or 8 jumps, while 5 falls
                // through.
                if (index <= firstVisiblePosition || index > lastVisiblePosition) {
                    this.recyclerView.scrollToPosition(index);
                    return;
                }
                // Visible children are indexed from the first visible position, so index 5 with
                // first 3 is child 2. The list is horizontal: it scrolls by the child's left.
                this.recyclerView.scrollBy(this.recyclerView.getChildAt(index - firstVisiblePosition).getLeft(), 0);
            }
        }
    }

    /* Refreshes the previously and the newly selected items. */
    public final void onSelectionChanged(StickerSelectionChange selectionChange) {
        if (PatchProxy.proxy(new Object[]{selectionChange}, this, patchRedirect, false, 187408).isSupported || selectionChange == null) {
            return;
        }
        // For example, previous 2 and current 5 set selectedIndex to 5 and refresh rows 2 and 5.
        // Previous -1 and current 0 refresh only row 0 and leave selectedIndex unchanged. A change
        // from 3 to 3 refreshes only row 3.
        int previousIndex = selectionChange.previous.index;
        int currentIndex = selectionChange.current.index;
        Effect effect = null;
        // Both indices must lie within effects whenever it is non-empty, since they index it
        // directly.
        if (previousIndex >= 0 && currentIndex != previousIndex) {
            this.adapter.selectedIndex = currentIndex;
            if (!ListUtils.isEmpty(this.effects)) {
                effect = (Effect) this.effects.get(previousIndex);
            }
            // The payload is the effect at that row, or null while no effects have been set.
            this.adapter.notifyItemChanged(previousIndex, effect);
        }
        if (currentIndex >= 0) {
            if (!ListUtils.isEmpty(this.effects)) {
                effect = (Effect) this.effects.get(currentIndex);
            }
            this.adapter.notifyItemChanged(currentIndex, effect);
        }
    }

    private void onEffectStateChanged(StickerViewModel<Effect> stickerViewModel, Triple<? extends Effect, Boolean, String> triple) {
        if (!PatchProxy.proxy(new Object[]{stickerViewModel, triple}, this, patchRedirect, false, 187412).isSupported) {
            Effect effect = (Effect) triple.getFirst();
            // A negative index means the view model has no position for this effect, and no row is
            // refreshed.
            int index = stickerViewModel.indexOf(effect);
            if (index >= 0) {
                this.adapter.notifyItemChanged(index, effect);
            }
        }
    }

    public final void setEffects(List<Effect> newEffects) {
        if (!PatchProxy.proxy(new Object[]{newEffects}, this, patchRedirect, false, 187409).isSupported) {
            // The same list reference goes to the panel and the adapter, so later changes to it
            // are seen by both.
            this.effects = newEffects;
            MultiStickerAdapter multiStickerAdapter = this.adapter;
            if (!PatchProxy.proxy(new Object[]{newEffects}, multiStickerAdapter, MultiStickerAdapter.quickRedirect, false, 187420).isSupported) {
                multiStickerAdapter.items = newEffects;
                // selectionMade is cleared after notifyDataSetChanged for every new list.
                multiStickerAdapter.notifyDataSetChanged();
                multiStickerAdapter.selectionMade = false;
            }
        }
    }

    /* Shows an error toast for the effect carried by the event. */
    private void onErrorEvent(StateContainer stateContainer) {
        if (!PatchProxy.proxy(new Object[]{stateContainer}, this, patchRedirect, false, 187410).isSupported && stateContainer != null) {
            // A new ErrorToastFunction wraps this panel for each event; a null container is
            // ignored by the check above.
            stateContainer.handle(new ErrorToastFunction(this));
        }
    }
}
