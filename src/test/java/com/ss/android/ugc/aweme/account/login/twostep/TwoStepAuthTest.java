/*
 * Exercises the login's second step from the launcher's challenge entry. A row in the list of ways
 * is tapped, and the chosen step either asks for input in a TwoStepAuthFragment or finishes on its
 * own. setUp signs out and opens a fresh activity for each test. tapWay and pickWay lay out the
 * RecyclerView so its rows exist, and step() reads the step container. A passed step finishes the
 * activity with RESULT_OK and, for most steps, a ticket extra.
 */
package com.ss.android.ugc.aweme.account.login.twostep;

import static com.ss.android.ugc.aweme.account.AccountTests.launchEntry;
import static com.ss.android.ugc.aweme.account.AccountTests.signedOut;
import static com.ss.android.ugc.aweme.account.AccountTests.tap;
import static com.ss.android.ugc.aweme.account.AccountTests.type;
import static com.ss.android.ugc.aweme.account.AccountTests.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.account.login.twostep.fragments.TwoStepAuthFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A login's second step (the launcher's challenge for the account of +86 138 0013 8000). */
@RunWith(RobolectricTestRunner.class)
public class TwoStepAuthTest {
    private TwoStepAuthActivity activity;

    @Before
    public void setUp() {
        signedOut();
        activity = launchEntry("Two-step verification");
    }

    /** Taps the row of the list at this position and waits for the step it opens. */
    private View pickWay(int position, int stepView) {
        tapWay(position);
        // The step counts as open only once its view holds the expected input, so a fragment still
        // inflating or a different step is not taken.
        waitUntil("the step", () -> step() != null && step().getView() != null
                && step().getView().findViewById(stepView) != null);
        return step().getView();
    }

    /** Taps the row of the list at this position. */
    private void tapWay(int position) {
        RecyclerView list = activity.findViewById(R.id.two_step_auth_list);
        waitUntil("the ways", () -> {
            // Measured and laid out on every poll, since RecyclerView creates its row views only
            // during layout and the adapter may fill after the first try.
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.content_view).performClick();
    }

    private Fragment step() {
        Fragment page = activity.getSupportFragmentManager().findFragmentById(R.id.two_step_auth_container);
        // Anything else in the container reads as null, so the waits keep polling until the step
        // fragment itself is there.
        return page instanceof TwoStepAuthFragment ? page : null;
    }

    @Test
    public void theCodeSentToTheBoundPhonePassesTheStep() {
        TextView title = activity.findViewById(R.id.tv_instruction_text);
        assertEquals("Verify it is you to finish logging in", title.getText().toString());
        View page = pickWay(0, R.id.two_step_code_input);
        // The resend button turns disabled once the code has gone out, which is the signal to type
        // it.
        waitUntil("the code to go out", () -> !page.findViewById(R.id.two_step_code_resend).isEnabled());

        // The expected code is the last four digits of the account's number: 138 0013 8000 gives
        // 8000, the same rule AccountTests.signIn uses.
        type(page, R.id.two_step_code_input, "8000");
        tap(page, R.id.two_step_confirm);

        waitUntil("the page to close", activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(shadowOf(activity).getResultIntent().getStringExtra(TwoStepAuthActivity.RESULT_TICKET).startsWith("ticket-"));
    }

    @Test
    public void thePasswordWayAsksForThePassword() {
        View page = pickWay(2, R.id.two_step_code_input);
        assertEquals("Enter your account's password",
                ((TextView) page.findViewById(R.id.two_step_auth_instruction_text)).getText().toString());
    }

    @Test
    public void aWrongCodeIsRefusedAndTheStepStays() {
        View page = pickWay(0, R.id.two_step_code_input);
        type(page, R.id.two_step_code_input, "1234");
        tap(page, R.id.two_step_confirm);

        TextView error = page.findViewById(R.id.two_step_error);
        waitUntil("the refusal", () -> error.getVisibility() == View.VISIBLE);
        assertEquals("Wrong code, check it and try again", error.getText().toString());
        // The confirm button is enabled again after the refusal so another code can be tried, and
        // the activity stays open.
        assertTrue(page.findViewById(R.id.two_step_confirm).isEnabled());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aFaceScanPassesTheStepOnceThePassportChecksIt() {
        // Row 3, the face scan, opens no input page: tapping it alone should finish the activity.
        tapWay(3);

        waitUntil("the page to close", activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // A face scan's ticket starts with auth- rather than the ticket- of the code step.
        assertTrue(shadowOf(activity).getResultIntent().getStringExtra(TwoStepAuthActivity.RESULT_TICKET).startsWith("auth-"));
    }

    @Test
    public void anSmsSentFromTheBoundPhonePassesTheUpSmsStep() {
        View page = pickWay(1, R.id.two_step_sms_sent);
        TextView channel = page.findViewById(R.id.two_step_channel_mobile);
        waitUntil("the text to send", () -> channel.getText().length() > 0);
        assertEquals("1069000000", channel.getText().toString());

        // Tapping the sent button is all this step needs; the activity then finishes with
        // RESULT_OK.
        tap(page, R.id.two_step_sms_sent);

        waitUntil("the page to close", activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
