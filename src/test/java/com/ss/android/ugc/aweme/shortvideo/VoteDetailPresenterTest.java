/*
 * Tests the vote voters presenter with two small implementations of its collaborators written
 * here. Holder keeps whatever VoteDetailUsers it is last given. View records, per delivered page,
 * its size, the latest more flag and the latest error. One test opens the launcher's voters screen
 * and waits until the list shows 13 rows. Another seeds the holder with one already shown voter
 * and pages twice; the first page brings 9 users and the holder ends with 13. A third expects a
 * failing load to reach onError.
 */
package com.ss.android.ugc.aweme.shortvideo;

import static com.ss.android.ugc.tools.ToolsTesting.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.ss.android.ugc.aweme.profile.model.User;
import com.ss.android.ugc.aweme.shortvideo.sticker.infoSticker.interact.consume.data.VoteDetailUsers;
import com.ss.android.ugc.aweme.shortvideo.sticker.infoSticker.interact.consume.holder.VoteDetailHolder;
import com.ss.android.ugc.aweme.shortvideo.sticker.infoSticker.interact.consume.presenter.VoteDetailPresenter;
import com.ss.android.ugc.aweme.tools.VoteVotersActivity;
import com.ss.android.ugc.tools.ToolsTesting;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The voters list of a vote sticker's option, paged from the server into the holder. */
@RunWith(RobolectricTestRunner.class)
public class VoteDetailPresenterTest {
    /**
     * Keeps only the last data set; the test reads users afterwards to see the voters the
     * presenter ended up with.
     */
    static final class Holder implements VoteDetailHolder {
        VoteDetailUsers users;

        @Override
        public void setData(VoteDetailUsers users) {
            this.users = users;
        }

        @Override
        public VoteDetailUsers getData() {
            return users;
        }
    }

    static final class View implements VoteDetailPresenter.View {
        final List<Integer> pages = new ArrayList<>();
        /**
         * Only onSuccess changes it, so after any page it holds that page's flag.
         */
        boolean hasMore = true;
        Exception error;

        @Override
        public void showLoading() {
        }

        @Override
        public void onSuccess(List<? extends User> users, boolean more) {
            // A null list counts as a page of size 0, so every call adds exactly one entry and
            // pages.size() counts the calls.
            pages.add(users == null ? 0 : users.size());
            hasMore = more;
        }

        @Override
        public void onError(Exception e) {
            error = e;
        }
    }

    private static List<String> uids(List<User> users) {
        List<String> uids = new ArrayList<>();
        for (User user : users) {
            uids.add(user.getUid());
        }
        return uids;
    }

    @Test
    public void launcherShowsTheOptionsVotersPageByPage() {
        VoteVotersActivity activity = ToolsTesting.open("Vote sticker: voters");
        // Measures the list at 1080 x 4000 and lays it out again on every poll, so rows that
        // arrived since the last check get bound; the poll passes once the adapter holds 13 items.
        waitUntil(() -> {
            activity.list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                    android.view.View.MeasureSpec.makeMeasureSpec(4000, android.view.View.MeasureSpec.EXACTLY));
            activity.list.layout(0, 0, 1080, 4000);
            return activity.list.getAdapter().getItemCount() == 13;
        });
        // Position 12 is the thirteenth row; findViewHolderForAdapterPosition only finds bound
        // rows, which is why the layout above is needed.
        assertEquals("L voter 13", ((TextView) activity.list.findViewHolderForAdapterPosition(12).itemView).getText().toString());
        // The status text is expected to be empty once the rows are in.
        assertEquals("", activity.status.getText().toString());
    }

    @Test
    public void pagesTheLeftOptionsVotersLeavingOutOnesAlreadyShown() {
        Holder holder = new Holder();
        VoteDetailUsers shown = new VoteDetailUsers();
        User first = new User();
        first.setUid("l1");
        List<User> left = new ArrayList<>();
        left.add(first);
        shown.setLeftUsers(left);
        holder.setData(shown);
        View view = new View();
        // The holder already holds "l1" among the left voters before the first load.
        VoteDetailPresenter presenter = new VoteDetailPresenter(view, 7001, 1, 0, holder, "vote");

        presenter.loadMore();
        waitUntil(() -> view.pages.size() == 1);
        assertEquals(9, (int) view.pages.get(0));
        assertTrue(view.hasMore);
        // The second load must end the list; the holder then has 13 left voters with "l13" at
        // index 12.
        presenter.loadMore();
        waitUntil(() -> view.pages.size() == 2);
        assertFalse(view.hasMore);
        assertEquals(13, holder.users.getLeftUsers().size());
        assertEquals("l13", uids(holder.users.getLeftUsers()).get(12));

        // After the view has been told there is no more, a further loadMore must not have added a
        // page by the time it returns.
        presenter.loadMore();
        assertEquals(2, view.pages.size());
    }

    @Test
    public void unknownOptionShowsTheError() {
        View view = new View();
        // With 9 and 1 in place of 1 and 0, the load must end in onError; the test waits until the
        // view records an error.
        new VoteDetailPresenter(view, 7001, 9, 1, new Holder(), "vote").loadMore();
        waitUntil(() -> view.error != null);
    }
}
