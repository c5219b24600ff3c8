/*
 * Opens the ranking screen from launcher entries chosen by label and checks the hot video, music,
 * live and weekly rankings as the user sees them. rows() waits until the visible list holds the
 * expected rows, then renders them as one string, so each check compares rank order and titles at
 * once. shownList() finds that visible list inside pagers and containers, and tap() sends a real
 * touch. The tests also follow where taps lead: a video row starts VideoPlayActivity, a music
 * row's play button toggles its label, and the weekly picker switches to an earlier week.
 */
package com.ss.android.ugc.aweme.hotsearch;

import static com.ss.android.ugc.aweme.social.SocialTestUtil.findText;
import static com.ss.android.ugc.aweme.social.SocialTestUtil.layout;
import static com.ss.android.ugc.aweme.social.SocialTestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.app.LauncherActivity;
import com.ss.android.ugc.aweme.common.widget.datepicker.NonRecurrNumberPickerForString;
import com.ss.android.ugc.aweme.feed.ui.VideoPlayActivity;
import com.ss.android.ugc.aweme.out.AVExternalServiceImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RankingListTest {
    /**
     * Fails with the missing label if no launcher entry matches; arguments are copied only when
     * the entry has them.
     */
    private static RankingListActivity open(String label) {
        for (LauncherActivity.Entry entry : LauncherActivity.ENTRIES) {
            if (entry.label.equals(label)) {
                Intent intent = new Intent(RuntimeEnvironment.getApplication(), entry.screen);
                if (entry.arguments != null) {
                    intent.putExtras(entry.arguments);
                }
                return Robolectric.buildActivity(RankingListActivity.class, intent).setup().get();
            }
        }
        throw new AssertionError("no launcher entry " + label);
    }

    /** The list on screen under root once it holds count rows (and its end row when it has one): "rank title" per row. */
    private static String rows(RankingListActivity activity, View root, int count, boolean endRow) {
        // The end row, when present, is counted in the wait but not read: three rows with an end
        // row wait for four children.
        int all = endRow ? count + 1 : count;
        waitFor(() -> {
            layout(activity);
            RecyclerView list = shownList(root);
            // Both counts must match, since the adapter may hold the rows before layout has
            // attached them as children.
            return list != null && list.getAdapter().getItemCount() == all && list.getChildCount() == all;
        });
        RecyclerView list = shownList(root);
        StringBuilder texts = new StringBuilder();
        for (int i = 0; i < count; i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            // For rows ranked 1 and 2 titled A and B this yields "1 A, 2 B".
            texts.append(i == 0 ? "" : ", ").append(((TextView) row.findViewById(R.id.hot_search_rank)).getText())
                    .append(' ').append(((TextView) row.findViewById(R.id.hot_search_title)).getText());
        }
        return texts.toString();
    }

    /**
     * Searches depth-first and returns the first hot-search list that is shown and has an
     * on-screen area, so a pager's off-screen pages are skipped; returns null if none qualifies.
     */
    private static RecyclerView shownList(View root) {
        if (root instanceof RecyclerView && root.isShown() && root.getGlobalVisibleRect(new Rect())
                && root.getId() == R.id.hot_search_list) {
            return (RecyclerView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                RecyclerView found = shownList(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Sends a down and an up at the same point 50 ms apart through dispatchTouchEvent, so the
     * event goes through the view's touch handling as a finger tap would.
     */
    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    @Test
    public void theRankingsShowTheHottestVideosAndMusicFirst() {
        RankingListActivity activity = open("Hot search rankings");
        View pager = activity.findViewById(R.id.hot_search_pager);
        assertEquals("1 Salsa in the park, 2 Dancing at the beach party, 3 Old town streets at dawn", rows(activity, pager, 3, false));
        // Tapping the first video row must start VideoPlayActivity with that row's title and video
        // URL.
        tap(shownList(pager).findViewHolderForAdapterPosition(0).itemView);
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("Salsa in the park", play.getStringExtra(VideoPlayActivity.EXTRA_PRIMARY_TEXT));
        assertEquals("https://media.example/video/7002.mp4", play.getStringExtra(VideoPlayActivity.EXTRA_VIDEO_URL));

        activity.findViewById(R.id.hot_search_tab_music).performClick();
        assertEquals("1 City Lights, 2 Summer Breeze", rows(activity, pager, 2, false));
        View first = shownList(pager).findViewHolderForAdapterPosition(0).itemView;
        TextView play2 = first.findViewById(R.id.hot_search_play);
        // Starting playback flips the button label to the stop text.
        play2.performClick();
        assertEquals(activity.getString(R.string.hot_search_music_stop), play2.getText().toString());
        // Clicking the row itself sets its music as the fake music and returns the play button to
        // its play label.
        first.performClick();
        assertEquals("9002", ((AVExternalServiceImpl) AVExternalServiceImpl.createIExternalServicebyMonsterPlugin(false))
                .getFakeMusic().getMusicId());
        assertEquals(activity.getString(R.string.hot_search_music_play), play2.getText().toString());
    }

    @Test
    public void theLiveRankingShowsTheHottestRoomsFirst() {
        RankingListActivity activity = open("Hot live ranking");
        assertEquals("1 Night city walk, 2 Cooking with friends", rows(activity, activity.findViewById(R.id.hot_search_container), 2, false));
        // The live ranking's title bar hides its end button.
        assertEquals(View.GONE, ((com.bytedance.ies.dmt.ui.titlebar.NormalTitleBar) activity.findViewById(R.id.a6q)).getEndBtn().getVisibility());
    }

    @Test
    public void theWeeklyRankingPicksAnEarlierWeek() {
        RankingListActivity activity = open("Weekly video ranking");
        View root = activity.findViewById(R.id.hot_search_container);
        assertEquals("1 First dance class, 2 Salsa in the park, 3 Sunset moves on the pier", rows(activity, root, 3, true));
        TextView label = activity.findViewById(R.id.hot_search_ranking_selected);
        assertEquals("Edition: the newest week", label.getText().toString());

        activity.findViewById(R.id.hot_search_ranking_picker).performClick();
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        NonRecurrNumberPickerForString picker = sheet.findViewById(R.id.hot_search_picker);
        assertNotNull(picker);
        // Selecting index 1 and dismissing the sheet applies the earlier week once the main looper
        // is drained.
        picker.setSelectedIndex(1);
        sheet.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(label.getText().toString().startsWith("Week 11 ("));
        assertEquals("1 Rain on the window, 2 Old town streets at dawn", rows(activity, root, 2, true));
        // The weekly title text must appear somewhere in the window.
        assertNotNull(findText(activity.getWindow().getDecorView(), activity.getString(R.string.hot_search_weekly_title)));
    }
}
