/*
 * Tests the nearby-city picker. open builds SelectNearbyActivity and idles until the city adapter
 * has its data. row creates and binds a view holder straight from an adapter, so a position can be
 * read without laying the list out. search types into the search field and reads each result's
 * city name. The tests cover picking a hot city and finding it among visited cities on the next
 * open, search by pinyin or name as letters are added and removed, and the letter bar jumping the
 * list.
 */
package com.ss.android.ugc.aweme.feed.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.app.AppTestSupport;
import com.ss.android.ugc.aweme.feed.model.NearbyCities;
import com.ss.android.ugc.aweme.feed.widget.CityViewTagLayout;
import com.ss.android.ugc.aweme.login.ui.LetterIndexBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SelectNearbyActivityTest {
    private SelectNearbyActivity open() {
        SelectNearbyActivity activity = Robolectric.buildActivity(SelectNearbyActivity.class).setup().get();
        AppTestSupport.idleUntil(() -> activity.cityAdapter.cityData != null);
        return activity;
    }

    private RecyclerView.ViewHolder row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(position));
        list.getAdapter().bindViewHolder(holder, position);
        return holder;
    }

    @Test
    public void pickingAHotCityHandsItBackAndListsItAsVisited() {
        SelectNearbyActivity activity = open();
        // The main list has 17 rows. Row 0 is the header, with 6 hot cities and a visited-cities
        // block that stays hidden while nothing has been picked.
        assertEquals(17, activity.cityAdapter.getItemCount());
        View head = row(activity.mRecyclerView, 0).itemView;
        CityViewTagLayout hot = head.findViewById(R.id.city_tag_list);
        assertEquals(6, hot.getChildCount());
        assertEquals(View.GONE, head.findViewById(R.id.city_old_label_container).getVisibility());

        TextView hangzhou = (TextView) hot.getChildAt(5);
        assertEquals("杭州", hangzhou.getText().toString());
        // A tap sets RESULT_OK with the chosen CityBean, whose code is "330100", and finishes the
        // activity.
        hangzhou.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        NearbyCities.CityBean chosen = (NearbyCities.CityBean) shadowOf(activity).getResultIntent().getSerializableExtra(SelectNearbyActivity.EXTRA_CITY);
        assertEquals("330100", chosen.code);
        assertTrue(activity.isFinishing());

        // A second, fresh activity shows the picked city first in the visited list, so the choice
        // outlasts the activity it was made in.
        View again = row(open().mRecyclerView, 0).itemView;
        assertEquals(View.VISIBLE, again.findViewById(R.id.city_old_label_container).getVisibility());
        assertEquals("杭州", ((TextView) ((CityViewTagLayout) again.findViewById(R.id.city_tag_old_city_list)).getChildAt(0)).getText().toString());
    }

    private List<String> search(SelectNearbyActivity activity, String text) {
        ((EditText) activity.findViewById(R.id.et_search)).setText(text);
        List<String> names = new ArrayList<>();
        RecyclerView results = activity.findViewById(R.id.select_nearby_search_list);
        for (int i = 0; i < results.getAdapter().getItemCount(); i++) {
            names.add(((TextView) row(results, i).itemView.findViewById(R.id.city_name)).getText().toString());
        }
        return names;
    }

    @Test
    public void searchNarrowsAsTheUserTypesByPinyinOrName() {
        SelectNearbyActivity activity = open();
        // Worked sequence: "s" and "sh" match the same four cities, "she" narrows to two, and
        // "shenz" narrows to one. Deleting back to "shen" restores the two. "shenx" matches none
        // but keeps the results view visible. Clearing the text hides that view, and a character
        // of a city's name also matches.
        assertEquals(List.of("上海", "沈阳", "深圳", "长沙"), search(activity, "s"));
        assertEquals(List.of("上海", "沈阳", "深圳", "长沙"), search(activity, "sh"));
        assertEquals(List.of("沈阳", "深圳"), search(activity, "she"));
        assertEquals(List.of("沈阳", "深圳"), search(activity, "shen"));
        assertEquals(List.of("深圳"), search(activity, "shenz"));
        assertEquals(List.of("沈阳", "深圳"), search(activity, "shen"));
        assertEquals(List.of(), search(activity, "shenx"));
        assertEquals(View.VISIBLE, activity.mSearchResult.getVisibility());
        search(activity, "");
        assertEquals(View.GONE, activity.mSearchResult.getVisibility());
        assertEquals(List.of("北京"), search(activity, "北"));
        search(activity, "");
        // After the text is cleared, "x" lists two cities, in the order given.
        assertEquals(List.of("厦门", "西安"), search(activity, "x"));
    }

    @Test
    public void aKeywordTypedAfterAnotherFindsItsOwnCities() {
        SelectNearbyActivity activity = open();
        assertEquals(List.of("上海", "沈阳", "深圳", "长沙"), search(activity, "sh"));
        // A keyword typed straight after another, without clearing in between, finds that
        // keyword's own cities.
        assertEquals("杭州", search(activity, "h").get(0));
    }

    @Test
    public void aLetterOnTheBarJumpsToItsFirstCity() {
        SelectNearbyActivity activity = open();
        LetterIndexBar bar = activity.findViewById(R.id.select_nearby_letters);
        bar.layout(0, 0, 24, 270);
        // ▲, A..Z at 10 px each: "X" is the 25th
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 245, 0));
        RecyclerView list = activity.mRecyclerView;
        // Measuring the list only 10 px tall lets a single row be laid out, so child 0 is the row
        // the jump scrolled to.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(10, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 10);
        assertEquals("厦门", ((TextView) list.getChildAt(0).findViewById(R.id.city_name)).getText().toString());
    }
}
