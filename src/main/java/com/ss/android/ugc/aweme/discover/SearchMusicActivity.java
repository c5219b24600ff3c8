/*
 * Builds a progress line above a list of rows. MusicPlayHelper supplies the listeners the player
 * reports to and the playProgress that is shown. SearchMusicViewModel's state stream is cut down
 * to the result list and rebuilds the rows on the main thread. A search is sent only on a fresh
 * start, and onDestroy disposes the subscription and releases the player.
 */
package com.ss.android.ugc.aweme.discover;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.discover.helper.MusicPlayHelper;
import com.ss.android.ugc.aweme.discover.helper.SearchMusicPlayerLifecycleObserver;
import com.ss.android.ugc.aweme.discover.jedi.viewmodel.SearchRequestParam;
import com.ss.android.ugc.aweme.discover.model.SearchMusic;
import com.ss.android.ugc.aweme.discover.viewmodel.SearchMusicViewModel;
import com.ss.android.ugc.aweme.music.model.Music;
import com.ss.android.ugc.musicplayer.MusicPlayer;
import com.ss.android.ugc.musicplayer.model.MusicPlayRequest;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * The search results' music tab, shown on a page of its own: the music found for
 * the keyword extra. A row plays its track, its progress showing above the list (the player tells
 * MusicPlayHelper's listeners); "Use" downloads the track for the recorder.
 */
public class SearchMusicActivity extends FragmentActivity {
    public static final String EXTRA_KEYWORD = "keyword";
    private final MusicPlayer player = new MusicPlayer();
    private Disposable results;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLifecycle().addObserver(new SearchMusicPlayerLifecycleObserver(this));
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView progress = new TextView(this);
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        root.addView(progress);
        root.addView(list);
        setContentView(root);

        MusicPlayHelper helper = ViewModelProviders.of(this).get(MusicPlayHelper.class);
        player.setOnProgressListener(helper.getProgressListener());
        player.setOnCompletionListener(helper.getCompletionListener());
        // A negative total clears the text. Otherwise the times in milliseconds become minutes and
        // seconds: 75000 of 200000 passes 1, 15, 3, 20 to the format string.
        helper.playProgress.observe(this, p -> progress.setText(p.getSecond() < 0 ? ""
                : getString(R.string.search_music_progress, p.getFirst() / 60000, p.getFirst() / 1000 % 60,
                        p.getSecond() / 60000, p.getSecond() / 1000 % 60)));
        SearchMusicViewModel model = ViewModelProviders.of(this).get(SearchMusicViewModel.class);
        // distinctUntilChanged skips states whose list equals the last one, so the rows are
        // rebuilt only when the results change.
        results = model.getStateObservable().map(state -> state.getListState().getList()).distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread()).subscribe(found -> show(list, found, helper));
        // After a recreate, the view model still holds the earlier results, so no new search is
        // sent.
        if (savedInstanceState == null) {
            String keyword = getIntent().getStringExtra(EXTRA_KEYWORD);
            // A missing keyword is searched as an empty string, from cursor 0.
            model.search(new SearchRequestParam(keyword != null ? keyword : "", 0, null, 0, 0, null, null));
        }
    }

    private void show(LinearLayout list, List<SearchMusic> found, MusicPlayHelper helper) {
        // Each result update replaces all rows.
        list.removeAllViews();
        for (SearchMusic item : found) {
            Music music = item.music;
            LinearLayout row = new LinearLayout(this);
            TextView title = new TextView(this);
            title.setText(music.getMusicName() + " · " + music.getAuthorName());
            title.setOnClickListener(v -> {
                MusicPlayRequest request = new MusicPlayRequest();
                request.musicId = music.getMid();
                request.playType = 4;
                request.duration = music.getDuration();
                // Without a play url, the request carries a null url list.
                request.urlList = music.getPlayUrl() != null ? music.getPlayUrl().getUrlList() : null;
                player.play(request);
            });
            TextView use = new TextView(this);
            use.setText(R.string.search_music_use);
            use.setOnClickListener(v -> helper.downloadForShoot(this, music.convertToMusicModel()));
            row.addView(title);
            row.addView(use);
            list.addView(row);
        }
    }

    @Override
    protected void onDestroy() {
        // Disposing first stops result updates from rebuilding rows during teardown.
        results.dispose();
        player.release();
        super.onDestroy();
    }
}
