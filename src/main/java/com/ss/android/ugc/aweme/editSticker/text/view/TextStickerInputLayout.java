package com.ss.android.ugc.aweme.editSticker.text.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ss.android.ugc.aweme.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The text sticker's input bar on the edit page: the text field and the entry to the wiki
 * (hidden unless a subclass shows it). It counts the stickers on the video (stickerCount) and the
 * text stickers being made (textStickers).
 */
public class TextStickerInputLayout extends LinearLayout {
    /** The keyboard-side controller of the input: it may block new stickers and closes the input. */
    public interface InputController {
        boolean isBlocked();

        void dismiss();
    }

    /** Hears the wiki entry: tapped, then opened. */
    public interface InputListener {
        void onWikiClicked();

        void onWikiOpened();
    }

    public final EditText editText;
    public final TextView wikiEntryView;
    public InputController inputController;
    public InputListener inputListener;
    public int stickerCount;
    public final List<String> textStickers = new ArrayList<>();

    public TextStickerInputLayout(Context context) {
        this(context, null);
    }

    public TextStickerInputLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setOrientation(HORIZONTAL);
        editText = new EditText(context);
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        wikiEntryView = new TextView(context);
        wikiEntryView.setText(R.string.text_sticker_wiki);
        wikiEntryView.setVisibility(View.GONE);
        addView(wikiEntryView);
    }
}
