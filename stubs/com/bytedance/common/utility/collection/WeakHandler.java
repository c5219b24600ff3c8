// Stand-in for the maker's common utility SDK (com.bytedance.common.utility.collection), which no registry serves.
// A Handler that holds its receiver weakly, so a pending message never keeps a screen alive.
package com.bytedance.common.utility.collection;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class WeakHandler extends Handler {
    public interface IHandler {
        void handleMsg(Message msg);
    }

    private final WeakReference<IHandler> target;

    /** Runs on the calling thread's looper. */
    public WeakHandler(IHandler handler) {
        super(Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper());
        this.target = new WeakReference<>(handler);
    }

    public WeakHandler(Looper looper, IHandler handler) {
        super(looper);
        this.target = new WeakReference<>(handler);
    }

    /** Messages that arrive after the receiver was collected are dropped. */
    @Override
    public void handleMessage(Message msg) {
        IHandler handler = target.get();
        if (handler != null && msg != null) {
            handler.handleMsg(msg);
        }
    }
}
