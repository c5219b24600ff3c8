package com.ss.android.ugc.aweme.comment.input;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import com.ss.android.ugc.aweme.base.utils.KeyboardUtils;
import com.ss.android.ugc.aweme.comment.model.Comment;
import com.ss.android.ugc.aweme.comment.services.CommentInputCallback;
import com.ss.android.ugc.aweme.views.mention.MentionEditText;

import java.util.HashMap;

import bolts.Task;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Drives a comment input bar: the bound (not focusable) edit text opens for typing on a tap, the
 * IME send action or the send view sends the text through the callback, and the callback hears
 * of text changes, publish start/success and errors. Unsent text is kept as a draft under the
 * savedInstanceId, so a new manager for the same host gets it back.
 */
public class CommentInputManager {

    public static final int ERROR_NOT_LOGGED_IN = 1;
    public static final int ERROR_SEND_FAILED = 2;
    public static final int ERROR_COMMENT_DISABLED = 3;

    /** Sends a comment to the server; the task's result is the comment as published. */
    public interface Publisher {
        Task<Comment> publish(Comment comment);
    }

    private static final Map<Integer, String> DRAFTS = new HashMap<>();

    /** The manager each edit text is bound to, so a new manager binding it releases the old one. */
    private static final Map<EditText, CommentInputManager> BOUND = new WeakHashMap<>();

    private final Fragment fragment;
    private final int savedInstanceId;
    private final CommentInputCallback callback;
    private final Publisher publisher;

