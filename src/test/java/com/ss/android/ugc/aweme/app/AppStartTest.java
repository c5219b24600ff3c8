/*
 * Checks that the app starts as its host starts it. The Robolectric application must be the
 * AwemeApplication registered with AppContextManager, and the launcher must become
 * AppContextHolder's current activity. The launcher's list must show one row per ENTRIES item, in
 * order and with each entry's label, and the test prints those rows.
 */
package com.ss.android.ugc.aweme.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.ViewGroup;
import android.widget.ListView;

import com.bytedance.ies.ugc.appcontext.AppContextHolder;
import com.bytedance.ies.ugc.appcontext.AppContextManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app as its host does (the Application, then the launcher) and prints what the launcher shows. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void applicationThenLauncherShowsOneLinePerEntry() {
        AwemeApplication app = (AwemeApplication) RuntimeEnvironment.getApplication();
        assertSame(app, AppContextManager.getApplicationContext());

        LauncherActivity launcher = Robolectric.setupActivity(LauncherActivity.class);
        assertSame(launcher, AppContextHolder.getCurrentActivity());
        // The list is looked up as the first child of the launcher's content view.
        ListView list = (ListView) ((ViewGroup) launcher.findViewById(android.R.id.content)).getChildAt(0);
        System.out.println("Launcher: " + launcher.getTitle());
        // Row count and each row's item are compared against ENTRIES, so adding an entry needs no
        // change here.
        assertEquals(LauncherActivity.ENTRIES.size(), list.getAdapter().getCount());
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            assertEquals(LauncherActivity.ENTRIES.get(i).label, list.getAdapter().getItem(i));
            System.out.println("  " + list.getAdapter().getItem(i));
        }
        assertEquals("Aweme", launcher.getTitle().toString());
    }
}
