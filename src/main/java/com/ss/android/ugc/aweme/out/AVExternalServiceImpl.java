package com.ss.android.ugc.aweme.out;

import android.app.Activity;
import android.content.Context;

import com.ss.android.ugc.aweme.framework.services.ServiceManager;
import com.ss.android.ugc.aweme.services.AsyncAVService;
import com.ss.android.ugc.aweme.services.IExternalService;
import com.ss.android.ugc.aweme.services.external.ability.IAVEffectService;
import com.ss.android.ugc.aweme.services.external.ui.RecordConfig;
import com.ss.android.ugc.aweme.shortvideo.model.MusicModel;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

/**
 * The creation tools' entry. The camera and the publisher are engines outside this app, so
 * recording starts nothing; drafts, the start music and photo saves are kept here for real.
 */
public class AVExternalServiceImpl implements IExternalService, AsyncAVService,
        IExternalService.PublishService, IExternalService.AbilityService, IExternalService.ProcessService,
        IExternalService.ConfigService, IExternalService.AVSettingsConfig, IExternalService.DraftService,
        AsyncAVService.UiService, AsyncAVService.RecordService {
    private final List<Draft> drafts = new ArrayList<>();
    private MusicModel fakeMusic;
    private String publishedVideo;

    /** The one instance, registered in ServiceManager under IExternalService. */
    public static IExternalService createIExternalServicebyMonsterPlugin(boolean create) {
        ServiceManager manager = ServiceManager.get();
        synchronized (AVExternalServiceImpl.class) {
            IExternalService service = manager.getService(IExternalService.class);
            if (service == null) {
                service = new AVExternalServiceImpl();
                manager.bind(IExternalService.class, service);
            }
            return service;
        }
    }

    @Override
    public PublishService publishService() {
        return this;
    }

    @Override
    public AbilityService abilityService() {
        return this;
    }

    @Override
    public ConfigService configService() {
        return this;
    }

    @Override
    public DraftService draftService() {
        return this;
    }

    /** The tools are part of this app: the loader runs at once. */
    @Override
    public void asyncService(AsyncServiceLoader loader) {
        if (loader != null) {
            loader.onLoad(this, 0L);
        }
    }

    @Override
    public synchronized void setFakeMusic(MusicModel musicModel) {
        fakeMusic = musicModel;
    }

    public synchronized MusicModel getFakeMusic() {
        return fakeMusic;
    }

    /** Nothing is ever being published here, so a new recording may always start. */
    @Override
    public boolean checkIsAlreadyPublished(Context context) {
        return true;
    }

    /** The publisher is outside this app: a readable, non-empty file is taken as published. */
    @Override
    @SuppressWarnings("unchecked")
    public void publishVideo(Activity activity, String videoPath, Function4 onIllegal, Function2 onStarted) {
        File file = new File(videoPath == null ? "" : videoPath);
        if (!file.isFile() || file.length() == 0) {
            onIllegal.invoke(videoPath, file.length(), -1, "not a video file");
            return;
        }
        MusicModel music;
        synchronized (this) {
            publishedVideo = videoPath;
            music = fakeMusic;
            fakeMusic = null;
        }
        onStarted.invoke(videoPath, music);
    }

    /** The last video handed to publishVideo, or null. */
    public synchronized String getPublishedVideo() {
        return publishedVideo;
    }

    @Override
    public ProcessService processService() {
        return this;
    }

    @Override
    public IAVEffectService effectService() {
        return ServiceManager.get().getService(IAVEffectService.class);
    }

    @Override
    public void savePhoto(String srcPath, String dstPath, boolean overwrite, ProcessCallback callback) {
        File dst = new File(dstPath);
        try {
            if (dst.exists() && !overwrite) {
                throw new IOException(dstPath + " exists");
            }
            File parent = dst.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            try (InputStream in = new FileInputStream(srcPath); OutputStream out = new FileOutputStream(dst)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            }
        } catch (IOException e) {
            if (callback != null) {
                callback.onFailed(e);
            }
            return;
        }
        if (callback != null) {
            callback.onSuccess(dstPath);
        }
    }

    @Override
    public AVSettingsConfig avsettingsConfig() {
        return this;
    }

    @Override
    public boolean needLoginBeforeRecord() {
        return false;
    }

    @Override
    public synchronized Draft queryDraft(int type, String id) {
        for (Draft draft : drafts) {
            if (draft.type == type && (id == null ? draft.id == null : id.equals(draft.id))) {
                return draft;
            }
        }
        return null;
    }

    @Override
    public synchronized void saveDraft(Draft draft) {
        if (draft != null) {
            drafts.add(draft);
        }
    }

    @Override
    public synchronized void removeDraft(Draft draft) {
        drafts.remove(draft);
    }

    @Override
    public UiService uiService() {
        return this;
    }

    @Override
    public RecordService recordService() {
        return this;
    }

    /** The camera is an outside engine: no recording page opens. */
    @Override
    public void startRecord(Context context, RecordConfig config) {
    }

    @Override
    public void startRecord(Activity activity, RecordConfig config, MusicModel musicModel, boolean fromMusicDetail) {
        setFakeMusic(musicModel);
    }
}
