/*
 * Tests the delegates that draw the music library list. The first test builds a
 * ListDelegateAdapter from three delegates and gives it a title item, a collection item and a
 * count item. It lays the list out at a fixed size so all three cells exist, then checks their
 * texts and that taps reach the listener in order. The second test binds one holder first through
 * the more-entry delegate and then through the collection delegate. This checks that a hidden cell
 * becomes visible again when it is reused.
 */
package com.ss.android.ugc.aweme.music;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.common.adapter.ListDelegateAdapter;
import com.ss.android.ugc.aweme.discover.model.Challenge;
import com.ss.android.ugc.aweme.music.adapter.MusicCollectionListener;
import com.ss.android.ugc.aweme.music.adapter.delegate.ChallengeTitleDelegate;
import com.ss.android.ugc.aweme.music.adapter.delegate.MoreEntryDelegate;
import com.ss.android.ugc.aweme.music.adapter.delegate.MusicCollectionDelegate;
import com.ss.android.ugc.aweme.music.adapter.type.ChallengeTitleItem;
import com.ss.android.ugc.aweme.music.adapter.type.MusicCountItem;
import com.ss.android.ugc.aweme.music.model.Music;
import com.ss.android.ugc.aweme.music.model.MusicCollectionItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The music library's rows: the challenge's title, collection cells and the "more" cell, with their taps. */
@RunWith(RobolectricTestRunner.class)
public class MusicCollectionRowsTest {
    @Test
    public void rowsShowTheChallengeCollectionsAndMoreAndTellTheirTaps() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        // Records, in order, which callback fired: the item's name for a collection cell and
        // "more" for the more cell.
        List<String> taps = new ArrayList<>();
        MusicCollectionListener listener = new MusicCollectionListener() {
            @Override public void onCollectionClick(RecyclerView.ViewHolder holder) { taps.add("more"); }
            @Override public void onCollectionItemClick(RecyclerView.ViewHolder holder, MusicCollectionItem item) { taps.add(item.mcName); }
        };
        Challenge challenge = new Challenge();
        challenge.setChallengeName("Dance challenge");
        challenge.setConnectMusics(Collections.singletonList(new Music()));
        ListDelegateAdapter adapter = new ListDelegateAdapter(Arrays.asList(
                new ChallengeTitleDelegate(challenge), new MusicCollectionDelegate(listener), new MoreEntryDelegate(listener)));
        MusicCollectionItem hits = new MusicCollectionItem();
        hits.mcName = "Hits";
        // The count is 5, not 0, so the more cell is shown. The second test uses 0 to hide it.
        adapter.setItems(Arrays.asList(new ChallengeTitleItem(), hits, new MusicCountItem(5)));
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);
        list.setAdapter(adapter);
        // Measures and lays out the list at exactly 1080 by 2000. Without this, RecyclerView
        // creates no view holders and the lookups below return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        // Runs main-looper tasks posted during layout before any cell is read.
        ShadowLooper.idleMainLooper();

        assertEquals("Dance challenge", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.challenge_title)).getText().toString());
        assertEquals("Hits", ((TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.music_collection_name)).getText().toString());
        // The more cell reuses the collection-name TextView to show "More".
        assertEquals("More", ((TextView) list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.music_collection_name)).getText().toString());
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        // The taps on position 1 and then position 2 must arrive in that order.
        assertEquals(Arrays.asList("Hits", "more"), taps);
    }

    @Test
    public void aCellHiddenAsAnEmptyMoreEntryShowsWhenBoundAgainAsACollection() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        // Null listeners are enough here because only binding is exercised and nothing is clicked.
        MoreEntryDelegate more = new MoreEntryDelegate(null);
        MusicCollectionDelegate collections = new MusicCollectionDelegate(null);
        MusicCollectionItem hits = new MusicCollectionItem();
        hits.mcName = "Hits";
        List<Object> items = Arrays.asList(new MusicCountItem(0), hits);
        RecyclerView parent = new RecyclerView(activity);
        parent.setLayoutManager(new LinearLayoutManager(activity));
        // One holder, created by the more-entry delegate, is bound again below by the collection
        // delegate, as happens when a recycled view changes type.
        RecyclerView.ViewHolder holder = more.onCreateViewHolder(parent);
        // A count of 0 at position 0 hides the whole cell.
        more.onBindViewHolder(items, 0, holder, Collections.emptyList());
        assertEquals(View.GONE, holder.itemView.getVisibility());
        collections.onBindViewHolder(items, 1, holder, Collections.emptyList());
        // Binding as a collection must set visibility back to VISIBLE, or a reused hidden cell
        // would stay gone.
        assertEquals(View.VISIBLE, holder.itemView.getVisibility());
        assertEquals("Hits", ((TextView) holder.itemView.findViewById(R.id.music_collection_name)).getText().toString());
    }
}
