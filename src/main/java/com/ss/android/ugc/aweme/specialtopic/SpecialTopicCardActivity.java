package com.ss.android.ugc.aweme.specialtopic;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.specialtopic.model.SpecialTopicInfo;
import com.ss.android.ugc.aweme.specialtopic.viewholder.SpecialTopicButtonCardViewHolder;

/**
 * The special-topic button card, shown on a page of its own without its special-topic list,
 * bound to the card of the extra {@link #EXTRA_CARD}; a button opens its page by its schema.
 */
public class SpecialTopicCardActivity extends Activity {
    public static final String EXTRA_CARD = "special_topic";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout parent = new FrameLayout(this);
        View card = LayoutInflater.from(this).inflate(R.layout.item_special_topic_button_card, parent, false);
        parent.addView(card);
        setContentView(parent);
        new SpecialTopicButtonCardViewHolder(card).bind((SpecialTopicInfo) getIntent().getSerializableExtra(EXTRA_CARD));
    }
}
