/*
 * Tests the moment detail screen, launched with the same extras as its launcher entry.
 * launcherIntent looks through the launcher entries for the one whose screen is
 * MomentDetailActivity and copies its arguments. The error test then overrides the moment id.
 * Content arrives asynchronously, so the tests poll with waitFor and force layouts so that list
 * cells exist before they are read. findList walks the pager's view tree to reach the list inside
 * it.
 */
package com.ss.android.ugc.aweme.moment;

import static com.ss.android.ugc.aweme.social.SocialTestUtil.findText;
import static com.ss.android.ugc.aweme.social.SocialTestUtil.layout;
import static com.ss.android.ugc.aweme.social.SocialTestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.app.LauncherActivity;
import com.ss.android.ugc.aweme.moment.view.MomentDetailActivity;
import com.ss.android.ugc.aweme.shortvideo.mvtemplate.choosemedia.MvChoosePhotoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MomentDetailTest {
    private static Intent launcherIntent() {
        for (LauncherActivity.Entry entry : LauncherActivity.ENTRIES) {
            if (entry.screen == MomentDetailActivity.class) {
                return new Intent(RuntimeEnvironment.getApplication(), entry.screen).putExtras(entry.arguments);
            }
        }
        // Fails with a clear message when no launcher entry points at the screen, rather than
        // returning a null intent.
        throw new AssertionError("no launcher entry");
    }

    private static String cellText(RecyclerView list, int position) {
        // Works only for laid-out positions, because findViewHolderForAdapterPosition returns null
        // for the rest. It also assumes each cell's root view is itself a TextView.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView).getText().toString();
    }

    @Test
    public void theMomentShowsItsNamePeopleAndVideosNewestFirst() {
        MomentDetailActivity activity = Robolectric.buildActivity(MomentDetailActivity.class, launcherIntent()).setup().get();
        TextView title = activity.findViewById(R.id.moment_title);
        waitFor(() -> title.getText().length() > 0);
        assertEquals("Summer evenings", title.getText().toString());
        assertEquals("1520 people in this moment", ((TextView) activity.findViewById(R.id.moment_count)).getText().toString());

        View pager = activity.findViewById(R.id.detail_view_pager);
        // Each poll lays the activity out first. Cells are created only during layout, so without
        // this the text would never appear among the pager's views.
        waitFor(() -> {
            layout(activity);
            return findText(pager, "Salsa in the park") != null;
        });
        RecyclerView list = findList(pager);
        // Three videos, checked by position below in newest-first order.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Salsa in the park", cellText(list, 0));
        assertEquals("Dancing at the beach party", cellText(list, 1));
        assertEquals("Sunset moves on the pier", cellText(list, 2));

        // The footer starts the photo-picking screen, and the intent carries the moment's creation
        // id.
        activity.findViewById(R.id.moment_detail_footer_layout).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MvChoosePhotoActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("m01", started.getStringExtra("creation_id"));
    }

    @Test
    public void aMomentThatIsGoneShowsTheErrorViewWithRetry() {
        // Replaces the entry's moment id with one the data does not have, which makes the load
        // fail.
        Intent intent = launcherIntent().putExtra("moment_id", "m99");
        MomentDetailActivity activity = Robolectric.buildActivity(MomentDetailActivity.class, intent).setup().get();
        View status = activity.findViewById(R.id.moment_detail_status);
        waitFor(() -> {
            TextView error = findText(status, activity.getString(R.string.error_retry));
            // isShown also requires every ancestor to be visible, so this waits until the error
            // view is really on screen.
            return error != null && error.isShown();
        });
        assertNotNull(findText(status, activity.getString(R.string.title_retry)));
        // The title stays empty when the moment cannot be loaded.
        assertEquals("", ((TextView) activity.findViewById(R.id.moment_title)).getText().toString());
    }

    /**
     * Searches depth-first in child order and checks the root itself first. It returns the first
     * RecyclerView it finds, or null if the tree has none.
     */
    private static RecyclerView findList(View root) {
        if (root instanceof RecyclerView) {
            return (RecyclerView) root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
