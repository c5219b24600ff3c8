/*
 * Builds preview overlays with AvatarOverlayFactory and TextOverlayFactory on one RelativeLayout,
 * then checks their views, layout rules and holder, and checks TouchableHolder's press feedback.
 * In the first test three overlays are added in turn to the same parent, so child indices 0, 1 and
 * 2 follow the order of the addOverlay calls. The second test sends only a down event, so what it
 * checks is the animation running while the button is held.
 */
package com.ss.android.ugc.aweme.detail.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.detail.animation.PreviewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OverlayFactoryTest {
    @Test
    public void theShootOverlaysSitAtTheBottomCentreOfThePreview() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        RelativeLayout preview = new RelativeLayout(activity);
        AvatarOverlayFactory avatar = new AvatarOverlayFactory(activity, R.drawable.app_city_tag_bg);
        avatar.addOverlay(preview);
        assertNotNull(avatar.coverView);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) preview.getChildAt(0).getLayoutParams();
        // Density is cast to int before multiplying: at density 1.0 the expected width is 96 px,
        // at 2.0 it is 192 px.
        int dp = (int) activity.getResources().getDisplayMetrics().density;
        assertEquals(96 * dp, params.width);
        // getRules() is indexed by rule verb; RelativeLayout.TRUE there means the rule was added
        // without an anchor, pinning the overlay to the parent's bottom and horizontal centre.
        assertEquals(RelativeLayout.TRUE, params.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
        assertEquals(RelativeLayout.TRUE, params.getRules()[RelativeLayout.CENTER_HORIZONTAL]);
        assertTrue(avatar.createHolder(preview) instanceof PreviewHolder);

        TextOverlayFactory text = new TextOverlayFactory(activity, "Join the challenge");
        text.addOverlay(preview);
        assertEquals("Join the challenge", text.textView.getText().toString());
        // With an empty string textView stays null, yet a child is still added: index 2, the third
        // overlay, shows the default "Shoot the same" label in its R.id.txt view.
        TextOverlayFactory plain = new TextOverlayFactory(activity, "");
        plain.addOverlay(preview);
        assertNull(plain.textView);
        assertEquals("Shoot the same", ((TextView) preview.getChildAt(2).findViewById(R.id.txt)).getText().toString());
    }

    @Test
    public void theCancelButtonShrinksWhilePressed() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        RelativeLayout container = new RelativeLayout(activity);
        Button cancel = new Button(activity);
        cancel.setId(R.id.dmt_dialog_center_cancel);
        container.addView(cancel);
        // Only the constructor's effect matters: it finds the cancel button by id inside the
        // container and sets up its press behaviour; the instance is not kept.
        new TouchableHolder(container);
        long now = SystemClock.uptimeMillis();
        // A single ACTION_DOWN at (1,1) with no UP follows, so the button is still pressed when
        // its animation and PressInterpolator are checked.
        cancel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertNotNull(cancel.getAnimation());
        assertTrue(cancel.getAnimation().getInterpolator() instanceof com.ss.android.ugc.aweme.interpolator.PressInterpolator);
    }
}
