/*
 * Opens the text sticker page from its launcher entry and checks that two text effects are listed
 * and that the typed text is drawn once they have downloaded. The second test measures a
 * standalone EffectTextView under an AT_MOST width of 1080 and expects its width to equal the 40
 * passed to its constructor.
 */
package com.ss.android.ugc.aweme.editSticker.text;

import static com.ss.android.ugc.aweme.app.AppTestSupport.idleUntil;
import static com.ss.android.ugc.aweme.app.AppTestSupport.launchEntry;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ss.android.ugc.aweme.editSticker.text.effect.EffectTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The launcher's text sticker input: the text effects download and draw the typed text; the wiki entry stays hidden; a text item keeps to its max width. */
@RunWith(RobolectricTestRunner.class)
public class TextStickerInputTest {
    @Test
    public void typedTextShowsInTheDownloadedTextEffects() {
        FragmentActivity activity = launchEntry("Text sticker");
        // The page is the launched activity's first fragment; its input and effects fields are
        // read directly.
        TextStickerFragment page = (TextStickerFragment) activity.getSupportFragmentManager().getFragments().get(0);
        assertEquals(View.GONE, page.input.wikiEntryView.getVisibility());
        idleUntil("text effects", () -> page.effects.getChildCount() == 2);
        page.input.editText.setText("Hello");
        // An effect counts as downloaded once its child's alpha reaches 1; both must reach it
        // before the drawn text is read.
        idleUntil("downloaded", () -> page.effects.getChildAt(0).getAlpha() == 1f && page.effects.getChildAt(1).getAlpha() == 1f);
        TextView drawn = (TextView) ((EffectTextView) page.effects.getChildAt(1)).getContentView();
        assertEquals("Hello", drawn.getText().toString());
    }

    @Test
    public void aTextItemStaysWithinItsMaxWidth() {
        // The constructor takes its arguments by position; the 40 among them is the value the
        // measured width is expected to equal.
        EffectTextView item = new EffectTextView(RuntimeEnvironment.getApplication(), false, 0, 0, 0, 0, true, 1, 17, false, false, 40, 0, 0, 0);
        ((TextView) item.getContentView()).setText("a line of text far longer than forty pixels, however it is measured");
        // AT_MOST 1080 would allow a much wider line, and the text is far longer than 40 pixels,
        // so a width of exactly 40 shows that the cap decides, not the text.
        item.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertEquals(40, item.getMeasuredWidth());
    }
}
