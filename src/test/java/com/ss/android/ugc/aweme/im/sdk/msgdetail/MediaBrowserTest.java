/*
 * Opens the chat media browser on its videos launcher entry, with external storage reported as
 * mounted. It waits until the first video holder has a playable path and checks that path. It then
 * taps save twice. The first save must write the decrypted text to the path buildSavePath derives
 * from an MD5 key. The second must add another file beside it in the same folder.
 */
package com.ss.android.ugc.aweme.im.sdk.msgdetail;

import static com.ss.android.ugc.aweme.social.SocialTestUtil.layout;
import static com.ss.android.ugc.aweme.social.SocialTestUtil.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Environment;

import com.bytedance.common.utility.DigestUtils;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.app.LauncherActivity;
import com.ss.android.ugc.aweme.im.sdk.msgdetail.viewholder.VideoViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class MediaBrowserTest {
    @Test
    public void anEncryptedChatVideoPlaysAndIsSavedDecrypted() throws Exception {
        // Set before the activity starts, so any storage state read during creation or saving
        // reports mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MediaBrowserActivity activity = null;
        for (LauncherActivity.Entry entry : LauncherActivity.ENTRIES) {
            if (entry.label.equals("IM chat media: videos")) {
                activity = Robolectric.buildActivity(MediaBrowserActivity.class,
                        new Intent(RuntimeEnvironment.getApplication(), entry.screen).putExtras(entry.arguments)).setup().get();
            }
        }
        MediaBrowserActivity page = activity;
        // findViewHolderForAdapterPosition returns null until layout binds position 0, so layout
        // runs on every poll. The holder and its controller's video path must both exist before
        // the test goes on.
        waitFor(() -> {
            layout(page);
            VideoViewHolder first = (VideoViewHolder) page.recyclerView.findViewHolderForAdapterPosition(0);
            return first != null && first.getVideoController().getVideoPath() != null;
        });
        VideoViewHolder holder = (VideoViewHolder) page.recyclerView.findViewHolderForAdapterPosition(0);
        assertEquals("https://api.example/aweme/v1/im/video/content/tos_v1", holder.getVideoPath());

        holder.itemView.findViewById(R.id.im_media_save).performClick();
        waitFor(() -> "Saved to your videos".equals(ShadowToast.getTextOfLatestToast()));
        // The file path comes from buildSavePath, given the MD5 hex of the key string. Its bytes
        // must decode as UTF-8 to the plain sentence, which shows the saved copy is decrypted.
        File saved = new File(holder.buildSavePath(DigestUtils.md5Hex("k-8f21c")));
        assertEquals("chat video one: the hike at dawn", new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));

        // Clearing the toast record means the wait below can only pass on the toast from the
        // second save.
        ShadowToast.reset();
        holder.itemView.findViewById(R.id.im_media_save).performClick();
        waitFor(() -> "Saved to your videos".equals(ShadowToast.getTextOfLatestToast()));
        // Two files in the folder show that the second save wrote a new file instead of
        // overwriting the first.
        waitFor(() -> saved.getParentFile().listFiles().length == 2);
    }
}
