/*
 * Drives the story pager through Robolectric. open() finds the launcher entry labelled "My
 * stories" and starts ToolsFragmentActivity with that entry's screen and arguments. It then waits
 * until the first fragment has finished loading and holds items. Each test sets the fragment's
 * current story directly and calls its menu handlers. Results are read from the latest dialog,
 * toast and broadcast shadows. Server data lives in LocalData and is reset after each test, so a
 * story deleted in one test is not missing in the next.
 */
package com.ss.android.ugc.aweme.story;

import static com.ss.android.ugc.tools.ToolsTesting.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;

import com.bytedance.ies.ugc.aweme.network.local.LocalData;
import com.facebook.datasource.SimpleDataSource;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.app.LauncherActivity;
import com.ss.android.ugc.aweme.story.api.model.AwemeWithComment;
import com.ss.android.ugc.aweme.story.profile.view.RecyclerStoryImageViewHolder;
import com.ss.android.ugc.aweme.story.profile.view.StoryVideoAdapter;
import com.ss.android.ugc.aweme.story.profile.view.VideoWrapperFragment;
import com.ss.android.ugc.aweme.tools.ToolsFragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

/** The profile's "all stories" pager, opened from the launcher as the user does. */
@RunWith(RobolectricTestRunner.class)
public class AllStoriesTest {
    @After
    public void resetServerData() {
        // Runs after every test, including one that fails, so a state change such as a deleted
        // story does not reach later tests.
        LocalData.reset();
    }

    private VideoWrapperFragment open() {
        // The loop keeps scanning after a match, so the last entry with the label wins. If none
        // matches, entry stays null and building the Intent below throws NullPointerException.
        LauncherActivity.Entry entry = null;
        for (LauncherActivity.Entry e : LauncherActivity.ENTRIES) {
            if (e.label.equals("My stories")) {
                entry = e;
            }
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), entry.screen).putExtras(entry.arguments);
        // setup() takes the activity through create, start and resume, so its fragment is attached
        // by the time it is read.
        ToolsFragmentActivity activity = Robolectric.buildActivity(ToolsFragmentActivity.class, intent).setup().get();
        // Takes the first fragment the activity hosts as the pager; a ClassCastException here
        // means the entry opens some other fragment first.
        VideoWrapperFragment fragment = (VideoWrapperFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // Waits for loading to end and for at least one item, so callers can index into the data
        // set as soon as open returns.
        waitUntil(() -> !fragment.loading && fragment.viewAdapter.getItemCount() > 0);
        return fragment;
    }

    /**
     * Story ids in adapter order, so list assertions check both which stories are present and
     * their order.
     */
    private static List<String> ids(VideoWrapperFragment fragment) {
        List<String> ids = new ArrayList<>();
        for (AwemeWithComment story : fragment.viewAdapter.getVideoDataSet()) {
            ids.add(story.getStoryId());
        }
        return ids;
    }

    @Test
    public void showsOnesStoriesAndDeletesOneAfterConfirming() {
        VideoWrapperFragment fragment = open();
        // The local server data yields six stories, s1 to s6, in that order.
        assertEquals(Arrays.asList("s1", "s2", "s3", "s4", "s5", "s6"), ids(fragment));
        // The third story is of view type 15, the image-cell type that the last test passes to
        // onCreateViewHolder.
        assertEquals(15, fragment.viewAdapter.getItemViewType(2));

        // onDeleteSelected acts on mAwemeWithComment, so s2 is set there first.
        fragment.mAwemeWithComment = fragment.viewAdapter.getVideoDataSet().get(1);
        fragment.onDeleteSelected();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Delete this story?", org.robolectric.Shadows.shadowOf(dialog).getMessage().toString());
        // Confirming starts the delete request; mIsDeleting is then polled until it settles.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> !fragment.mIsDeleting);
        assertEquals("Story deleted", ShadowToast.getTextOfLatestToast());
        // Only s2 is gone, and the remaining stories keep their order.
        assertEquals(Arrays.asList("s1", "s3", "s4", "s5", "s6"), ids(fragment));
    }

    @Test
    public void savingAVideoStoryKeepsItInTheAlbum() {
        VideoWrapperFragment fragment = open();
        // Mounted storage, registered free space on its directory and a granted write permission
        // together let the save get past its storage and permission checks.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Saves s1, the first story in the list.
        fragment.mAwemeWithComment = fragment.viewAdapter.getVideoDataSet().get(0);
        fragment.onDownloadSelected();
        // Polls until the latest toast carries the expected text; this toast is the only
        // completion signal the test waits on.
        waitUntil(() -> "保存成功，请到系统相册查看".equals(ShadowToast.getTextOfLatestToast()));
        // A media-scanner broadcast shows that the saved file was passed on to be scanned into the
        // gallery.
        assertTrue(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(scan -> Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(scan.getAction())));
    }

    @Test
    public void deletingAStoryTheServerNoLongerHasShowsTheFailure() {
        VideoWrapperFragment fragment = open();
        // A story built by hand with id s99, which the server data does not hold, so the delete
        // request fails.
        AwemeWithComment gone = new AwemeWithComment();
        gone.setLifeStory(new com.ss.android.ugc.aweme.story.api.model.LifeStory());
        gone.getLifeStory().setStoryId("s99");
        fragment.mAwemeWithComment = gone;
        fragment.onDeleteSelected();
        // Confirms without checking the dialog text, because the first test already covers it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> !fragment.mIsDeleting);
        assertEquals("Could not delete the story. Try again", ShadowToast.getTextOfLatestToast());
        // All six stories remain after the failed delete, and the activity stays open.
        assertEquals(6, fragment.viewAdapter.getItemCount());
        assertFalse(fragment.getActivity().isFinishing());
    }

    @Test
    public void anImageCellReusedBeforeItsImageArrivesShowsNoImageOfTheStoryBefore() {
        StoryVideoAdapter adapter = open().viewAdapter;
        // A fresh holder of view type 15, the image cell, created under a throwaway FrameLayout
        // parent.
        RecyclerStoryImageViewHolder holder = (RecyclerStoryImageViewHolder) adapter.onCreateViewHolder(
                new android.widget.FrameLayout(RuntimeEnvironment.getApplication()), 15);
        SimpleDraweeView image = holder.getView().findViewById(R.id.story_img);
        AwemeWithComment s3 = adapter.getVideoDataSet().get(2);
        // A load callback for s3's large image, created before binding. It stands for a request
        // still in flight when the cell is later rebound.
        RecyclerStoryImageViewHolder.StoryImageLoadCallback s3Loaded = new RecyclerStoryImageViewHolder.StoryImageLoadCallback(
                holder, s3.getLifeStory().getImageInfo().getLabelLarge(), s3);
        adapter.onBindViewHolder(holder, 2);
        // Delivering s3's image while the holder shows s3 gives the image view a controller.
        s3Loaded.onSuccess(SimpleDataSource.create());
        assertNotNull(image.getController());
        // reused for s6, whose image is not in yet: s3's image goes, and a late s3 load stays out
        adapter.onBindViewHolder(holder, 5);
        assertNull(image.getController());
        // The stale callback still names s3 while the holder now shows s6, so its late result must
        // not reach the view.
        s3Loaded.onSuccess(SimpleDataSource.create());
        assertNull(image.getController());
    }
}
