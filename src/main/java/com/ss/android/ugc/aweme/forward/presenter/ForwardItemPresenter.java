package com.ss.android.ugc.aweme.forward.presenter;

import com.ss.android.ugc.aweme.comment.model.Comment;
import com.ss.android.ugc.aweme.comment.params.CommentPublishParams;
import com.ss.android.ugc.aweme.common.LoadListener;
import com.ss.android.ugc.aweme.forward.event.ForwardEvent;
import com.ss.android.ugc.aweme.forward.model.CreateForwardModel;
import com.ss.android.ugc.aweme.forward.model.ForwardDetail;
import com.ss.android.ugc.aweme.utils.EventBusUtils;

import java.util.UUID;

/**
 * Each repost goes through a model of its own, so several may be published at once. The comment is
 * shown at once under a local id; when the server answers, the view gets the repost and its comment
 * (which keeps the local id), and a {@link ForwardEvent} of type 1 is posted; on failure the view
 * gets the error with the comment that was not published.
 */
public class ForwardItemPresenter extends ForwardItemPresenterBase {
    @Override
    public boolean publish(CommentPublishParams params, int type) {
        if (params == null) {
            return false;
        }
        if (params.fakeId == null) {
            params.fakeId = UUID.randomUUID().toString();
        }
        Comment local = new Comment();
        local.setFakeId(params.fakeId);
        local.setAwemeId(params.awemeId);
        local.setText(params.text);
        local.setEmoji(params.emoji);
        CreateForwardModel model = new CreateForwardModel();
        model.addNotifyListener(new Outcome(model, local));
        if (!model.sendRequest(params, type)) {
            return false;
        }
        if (mView != null) {
            mView.showComment(local);
        }
        return true;
    }

    private final class Outcome implements LoadListener {
        private final CreateForwardModel model;
        private final Comment local;

        Outcome(CreateForwardModel model, Comment local) {
            this.model = model;
            this.local = local;
        }

        @Override
        public void onSuccess() {
            model.removeNotifyListener(this);
            ForwardDetail detail = model.getData();
            if (detail == null) {
                onFailed(new IllegalStateException("no repost in the answer"));
                return;
            }
            try {
                detail.checkValid();
            } catch (Throwable t) {
                onFailed(t instanceof Exception ? (Exception) t : new Exception(t));
                return;
            }
            if (mView != null) {
                mView.showForwardDetail(detail);
            }
            EventBusUtils.post(new ForwardEvent(1, detail));
        }

        @Override
        public void onFailed(Exception e) {
            model.removeNotifyListener(this);
            if (mView != null) {
                mView.showError(e, local);
            }
        }
    }
}
