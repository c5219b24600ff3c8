/*
 * Opens the place-videos sheet from the launcher and waits for its multi-row fragment to load both
 * the place header and four videos. It then checks the header's first line and the video
 * descriptions in the order the presenter's model holds them.
 */
package com.ss.android.ugc.aweme.poi.ui;

import static com.ss.android.ugc.aweme.poi.PoiTests.waitUntil;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.poi.PoiTests;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The bottom sheet of a place's videos, opened from the launcher as a video page would open it. */
@RunWith(RobolectricTestRunner.class)
public class PoiVideosSheetTest {
    @Before
    public void setUp() {
        PoiTests.resetServer();
    }

    /**
     * Searches the view tree depth-first and returns the first RecyclerView found, including the
     * view itself, or null when there is none; the test therefore doesn't need to know where the
     * list sits in the layout.
     */
    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void sheetShowsThePlaceOverItsMostPlayedVideos() {
        PoiPanelActivity activity = PoiTests.openLauncherEntry("Videos of a place (sheet)", PoiPanelActivity.class);
        PoiDetailModalViewDialogFragment sheet =
                (PoiDetailModalViewDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("detail_modal");
        PoiDetailModalViewMultiRowsAwemeFragment list = sheet.getMultiRowsFragment();
        // findList is called again on each poll because the list may not be attached until the
        // data loads; the count of 4 matches the four descriptions asserted below.
        waitUntil("the place and its videos", () -> list.isDataLoaded && findList(list.requireView()) != null
                && findList(list.requireView()).getAdapter().getItemCount() == 4);
        assertEquals(View.VISIBLE, list.headerView.getVisibility());
        // The header text spans several lines, and only the first line, the place's name, is
        // compared.
        assertEquals("鼎泰丰(新天地店)", list.headerView.getText().toString().split("\n")[0]);
        List<String> descs = new ArrayList<>();
        // The model hands back items as Object, hence the cast to Aweme; the expected string lists
        // the descriptions in the model's own order.
        for (Object aweme : list.presenter.getModel().getItems()) {
            descs.add(((Aweme) aweme).getDesc());
        }
        assertEquals("[蟹粉小笼测评, 小笼包现包现蒸, 新天地街拍, 新天地排队两小时]", descs.toString());
    }
}
