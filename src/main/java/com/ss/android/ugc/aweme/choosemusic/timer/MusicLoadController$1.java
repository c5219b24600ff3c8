/*
 * Worker thread that turns itself into a looper thread for MusicLoadController. It installs a
 * Handler on its own looper as the controller's handler, starts loading the first request, then
 * loops until told to stop. Messages sent to that handler drive the rest: what 1 loads the
 * LoadRequest in obj, what 2 reports a timeout, and what 0 ends the loop.
 */
package com.ss.android.ugc.aweme.choosemusic.timer;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class MusicLoadController$1 extends Thread {

    public static ChangeQuickRedirect patchRedirect;
    final LoadRequest request;
    final MusicLoadController controller;

    MusicLoadController$1(MusicLoadController controller, LoadRequest request) {
        this.controller = controller;
        this.request = request;
    }

    @Override
    public final void run() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 62752).isSupported) {
            return;
        }
        // Looper.prepare must run before the Handler is built, because Looper.myLooper() returns
        // null on a thread without a prepared looper.
        Looper.prepare();
        controller.handler = new Handler(Looper.myLooper()) {

            public ChangeQuickRedirect patchRedirect;

            @Override
            public final void handleMessage(Message message) {
                if (PatchProxy.proxy(new Object[]{message}, this, patchRedirect, false, 62751).isSupported) {
                    return;
                }
                // 0: stop the loader thread, 1: load another request, 2: report a timeout
                if (message.what == 0) {
                    Looper.myLooper().quit();
                    if (controller.callback != null) {
                        controller.callback.onReleased();
                    }
                    controller.workerThread = null;
                    return;
                }
                if (message.what == 2) {
                    if (controller.callback != null) {
                        controller.callback.onTimeout();
                    }
                    return;
                }
                // A message with any what value other than 0, 1 or 2 is ignored.
                if (message.what == 1) {
                    LoadRequest request = (LoadRequest) message.obj;
                    controller.loadNextMusic(request.musicId, request.musicUrl, request.localPath);
                }
            }
        };
        controller.loadMusicById(request.musicId, request.musicUrl, request.localPath);
        // Blocks here until a what 0 message quits the looper; the thread then ends.
        Looper.loop();
    }
}
