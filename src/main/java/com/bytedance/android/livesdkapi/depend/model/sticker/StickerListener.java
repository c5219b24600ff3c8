/*
 * Declares a listener interface holding an empty marker interface and a default StickerCallback
 * whose callbacks do nothing and whose counting methods return 0. Only countMatches differs: it
 * first offers the call to PatchProxy and, when no replacement handles it, falls back to
 * countItems(keys).
 */
package com.bytedance.android.livesdkapi.depend.model.sticker;

import com.bytedance.android.livesdkapi.depend.model.Sticker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public interface StickerListener {

    interface StickerListenerMarker {
    }

    class DefaultStickerListener implements StickerCallback {
        /**
         * Static hook handed to PatchProxy.proxy in countMatches; whether a replacement body runs
         * is read from the result's isSupported flag.
         */
        public static ChangeQuickRedirect changeRedirect;

        @Override
        public int countDiff(String[] keys, String[] otherKeys) {
            return 0;
        }

        public int countItems(String[] keys) {
            return 0;
        }

        @Override
        public int countMatches(String[] keys, String[] otherKeys) {
            // Both arguments are packed in call order so a replacement sees the same inputs; a
            // supported result carries the answer as a boxed Integer.
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{keys, otherKeys}, this, changeRedirect, false, 40458);
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
            // Without a replacement only keys is counted, so otherKeys is ignored and the result
            // is 0 unless a subclass overrides countItems.
            return countItems(keys);
        }

        @Override
        public int countMissing(String[] keys) {
            return 0;
        }

        @Override
        public void onError(int code) {
        }

        @Override
        public void onMessage(String message) {
        }

        @Override
        public void onProgress(int progress) {
        }

        @Override
        public void onResult(boolean success, String message, int code) {
        }

        @Override
        public void onSelected(Sticker sticker, String panel) {
        }

        @Override
        public void onWarning(String message) {
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onStop() {
        }

        @Override
        public int resolveId(String key) {
            return 0;
        }

        /**
         * Declared final, so subclasses cannot change this zero result.
         */
        @Override
        public final int measure(int first, int second) {
            return 0;
        }

        @Override
        public void onRemoved(Sticker sticker, String panel) {
        }
    }
}
