/*
 * Tests the music picker's search history and suggestion lists, partly on their own and partly
 * inside the picker. The stand-alone tests put an adapter into a bare RecyclerView in a plain
 * FragmentActivity. They lay it out at a fixed size so rows are bound and can be read by adapter
 * position. The picker tests drive the real search field and wait on the main looper.
 * ClearHistoryManager is reached through getInstance, so the history test empties it before
 * counting.
 */
package com.ss.android.ugc.aweme.choosemusic;

import static com.ss.android.ugc.aweme.app.AppTestSupport.findText;
import static com.ss.android.ugc.aweme.app.AppTestSupport.idleUntil;
import static com.ss.android.ugc.aweme.app.AppTestSupport.launchEntry;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.choosemusic.activity.ChooseMusicActivity;
import com.ss.android.ugc.aweme.choosemusic.adapter.MusicSearchHistoryAdapter;
import com.ss.android.ugc.aweme.choosemusic.history.ClearHistoryManager;
import com.ss.android.ugc.aweme.choosemusic.response.SuggestWord;
import com.ss.android.ugc.aweme.choosemusic.sug.adapter.SearchSugAdapter;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The music picker's search history (the last ten, one removed, all cleared) and its suggestions. */
@RunWith(RobolectricTestRunner.class)
public class SearchHistoryTest {
    /**
     * Measures and lays out at an exact 1080 x 4000 without any window pass, so the RecyclerView
     * binds the rows that fit. Idling the main looper then runs any work the adapter posted.
     */
    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        ShadowLooper.idleMainLooper();
    }

    /**
     * findViewHolderForAdapterPosition returns null for a row that is not bound, which throws a
     * NullPointerException here, so layout must run first.
     */
    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void historyShowsTheLastTenKeywordsAndRemovesThem() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        ClearHistoryManager history = ClearHistoryManager.getInstance();
        // The shared manager may still hold keywords from other tests, so it is emptied before
        // counting.
        history.clearAll();
        // Twelve keywords are added, two more than the list shows.
        for (int i = 1; i <= 12; i++) {
            history.addHistory("song " + i);
        }
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);
        MusicSearchHistoryAdapter adapter = new MusicSearchHistoryAdapter(true);
        list.setAdapter(adapter);
        layout(list);
        // The 11 rows are the ten newest keywords plus one clear-all row at position 10. song 1
        // and song 2 are left out.
        assertEquals(11, adapter.getItemCount());
        assertEquals("song 12", text(list, 0, R.id.tv_history));
        assertEquals("Clear all search history", text(list, 10, R.id.tv_clear_all));

        // Deleting the newest keyword moves song 11 up to position 0. The manager keeps the other
        // 11 of the 12, so it stores more keywords than the list shows.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_clear).performClick();
        layout(list);
        assertEquals("song 11", text(list, 0, R.id.tv_history));
        assertEquals(11, history.getHistory().size());

        // The clear-all row empties the adapter and hides the list itself.
        list.findViewHolderForAdapterPosition(10).itemView.findViewById(R.id.tv_clear_all).performClick();
        assertEquals(0, adapter.getItemCount());
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void suggestionsShowTheirWords() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        SearchSugAdapter adapter = new SearchSugAdapter(activity);
        SuggestWord word = new SuggestWord();
        word.setContent("summer breeze");
        // items is set before the adapter is attached, so the first bind already sees the word.
        adapter.items = Collections.singletonList(word);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);
        list.setAdapter(adapter);
        layout(list);
        assertEquals("summer breeze", text(list, 0, R.id.tv_sug_word));
    }

    @Test
    public void aSuggestionsCompletionButtonPutsItsWordInThePickersField() {
        ChooseMusicActivity activity = launchEntry("Choose music");
        SuggestWord word = new SuggestWord();
        word.setContent("summer breeze");
        SearchSugAdapter adapter = new SearchSugAdapter(activity);
        adapter.items = Collections.singletonList(word);
        // The holder is created and bound by hand under a throwaway FrameLayout, with no
        // RecyclerView. The picker activity passed to the adapter is its only link to the picker's
        // search field.
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(row, 0);
        row.itemView.findViewById(R.id.iv_sug_completion).performClick();
        assertEquals("summer breeze", ((EditText) activity.findViewById(R.id.tools_music_search_edit)).getText().toString());
    }

    @Test
    public void thePickerShowsTheSearchedKeywordsAndSearchesATappedOneAgain() {
        ChooseMusicActivity activity = launchEntry("Choose music");
        View root = activity.getWindow().getDecorView();
        EditText field = activity.findViewById(R.id.tools_music_search_edit);
        field.setText("Ocean");
        activity.findViewById(R.id.tools_music_search_go).performClick();
        idleUntil("the results", () -> findText(root, "Ocean drive", true) != null);
        // Searching Ocean and then cancelling leaves Ocean as the one history entry checked below.
        activity.findViewById(R.id.tools_music_search_cancel).performClick();

        long now = SystemClock.uptimeMillis();
        // A single ACTION_UP at (1, 1) on the field acts as the tap that opens the history.
        field.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        RecyclerView history = activity.findViewById(R.id.tools_music_search_history);
        idleUntil("the history", () -> history.isShown() && history.getChildCount() == 1);
        assertEquals("Ocean", ((TextView) history.getChildAt(0).findViewById(R.id.tv_history)).getText().toString());

        // Tapping the row searches Ocean again, puts the word back in the field and hides the
        // history.
        history.getChildAt(0).performClick();
        idleUntil("the search again", () -> findText(root, "Ocean drive", true) != null);
        assertEquals("Ocean", field.getText().toString());
        assertFalse(history.isShown());
    }
}
