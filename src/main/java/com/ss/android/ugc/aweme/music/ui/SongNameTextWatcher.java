/*
 * Watches the song name field of the recommend activity and keeps it to at most 50 characters. On
 * each change it moves the cursor to the end. If the text is longer than 50, it shows a too-long
 * toast, cuts the text to its first 50 characters and restores the cursor, clamped to the new
 * length. setText fires this watcher again, but that second pass finds 50 characters and only
 * moves the cursor.
 */
package com.ss.android.ugc.aweme.music.ui;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;

import com.bytedance.ies.dmt.ui.toast.DmtToast;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.R;

public final class SongNameTextWatcher implements TextWatcher {
    public static ChangeQuickRedirect patchRedirect;
    final MusicRecommendActivity outer;

    SongNameTextWatcher(MusicRecommendActivity musicRecommendActivity) {
        this.outer = musicRecommendActivity;
    }

    public final void afterTextChanged(Editable editable) {
    }

    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        if (!PatchProxy.proxy(new Object[]{charSequence, Integer.valueOf(start), Integer.valueOf(before), Integer.valueOf(count)}, this, patchRedirect, false, 142528).isSupported) {
            // The cursor moves to the end of the new text before the length check, so the
            // selectionEnd read later is normally that end.
            this.outer.editSongName.setSelection(charSequence.length());
            MusicRecommendActivity musicRecommendActivity = this.outer;
            EditText editText = this.outer.editSongName;
            // Limits the song name to 50 characters, keeping the cursor in range
            if (!PatchProxy.proxy(new Object[]{editText, 50}, musicRecommendActivity, MusicRecommendActivity.patchRedirect, false, 142549).isSupported) {
                int selection = 50;
                Editable text = editText.getText();
                if (text.length() > 50) {
                    DmtToast.makeToastFromText(musicRecommendActivity, musicRecommendActivity.getString(R.string.music_recommend_name_too_long, new Object[]{String.valueOf(50)})).show();
                    // The selection end is read before setText replaces the text.
                    int selectionEnd = Selection.getSelectionEnd(text);
                    editText.setText(text.toString().substring(0, 50));
                    Editable text2 = editText.getText();
                    // Example: pasting up to 57 characters leaves the cursor at 57, which is past
                    // the cut length of 50, so the cursor lands at 50; a cursor at 30 would stay
                    // at 30.
                    if (selectionEnd <= text2.length()) {
                        selection = selectionEnd;
                    } else {
                        selection = text2.length();
                    }
                    Selection.setSelection(text2, selection);
                }
            }
        }
    }
}
