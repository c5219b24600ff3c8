package com.ss.android.ugc.aweme.app;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.common.EventLogger;

import java.util.ArrayList;

import butterknife.Unbinder;

/**
 * Debug screen: the latest logged events, newest first; the clear button empties the list. Its
 * views are bound by LogListActivity_ViewBinding (no anonymous classes here: LogListActivity$2 is
 * a class of its own).
 */
public class LogListActivity extends AppCompatActivity implements View.OnClickListener {
    public static ChangeQuickRedirect quickRedirect;

    public ListView listView;
    public TextView clearBtn;
    private Unbinder unbinder;
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_log_list);
        unbinder = new LogListActivity_ViewBinding(this, getWindow().getDecorView());
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>(EventLogger.recentEvents()));
        listView.setEmptyView(findViewById(R.id.log_list_empty));
        listView.setAdapter(adapter);
        clearBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        EventLogger.clearRecentEvents();
        adapter.clear();
    }

    @Override
    protected void onDestroy() {
        unbinder.unbind();
        super.onDestroy();
    }
}
