package com.ss.android.ugc.aweme.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The launcher: a plain list, one entry per top-level screen that nothing else in the app opens. */
public class LauncherActivity extends AppCompatActivity {

    /** One line of the list: its label, the screen it opens, and that screen's arguments. */
    public static final class Entry {
        public final String label;
        public final Class<? extends Activity> screen;
        public final Bundle arguments;

        public Entry(String label, Class<? extends Activity> screen, Bundle arguments) {
            this.label = label;
            this.screen = screen;
            this.arguments = arguments;
        }
    }

    private static final List<Entry> ALL = new ArrayList<>();

    static {
        // a section a part
        // goods
        // store
        // poi
        // account
        // effects
        // tools
        ALL.add(new Entry("My stories", com.ss.android.ugc.aweme.tools.ToolsFragmentActivity.class,
                com.ss.android.ugc.aweme.tools.ToolsFragmentActivity.arguments(com.ss.android.ugc.aweme.story.profile.view.VideoWrapperFragment.class)));
        // social
        ALL.add(new Entry("Lab", com.ss.android.ugc.aweme.lab.ui.DouLabActivity.class, null));
        // app
        ALL.add(new Entry("Event log (debug)", LogListActivity.class, null));
        ALL.add(new Entry("Choose a nearby city", com.ss.android.ugc.aweme.feed.ui.SelectNearbyActivity.class, null));
    }

    public static final List<Entry> ENTRIES = Collections.unmodifiableList(ALL);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<String> labels = new ArrayList<>();
        for (Entry entry : ENTRIES) {
            labels.add(entry.label);
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, labels));
        list.setOnItemClickListener((parent, view, position, id) -> {
            Entry entry = ENTRIES.get(position);
            Intent intent = new Intent(this, entry.screen);
            if (entry.arguments != null) {
                intent.putExtras(entry.arguments);
            }
            startActivity(intent);
        });
        setContentView(list);
    }
}
