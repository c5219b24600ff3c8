/*
 * Exercises the bridge methods that web and React Native pages call to upload a picture and to
 * choose a location. FeBridgeMethod is driven both directly, with a callback that collects its
 * replies, and through a web page opened by AppTestSupport, where the reply arrives as evaluated
 * JavaScript. RnUploadFileMethod reports through a callback that carries data, a code and an event
 * name. picture writes a real JPEG into the cache directory, while a text file and a missing path
 * cover the refusals. JUnit creates a new instance for each test method, so answers and codes
 * start empty in every test.
 */
package com.ss.android.ugc.aweme.fe.method;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.app.AppTestSupport;
import com.ss.android.ugc.aweme.profile.ui.ProfileEditLocationFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The H5 and RN pages' bridge: a qualification photo uploaded, a location chosen. */
@RunWith(RobolectricTestRunner.class)
public class FeUploadBridgeTest {
    /**
     * Replies are appended in arrival order; tests read them from the front with remove(0) or get.
     */
    private final List<JSONObject> answers = new ArrayList<>();
    private final List<Integer> codes = new ArrayList<>();

    private static File picture(FragmentActivity page) throws Exception {
        File file = new File(page.getCacheDir(), "licence.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // An actual JPEG is written so the upload gets a decodable picture, unlike the text
            // file used in the refusal test.
            Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    @Test
    public void anH5PageUploadsAPhotoAndChoosesALocation() throws Exception {
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The callback stamps each reply with its type through typed, which lets the test tell the
        // image reply from the later location reply.
        FeBridgeMethod bridge = new FeBridgeMethod(page, (type, data) -> answers.add(typed(data, type)));

        bridge.call("uploadImage", new JSONObject().put("path", picture(page).getPath()));
        AppTestSupport.idleUntil("the upload's answer", () -> !answers.isEmpty());
        JSONObject image = answers.remove(0);
        assertEquals("image", image.getString("type"));
        assertEquals(1, image.getInt("status"));
        // file_id must be 32 lowercase hex characters, and the url is built from it with a .jpg
        // suffix.
        assertTrue(image.getString("file_id").matches("[0-9a-f]{32}"));
        assertEquals("https://sensitive.example/qualification_photo/" + image.getString("file_id") + ".jpg", image.getString("url"));

        bridge.call("chooseLocation", new JSONObject().put("canChooseEmpty", false));
        // Idling the main looper lets the location chooser fragment be added before it is looked
        // up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        ProfileEditLocationFragment editor = (ProfileEditLocationFragment) page.getSupportFragmentManager().findFragmentByTag("ProfileEditLocation");
        assertEquals("Choose a location", ((TextView) editor.getView().findViewById(R.id.profile_location_title)).getText().toString());
        // no "not set" row: the first region follows the hidden-location row
        pick(editor, 1);
        // The three picks, one per level at positions 1, 0 and 2, produce the single reply whose
        // location joins them as "China, Beijing, Haidian".
        pick(editor, 0);
        pick(editor, 2);
        JSONObject location = answers.remove(0);
        assertEquals("location", location.getString("type"));
        assertEquals(1, location.getInt("status"));
        assertEquals("China, Beijing, Haidian", location.getString("location"));
        // After the last level the chooser removes itself from the fragment manager.
        assertNull(page.getSupportFragmentManager().findFragmentByTag("ProfileEditLocation"));
    }

    @Test
    public void theAppsWebPageUploadsThePhotoItAsksFor() throws Exception {
        FragmentActivity page = AppTestSupport.openWebPage("https://qualification.example/form");
        WebView web = AppTestSupport.callBridge(page, "uploadImage", new JSONObject().put("path", picture(page).getPath()).toString());
        // The web path answers by evaluating JavaScript in the WebView, so the test waits until
        // some script has run before it parses the last bridge message.
        AppTestSupport.idleUntil("the page's event", () -> shadowOf(web).getLastEvaluatedJavascript() != null);
        JSONObject event = AppTestSupport.lastBridgeMessage(web);
        // On this path the reply is an event named "image", with its payload nested under
        // __params.
        assertEquals("image", event.getString("__event_id"));
        assertEquals(1, event.getJSONObject("__params").getInt("status"));
        assertTrue(event.getJSONObject("__params").getString("url").endsWith(event.getJSONObject("__params").getString("file_id") + ".jpg"));
    }

    @Test
    public void aFileThatIsNoPictureIsRefused() throws Exception {
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        File text = new File(page.getCacheDir(), "notes.txt");
        try (FileOutputStream out = new FileOutputStream(text)) {
            out.write("not a picture".getBytes("UTF-8"));
        }
        // A file that does not decode as a picture gets status 0 and a message instead of a
        // file_id and url.
        new FeBridgeMethod(page, (type, data) -> answers.add(data)).call("uploadImage", new JSONObject().put("path", text.getPath()));
        AppTestSupport.idleUntil("the upload's answer", () -> !answers.isEmpty());
        assertEquals(0, answers.get(0).getInt("status"));
        assertEquals("the file is not a picture", answers.get(0).getString("message"));
    }

    @Test
    public void anRnPageHearsItsUploadAsAnEvent() throws Exception {
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RnUploadFileMethod method = new RnUploadFileMethod(page, (data, code, event) -> {
            assertEquals("H5_uploadFile", event);
            codes.add(code);
            answers.add(data);
        });
        method.handle(new JSONObject().put("filePath", "file://" + picture(page).getPath()));
        AppTestSupport.idleUntil("the upload's event", () -> !answers.isEmpty());
        assertEquals(1, (int) codes.get(0));
        assertTrue(answers.get(0).getString("url").endsWith(answers.get(0).getString("file_id") + ".jpg"));

        // A plain path to a file that does not exist is read back without any idling, so this
        // refusal arrives synchronously with code 0.
        method.handle(new JSONObject().put("filePath", new File(page.getCacheDir(), "gone.jpg").getPath()));
        assertEquals(0, (int) codes.get(1));
        assertEquals("no such file", answers.get(1).getString("message"));
    }

    /**
     * Adds the "type" key to a reply. JSONException is rethrown as AssertionError, so the lambda
     * passed to FeBridgeMethod needs no checked exception.
     */
    private static JSONObject typed(JSONObject data, String type) {
        try {
            return data.put("type", type);
        } catch (org.json.JSONException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Measures the list and lays it out at 1080x1920 so view holders exist for the wanted
     * position. It then clicks the row and idles the main looper so the next level, or the final
     * reply, is delivered.
     */
    private static void pick(ProfileEditLocationFragment editor, int position) {
        androidx.recyclerview.widget.RecyclerView list = editor.getView().findViewById(R.id.profile_location_list);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
