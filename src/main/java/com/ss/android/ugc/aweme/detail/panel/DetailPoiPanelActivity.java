package com.ss.android.ugc.aweme.detail.panel;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.feed.param.FeedParam;

import java.util.List;

/** Hosts the place videos' detail feed for the videos it is given ({@link #EXTRA_AWEMES}). */
public class DetailPoiPanelActivity extends AppCompatActivity {
    public static final String EXTRA_AWEMES = "awemes";

    DetailPoiPanel panel;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout content = new FrameLayout(this);
        setContentView(content);
        Fragment host = getSupportFragmentManager().findFragmentByTag("host");
        if (host == null) {
            host = new com.bytedance.ies.uikit.base.AbsFragment();
            getSupportFragmentManager().beginTransaction().add(host, "host").commitNow();
        }
        panel = new DetailPoiPanel(host, content, (List<Aweme>) getIntent().getSerializableExtra(EXTRA_AWEMES), new FeedParam());
    }
}
