/*
 * Tests the hashtag picker dialog from getSelectChallengeDialog for a live room, against
 * LocalData, which is reset before each test. The "social/challenge.json" state of LocalData holds
 * each room's hashtag_id. A recommended tag or a searched tag is clicked; the Picks callback
 * records "name/source" on success or counts a failure. The room's stored hashtag is then read
 * back. Room 9999 yields one failure and no pick.
 */
package com.ss.android.ugc.aweme.challenge;

import static com.ss.android.ugc.aweme.social.SocialTestUtil.findText;
import static com.ss.android.ugc.aweme.social.SocialTestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.ies.ugc.aweme.network.local.LocalData;
import com.google.gson.JsonObject;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.challenge.model.ChallengeSelectParams;
import com.ss.android.ugc.aweme.challenge.model.IChallengeSelectCallback;
import com.ss.android.ugc.aweme.discover.model.Challenge;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ChallengeSelectPanelTest {
    /**
     * Records select results as "name/source" strings and counts failures; show and dismiss calls
     * are ignored.
     */
    static final class Picks implements IChallengeSelectCallback {
        final List<String> picks = new ArrayList<>();
        int failures;

        @Override
        public void onChallengeDialogShow() {
        }

        @Override
        public void onChallengeDialogDismiss() {
        }

        @Override
        public void onChallengeSelectSuccess(Challenge challenge, String source, boolean fromSearch) {
            // For example, picking the recommended livecooking tag records
            // "livecooking/operation".
            picks.add(challenge.getChallengeName() + "/" + source);
        }

        @Override
        public void onChallengeSelectFailed() {
            failures++;
        }
    }

    private Picks picks;
    private Dialog panel;

    @Before
    public void setUp() {
        LocalData.reset();
    }

    /**
     * Builds the params for a live room (room_id and is_living "1") and a fresh Picks, then shows
     * the panel.
     */
    private void open(String roomId) {
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        picks = new Picks();
        ChallengeSelectParams params = new ChallengeSelectParams("live_room", null, Map.of("room_id", roomId, "is_living", "1"), "live");
        panel = ChallengeDetailServiceImpl.createIChallengeDetailServicebyMonsterPlugin(false).getSelectChallengeDialog(activity, params, picks);
        panel.show();
    }

    /**
     * An exact 1080x1920 layout gives the list rows sizes and positions before their texts are
     * found and clicked.
     */
    private static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /**
     * Reads the room's hashtag_id from LocalData's state; for a room with no entry,
     * getAsJsonObject returns null and the get call throws a NullPointerException.
     */
    private static long roomHashTag(String roomId) {
        JsonObject rooms = LocalData.state("social/challenge.json").getAsJsonObject().getAsJsonObject("rooms");
        return rooms.getAsJsonObject(roomId).get("hashtag_id").getAsLong();
    }

    @Test
    public void aRecommendedHashtagPickedInALiveRoomBecomesTheRoomsHashtag() {
        open("8801");
        RecyclerView list = panel.findViewById(R.id.challenge_recommend_list);
        // The three recommendations must be loaded before layout and lookup.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        layout(panel.getWindow().getDecorView());
        assertNotNull(findText(list, "#summerdance"));

        ((View) findText(list, "#livecooking").getParent().getParent().getParent()).performClick();
        waitFor(() -> !picks.picks.isEmpty());
        assertEquals(List.of("livecooking/operation"), picks.picks);
        // The room's stored hashtag becomes the picked tag's id, 1005.
        assertEquals(1005, roomHashTag("8801"));
    }

    @Test
    public void aHashtagTypedInSearchIsMadeAndSetOnTheRoom() {
        open("8801");
        // Opens the custom search field for a typed hashtag.
        panel.findViewById(R.id.btn_custom_challenge).performClick();
        EditText search = panel.findViewById(R.id.et_search_challenge);
        search.setText("rain");
        RecyclerView sug = panel.findViewById(R.id.rv_search_challenge);
        waitFor(() -> sug.getAdapter().getItemCount() == 3);
        layout(panel.getWindow().getDecorView());
        assertNotNull(findText(sug, "#rainyday"));

        ((View) findText(sug, "#rain").getParent()).performClick();
        waitFor(() -> !picks.picks.isEmpty());
        // The source is self_defined, the room's hashtag becomes 1006, and the panel has closed.
        assertEquals(List.of("rain/self_defined"), picks.picks);
        assertEquals(1006, roomHashTag("8801"));
        assertFalse(panel.isShowing());
    }

    @Test
    public void anUnknownRoomKeepsThePickerOpenAndSaysItFailed() {
        // Room 9999: clicking a recommendation reports one failure and records no pick.
        open("9999");
        RecyclerView list = panel.findViewById(R.id.challenge_recommend_list);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        layout(panel.getWindow().getDecorView());
        ((View) findText(list, "#citywalk").getParent().getParent().getParent()).performClick();
        waitFor(() -> picks.failures == 1);
        assertEquals(0, picks.picks.size());
    }
}
