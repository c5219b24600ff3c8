/*
 * Checks that BeautyIntensityMapper turns a bar position into a value and a value back into a bar
 * position. One case is a bipolar bar with max 80 and min -60; the other is a plain bar with max
 * 80 and no min set.
 */
package com.ss.android.ugc.aweme.tools.beauty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ss.android.ugc.aweme.tools.beauty.BeautyIntensityMapper.BeautyIntensity;

import org.junit.Test;

/** The classic beauty panel's bar (the panel is built nowhere): a value and the bar's progress map both ways. */
public class BeautyIntensityMapperTest {
    @Test
    public void barProgressAndValueMapBothWays() {
        BeautyIntensity bipolar = new BeautyIntensity();
        bipolar.bipolar = true;
        bipolar.max = 80;
        bipolar.min = -60;
        bipolar.progress = -25;
        // Progress -25 gives -30. The negative half of the bar runs 0 to -50 against values 0 to
        // -60, so -25 × 60 / 50 = -30.
        assertEquals(-30f, BeautyIntensityMapper.INSTANCE.convertToFloat(bipolar), 0.001f);
        bipolar.rawValue = -30f;
        BeautyIntensity bar = BeautyIntensityMapper.INSTANCE.convertToIntensity(bipolar);
        assertEquals(-25, bar.progress);
        // The reverse mapping puts -30 back at -25 on a bar whose negative end is -50.
        assertEquals(-50, bar.progressMin);
        assertFalse(bar.centered);

        BeautyIntensity plain = new BeautyIntensity();
        plain.max = 80;
        plain.rawValue = 40f;
        bar = BeautyIntensityMapper.INSTANCE.convertToIntensity(plain);
        // 40 of max 80 is half, giving progress 50 on a bar that runs 0 to 100; progress 100 maps
        // back to the full 80.
        assertEquals(50, bar.progress);
        assertTrue(bar.centered);
        plain.progress = 100;
        assertEquals(80f, BeautyIntensityMapper.INSTANCE.convertToFloat(plain), 0.001f);
    }
}
