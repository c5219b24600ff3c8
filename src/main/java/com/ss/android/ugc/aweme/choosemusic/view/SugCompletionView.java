/*
 * Image view that reports the touches on it to an optional KeyboardDismissHandler before normal
 * dispatch. A down reports onTouchStateChanged(false), and an up or a cancel reports true. A move
 * outside the view bounds, widened by the system touch slop, calls onTouchLeftBounds, whose
 * default dismisses the keyboard. Unless a redirect takes over, the event is then handed to the
 * superclass, so the view's own click handling still runs. Detaching also notifies
 * LancetViewHelper after the normal detach.
 */
package com.ss.android.ugc.aweme.choosemusic.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.appcompat.widget.AppCompatImageView;

import com.ss.android.ugc.aweme.lancet.LancetViewHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class SugCompletionView extends AppCompatImageView {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * System touch slop in pixels, read once at construction; it stays 0 if the redirect skips
     * that read.
     */
    private int touchSlop;
    /**
     * Null until setKeyboardDismissHandler is called; while null, no touch is reported.
     */
    private KeyboardDismissHandler dismissHandler;

    public SugCompletionView(Context context) {
        this(context, null);
    }

    public SugCompletionView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public SugCompletionView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // Runs after super, so the view is fully built even when the slop read is redirected.
        if (!PatchProxy.proxy(new Object[]{context}, this, patchRedirect, false, 62971).isSupported) {
            this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 62972).isSupported) {
            return;
        }
        // Woven detach hook: calls the original detach, then notifies the lancet helper
        if (!PatchProxy.proxy(new Object[]{this}, null, SugCompletionViewPatchHolder.patchRedirect, true, 62967).isSupported) {
            if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 62970).isSupported) {
                super.onDetachedFromWindow();
            }
            LancetViewHelper.afterDetachedFromWindow(this);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{motionEvent}, this, patchRedirect, false, 62968);
        if (patchResult.isSupported) {
            return (Boolean) patchResult.result;
        }
        if (this.dismissHandler != null) {
            float x = motionEvent.getX();
            float y = motionEvent.getY();
            int action = motionEvent.getAction();
            // DOWN, UP, MOVE and CANCEL are handled; other actions are
            // ignored.
            if (action == MotionEvent.ACTION_DOWN) {
                this.dismissHandler.onTouchStateChanged(false);
            } else if (action == MotionEvent.ACTION_UP) {
                this.dismissHandler.onTouchStateChanged(true);
            } else if (action == MotionEvent.ACTION_MOVE) {
                boolean inBounds = true;
                float slop = (float) this.touchSlop;
                PatchProxyResult boundsResult = PatchProxy.proxy(new Object[]{x, y, slop}, this, patchRedirect, false, 62969);
                if (boundsResult.isSupported) {
                    inBounds = (Boolean) boundsResult.result;
                } else if (!(x >= -slop && y >= -slop && x < ((float) (getRight() - getLeft())) + slop && y < ((float) (getBottom() - getTop())) + slop)) {
                    // The pointer left the view bounds extended by the touch slop
                    inBounds = false;
                }
                if (!inBounds) {
                    // Fires on every move event outside the bounds, so the handler may be called
                    // many times in one gesture.
                    this.dismissHandler.onTouchLeftBounds();
                }
            } else if (action == MotionEvent.ACTION_CANCEL) {
                this.dismissHandler.onTouchStateChanged(true);
            }
        }
        return super.dispatchTouchEvent(motionEvent);
    }

    /**
     * Passing null turns reporting off.
     */
    public void setKeyboardDismissHandler(KeyboardDismissHandler keyboardDismissHandler) {
        this.dismissHandler = keyboardDismissHandler;
    }

    public interface KeyboardDismissHandler {
        /** A touch left the view: the keyboard goes (the handler's dismissKeyboard). */
        default void onTouchLeftBounds() {
            dismissKeyboard();
        }

        /**
         * released is false on down and true on up or cancel; the default ignores it.
         */
        default void onTouchStateChanged(boolean released) {
        }

        /**
         * Does nothing by default; an implementer overrides it to perform the dismissal that
         * onTouchLeftBounds triggers.
         */
        default void dismissKeyboard() {
        }
    }
}
