package com.ss.android.ugc.aweme.discover;

import static com.ss.android.ugc.aweme.social.SocialTestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.discover.helper.MusicPlayHelper;
import com.ss.android.ugc.aweme.discover.helper.SearchMusicPlayerLifecycleObserver;
import com.ss.android.ugc.aweme.discover.jedi.viewmodel.SearchRequestParam;
import com.ss.android.ugc.aweme.discover.model.SearchMusic;
import com.ss.android.ugc.aweme.discover.viewmodel.SearchMusicViewModel;
import com.ss.android.ugc.aweme.shortvideo.model.MusicModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchMusicTest {
    @Test
    public void theMusicTabListsTheMusicFoundForTheKeyword() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        SearchMusicViewModel model = ViewModelProviders.of(activity).get(SearchMusicViewModel.class);
        model.search(new SearchRequestParam("rain", 0, null, 0, 0, null, null));
        waitFor(() -> model.getState().getListState().getList().size() > 0);

        List<String> authors = new ArrayList<>();
        for (SearchMusic music : model.getState().getListState().getList()) {
            authors.add(music.music.getAuthorName());
        }
        assertEquals(List.of("Lin", "Kai", "Rain Club"), authors);
        assertFalse(model.getState().getListState().getHasMore());
    }

    @Test
    public void usingMusicThatCannotBeDownloadedSaysSo() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        activity.getLifecycle().addObserver(new SearchMusicPlayerLifecycleObserver(activity));
        MusicPlayHelper helper = ViewModelProviders.of(activity).get(MusicPlayHelper.class);

        helper.downloadForShoot(activity, new MusicModel());
        assertEquals(activity.getString(R.string.search_music_unavailable), ShadowToast.getTextOfLatestToast());
    }
}
