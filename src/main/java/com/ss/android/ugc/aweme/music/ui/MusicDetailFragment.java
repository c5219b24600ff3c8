/*
 * Shows the single-song page and lets the user record a video with its music. onViewCreated wires
 * the header, the partner, video and similar-music lists and a presenter, and only then asks the
 * presenter for the music of the id argument, so onMusicLoaded always finds its adapters ready.
 * onMusicLoaded fills the page and requests the videos and the similar music. Both the page's song
 * and a picked similar song go through useMusic. It checks the music, shows a cancellable progress
 * dialog and downloads the music; DownloadCallback routes the outcome back to onDownloaded or
 * onDownloadFailed. The fields music, progressDialog and previewPlayer are shared by these steps,
 * and onDestroyView releases them.
 */
package com.ss.android.ugc.aweme.music.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.ies.ugc.aweme.network.RetrofitFactory;
import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.component.music.MusicService;
import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.music.MusicDownloader;
import com.ss.android.ugc.aweme.music.adapter.SimilarMusicListAdapter;
import com.ss.android.ugc.aweme.music.adapter.ThirdMusicCoverAdapter;
import com.ss.android.ugc.aweme.music.api.MusicDetailAwemeApi;
import com.ss.android.ugc.aweme.music.constants.MusicApiConstants;
import com.ss.android.ugc.aweme.music.model.ExternalMusicInfo;
import com.ss.android.ugc.aweme.music.model.MatchedPGCSoundInfo;
import com.ss.android.ugc.aweme.music.model.Music;
import com.ss.android.ugc.aweme.music.model.MusicAwemeList;
import com.ss.android.ugc.aweme.music.model.MusicDetailModel;
import com.ss.android.ugc.aweme.music.presenter.MusicPresenter;
import com.ss.android.ugc.aweme.music.service.MusicDownloadCallback;
import com.ss.android.ugc.aweme.music.view.SimilarMusicRecyclerView;
import com.ss.android.ugc.aweme.music.viewholder.SimilarMusicPageViewHolder;
import com.ss.android.ugc.aweme.music.viewmodel.MusicDetailViewModel;
import com.ss.android.ugc.aweme.music.viewmodel.MusicViewModelStore;
import com.ss.android.ugc.aweme.out.AVExternalServiceImpl;
import com.ss.android.ugc.aweme.services.AsyncAVService;
import com.ss.android.ugc.aweme.services.external.ui.RecordConfig;
import com.ss.android.ugc.aweme.shortvideo.model.MusicModel;
import com.ss.android.ugc.aweme.shortvideo.model.MusicWaveBean;
import com.ss.android.ugc.download.DownloadError;
import com.ss.android.ugc.player.MusicPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import bolts.Task;
import kotlin.Unit;

/**
 * The single-song page for the music of the argument {@link #ARG_ID}: the header (cover, title, an
 * original sound's author), the same song on partner services, the published song a sound was
 * matched to (a tap opens its page through the route {@link #ROUTE}), the videos made with the song
 * and the music like it (a row plays its preview). "Use this sound" downloads the music
 * (cancellable) and starts recording with it.
 */
public class MusicDetailFragment extends Fragment implements SimilarMusicListAdapter.MusicClickCallback {
    public static ChangeQuickRedirect quickRedirect;

    public static final String ARG_ID = "id";
    public static final String ARG_PROCESS_ID = "process_id";
    public static final String ROUTE = "aweme://music/detail/";

    /** Ties the events of this page to the page opened from it. */
    public String processId;
    public MusicDownloader musicLoader;

    private MusicDetailHeader header;
    private MusicPresenter presenter;
    private Music music;
    private ThirdMusicCoverAdapter coverAdapter;
    private SimilarMusicListAdapter similarAdapter;
    private VideoAdapter videoAdapter;
    private CancelableProgressDialog progressDialog;
    private MusicDetailAwemeApi api;
    /** Plays the similar music's previews. */
    final MusicPlayer previewPlayer = new MusicPlayer();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.tools_music_detail_page, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        // A caller may pass its own process id to keep one chain of events; otherwise each page
        // gets a fresh random UUID.
        processId = args.getString(ARG_PROCESS_ID);
        if (TextUtils.isEmpty(processId)) {
            processId = UUID.randomUUID().toString();
        }
        musicLoader = new MusicDownloader(requireContext());
        api = RetrofitFactory.createIRetrofitFactorybyMonsterPlugin(false).createBuilder(MusicApiConstants.API_HOST).build()
                .create(MusicDetailAwemeApi.class);

