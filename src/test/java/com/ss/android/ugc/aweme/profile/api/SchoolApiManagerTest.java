/*
 * Calls SchoolApiManager and CollegeApiManager in two ways. fetchSchools runs synchronously with a
 * keyword, a cursor and a count. The nearby-school and college lookups run asynchronously, and
 * their results arrive as Messages on a Handler bound to the main looper.
 */
package com.ss.android.ugc.aweme.profile.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;

import com.ss.android.ugc.aweme.app.AppTestSupport;
import com.ss.android.ugc.aweme.profile.model.CollegeModel;
import com.ss.android.ugc.aweme.profile.model.SchoolStruct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SchoolApiManagerTest {
    /**
     * Collects the school names of one page, in page order.
     */
    private List<String> names(SchoolStruct page) {
        List<String> names = new ArrayList<>();
        for (SchoolStruct.School school : page.schools) {
            names.add(school.name);
        }
        return names;
    }

    @Test
    public void schoolsArePagedAndSearchedByName() throws Exception {
        // An empty keyword with cursor 0 and count 2 returns the first two schools, and hasMore
        // reports that more remain.
        SchoolStruct first = SchoolApiManager.fetchSchools("", 0, 2);
        assertEquals(List.of("Lakeside Technology University", "Harbor City University"), names(first));
        assertTrue(first.hasMore);
        // Continuing from the returned cursor with a null keyword and room for 10 returns the
        // remaining 3 schools.
        SchoolStruct rest = SchoolApiManager.fetchSchools(null, first.cursor, 10);
        assertEquals(3, rest.schools.size());
        // "tech" matches names that spell it "Tech", so the search ignores case.
        assertEquals(List.of("Lakeside Technology University", "Northern Institute of Technology"), names(SchoolApiManager.fetchSchools("tech", 0, 10)));
    }

    @Test
    public void nearbySchoolsAndASchoolsCollegesArriveOnTheHandler() {
        List<Object> got = new ArrayList<>();
        // The callback records each message as what, a colon, and describe(obj); the lambda
        // returns the boolean from add, which tells the Handler the message was handled.
        Handler handler = new Handler(Looper.getMainLooper(), message -> got.add(message.what + ":" + describe(message.obj)));
        SchoolApiManager.fetchNearbySchoolsAsync(handler, "121.4", "31.2");
        // The 7 comes back as the message's what, as the expected "7:..." entry shows; the nearby
        // result arrives with what equal to 1.
        CollegeApiManager.searchCollegeAsync(handler, "Harbor City University", 7);
        // Both results arrive in no fixed order, so the checks use contains rather than comparing
        // the list in order.
        AppTestSupport.idleUntil(() -> got.size() == 2);
        assertTrue(got.toString(), got.contains("1:Harbor City University"));
        assertTrue(got.toString(), got.contains("7:[Law, Economics, Medicine]"));
    }

    /**
     * Turns a result into comparable text: the first school's name for a SchoolStruct, the
     * colleges list for a CollegeModel, and String.valueOf for anything else. A SchoolStruct with
     * no schools would throw here.
     */
    private static String describe(Object result) {
        if (result instanceof SchoolStruct) {
            return ((SchoolStruct) result).schools.get(0).name;
        }
        if (result instanceof CollegeModel) {
            return String.valueOf(((CollegeModel) result).colleges);
        }
        return String.valueOf(result);
    }
}
