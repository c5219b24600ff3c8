/*
 * Checks MvThemeViewPagerAdapter on its own inside a bare FragmentActivity, without any MV
 * template page. setThemes feeds the adapter a list of MvTheme, and getFragment(position) must
 * return a page holding the theme at that position whatever order positions are asked in. getItem
 * returns the same instance as getFragment, and a later setThemes replaces the themes of existing
 * pages.
 */
package com.ss.android.ugc.aweme.tools.mvtemplate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import androidx.fragment.app.FragmentActivity;

import com.ss.android.ugc.aweme.tools.mvtemplate.viewpager.MvThemeViewPagerAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The MV template pager (no MV template page is in the build): each position keeps its own template's page. */
@RunWith(RobolectricTestRunner.class)
public class MvThemePagerTest {
    @Test
    public void aPositionAskedOutOfOrderGetsItsOwnTemplate() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        MvThemeViewPagerAdapter adapter = new MvThemeViewPagerAdapter(activity.getSupportFragmentManager());
        List<MvTheme> themes = new ArrayList<>();
        for (String name : new String[]{"Summer", "Party", "Travel"}) {
            MvTheme theme = new MvTheme();
            theme.setName(name);
            themes.add(theme);
        }
        adapter.setThemes(themes);
        // Position 2 is asked for before position 0, so the adapter cannot be filling pages in
        // order of requests.
        assertEquals("Travel", adapter.getFragment(2).getTheme().getName());
        assertEquals("Summer", adapter.getFragment(0).getTheme().getName());
        // assertSame shows getItem hands back the page getFragment already made rather than a new
        // one.
        assertSame(adapter.getFragment(2), adapter.getItem(2));

        adapter.setThemes(Collections.emptyList());
        // After setThemes with an empty list, getCount still reports 3, and getTheme at index 3,
        // one past the old last index, gives null.
        assertEquals(3, adapter.getCount());
        assertNull(adapter.getTheme(3));
    }

    @Test
    public void newTemplatesReplaceThePagesOfTheOldOnes() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        MvThemeViewPagerAdapter adapter = new MvThemeViewPagerAdapter(activity.getSupportFragmentManager());
        MvTheme summer = new MvTheme();
        summer.setName("Summer");
        adapter.setThemes(Collections.singletonList(summer));
        assertEquals("Summer", adapter.getFragment(0).getTheme().getName());

        MvTheme party = new MvTheme();
        party.setName("Party");
        adapter.setThemes(Collections.singletonList(party));
        // The page at position 0 now carries Party, so setThemes replaced the theme behind that
        // page.
        assertEquals("Party", adapter.getFragment(0).getTheme().getName());
    }
}
