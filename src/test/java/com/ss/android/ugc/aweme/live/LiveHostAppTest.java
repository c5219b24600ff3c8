/*
 * Calls the services the app registers for the live SDK, in the same way the SDK calls them. Each
 * service is fetched from LiveServiceManager, and the test checks what the host does in return.
 * The covered services are the hashtag picker and its recommendation, icon toasts, app-state and
 * activity lifecycle listeners, a room's hashtag update, the one-time broadcast rules dialog and
 * the effect folder. Every callback appends a short string to heard, so each test asserts the
 * exact sequence of events. LocalData is cleared before each test so stored local state starts the
 * same.
 */
package com.ss.android.ugc.aweme.live;

import static com.ss.android.ugc.aweme.app.AppTestSupport.idleUntil;
import static com.ss.android.ugc.aweme.social.SocialTestUtil.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.live.base.model.callback.ResultCallback;
import com.bytedance.android.livehostapi.business.IHostBusiness;
import com.bytedance.android.livehostapi.business.depend.hashtag.HashTagRequest;
import com.bytedance.android.livehostapi.business.depend.hashtag.HashTagSelectCallback;
import com.bytedance.android.livehostapi.foundation.depend.LiveLifeCycleListener;
import com.bytedance.android.livehostapi.foundation.flavor.douyin.IHostAppForDouyin;
import com.bytedance.android.livehostapi.foundation.lifecycle.HostLifecycleCallbacks;
import com.bytedance.android.livehostapi.foundation.lifecycle.IHostLifecycle;
import com.bytedance.ies.ugc.appcontext.ActivityLifecycleEvents;
import com.bytedance.ies.ugc.aweme.network.local.LocalData;
import com.bytedance.livesdk.LiveServiceManager;
import com.ss.android.ugc.aweme.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The app as the live SDK's host: the services it registers at start, called as the live SDK calls them. */
@RunWith(RobolectricTestRunner.class)
public class LiveHostAppTest {
    /**
     * Callback events in the order they arrive; JUnit creates a new instance for each test, so the
     * list always starts empty.
     */
    private final List<String> heard = new ArrayList<>();

    @Before
    public void setUp() {
        // Clears local data before every test so state written by one test cannot change another's
        // result.
        LocalData.reset();
    }

    @Test
    public void theLiveSdkOpensTheHostsHashtagPickerAndHearsThePick() {
        IHostAppForDouyin host = LiveServiceManager.getService(IHostAppForDouyin.class);
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        // The request carries a current hashtag, extra parameters including the room id 8801, and
        // the source "live"; the pick below is reported with the source "operation".
        HashTagRequest request = new HashTagRequest("live_take", new HashTagRequest.HashTag("1002", "citywalk"),
                Map.of("room_id", "8801", "is_living", "0"), "live");
        Dialog picker = host.selectHashTag(activity, request, new HashTagSelectCallback() {
            @Override public void onShow() { heard.add("show"); }
            @Override public void onDismiss() { heard.add("dismiss"); }
            @Override public void onSelected(HashTagRequest.HashTag hashTag, String source) {
                heard.add(hashTag.getCid() + " " + hashTag.getChallengeName() + " " + source);
            }
            @Override public void onFailed() { heard.add("failed"); }
        });
        assertTrue(picker.isShowing());
        RecyclerView list = picker.findViewById(R.id.challenge_recommend_list);
        // Recommendations load asynchronously, so the test waits until all three rows are in the
        // adapter.
        idleUntil("the recommended hashtags", () -> list.getAdapter().getItemCount() == 3);
        View root = picker.getWindow().getDecorView();
        // Measures and lays out the whole dialog at 1080×1920 so the RecyclerView binds its rows
        // and findText can reach them.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        ((View) findText(list, "#livecooking").getParent().getParent().getParent()).performClick();
        // The pick is reported as cid, name and source: 1005, livecooking, operation.
        idleUntil("the pick told", () -> heard.contains("1005 livecooking operation"));
        assertEquals("show", heard.get(0));
        // After the pick, the recommended hashtag for the same request is the one just chosen;
        // blockingFirst waits for the first value emitted.
        assertEquals("livecooking", host.getRecommendHashTag(request).blockingFirst());
    }

