/*
 * Tests MusicPanelPresenter with a fake panel view and a fake editor callback. Both fakes only
 * append labelled events to heard, so the order and content of the calls can be asserted.
 * selectMusic drives the panel side: select, start, hide loading and loaded. loadMusic drives the
 * editor side, which ends in applyMusic with the downloaded file. A real MusicDownloader fetches
 * from the URL that music() builds. The server serves m3 and lacks m404.
 */
package com.ss.android.ugc.aweme.music;

import static com.ss.android.ugc.tools.ToolsTesting.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ss.android.ugc.aweme.base.model.UrlModel;
import com.ss.android.ugc.aweme.music.ui.MusicPanelCallback;
import com.ss.android.ugc.aweme.music.ui.MusicPanelPresenter;
import com.ss.android.ugc.aweme.music.ui.MusicPanelView;
import com.ss.android.ugc.aweme.shortvideo.model.MusicModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The editor's music panel: a picked music is downloaded and handed to the panel and to the editor. */
@RunWith(RobolectricTestRunner.class)
public class MusicPanelPresenterTest {
    /**
     * Shared by both fakes. JUnit makes a new instance for each test method, so every test starts
     * with an empty list.
     */
    private final List<String> heard = new ArrayList<>();

    private static MusicModel music(String mid) {
        MusicModel model = new MusicModel();
        model.setMusicId(mid);
        UrlModel url = new UrlModel();
        // The file name ends in the id plus ".mp3", which is the name the panel's loaded event
        // reports.
        url.setUrlList(Collections.singletonList("https://music.example/music/audio/" + mid + ".mp3"));
        model.setUrl(url);
        return model;
    }

    private MusicPanelPresenter presenter(Activity activity) {
        MusicPanelView panel = new MusicPanelView() {
            @Override public boolean isViewValid() { return true; }
            @Override public void onMusicLoadStart(MusicModel model) { heard.add("panel start " + model.getMusicId()); }
            @Override public void selectMusic(MusicModel model) { heard.add("panel select " + model.getMusicId()); }
            @Override public void updateProgress(int progress) { heard.add("panel progress " + progress); }
            @Override public void hideLoading() { heard.add("panel hide loading"); }
            // Records only the file name of the downloaded path, for example "m3.mp3".
            @Override public void onMusicLoaded(String path, MusicModel model) { heard.add("panel loaded " + new File(path).getName()); }
        };
        MusicPanelCallback editor = new MusicPanelCallback() {
            @Override public void onMusicSelected(MusicModel model) { heard.add("editor select " + model.getMusicId()); }
            @Override public void onIndexChanged(int index) { heard.add("editor progress " + index); }
            @Override public void reset() { heard.add("editor reset"); }
            // Records the file's length rather than its name, so the assertion checks how many
            // bytes were actually downloaded.
            @Override public void applyMusic(String path, MusicModel model) { heard.add("editor apply " + new File(path).length()); }
        };
        return new MusicPanelPresenter(activity, panel, editor, new MusicDownloader(activity));
    }

    @Test
    public void pickedMusicIsDownloadedThenShownAndAppliedByTheEditor() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        MusicPanelPresenter presenter = presenter(activity);
        presenter.selectMusic(music("m3"), false);
        waitUntil(() -> heard.contains("panel loaded m3.mp3"));
        // The panel must be told of the selection before loading starts: "select" at index 0, then
        // "start" at index 1.
        assertEquals("panel select m3", heard.get(0));
        assertEquals("panel start m3", heard.get(1));
        assertTrue(heard.contains("panel hide loading"));

        // Cleared so the editor phase's events start again at index 0.
        heard.clear();
        presenter.loadMusic(music("m3"));
        waitUntil(() -> heard.stream().anyMatch(s -> s.startsWith("editor apply")));
        assertEquals("editor select m3", heard.get(0));
        // 8044 is the byte size expected for the downloaded m3 file.
        assertTrue(heard.contains("editor apply 8044"));
    }

    @Test
    public void musicTheServerDoesNotHaveStopsTheLoading() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // m404 is a music the server does not serve, so the download fails.
        presenter(activity).selectMusic(music("m404"), false);
        waitUntil(() -> heard.contains("panel hide loading"));
        // Loading is still hidden on failure, but no loaded event reaches the panel.
        assertTrue(heard.stream().noneMatch(s -> s.startsWith("panel loaded")));
    }
}
