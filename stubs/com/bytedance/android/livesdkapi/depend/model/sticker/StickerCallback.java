// Stand-in for the maker's live SDK interface (com.bytedance.android.livesdkapi), which no registry serves.
// What the live SDK's sticker panel tells its host: the panel's run, stickers picked and removed,
// and the counts and ids it asks the host for.
package com.bytedance.android.livesdkapi.depend.model.sticker;

import com.bytedance.android.livesdkapi.depend.model.Sticker;

public interface StickerCallback {
    int countDiff(String[] keys, String[] otherKeys);

    int countMatches(String[] keys, String[] otherKeys);

    int countMissing(String[] keys);

    void onError(int code);

    void onMessage(String message);

    void onProgress(int progress);

    void onResult(boolean success, String message, int code);

    void onSelected(Sticker sticker, String panel);

    void onWarning(String message);

    void onStart();

    void onStop();

    int resolveId(String key);

    int measure(int first, int second);

    void onRemoved(Sticker sticker, String panel);
}