    @Test
    public void iconToastsShowTheirIconOnlyForTheFirstTwoStatuses() {
        IHostAppForDouyin host = LiveServiceManager.getService(IHostAppForDouyin.class);
        Activity activity = Robolectric.setupActivity(Activity.class);
        Map<String, Object> success = new HashMap<>();
        success.put("text", "Saved");
        success.put("status", 1);
        // The status is an Integer here and the String "3" below, so both value types are passed
        // through the same map.
        host.centerIconToast(activity, success);
        // Status 1 gives a toast with the custom icon layout, whose text view holds the message.
        TextView text = ShadowToast.getLatestToast().getView().findViewById(R.id.live_icon_toast_text);
        assertEquals("Saved", text.getText().toString());

        Map<String, Object> plain = new HashMap<>();
        plain.put("text", "Sent");
        plain.put("status", "3");
        host.centerIconToast(activity, plain);
        // Status 3 gives a toast whose text ShadowToast can read directly.
        assertEquals("Sent", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aListenerHearsTheAppStateAndThenEachActivity() {
        IHostAppForDouyin host = LiveServiceManager.getService(IHostAppForDouyin.class);
        host.registerLiveLifeCycleListener(new LiveLifeCycleListener() {
            @Override public void onAppStateChanged(boolean foreground, boolean initial) {
                heard.add("state " + foreground + " " + initial);
            }
            @Override public void onActivityCreated(ActivityLifecycleEvents.ActivityEvent event) { heard.add("created"); }
            @Override public void onActivityStarted(Activity activity) { heard.add("started"); }
            @Override public void onActivityResumed(Activity activity) { heard.add("resumed"); }
            @Override public void onActivityPaused(Activity activity) { heard.add("paused"); }
            @Override public void onActivityStopped(Activity activity) { heard.add("stopped"); }
            @Override public void onActivityDestroyed(Activity activity) { heard.add("destroyed"); }
            @Override public void onActivitySaveInstanceState(ActivityLifecycleEvents.ActivityEvent event) { heard.add("saved"); }
        });
        Robolectric.buildActivity(Activity.class).setup().pause().stop().destroy();
        // The first state event comes at registration, before any activity exists: background and
        // initial. After the first start the app turns foreground, and after the stop it returns
        // to background, both with initial false. No "saved" event appears in the expected list.
        assertEquals(List.of("state false true", "created", "started", "state true false", "resumed", "paused",
                "stopped", "state false false", "destroyed"), heard);
    }

    @Test
    public void theRoomsHashtagIsSetThroughTheHostsBusinessOrTheServersErrorComesBack() {
        IHostBusiness business = LiveServiceManager.getService(IHostBusiness.class);
        ResultCallback<Boolean> callback = new ResultCallback<Boolean>() {
            @Override public void onResult(Boolean result) { heard.add("result " + result); }
            @Override public void onError(int code, String message) { heard.add(code + " " + message); }
        };
        // Room 8801 is known and the callback gets true; room 9999 is unknown and onError gets
        // code 4004 with the room number in the message.
        business.updateRoomHashTag("1003", 8801, callback);
        // Waiting for each reply before the next call fixes the order of the two entries in heard.
        idleUntil("the room's hashtag set", () -> heard.size() == 1);
        business.updateRoomHashTag("1003", 9999, callback);
        idleUntil("an unknown room refused", () -> heard.size() == 2);
        assertEquals(List.of("result true", "4004 no such room: 9999"), heard);
    }

    @Test
    public void theBroadcastRulesAreAskedOnceAndThenPassedAtOnce() {
        IHostBusiness business = LiveServiceManager.getService(IHostBusiness.class);
        Activity activity = Robolectric.setupActivity(Activity.class);
        // The first call shows the rules dialog and holds back the callback until the positive
        // button is pressed.
        business.confirmBroadcastRules(activity, () -> heard.add("done"));
        AlertDialog rules = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(heard.isEmpty());
        rules.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idleUntil("agreed", () -> !heard.isEmpty());
        assertEquals(List.of("done"), heard);
        assertFalse(rules.isShowing());

        // Once agreed, the next call runs its callback inside the call itself and shows no new
        // dialog, since the latest dialog is still the first one.
        business.confirmBroadcastRules(activity, () -> heard.add("again"));
        assertEquals(List.of("done", "again"), heard);
        assertEquals(rules, ShadowDialog.getLatestDialog());
    }

    /** The live SDK's own callbacks (also activity callbacks) registered on the host hear each event. */
    abstract static class SdkCallbacks implements HostLifecycleCallbacks, android.app.Application.ActivityLifecycleCallbacks {
    }

    @Test
    public void theLiveSdksLifecycleCallbacksHearEachActivityEventAndTheAppState() {
        LiveServiceManager.getService(IHostLifecycle.class).registerHostLifecycleCallbacks(new SdkCallbacks() {
            @Override public void onStateChanged(boolean foreground, boolean initial) { heard.add("state " + foreground); }
            @Override public void onActivityCreated(Activity activity, android.os.Bundle saved) { heard.add("created"); }
            @Override public void onActivityStarted(Activity activity) { heard.add("started"); }
            @Override public void onActivityResumed(Activity activity) { heard.add("resumed"); }
            @Override public void onActivityPaused(Activity activity) { heard.add("paused"); }
            @Override public void onActivityStopped(Activity activity) { heard.add("stopped"); }
            @Override public void onActivitySaveInstanceState(Activity activity, android.os.Bundle out) { heard.add("saved"); }
            @Override public void onActivityDestroyed(Activity activity) { heard.add("destroyed"); }
        });
        // Unlike LiveLifeCycleListener above, registration gives no initial state event; "state
        // true" follows the first start and "state false" follows the stop.
        Robolectric.buildActivity(Activity.class).setup().pause().stop().destroy();
        assertEquals(List.of("created", "started", "state true", "resumed", "paused",
                "stopped", "state false", "destroyed"), heard);
    }

    @Test
    public void theLiveSdkGetsTheFolderOfTheAppsEffects() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // The folder comes back as a bolts Task, so the test waits for it to complete before
        // reading the result.
        bolts.Task<String> dir = LiveServiceManager.getService(
                com.bytedance.android.livehostapi.platform.IHostEffectResource.class).loadEffectDir(activity);
        idleUntil("the effect folder", dir::isCompleted);
        // The expected path is the "effect" folder under the app's files directory.
        assertEquals(new java.io.File(activity.getFilesDir(), "effect").getAbsolutePath(), dir.getResult());
    }
}
