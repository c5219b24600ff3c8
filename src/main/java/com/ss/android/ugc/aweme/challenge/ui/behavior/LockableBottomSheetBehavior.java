/*
 * Extends the material BottomSheetBehavior so that the public locked flag can freeze the sheet.
 * While the flag is true, touch interception, touch handling and the nested scroll callbacks
 * overridden here return false or skip the superclass call, so CoordinatorLayout passes the
 * gesture on without the sheet reacting. Each override first asks PatchProxy whether a patch
 * replaces the method, and it reads locked only when no patch is supported. The flag is read on
 * every event, so changing it takes effect from the next event on.
 */
package com.ss.android.ugc.aweme.challenge.ui.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Bottom sheet behavior whose touch and nested scroll handling can be switched off.
 */
public class LockableBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V> {

    // Hot-patch redirect; a supported result from PatchProxy replaces the method body.
    public static ChangeQuickRedirect patchRedirect;

    /**
     * When true, touch and nested scroll events are not handled by the bottom sheet.
     */
    public boolean locked;

    public LockableBottomSheetBehavior() {
        super();
    }

    /**
     * Inflation constructor, needed when the behavior is declared in layout XML; attrs carry the
     * bottom sheet attributes to the superclass.
     */
    public LockableBottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(final CoordinatorLayout parent,
                                         final V child, final MotionEvent event) {
        // The Object array hands the arguments to a patch, and the trailing number keys this
        // method in the patch lookup.
        PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[] { parent, child, event }, this, patchRedirect, false, 60885);
        if (localPatchProxyResult.isSupported) {
            return (Boolean)localPatchProxyResult.result;
        }
        // Short-circuit: while locked the superclass is never called, so it does not start
        // tracking a drag, and false leaves the event to the child views.
        return !locked && super.onInterceptTouchEvent(parent, child, event);
    }

    @Override
    public boolean onNestedPreFling(final CoordinatorLayout coordinatorLayout,
                                    final V child, final View target, final float velocityX, final float velocityY) {

        PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[] { coordinatorLayout, child, target, Float.valueOf(velocityX), Float.valueOf(velocityY) }, this, patchRedirect, false, 60884);
        if (localPatchProxyResult.isSupported) {
            return (Boolean)localPatchProxyResult.result;
        }
        // Returning false while locked means the sheet does not consume the fling, so the nested
        // scrolling child can fling its own content.
        return !locked && super.onNestedPreFling(coordinatorLayout, child, target,
                velocityX, velocityY);

    }

    @Override
    public void onNestedPreScroll(final CoordinatorLayout coordinatorLayout, final V child,
                                  final View target, final int dx, final int dy,
                                  final int[] consumed) {
        PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[] { coordinatorLayout, child, target, Integer.valueOf(dx), Integer.valueOf(dy), consumed }, this, patchRedirect, false, 60887);
        if (localPatchProxyResult.isSupported) {
            return;
        }
        // While locked, consumed is left untouched, so the sheet takes none of the distance; for
        // example dy = 30 stays fully with the scrolling child.
        if (!locked) {
            super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed);
        }
    }

    @Override
    public boolean onStartNestedScroll(final CoordinatorLayout coordinatorLayout, final V child,
                                       final View directTargetChild, final View target,
                                       final int nestedScrollAxes) {
        PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[] { coordinatorLayout, child, directTargetChild, target, Integer.valueOf(nestedScrollAxes) }, this, patchRedirect, false, 60883);
        if (localPatchProxyResult.isSupported) {
            return (Boolean)localPatchProxyResult.result;
        }
        // Refusing the nested scroll while locked means CoordinatorLayout does not deliver that
        // gesture's later pre-scroll, fling or stop callbacks to this behavior.
        return !locked && super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes);
    }

    @Override
    public void onStopNestedScroll(final CoordinatorLayout coordinatorLayout, final V child,
                                   final View target) {
        PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[] { coordinatorLayout, child, target }, this, patchRedirect, false, 60886);
        if (localPatchProxyResult.isSupported) {
            return;
        }
        // If locked turns true after a nested scroll was accepted, the superclass sees the start
        // of that scroll but not this stop call.
        if (!locked) {
            super.onStopNestedScroll(coordinatorLayout, child, target);
        }
    }

    @Override
    public boolean onTouchEvent(final CoordinatorLayout parent, final V child,
                                final MotionEvent event) {
        PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[] { parent, child, event }, this, patchRedirect, false, 60882);
        if (localPatchProxyResult.isSupported) {
            return (Boolean)localPatchProxyResult.result;
        }
        // Same short-circuit as interception: a locked sheet reports the touch as unhandled.
        return !locked && super.onTouchEvent(parent, child, event);
    }

}