        header = new MusicDetailHeader(requireContext());
        header.attachTo(view);
        MusicDetailClickListener click = new MusicDetailClickListener(this);
        view.findViewById(R.id.music_detail_back).setOnClickListener(click);
        view.findViewById(R.id.btn_record).setOnClickListener(click);

        RecyclerView partners = view.findViewById(R.id.music_detail_partners);
        partners.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        coverAdapter = new ThirdMusicCoverAdapter();
        coverAdapter.setShowFooter(false);
        partners.setAdapter(coverAdapter);

        RecyclerView videos = view.findViewById(R.id.music_detail_videos);
        videos.setLayoutManager(new GridLayoutManager(getContext(), 3));
        videoAdapter = new VideoAdapter();
        videos.setAdapter(videoAdapter);

        SimilarMusicRecyclerView similar = view.findViewById(R.id.music_detail_similar);
        similarAdapter = new SimilarMusicListAdapter(this);
        similar.setAdapter(similarAdapter);
        MusicDetailViewModel viewModel = MusicViewModelStore.getInst().getViewModel(requireActivity());
        // The similar list is filled only through this observer, from the view model kept for the
        // activity; fetchSimilarMusic in onMusicLoaded does not touch the adapter itself.
        viewModel.getSimilarMusicResult().observe(getViewLifecycleOwner(), result -> similarAdapter.setData(result.musicList));
        // Any value other than TRUE, including null, hides the failure note.
        viewModel.getSimilarMusicFailed().observe(getViewLifecycleOwner(), failed ->
                view.findViewById(R.id.music_detail_similar_failed).setVisibility(Boolean.TRUE.equals(failed) ? View.VISIBLE : View.GONE));

