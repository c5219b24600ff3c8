/*
 * A page of the info-sticker panel for one category index. When its view is made, it reads the
 * parent's edit-post flag and copies that category's stickers from the channel already in the
 * shared view model. It shows their names in a four-column grid. Every tap goes through one
 * PublishSubject into three subscriptions, split by whether the effect fetcher has the sticker on
 * the device. It then queues the page's missing stickers on the view model and asks it to reload
 * the channel; the subscriptions end with the view.
 */
package com.ss.android.ugc.aweme.infoSticker;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.jedi.arch.ItemState;
import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.aweme.framework.services.ServiceManager;
import com.ss.android.ugc.aweme.mvp.model.Resource;
import com.ss.android.ugc.effectmanager.effect.model.Effect;
import com.ss.android.ugc.effectmanager.effect.model.EffectCategoryResponse;
import com.ss.android.ugc.effectmanager.effect.model.EffectChannelResponse;
import com.ss.android.ugc.tools.effect.fetch.EffectFetcher;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.PublishSubject;

/**
 * One category page of the info-sticker panel: the category's stickers in a grid. The page queues
 * them all for download; a tapped sticker that is on the device is chosen (and the click logged),
 * one still downloading only says so.
 */
public class InfoStickerEmojiFragment extends Fragment {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Argument key for the category's position in the channel's category list, set by newInstance.
     */
    static final String ARG_CATEGORY = "category_index";

    /** True when the panel was opened from the edit post page, not the video edit page. */
    public boolean fromEditPostPage;
    final List<Effect> effects = new ArrayList<>();
    private final PublishSubject<Effect> taps = PublishSubject.create();
    private final CompositeDisposable disposables = new CompositeDisposable();

    public static InfoStickerEmojiFragment newInstance(int categoryIndex) {
        InfoStickerEmojiFragment fragment = new InfoStickerEmojiFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_CATEGORY, categoryIndex);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(requireContext());
        list.setLayoutManager(new GridLayoutManager(requireContext(), 4));
        list.setAdapter(new Cells());
        return list;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Read from the parent fragment's arguments, so a page with no parent, or whose parent
        // lacks the flag, reads false.
        fromEditPostPage = getParentFragment() != null && getParentFragment().getArguments() != null
                && getParentFragment().getArguments().getBoolean(InfoStickerFragment.ARG_FROM_EDIT_POST_PAGE);
        InfoStickerViewModel viewModel = InfoStickerFragment.viewModel(requireActivity());
        // The channel's current value is read once, not observed, so the stickers shown are those
        // loaded before this view was made.
        Resource<EffectChannelResponse> channel = viewModel.getChannelLiveData().getValue();
        effects.clear();
        int index = requireArguments().getInt(ARG_CATEGORY);
        // An index past the list's end, or any missing level, leaves the page empty instead of
        // throwing.
        if (channel != null && channel.data != null && channel.data.getCategoryResponseList() != null
                && index < channel.data.getCategoryResponseList().size()) {
            EffectCategoryResponse category = channel.data.getCategoryResponseList().get(index);
            if (category.getTotalEffects() != null) {
                effects.addAll(category.getTotalEffects());
            }
        }
        ((RecyclerView) view).getAdapter().notifyDataSetChanged();

        EffectFetcher fetcher = ServiceManager.get().getService(EffectFetcher.class);
        // Downloaded taps reach both the selection consumer and the click tracker, the latter with
        // a fixed ItemState built around the effect; only undownloaded taps reach the toast
        // consumer.
        disposables.add(taps.filter(fetcher::isEffectDownloaded).subscribe(new EffectSelectConsumer(this)));
        disposables.add(taps.filter(fetcher::isEffectDownloaded)
                .map(effect -> new ItemState<>(effect, Boolean.TRUE, 100))
                .subscribe(new EmojiClickTrackingConsumer(this)));
        disposables.add(taps.filter(effect -> !fetcher.isEffectDownloaded(effect)).subscribe(new EffectToastConsumer(this)));

        // The page's stickers download one after another, in the panel's order.
        for (Effect effect : effects) {
            // Stickers already on the device are skipped, so reopening a page queues only what is
            // still missing.
            if (!fetcher.isEffectDownloaded(effect)) {
                viewModel.effectQueue.add(effect);
            }
        }
        viewModel.reloadChannel();
    }

    @Override
    public void onDestroyView() {
        // clear, unlike dispose, keeps the container usable, so a recreated view can subscribe
        // again in onViewCreated.
        disposables.clear();
        super.onDestroyView();
    }

    private final class Cells extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView cell = new TextView(parent.getContext());
            cell.setGravity(Gravity.CENTER);
            // 72dp per row in pixels, e.g. 216px at density 3.
            int height = (int) (72 * parent.getResources().getDisplayMetrics().density);
            cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            return new RecyclerView.ViewHolder(cell) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Effect effect = effects.get(position);
            ((TextView) holder.itemView).setText(effect.getName());
            // The listener holds this position's effect; a rebind replaces it with the new one.
            holder.itemView.setOnClickListener(v -> taps.onNext(effect));
        }

        @Override
        public int getItemCount() {
            return effects.size();
        }
    }
}
