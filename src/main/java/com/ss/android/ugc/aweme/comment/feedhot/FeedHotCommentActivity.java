/*
 * Builds a vertical layout in code, puts the video's description at the top and then hands the
 * same layout to a FeedCommentManager. The activity is the manager's hot-comment click listener,
 * so a tapped comment comes back to onCommentClick. The listener is set before bind is called.
 * Both intent extras are optional.
 */
package com.ss.android.ugc.aweme.comment.feedhot;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bytedance.ies.dmt.ui.toast.DmtToast;
import com.ss.android.ugc.aweme.comment.listener.OnCommentClickListener;
import com.ss.android.ugc.aweme.comment.model.Comment;
import com.ss.android.ugc.aweme.feed.api.FeedCommentManager;
import com.ss.android.ugc.aweme.feed.model.Aweme;

/**
 * A feed video's card with its top comments under it ({@link FeedCommentManager}): the video given in
 * {@link #EXTRA_AWEME}, on the page {@link #EXTRA_EVENT_TYPE}. A tapped comment is shown in a toast.
 */
public class FeedHotCommentActivity extends AppCompatActivity implements OnCommentClickListener {
    public static final String EXTRA_AWEME = "aweme";
    public static final String EXTRA_EVENT_TYPE = "event_type";

    FeedCommentManager manager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        setContentView(content);
        // If the extra is absent, aweme is null. The description is then empty, and the null is
        // still passed to bind.
        Aweme aweme = (Aweme) getIntent().getSerializableExtra(EXTRA_AWEME);
        TextView desc = new TextView(this);
        // 12dp converted to pixels and rounded: at density 2.0 this gives 24px on every side.
        int padding = Math.round(12 * getResources().getDisplayMetrics().density);
        desc.setPadding(padding, padding, padding, padding);
        desc.setText(aweme == null ? "" : aweme.getDesc());
        content.addView(desc);
        manager = new FeedCommentManager(this, content);
        manager.setOnHotCommentClickListener(this);
        String eventType = getIntent().getStringExtra(EXTRA_EVENT_TYPE);
        // Without an event type in the intent, homepage_hot is used.
        manager.bind(aweme, eventType == null ? "homepage_hot" : eventType);
    }

    @Override
    public void onCommentClick(Comment comment) {
        DmtToast.makeText(this, comment.getText()).show();
    }
}