        // The presenter's callback is a Kotlin lambda, so it must return Unit.INSTANCE.
        presenter = new MusicPresenter(loaded -> {
            onMusicLoaded(loaded);
            return Unit.INSTANCE;
        });
        header.bindPresenter(presenter);
        // This runs last because the loaded callback uses the header and all three adapters
        // created above. A missing id is sent as "".
        presenter.load(args.getString(ARG_ID, ""));
    }

    /**
     * The result can arrive after the view is gone, so a null view drops it. A null music only
     * shows the "missing" title, and the field music keeps its old value.
     */
    private void onMusicLoaded(Music loaded) {
        View view = getView();
        if (view == null) {
            return;
        }
        TextView title = view.findViewById(R.id.music_detail_title);
        if (loaded == null) {
            title.setText(R.string.music_detail_missing);
            return;
        }
        music = loaded;
        title.setText(loaded.getMusicName());
        header.bindMusic(loaded);

        List<ExternalMusicInfo> infos = loaded.getExternalMusicInfos();
        // The partner row, its title listener and the cover adapter are set only when there is at
        // least one partner entry; an empty or null list leaves them as they are.
        if (infos != null && !infos.isEmpty()) {
            view.findViewById(R.id.music_detail_partners_row).setVisibility(View.VISIBLE);
            view.findViewById(R.id.music_detail_partners_title).setOnClickListener(new CopyrightMusicClickListener(this, infos));
            coverAdapter.listener = new CopyrightMusicItemListener(this, infos);
            coverAdapter.setData(new ArrayList<>(infos));
        }
        MatchedPGCSoundInfo matched = loaded.getMatchedPGCSoundInfo();
        if (matched != null) {
            TextView matchedView = view.findViewById(R.id.music_detail_matched);
            matchedView.setText(getString(R.string.music_detail_matched, matched.getTitle(), matched.getAuthor()));
            matchedView.setVisibility(View.VISIBLE);
            // Tapping the matched line opens the page of the published song it was matched to,
            // carrying both the matched info and the current music.
            matchedView.setOnClickListener(new MusicDetailRouteClickListener(this, matched, loaded));
        }
        // The request passes the music id, 0 and 12. Whatever list comes back fills the grid, and
        // twelve videos would make four rows of three.
        api.queryMusicAwemeList(loaded.getMid(), 0L, 12).continueWith(task -> {
            // The continuation runs on the UI thread, so the adapter is changed on the main
            // thread. The check on getView drops a result that arrives after the view is
            // destroyed, and a failed or cancelled request leaves the grid unchanged.
            if (getView() != null && !task.isFaulted() && !task.isCancelled()) {
                MusicAwemeList page = task.getResult();
                videoAdapter.setData(page.awemes);
            }
            return null;
        }, Task.UI_THREAD_EXECUTOR);
        MusicDetailModel.Companion.getInstance().fetchSimilarMusic(requireActivity(), loaded.getMid(), null, 0L, 10);
    }

    /** The page's buttons: back closes the page, the record button uses the song. */
    public void handleClick(View view) {
        if (view.getId() == R.id.music_detail_back) {
            if (getActivity() != null) {
                getActivity().finish();
            }
        } else if (view.getId() == R.id.btn_record) {
            // Before the music has loaded, music is null and useMusic returns at once, so the
            // record button does nothing.
            useMusic(music);
        }
    }

    /** Opens the partner's page of the song. */
    public void openExternalMusic(ExternalMusicInfo info) {
        Context context = getContext();
        // A missing context, a missing info or an empty web address makes this do nothing. A
        // device with no app for the address gets a toast instead of a crash.
        if (context == null || info == null || TextUtils.isEmpty(info.getH5Url())) {
            return;
        }
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(info.getH5Url())));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, R.string.music_detail_partner_missing, Toast.LENGTH_SHORT).show();
        }
    }

    /** The creation tools are loaded: record with the downloaded music. */
    public void onAvServiceLoaded(String musicPath, long startTime, Activity activity, MusicModel musicModel,
            AsyncAVService service, long loadTimeMs) {
        // The start time and load time are passed in but not used when building the record config;
        // the shoot way and the entry point are both "single_song".
        service.uiService().recordService().startRecord(activity,
                new RecordConfig.Builder().shootWay("single_song").musicPath(musicPath).enterFrom("single_song").build(),
                musicModel, true);
    }

    /** Downloads a playable music, with a cancellable progress dialog, then starts recording with it. */
    void useMusic(Music target) {
        FragmentActivity activity = getActivity();
        if (target == null || activity == null) {
            return;
        }
        MusicModel model = target.convertToMusicModel();
        // For an unusable music, a default toast appears only when the model has no offline
        // description of its own.
        if (!MusicService.createIMusicServicebyMonsterPlugin(false).checkValidMusic(model, activity, true)) {
            if (TextUtils.isEmpty(model.getOfflineDesc())) {
                Toast.makeText(activity, R.string.music_offline_default, Toast.LENGTH_SHORT).show();
            }
            return;
        }
        // The dialog is created before the download starts, so the first progress callback already
        // has a dialog to update.
        progressDialog = CancelableProgressDialog.create(activity, CancelableProgressDialog.CancelType.VISIBLE,
                new MusicFeedbackListener(this, model));
        // If the downloader refuses to start, the failure path runs at once, which closes the
        // dialog just opened and shows the failure toast.
        if (!musicLoader.startDownload(model, new DownloadCallback(this, model, SystemClock.elapsedRealtime()), true, false, false)) {
            onDownloadFailed();
        }
    }

    /**
     * The arguments come from DownloadCallback; startTime is the elapsedRealtime value taken when
     * useMusic started the download.
     */
    private void onDownloaded(MusicModel model, String path, long startTime) {
        dismissProgress();
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // A similar-music preview could still be playing; it is paused so that it does not
            // play over the recording.
            if (previewPlayer.isPlaying()) {
                previewPlayer.pause();
            }
            // The creation tools are requested asynchronously with a listener that carries the
            // file path, start time, activity and model for onAvServiceLoaded.
            AVExternalServiceImpl.createIExternalServicebyMonsterPlugin(false)
                    .asyncService(new MusicDetailLoadListener(this, path, startTime, activity, model));
        }
    }

    private void onDownloadFailed() {
        dismissProgress();
        if (getContext() != null) {
            Toast.makeText(getContext(), R.string.music_detail_download_failed, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Clearing the field makes repeated calls harmless, for example onError followed by onFailed,
     * or onDestroyView after a failure. It also makes later onProgress calls skip the closed
     * dialog.
     */
    private void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /** A row of the similar music picked: its preview plays, or stops when it is the one playing. */
    @Override
    public void onMusicSelected(Music picked, boolean fromUser, int clickReason, String keyword) {
        // A row without a play URL list, or with an empty list, is ignored.
        if (picked == null || picked.getPlayUrl() == null || picked.getPlayUrl().getUrlList() == null
                || picked.getPlayUrl().getUrlList().isEmpty()) {
            return;
        }
        String url = picked.getPlayUrl().getUrlList().get(0);
        // This is a toggle based on the first URL. If song A is playing, tapping A pauses it.
        // Tapping B while A plays calls play with B's URL. Tapping A again after pausing calls
        // play with A's URL again.
        if (previewPlayer.isPlaying() && url.equals(previewPlayer.getSource())) {
            previewPlayer.pause();
        } else {
            previewPlayer.play(url);
        }
    }

    /** A similar music chosen to be used: recording starts with it. */
    @Override
    public void onSelectMusic(Music picked, String keyword) {
        useMusic(picked);
    }

    @Override
    public void onDestroyView() {
        if (presenter != null) {
            presenter.unbind();
        }
        if (music != null) {
            // The cancel uses the page song's id, and only once it has loaded.
            musicLoader.cancel(music.getMid());
        }
        dismissProgress();
        // The preview player is released on every view teardown; it is created once with the
        // fragment.
        previewPlayer.release();
        super.onDestroyView();
    }

    /** Hears the music download of "use this sound". */
    static final class DownloadCallback implements MusicDownloadCallback {
        private final MusicDetailFragment fragment;
        private final MusicModel model;
        private final long startTime;

        DownloadCallback(MusicDetailFragment fragment, MusicModel model, long startTime) {
            this.fragment = fragment;
            this.model = model;
            this.startTime = startTime;
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onProgress(int progress) {
            // Progress before the dialog exists or after it is closed is dropped.
            if (fragment.progressDialog != null) {
                fragment.progressDialog.setProgress(progress);
            }
        }

        /**
         * Both onError and onFailed go through the same failure path, so the dialog is closed and
         * a toast is shown either way.
         */
        @Override
        public void onError(DownloadError error) {
            fragment.onDownloadFailed();
        }

        @Override
        public void onSuccess(String filePath, MusicWaveBean wave) {
            fragment.onDownloaded(model, filePath, startTime);
        }

        @Override
        public void onFailed() {
            fragment.onDownloadFailed();
        }
    }

    /** The videos made with the song, three a row. */
    static final class VideoAdapter extends RecyclerView.Adapter<SimilarMusicPageViewHolder> {
        private final List<Aweme> awemes = new ArrayList<>();

        /**
         * The adapter copies the given items into its own list. A null list empties the grid.
         */
        void setData(List<Aweme> list) {
            awemes.clear();
            if (list != null) {
                awemes.addAll(list);
            }
            notifyDataSetChanged();
        }

        @Override
        public SimilarMusicPageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tools_music_video_item, parent, false);
            return new SimilarMusicPageViewHolder(view, parent.getContext());
        }

        @Override
        public void onBindViewHolder(SimilarMusicPageViewHolder holder, int position) {
            // Each holder gets the video, its position and the video view binding, so the holder
            // knows its index in the grid.
            Aweme aweme = awemes.get(position);
            holder.setAweme(aweme);
            holder.setIndex(position);
            holder.setVideo(aweme.getVideo());
            holder.getVideoView().bind(aweme);
        }

        @Override
        public int getItemCount() {
            return awemes.size();
        }
    }
}
