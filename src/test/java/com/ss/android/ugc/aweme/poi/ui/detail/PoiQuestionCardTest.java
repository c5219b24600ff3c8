/*
 * Tests the place's Q&A card. Two tests open PoiPanelActivity and wait for the server's top
 * question, then check its counts and answer, a like and a follow event, and that the card returns
 * after a recreate. The last test binds a Question built by hand to check how counts are
 * formatted, with no server involved.
 */
package com.ss.android.ugc.aweme.poi.ui.detail;

import static com.ss.android.ugc.aweme.poi.PoiTests.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.poi.PoiTests;
import com.ss.android.ugc.aweme.poi.pagekey.QAUpdateEvent;
import com.ss.android.ugc.aweme.poi.ui.PoiPanelActivity;
import com.ss.android.ugc.aweme.poi.ui.detail.component.PoiQuestionView;
import com.ss.android.ugc.aweme.utils.EventBusUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The POI's Q&A card, opened from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class PoiQuestionCardTest {
    @Before
    public void setUp() {
        PoiTests.resetServer();
    }

    /**
     * Reads the text of the TextView with the given id under root; a missing view throws and so
     * fails the test.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void cardShowsTopQuestionAndTakesALike() {
        PoiPanelActivity activity = PoiTests.openLauncherEntry("Place questions and answers", PoiPanelActivity.class);
        PoiQuestionView card = activity.findViewById(R.id.poi_question_card);
        // The card fills in only after the server answers, so the question text is polled before
        // the other fields are read.
        waitUntil("the question", () -> "小笼包要排队多久？".equals(text(card, R.id.question_content)));
        assertEquals("共2个问题", text(card, R.id.question_amounts));
        assertEquals("36人关注", text(card, R.id.question_follow));
        assertEquals("工作日中午大概二十分钟", text(card, R.id.answer_content));
        assertEquals("查看其余2个回答", text(card, R.id.answer_more));
        // The card reports "q_with_a" here because an answer is shown, against "q_without_a" in
        // the hand-built case below.
        assertEquals("q_with_a", card.getContentType());
        assertEquals("12", text(card, R.id.like_count));

        // The like goes to the server, so the count change from 12 to 13 is polled rather than
        // asserted right away.
        card.findViewById(R.id.like_container).performClick();
        waitUntil("the like", () -> "13".equals(text(card, R.id.like_count)));

        // A follow made on another page counts here too.
        EventBusUtils.post(new QAUpdateEvent(new QAUpdateEvent.QAInfo("6601", "q1", "", 5)));
        assertEquals("37人关注", text(card, R.id.question_follow));
    }

    @Test
    public void cardIsShownAgainWhenThePageIsRecreated() {
        // launcherArgs builds the extras for the "question" form with POI 6601, the same kind of
        // extras a launcher entry passes.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PoiPanelActivity.class)
                .putExtras(PoiPanelActivity.launcherArgs("question", "6601"));
        ActivityController<PoiPanelActivity> page = Robolectric.buildActivity(PoiPanelActivity.class, intent).setup();
        // recreate destroys the activity and builds a new one, so the card is looked up again
        // through page.get() rather than kept from the old instance.
        page.recreate();
        PoiQuestionView card = page.get().findViewById(R.id.poi_question_card);
        assertNotNull(card);
        waitUntil("the question", () -> "小笼包要排队多久？".equals(text(card, R.id.question_content)));
    }

    @Test
    public void largeCountsAreShownInTenThousands() {
        // The card is created straight on the application context, with no activity and no server.
        PoiQuestionView card = new PoiQuestionView(org.robolectric.RuntimeEnvironment.getApplication());
        com.ss.android.ugc.aweme.poi.model.Question question = new com.ss.android.ugc.aweme.poi.model.Question();
        question.setContent("周一开门吗？");
        question.setFollowCount(15000);
        question.setAnswerAmounts(25001);
        // Counts of ten thousand and up show in units of ten thousand with one decimal: 25000
        // becomes 2.5万 and 15000 becomes 1.5万. The question total comes from the second argument,
        // 25000, not from setAnswerAmounts.
        card.bindData(question, 25000L);
        assertEquals("共2.5万个问题", text(card, R.id.question_amounts));
        assertEquals("1.5万人关注", text(card, R.id.question_follow));
        assertEquals("暂无回答，快来抢首答", text(card, R.id.answer_more));
        assertEquals("q_without_a", card.getContentType());
    }
}
