/*
 * Exercises the hashtag detail screen, ChallengeDetailActivity, opened with the arguments of
 * LauncherActivity entries, sometimes with a "cid" extra that picks another hashtag. Tests wait
 * for asynchronous loads with waitFor and force layout so the video RecyclerView binds its cells.
 * They then read text from the header, the title, the cells and the page model. Cases cover the
 * default and search-icon title bars, chosen by a value in the "abmock" Keva repo, plus the error
 * view with retry, the sort popup, the bottom-sheet host for a live room, and commerce tasks
 * behind overlay_avatar. The repo value is reset after each test.
 */
package com.ss.android.ugc.aweme.challenge;

import static com.ss.android.ugc.aweme.social.SocialTestUtil.findText;
import static com.ss.android.ugc.aweme.social.SocialTestUtil.layout;
import static com.ss.android.ugc.aweme.social.SocialTestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.keva.Keva;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.app.LauncherActivity;
import com.ss.android.ugc.aweme.challenge.ui.ChallengeDetailActivity;
import com.ss.android.ugc.aweme.challenge.ui.ChallengeDetailFragment;
import com.ss.android.ugc.aweme.challenge.ui.ChallengeHostDialogFragment;
import com.ss.android.ugc.aweme.challenge.ui.dialog.NationalTaskDialog;
import com.ss.android.ugc.aweme.challenge.ui.title.BaseTitleBar;
import com.ss.android.ugc.aweme.challenge.ui.title.IconTitleBar;
import com.ss.android.ugc.aweme.challenge.viewmodel.ChallengeDetailViewModel;
import com.ss.android.ugc.aweme.feed.ui.VideoPlayActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ChallengeDetailTest {
    /**
     * Finds a launcher entry by its exact label and builds an intent for its screen with its
     * arguments; an unknown label fails the test at once.
     */
    private static Intent launcherIntent(String label) {
        for (LauncherActivity.Entry entry : LauncherActivity.ENTRIES) {
            if (entry.label.equals(label)) {
                return new Intent(RuntimeEnvironment.getApplication(), entry.screen).putExtras(entry.arguments);
            }
        }
        throw new AssertionError("no launcher entry " + label);
    }

    /**
     * Runs the activity through create, start and resume before returning it.
     */
    private static ChallengeDetailActivity open(Intent intent) {
        return Robolectric.buildActivity(ChallengeDetailActivity.class, intent).setup().get();
    }

    /**
     * The page fragment sits in the activity's challenge_fragment_container; in the bottom-sheet
     * case that container is empty and the page is in the sheet's child fragments.
     */
    private static ChallengeDetailFragment page(ChallengeDetailActivity activity) {
        return (ChallengeDetailFragment) activity.getSupportFragmentManager().findFragmentById(R.id.challenge_fragment_container);
    }

    /**
     * Depth-first search that returns the first RecyclerView in pre-order, counting the root
     * itself, or null when there is none.
     */
    private static RecyclerView list(View root) {
        if (root instanceof RecyclerView) {
            return (RecyclerView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                RecyclerView found = list(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts of the video list's cells, once it holds count of them. */
    private static String cells(ChallengeDetailActivity activity, int count) {
        View pager = activity.findViewById(R.id.detail_view_pager);
        // Each poll lays the activity out again, and the wait ends only when the adapter count and
        // the attached child count both equal count, so every position read below has a bound view
        // holder.
        waitFor(() -> {
            layout(activity);
            RecyclerView list = list(pager);
            return list != null && list.getAdapter().getItemCount() == count && list.getChildCount() == count;
        });
        RecyclerView list = list(pager);
        StringBuilder texts = new StringBuilder();
        for (int i = 0; i < count; i++) {
            // Joined with ", " and no leading separator; for example, count 2 gives "A, B".
            texts.append(i == 0 ? "" : ", ").append(((TextView) list.findViewHolderForAdapterPosition(i).itemView).getText());
        }
        return texts.toString();
    }

    @After
    public void cleanTitleBarGroup() {
        // Puts the group back to 0 so a test that stored 1 does not change the title bar of later
        // tests.
        Keva.getRepo("abmock").storeInt("challenge_title_bar_search", 0);
    }

    @Test
    public void theHashtagPageShowsTheHashtagAndItsVideos() {
        ChallengeDetailActivity activity = open(launcherIntent("Hashtag: summerdance"));
        TextView name = activity.findViewById(R.id.challenge_header_name);
        waitFor(() -> name.getText().length() > 0);
        assertEquals("#summerdance", name.getText().toString());
        assertEquals("#summerdance", ((TextView) activity.findViewById(R.id.detail_title)).getText().toString());
        // The toolbar title starts fully transparent while the page is at its top.
        assertEquals(0f, activity.findViewById(R.id.detail_title).getAlpha(), 0f);
        // The four videos of the hashtag in their default order.
        assertEquals("Sunset moves on the pier, Salsa in the park, Dancing at the beach party, First dance class", cells(activity, 4));
        assertEquals(4, page(activity).getPageModel().getAwemeList().size());
        // Clicking the second cell opens VideoPlayActivity with that cell's text as its primary
        // text.
        list(activity.findViewById(R.id.detail_view_pager)).findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("Salsa in the park", play.getStringExtra(VideoPlayActivity.EXTRA_PRIMARY_TEXT));
        // the default title bar: no search entry; the page scrolls its header in a ScrollableLayout
        assertTrue(page(activity).getTitleBarSelector().getTitleBar() instanceof BaseTitleBar);
        assertEquals(View.GONE, activity.findViewById(R.id.iv_challenge_detail_search_icon).getVisibility());
        assertNotNull(activity.findViewById(R.id.challenge_scrollable_layout));
    }

    @Test
    public void anUnknownHashtagShowsTheErrorViewAndRetries() {
        // cid 9999 is used as an unknown hashtag, so the page shows its error view.
        ChallengeDetailActivity activity = open(launcherIntent("Hashtag: summerdance").putExtra("cid", "9999"));
        View status = activity.findViewById(R.id.challenge_status_view);
        // The error text must both exist and be shown before the retry is clicked.
        waitFor(() -> findText(status, activity.getString(R.string.error_retry)) != null
                && findText(status, activity.getString(R.string.error_retry)).isShown());
        // After the retry the error text is shown again and the header name stays empty.
        findText(status, activity.getString(R.string.title_retry)).performClick();
        waitFor(() -> findText(status, activity.getString(R.string.error_retry)).isShown());
        assertEquals("", ((TextView) activity.findViewById(R.id.challenge_header_name)).getText().toString());
    }

    @Test
    public void theSearchIconTitleBarComesWithItsExperimentGroup() {
        // Group 1 is stored before the activity opens; with it the page uses IconTitleBar and the
        // search icon is visible.
        Keva.getRepo("abmock").storeInt("challenge_title_bar_search", 1);
        ChallengeDetailActivity activity = open(launcherIntent("Hashtag: summerdance"));
        assertTrue(page(activity).getTitleBarSelector().getTitleBar() instanceof IconTitleBar);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_challenge_detail_search_icon).getVisibility());
    }

    @Test
    public void theSortPopupReordersTheVideos() {
        ChallengeDetailActivity activity = open(launcherIntent("Hashtag: summerdance"));
        // Waits for the four default cells before the sort control is clicked.
        cells(activity, 4);
        ChallengeDetailFragment page = page(activity);
        activity.findViewById(R.id.challenge_filter_layout).performClick();
        // Advances the main looper by 300 ms so the popup is showing when checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(page.getFilterBlock().getPopupWindow().isShowing());
        View popup = page.getFilterBlock().getPopupWindow().getContentView();
        // The popup's content view is measured and laid out here so its text views have sizes
        // before they are searched and clicked.
        popup.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        popup.layout(0, 0, popup.getMeasuredWidth(), popup.getMeasuredHeight());

        // Choosing this option sets the filter label to the same text and the view model's filter
        // type to 2.
        findText(popup, "最新发布").performClick();
        assertEquals("最新发布", ((TextView) activity.findViewById(R.id.challenge_filter_text)).getText().toString());
        assertEquals(Integer.valueOf(2), ChallengeDetailViewModel.obtainViewModel(activity).getFilterType().getValue());
        // Another 300 ms lets the popup close.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertFalse(page.getFilterBlock().getPopupWindow().isShowing());
        // Waits until the first cell shows the new first video, so the old order is not read
        // before the reload.
        waitFor(() -> {
            layout(activity);
            return "First dance class".contentEquals(((TextView) list(activity.findViewById(R.id.detail_view_pager))
                    .findViewHolderForAdapterPosition(0).itemView).getText());
        });
        // The same four videos in the new order.
        assertEquals("First dance class, Salsa in the park, Dancing at the beach party, Sunset moves on the pier", cells(activity, 4));
    }

    @Test
    public void aLiveRoomOpensTheHashtagPageAsABottomSheet() {
        // The live room entry opens the page inside a ChallengeHostDialogFragment, found by its
        // tag.
        ChallengeDetailActivity activity = open(launcherIntent("Hashtag of a live room (bottom sheet)"));
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("ChallengeHostDialogFragment") != null);
        ChallengeHostDialogFragment sheet = (ChallengeHostDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("ChallengeHostDialogFragment");
        assertNotNull(sheet);
        assertTrue(sheet.getDialog().isShowing());
        ChallengeDetailFragment page = (ChallengeDetailFragment) sheet.getChildFragmentManager()
                .findFragmentById(R.id.challenge_fragment_container);
        assertTrue(page.getDetailParam().isInDialog());
        TextView name = page.getView().findViewById(R.id.challenge_header_name);
        waitFor(() -> name.getText().length() > 0);
        assertEquals("#livecooking", name.getText().toString());
        // in a sheet the header collapses in an AppBarLayout
        assertNotNull(page.getView().findViewById(R.id.challenge_app_bar));
        // The activity's own container holds nothing; the page exists only in the sheet's child
        // fragment manager.
        assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.challenge_fragment_container));
        // Back closes the sheet and its host with it
        sheet.getDialog().onBackPressed();
        // Idling runs the dismissal so the activity is finishing when checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aCommerceTaskAsksForTheMissingTaskLinkBeforeShooting() {
        // cid 1002 is a hashtag with a commerce task; clicking overlay_avatar opens
        // NationalTaskDialog titled with setting_task_link, and shouldAddAnchor stays false.
        ChallengeDetailActivity activity = open(launcherIntent("Hashtag: summerdance").putExtra("cid", "1002"));
        TextView name = activity.findViewById(R.id.challenge_header_name);
        waitFor(() -> name.getText().length() > 0);
        activity.findViewById(R.id.overlay_avatar).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof NationalTaskDialog);
        NationalTaskDialog dialog = (NationalTaskDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.setting_task_link), ((TextView) dialog.findViewById(R.id.tvTitle)).getText().toString());
        assertFalse(page(activity).getPageModel().getChallenge().getCommerceTask().shouldAddAnchor);
        // btnLeft closes the dialog.
        dialog.findViewById(R.id.btnLeft).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aCommerceTaskWithItsPidBoundShootsWithTheAnchor() {
        // cid 1004: the same click sets shouldAddAnchor to true, and the latest dialog is not a
        // NationalTaskDialog.
        ChallengeDetailActivity activity = open(launcherIntent("Hashtag: summerdance").putExtra("cid", "1004"));
        TextView name = activity.findViewById(R.id.challenge_header_name);
        waitFor(() -> name.getText().length() > 0);
        activity.findViewById(R.id.overlay_avatar).performClick();
        waitFor(() -> page(activity).getPageModel().getChallenge().getCommerceTask().shouldAddAnchor);
        assertFalse(ShadowDialog.getLatestDialog() instanceof NationalTaskDialog);
    }
}
