/*
 * Walks a repost through ForwardService against the local server data. Publishing shows the
 * comment at once and then delivers the created repost; loading its detail links it to the
 * original video. The user's forward list then lists it first, and deleting it sends a delete
 * event and shortens that list. A second test covers failures: a repost of an unknown video
 * reports a server error together with the unsent comment, and an unknown or empty repost id
 * cannot be loaded. A single Views object takes every presenter callback.
 */
package com.ss.android.ugc.aweme.forward.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.bytedance.ies.ugc.aweme.network.local.LocalData;
import com.ss.android.ugc.aweme.app.AppTestSupport;
import com.ss.android.ugc.aweme.awemeservice.AwemeService;
import com.ss.android.ugc.aweme.base.api.exceptions.server.ApiServerException;
import com.ss.android.ugc.aweme.comment.model.Comment;
import com.ss.android.ugc.aweme.comment.params.CommentPublishParams;
import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.forward.event.ForwardEvent;
import com.ss.android.ugc.aweme.forward.model.ForwardDetail;
import com.ss.android.ugc.aweme.forward.model.ForwardItemList;
import com.ss.android.ugc.aweme.forward.presenter.ForwardListPresenterBase;
import com.ss.android.ugc.aweme.forward.view.ForwardDetailView;
import com.ss.android.ugc.aweme.forward.view.ForwardEventView;
import com.ss.android.ugc.aweme.forward.view.UserDynamicView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import bolts.Task;

@RunWith(RobolectricTestRunner.class)
public class ForwardServiceTest {

    @Before
    public void freshServerData() {
        // Resets the local server data before each test so reposts made by one test do not change
        // the list sizes another expects.
        LocalData.reset();
    }

    /**
     * Each callback only stores its argument, so a test can poll the fields until the asynchronous
     * result it waits for arrives.
     */
    static final class Views implements ForwardDetailView, ForwardEventView, UserDynamicView {
        Comment shown;
        ForwardDetail published;
        Exception error;
        Comment failedComment;
        ForwardEvent event;
        ForwardDetail loaded;
        Exception loadError;

        @Override
        public void showComment(Comment comment) {
            shown = comment;
        }

        @Override
        public void showError(Exception exc, Comment comment) {
            error = exc;
            failedComment = comment;
        }

        @Override
        public void showForwardDetail(ForwardDetail forwardDetail) {
            published = forwardDetail;
        }

        @Override
        public void onEvent(ForwardEvent forwardEvent) {
            event = forwardEvent;
        }

        @Override
        public void onForwardDetailLoaded(ForwardDetail detail) {
            loaded = detail;
        }

        @Override
        public void onForwardDetailFailed(Exception e) {
            loadError = e;
        }
    }

    private static CommentPublishParams repost(String awemeId, String text) {
        CommentPublishParams params = new CommentPublishParams();
        params.awemeId = awemeId;
        params.text = text;
        return params;
    }

    @Test
    public void aRepostIsPublishedWithItsCommentThenReadListedAndDeleted() throws Exception {
        ForwardService service = ForwardServiceProvider.getService();
        assertSame(service, ForwardServiceProvider.getService());
        Views views = new Views();
        CommentPublishParams params = repost("7201", "Must go there");
        // The comment is checked right after publish returns, so showComment is expected to run
        // before the server answer.
        assertTrue(service.createForwardItemPresenter(views).publish(params, 1));
        assertEquals("Must go there", views.shown.getText());
        // Stops on either outcome, so a refused repost ends the wait instead of polling for a
        // detail that never comes.
        AppTestSupport.idleUntil("repost published", () -> views.published != null || views.error != null);
        Aweme forward = views.published.getAweme();
        assertEquals(13, forward.getAwemeType());
        assertEquals("7201", forward.getForwardItem().getAid());
        assertEquals("Must go there", views.published.getComment().getText());
        // The published comment must carry the same fake id as the params passed to publish.
        assertEquals(params.fakeId, views.published.getComment().getFakeId());

        assertTrue(service.createUserDynamicPresenter(views).loadForwardDetail(forward.getAid()));
        AppTestSupport.idleUntil("repost read", () -> views.loaded != null);
        assertEquals(forward.getAid(), AwemeService.getService(false).getAwemeById("7201").getRepostFromGroupId());

        Task<ForwardItemList> mine = service.getForwardItemList("5001", "", 0, 0, 10);
        mine.waitForCompletion();
        assertEquals(forward.getAid(), mine.getResult().items.get(0).getAid());
        // Two items: the new repost, listed first, and one other already in the user's list.
        assertEquals(2, mine.getResult().items.size());

        ForwardListPresenterBase list = service.createForwardListPresenter(views);
        assertTrue(list.deleteForward(forward.getAid()));
        // Deletion is reported through the event callback, so the wait is on that field.
        AppTestSupport.idleUntil("repost deleted", () -> views.event != null);
        assertEquals(ForwardListPresenterBase.TYPE_DELETED, views.event.getType());
        Task<ForwardItemList> after = service.getForwardItemList("5001", "", 0, 0, 10);
        after.waitForCompletion();
        assertEquals(1, after.getResult().items.size());
    }

    @Test
    public void repostingAMissingVideoFailsWithTheUnpublishedCommentAndAMissingRepostCannotBeRead() {
        ForwardService service = ForwardServiceProvider.getService();
        Views views = new Views();
        assertTrue(service.createForwardItemPresenter(views).publish(repost("9999", "Nice"), 1));
        AppTestSupport.idleUntil("repost refused", () -> views.error != null || views.published != null);
        assertNull(views.published);
        // The refusal arrives as an ApiServerException with error code 2, and the comment handed
        // back is the unsent one.
        assertEquals(2, ((ApiServerException) views.error).getErrorCode());
        assertEquals("Nice", views.failedComment.getText());

        service.createUserDynamicPresenter(views).loadForwardDetail("9999");
        AppTestSupport.idleUntil("missing repost", () -> views.loadError != null || views.loaded != null);
        assertNull(views.loaded);
        // An empty id is refused at once: loadForwardDetail returns false, so no wait follows.
        assertFalse(service.createUserDynamicPresenter(views).loadForwardDetail(""));
    }
}
