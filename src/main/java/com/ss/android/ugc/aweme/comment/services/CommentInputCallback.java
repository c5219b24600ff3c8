package com.ss.android.ugc.aweme.comment.services;

import com.ss.android.ugc.aweme.account.AccountProxyService;
import com.ss.android.ugc.aweme.comment.model.Comment;
import com.ss.android.ugc.aweme.feed.model.Aweme;

/**
 * The host of a comment input: what a {@link com.ss.android.ugc.aweme.comment.input.CommentInputManager}
 * asks it (item, login, reply target, hint) and what it tells it (text changes, send, publish
 * start/success, errors).
 *
 * Hosts name some of these calls in one of two ways (isLoggedIn / isUserLoggedIn, postComment /
 * sendComment, ...). The manager calls the first name; its default forwards to the second, so a
 * host overrides whichever one it likes.
 */
public interface CommentInputCallback {

    /** The item being commented on; null when there is none to comment on. */
    Aweme getAweme();

    /** The enter_from of the page, used for events. */
    String getEventType();

    /** False blocks opening the input and sending. By default, only an item can be commented on. */
    default boolean isCommentEnabled() {
        return getAweme() != null;
    }

    default boolean isLoggedIn() {
        return isUserLoggedIn();
    }

    default boolean isUserLoggedIn() {
        return AccountProxyService.userService().isLogin();
    }

    /** The comment being replied to; null replies to the item itself. */
    default Comment getComment() {
        return getLastComment();
    }

    default Comment getLastComment() {
        return null;
    }

    /** A comment whose text fills the input when it is bound and no draft is kept. */
    default Comment getDefaultComment() {
        return getDraftComment();
    }

    default Comment getDraftComment() {
        return null;
    }

    /** Hint of the input; null or empty keeps the hint of the layout. */
    default String getCommentHint() {
        return null;
    }

    /** Where the input sits on the page, passed back as the position of {@link #postComment}. */
    default int getPosition() {
        return 0;
    }

    /** The input was opened by the user. */
    default void sendEnterEvent() {
    }

    /** Sends the comment text; the host may throw to report a failure. */
    default void postComment(int position, int cursorPosition, String text, String replyId, String atUserIds) {
        sendComment(position, cursorPosition, text, replyId, atUserIds);
    }

    default void sendComment(int position, int cursorPosition, String text, String replyId, String atUserIds) {
    }

    /** A send failed; errorCode is one of CommentInputManager.ERROR_*. */
    default void handleSendError(Exception exception, int errorCode, Comment comment) {
        onCommentError(exception, errorCode, comment);
    }

    default void onCommentError(Exception exception, int errorCode, Comment comment) {
    }

    default void onInputTextChanged(String text) {
        onTextInput(text);
    }

    default void onTextInput(String text) {
    }

    /** The text changed; length is its length in characters. */
    default void onInputUpdate(String text, int length) {
    }

    default void onCommentPublishStart(Comment comment) {
    }

    default void onCommentPublishSuccess(Comment comment) {
        onCommentPublished(comment);
    }

    default void onCommentPublished(Comment comment) {
    }

    /** The manager's state changed (enabled, sending, reset); the host may redraw. */
    default void refreshCommentState() {
    }

    default void setCommentEnabled(boolean enabled) {
    }

    default void setInputEnabled(boolean enabled) {
    }

    default void setEmojiEnabled(boolean enabled) {
    }

    /** Requests from outside (e.g. the comment panel) that the host closes, clears or resets its input. */
    default void hideCommentInput() {
    }

    default void clearCommentInput() {
    }

    default void resetCommentInput(Comment comment) {
    }
}
