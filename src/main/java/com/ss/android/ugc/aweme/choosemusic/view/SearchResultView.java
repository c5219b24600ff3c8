/*
 * Lets one listener observe every touch event dispatched to this layout before normal dispatch
 * runs. The listener's method returns nothing, so the result always comes from the FrameLayout's
 * own dispatch and the listener cannot stop an event.
 */
package com.ss.android.ugc.aweme.choosemusic.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/** The music picker's search results; the touches on them are told to a listener first. */
public class SearchResultView extends FrameLayout {
    public interface TouchEventListener {
        void onTouchEvent(MotionEvent motionEvent);
    }

    private TouchEventListener touchEventListener;

    public SearchResultView(Context context) {
        super(context);
    }

    public SearchResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTouchEventListener(TouchEventListener listener) {
        touchEventListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // With no listener set, touches go straight to normal dispatch.
        if (touchEventListener != null) {
            touchEventListener.onTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }
}
