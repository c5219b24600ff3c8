package com.ss.android.ugc.aweme.music;

import static com.ss.android.ugc.tools.ToolsTesting.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.tools.MusicHeaderActivity;
import com.ss.android.ugc.tools.ToolsTesting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The head of a single song's page, opened from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class MusicDetailHeaderTest {
    @Test
    public void anOriginalSoundShowsItsTitleAndAuthor() {
        MusicHeaderActivity activity = ToolsTesting.open("Single song header");
        waitUntil(() -> activity.findViewById(R.id.musicOriginContainer) != null);
        assertEquals("Original sound - Kai", ((TextView) activity.findViewById(R.id.music_detail_title)).getText().toString());
        assertEquals("Kai", ((TextView) activity.findViewById(R.id.nick_name)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.musicOriginContainer).getVisibility());
    }

    @Test
    public void aMusicTheServerLacksIsSaidAndShowsNoAuthor() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MusicHeaderActivity.class)
                .putExtra(MusicHeaderActivity.EXTRA_MUSIC_ID, "nope");
        MusicHeaderActivity activity = Robolectric.buildActivity(MusicHeaderActivity.class, intent).setup().get();
        TextView title = activity.findViewById(R.id.music_detail_title);
        waitUntil(() -> title.getText().length() > 0);
        assertEquals("This music is not available", title.getText().toString());
        assertNull(activity.findViewById(R.id.musicOriginContainer));
    }
}