    private EditText editText;
    private View sendView;
    private View emojiView;
    private ImageView headView;
    private String awemeId;
    private String enterFrom;
    private CharSequence layoutHint;
    private boolean publishing;
    private LifecycleEventObserver lifecycleObserver;

    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String text = s.toString();
            if (text.isEmpty()) {
                DRAFTS.remove(savedInstanceId);
            } else {
                DRAFTS.put(savedInstanceId, text);
            }
            updateSendView();
            callback.onInputTextChanged(text);
            callback.onInputUpdate(text, text.length());
        }
    };

    public CommentInputManager(Fragment fragment, int savedInstanceId, CommentInputCallback callback) {
        this(fragment, savedInstanceId, callback, null);
    }

    /** With a publisher, a comment counts as published (or failed) when the publisher's task ends. */
    public CommentInputManager(Fragment fragment, int savedInstanceId, CommentInputCallback callback, Publisher publisher) {
        this.fragment = fragment;
        this.savedInstanceId = savedInstanceId;
        this.callback = callback;
        this.publisher = publisher;
    }

    /**
     * Binds the input bar. sendView and emojiView may be null; a tap on emojiView opens the input
     * like a tap on the text. The item id and enterFrom are put on the comments sent.
     */
    public void bind(EditText editText, View sendView, View emojiView, String awemeId, String enterFrom) {
        unbind();
        this.editText = editText;
        this.sendView = sendView;
        this.emojiView = emojiView;
        this.awemeId = awemeId;
        this.enterFrom = enterFrom;
        if (editText != null) {
            CommentInputManager previous = BOUND.put(editText, this);
            if (previous != null && previous != this) {
                previous.unbind();
            }
            layoutHint = editText.getHint();
            String hint = callback.getCommentHint();
            if (!TextUtils.isEmpty(hint)) {
                editText.setHint(hint);
            }
            String draft = DRAFTS.get(savedInstanceId);
            if (draft == null) {
                Comment defaultComment = callback.getDefaultComment();
                draft = defaultComment != null ? defaultComment.getText() : null;
            }
            if (!TextUtils.isEmpty(draft)) {
                editText.setText(draft);
            }
            editText.addTextChangedListener(textWatcher);
            editText.setOnClickListener(v -> open());
            editText.setImeOptions(EditorInfo.IME_ACTION_SEND);
            editText.setOnEditorActionListener(this::onEditorAction);
        }
        if (sendView != null) {
            sendView.setOnClickListener(v -> send());
        }
        if (emojiView != null) {
            emojiView.setOnClickListener(v -> open());
        }
        if (fragment != null) {
            lifecycleObserver = (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    unbind();
                }
            };
            fragment.getLifecycle().addObserver(lifecycleObserver);
        }
        refreshState();
    }

    public void bindEditText(EditText editText, View sendView, View emojiView, String awemeId, String enterFrom) {
        bind(editText, sendView, emojiView, awemeId, enterFrom);
    }

    /** The avatar at the start of the bar: shown only while a user is logged in; a tap opens the input. */
    public void bindHeadView(ImageView headView) {
        this.headView = headView;
        if (headView != null) {
            headView.setVisibility(callback.isLoggedIn() ? View.VISIBLE : View.GONE);
            headView.setOnClickListener(v -> open());
        }
    }

    /** Replaces the text of the input, cursor at the end. */
    public void setInputText(String text) {
        if (editText == null) {
            return;
        }
        editText.setText(text);
        editText.setSelection(editText.getText().length());
    }

    /** Sends the given emoji text as a comment at once, leaving the typed text as it was. */
    public void sendEmojiComment(String text) {
        publish(text, 0, null);
    }

    /** Opens the input for typing, if the callback allows commenting. */
    public void open() {
        if (editText == null || (fragment != null && !fragment.isAdded())) {
            return;
        }
        if (!callback.isCommentEnabled()) {
            callback.handleSendError(new IllegalStateException("comments are disabled"), ERROR_COMMENT_DISABLED, null);
            return;
        }
        callback.sendEnterEvent();
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        KeyboardUtils.showKeyboard(editText);
    }

    /** Closes the keyboard; the text stays. */
    public void hide() {
        if (editText == null) {
            return;
        }
        KeyboardUtils.hideKeyboard(editText);
        editText.setFocusable(false);
    }

    public void clearInput() {
        if (editText != null) {
            editText.setText("");
        }
        DRAFTS.remove(savedInstanceId);
    }

    /** Back to the state right after binding with no draft: empty, closed, not sending, hint restored. */
    public void reset() {
        publishing = false;
        clearInput();
        hide();
        if (editText != null) {
            String hint = callback.getCommentHint();
            editText.setHint(TextUtils.isEmpty(hint) ? layoutHint : hint);
        }
        refreshState();
    }

    /** A publish has started: sending is blocked until it succeeds or fails. */
    public void onPublishStart() {
        publishing = true;
        callback.setInputEnabled(false);
        updateSendView();
    }

    /** Sends the typed text. */
    public void send() {
        if (editText == null) {
            return;
        }
        String text = editText.getText().toString().trim();
        if (text.isEmpty()) {
            return;
        }
        String atUserIds = null;
        if (editText instanceof MentionEditText) {
            List<MentionEditText.MentionSpan> mentions = ((MentionEditText) editText).getMentionText();
            StringBuilder ids = new StringBuilder();
            for (MentionEditText.MentionSpan mention : mentions) {
                if (ids.length() > 0) {
                    ids.append(',');
                }
                ids.append(mention.getUserId());
            }
            atUserIds = ids.length() > 0 ? ids.toString() : null;
        }
        if (publish(text, editText.getSelectionEnd(), atUserIds)) {
            clearInput();
            hide();
        }
    }

    private boolean publish(String text, int cursorPosition, String atUserIds) {
        if (TextUtils.isEmpty(text) || publishing) {
            return false;
        }
        Comment reply = callback.getComment();
        Comment comment = new Comment();
        comment.setText(text);
        comment.setAwemeId(awemeId != null ? awemeId : (callback.getAweme() != null ? callback.getAweme().getAid() : null));
        comment.setReplyId(reply != null ? reply.getCid() : null);
        comment.setCreateTime(System.currentTimeMillis() / 1000);
        if (!callback.isCommentEnabled()) {
            callback.handleSendError(new IllegalStateException("comments are disabled"), ERROR_COMMENT_DISABLED, comment);
            return false;
        }
        if (!callback.isLoggedIn()) {
            callback.handleSendError(new IllegalStateException("not logged in"), ERROR_NOT_LOGGED_IN, comment);
            return false;
        }
        callback.onCommentPublishStart(comment);
        // A host that does not call onPublishStart itself is still kept from sending twice.
        publishing = true;
        try {
            callback.postComment(callback.getPosition(), cursorPosition, text, comment.getReplyId(), atUserIds);
        } catch (Exception e) {
            finishPublish();
            callback.handleSendError(e, ERROR_SEND_FAILED, comment);
            return false;
        }
        if (publisher == null) {
            finishPublish();
            callback.onCommentPublishSuccess(comment);
            return true;
        }
        publisher.publish(comment).continueWith(task -> {
            finishPublish();
            if (task.isFaulted() || task.getResult() == null) {
                Exception error = task.getError() != null ? task.getError() : new IllegalStateException("no comment");
                callback.handleSendError(error, ERROR_SEND_FAILED, comment);
            } else {
                callback.onCommentPublishSuccess(task.getResult());
            }
            return null;
        }, Task.UI_THREAD_EXECUTOR);
        return true;
    }

    private void finishPublish() {
        publishing = false;
        callback.setInputEnabled(true);
        updateSendView();
    }

    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEND
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP)) {
            send();
            return true;
        }
        return false;
    }

    private void refreshState() {
        boolean enabled = callback.isCommentEnabled();
        callback.setCommentEnabled(enabled);
        callback.setInputEnabled(enabled && !publishing);
        callback.setEmojiEnabled(enabled);
        if (emojiView != null) {
            emojiView.setEnabled(enabled);
        }
        updateSendView();
        callback.refreshCommentState();
    }

    private void updateSendView() {
        if (sendView != null) {
            sendView.setEnabled(!publishing && editText != null && editText.getText().toString().trim().length() > 0);
        }
    }

    private void unbind() {
        if (lifecycleObserver != null) {
            fragment.getLifecycle().removeObserver(lifecycleObserver);
            lifecycleObserver = null;
        }
        if (editText != null) {
            if (BOUND.get(editText) == this) {
                BOUND.remove(editText);
            }
            KeyboardUtils.hideKeyboard(editText);
            editText.removeTextChangedListener(textWatcher);
            editText.setOnClickListener(null);
            editText.setOnEditorActionListener(null);
        }
        if (sendView != null) {
            sendView.setOnClickListener(null);
        }
        if (emojiView != null) {
            emojiView.setOnClickListener(null);
        }
        editText = null;
        sendView = null;
        emojiView = null;
    }
}
