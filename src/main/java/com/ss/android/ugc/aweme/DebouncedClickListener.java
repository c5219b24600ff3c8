/*
 * Click listener that passes at most one click per interval to onDebouncedClick. The first click
 * clears clickable and posts a runnable on the view that sets clickable back after intervalMillis.
 * Clicks that arrive while clickable is false are still reported to ClickAgent but are otherwise
 * dropped.
 */
package com.ss.android.ugc.aweme;

import android.view.View;
import android.view.View.OnClickListener;

import com.bytedance.apm.agent.v2.instrumentation.ClickAgent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class DebouncedClickListener implements OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    public boolean clickable;
    private final long intervalMillis;
    private final Runnable reenableRunnable;

    public abstract void onDebouncedClick(View view);

    public DebouncedClickListener(long interval) {
        this.clickable = true;
        this.reenableRunnable = new Runnable() {
            public final void run() {
                DebouncedClickListener.this.clickable = true;
            }
        };
        this.intervalMillis = interval;
    }

    public DebouncedClickListener() {
        // Without an argument, the interval defaults to 300 milliseconds.
        this(300);
    }

    public void onClick(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 47954).isSupported) {
            ClickAgent.onClick(view);
            if (this.clickable) {
                this.clickable = false;
                // The re-enable is scheduled before the subclass callback runs, so clicks come
                // back even if onDebouncedClick throws.
                view.postDelayed(this.reenableRunnable, this.intervalMillis);
                onDebouncedClick(view);
            }
        }
    }
}
