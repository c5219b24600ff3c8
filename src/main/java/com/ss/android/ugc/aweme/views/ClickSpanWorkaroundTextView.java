/*
 * A text view that tracks presses on mention spans itself while still letting the base view handle
 * each touch. onTouchEvent first passes the event to the parent and reports any exception instead
 * of propagating it. It then uses findSpanAt to map the touch point to a text offset and the span
 * there. A pressed MentionSpan is kept in pressedSpan from down until up, cancel, or a move off
 * that span, and its pressed flag is toggled to match. Accessibility node creation is wrapped the
 * same way, so a failure is reported and yields null.
 */
package com.ss.android.ugc.aweme.views;

import android.content.Context;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import com.bytedance.ies.dmt.ui.widget.DmtTextView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.framework.report.ExceptionReporter;

public class ClickSpanWorkaroundTextView extends DmtTextView {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Mention span marked pressed on the last down event; null when no press is in progress.
     */
    private MentionTextView.MentionSpan pressedSpan;

    public ClickSpanWorkaroundTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public ClickSpanWorkaroundTextView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    public ClickSpanWorkaroundTextView(Context context) {
        super(context);
    }

    /**
     * Returns the span of type cls at the touched character. Returns null when the text is not
     * Spanned, when the layout lookup throws, or when the offset falls outside the first matching
     * span.
     */
    private <T extends ClickableSpan> T findSpanAt(MotionEvent motionEvent, Class<T> cls) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{motionEvent, cls}, this, patchRedirect, false, 201063);
        if (proxy.isSupported) {
            return (T) ((ClickableSpan) proxy.result);
        } else if (!(getText() instanceof Spanned)) {
            return null;
        } else {
            Spanned spanned = (Spanned) getText();
            // Converts view coordinates to layout coordinates. For example, a touch at x=120 with
            // 20 px total left padding gives 100, and with scrollX 30 that becomes 130.
            int x = ((int) motionEvent.getX()) - getTotalPaddingLeft();
            int scrollX = x + getScrollX();
            int y = ((int) motionEvent.getY()) - getTotalPaddingTop();
            int scrollY = y + getScrollY();
            Layout layout = getLayout();
            // getLayout can be null before the first layout pass, and any exception from the
            // lookup is treated as no span.
            try {
                int lineForVertical = layout.getLineForVertical(scrollY);
                // From here x holds the character offset, not a pixel position.
                x = layout.getOffsetForHorizontal(lineForVertical, (float) scrollX);
            } catch (Exception unused) {
                return null;
            }
            T t = (T) null;
            // Both range ends equal x, so only spans covering that single offset are returned, and
            // only the first of them is considered.
            ClickableSpan[] clickableSpanArr = (ClickableSpan[]) spanned.getSpans(x, x, cls);
            if (clickableSpanArr.length > 0) {
                ClickableSpan firstSpan = clickableSpanArr[0];
                PatchProxyResult rangeProxy = PatchProxy.proxy(new Object[]{Integer.valueOf(x), spanned, firstSpan}, this, patchRedirect, false, 201066);
                boolean inRange;
                if (rangeProxy.isSupported) {
                    inRange = ((Boolean) rangeProxy.result).booleanValue();
                } else {
                    // The touched offset must lie within the span's bounds.
                    inRange = x >= spanned.getSpanStart(firstSpan) && x <= spanned.getSpanEnd(firstSpan);
                }
                if (inRange) {
                    t = (T) clickableSpanArr[0];
                }
            }
            return t;
        }
    }

    @Override
    public AccessibilityNodeInfo createAccessibilityNodeInfo() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 201065);
        if (proxy.isSupported) {
            return (AccessibilityNodeInfo) proxy.result;
        }
        try {
            return super.createAccessibilityNodeInfo();
        } catch (Exception e) {
            ExceptionReporter.report(e);
            return null;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{motionEvent}, this, patchRedirect, false, 201064);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        try {
            super.onTouchEvent(motionEvent);
        } catch (Exception e) {
            ExceptionReporter.report(e);
        }
        MentionTextView.MentionSpan mentionSpan;
        // Action codes are the MotionEvent constants: 0 down, 1 up, 2 move, 3 cancel.
        switch (motionEvent.getAction()) {
            case 0:
                // On down, a mention span is marked pressed and claims the gesture by returning
                // true. Any other clickable span also claims the gesture, so later events keep
                // arriving, but it gets no press tracking.
                mentionSpan = (MentionTextView.MentionSpan) findSpanAt(motionEvent, MentionTextView.MentionSpan.class);
                if (mentionSpan != null) {
                    mentionSpan.setPressed(true);
                    this.pressedSpan = mentionSpan;
                    return true;
                } else if (findSpanAt(motionEvent, ClickableSpan.class) != null) {
                    return true;
                } else {
                    return false;
                }
            case 1:
                // Up counts only when it lands on the same mention span that was pressed on down.
                // Otherwise false is returned and pressedSpan is not touched here.
                if (this.pressedSpan == null || this.pressedSpan != ((MentionTextView.MentionSpan) findSpanAt(motionEvent, MentionTextView.MentionSpan.class))) {
                    return false;
                }
                this.pressedSpan.setPressed(false);
                this.pressedSpan = null;
                return true;
            case 2:
                // Moving off the pressed span drops the press, so a later up elsewhere does not
                // count as a tap on it.
                if (this.pressedSpan != null && this.pressedSpan != ((MentionTextView.MentionSpan) findSpanAt(motionEvent, MentionTextView.MentionSpan.class))) {
                    this.pressedSpan.setPressed(false);
                    this.pressedSpan = null;
                }
                break;
            case 3:
                if (this.pressedSpan != null) {
                    this.pressedSpan.setPressed(false);
                    this.pressedSpan = null;
                }
                break;
        }
        return false;
    }
}
