/*
 * Builds an EmptyViewStatus with a plain title, a description and a bordered button, and gives it
 * to an MtEmptyView inflated in a bare activity. It then checks the title's text and plain color,
 * that the button shows, and that one click runs its handler once.
 */
package com.bytedance.ies.dmt.ui.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.ss.android.ugc.aweme.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MtEmptyViewTest {
    @Test
    public void theEmptyViewShowsItsStatusWithAPlainOrStyledTitle() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // A one-element array so the lambda can change the count it captures.
        int[] clicks = {0};
        // The builder's status field is read after the setters, so every setting is in it.
        EmptyViewStatus status = new EmptyViewStatus.EmptyViewStatusBuilder(activity)
                .setTitle("Nothing here")
                .setDescription("Pull to load again")
                .setTitleStyled(false)
                .setButton(EmptyViewAction.BORDER, R.string.network_error, v -> clicks[0]++)
                .status;
        MtEmptyView view = MtEmptyView.inflate2(activity);
        view.setStatus(status);

        TextView title = view.findViewById(R.id.mt_empty_title);
        assertEquals("Nothing here", title.getText().toString());
        // Compared against the resolved mt_empty_plain_light resource color.
        assertEquals(activity.getColor(R.color.mt_empty_plain_light), title.getCurrentTextColor());
        TextView button = view.findViewById(R.id.mt_empty_button);
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        assertEquals(1, clicks[0]);
    }
}
