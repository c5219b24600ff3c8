/*
 * Two checks of the intensity handler for makeup stickers. The first runs the panel: applying the
 * first sticker shows the seek bar at 100 with the preview nodes at 1.0. Moving the bar to 40 sets
 * both the female and male makeup nodes to 0.4, and after another sticker takes the bar down, the
 * first sticker returns at 40. The second builds the handler directly on a bare activity and walks
 * shouldShowIntensity through its conditions. The effect's sdk extra must allow online use, a
 * selected item other than a favorite turns the bar off, and a stored global intensity of 0 turns
 * it off.
 */
package com.ss.android.ugc.aweme.sticker.types.intensity;

import static com.ss.android.ugc.aweme.sticker.panel.StickerPanelTest.await;
import static com.ss.android.ugc.aweme.sticker.panel.StickerPanelTest.shownGrid;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.SeekBar;
import com.bytedance.ies.ugc.aweme.network.local.LocalData;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.app.AppTestSupport;
import com.ss.android.ugc.aweme.sticker.panel.StickerPanelActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import com.bytedance.keva.Keva;
import com.ss.android.ugc.aweme.property.EffectMakeupIntensity;
import com.ss.android.ugc.aweme.shortvideo.ShortVideoContext;
import com.ss.android.ugc.aweme.shortvideo.model.AVETParameter;
import com.ss.android.ugc.aweme.sticker.favorite.FavoriteStickerItem;
import com.ss.android.ugc.aweme.sticker.panel.MakeupPreview;
import com.ss.android.ugc.aweme.sticker.panel.StickerItem;
import com.ss.android.ugc.aweme.sticker.presenter.handler.session.StickerSession;
import com.ss.android.ugc.effectmanager.effect.model.Effect;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A makeup sticker that can be adjusted live shows the intensity bar; its value goes to the composer and is kept. */
@RunWith(RobolectricTestRunner.class)
public class IntensityStickerTest {
    @Before
    public void setUp() {
        LocalData.reset();
    }

    @Test
    public void makeupStickerShowsItsIntensityBarAndKeepsTheValue() {
        StickerPanelActivity activity = AppTestSupport.launchEntry("Stickers: makeup");
        await(() -> shownGrid(activity) != null && shownGrid(activity).getChildCount() == 2);
        assertEquals("Glam", shownGrid(activity).getChildAt(0).getContentDescription());
        shownGrid(activity).getChildAt(0).performClick();

        await(() -> activity.findViewById(R.id.intensity_seek_bar) != null
                && activity.findViewById(R.id.intensity_seek_bar).isShown());
        SeekBar slider = activity.findViewById(R.id.intensity_seek_bar);
        // A full bar, progress 100, maps to node value 1.0, and 40 maps to 0.4 further down, so
        // progress is read as a percentage of the node value.
        assertEquals(100, slider.getProgress());
        assertEquals(1.0f, activity.getMakeupPreview().nodeValue("Makeup_Female"), 0.001f);

        slider.setProgress(40);
        // setProgress called from code reports fromUser as false, so the listener is invoked by
        // hand with true to act like a user drag.
        shadowOf(slider).getOnSeekBarChangeListener().onProgressChanged(slider, 40, true);
        assertEquals(0.4f, activity.getMakeupPreview().nodeValue("Makeup_Female"), 0.001f);
        assertEquals(0.4f, activity.getMakeupPreview().nodeValue("Makeup_Male"), 0.001f);

        // A sticker that cannot be adjusted takes the bar down; the makeup sticker comes back at its last value.
        shownGrid(activity).getChildAt(1).performClick();
        await(() -> !slider.isShown());
        shownGrid(activity).getChildAt(0).performClick();
        await(() -> slider.isShown());
        // The bar keeps 40 rather than the default 100, so the value set for this sticker survives
        // switching to another sticker and back.
        assertEquals(40, slider.getProgress());
    }

    @Test
    public void barNeedsALiveStickerNoOtherSelectionAndAGlobalIntensity() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<StickerItem> selected = new ArrayList<>();
        // The last argument supplies the listed items; returning the local list lets the test
        // change the selection between calls.
        IntensityStickerHandler handler = new IntensityStickerHandler(activity, new ShortVideoContext(new AVETParameter()),
                new MutableLiveData<>(), new MakeupPreview(), () -> selected);
        Effect live = new Effect();
        // The sdk extra JSON with can_use_online set to true is what makes this effect count as
        // live. A plain Effect has no such extra and gets false.
        live.setSdkExtra("{\"can_use_online\": true}");
        StickerSession session = new StickerSession(live);
        assertEquals(true, handler.shouldShowIntensity(session));
        assertEquals(false, handler.shouldShowIntensity(new StickerSession(new Effect())));

        // A selected favorite item does not count; another selected item does.
        StickerItem favorite = new FavoriteStickerItem(new Effect());
        favorite.setSelected(true);
        selected.add(favorite);
        assertEquals(true, handler.shouldShowIntensity(session));
        StickerItem other = new StickerItem(new Effect());
        other.setSelected(true);
        selected.add(other);
        assertEquals(false, handler.shouldShowIntensity(session));

        selected.clear();
        // A stored global intensity of 0 hides the bar even for the live sticker with nothing else
        // selected. The key is erased afterwards so the stored value does not reach later tests.
        Keva.getRepo("av_property").storeInt(EffectMakeupIntensity.KEY, 0);
        assertEquals(false, handler.shouldShowIntensity(session));
        Keva.getRepo("av_property").erase(EffectMakeupIntensity.KEY);
    }
}
