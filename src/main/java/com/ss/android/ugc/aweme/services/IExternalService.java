package com.ss.android.ugc.aweme.services;

import android.app.Activity;
import android.content.Context;

import com.ss.android.ugc.aweme.services.external.ability.IAVEffectService;
import com.ss.android.ugc.aweme.shortvideo.model.MusicModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

/** The creation tools (camera, publish, drafts) as the rest of the app reaches them. */
public interface IExternalService {
    /** Runs once the creation tools are loaded, with the services and the load time in ms. */
    interface AsyncServiceLoader {
        void onLoad(AsyncAVService service, long loadTimeMs);
    }

    interface PublishService {
        /** The music the next recording starts with. */
        void setFakeMusic(MusicModel musicModel);

        /** True when no earlier publish is still under way, so a new recording may start. */
        boolean checkIsAlreadyPublished(Context context);

        /**
         * Hands a video file to the publisher. onIllegal hears (path, size, code, reason) when the file
         * cannot be published; onStarted hears (path, start music) when publishing starts.
         */
        void publishVideo(Activity activity, String videoPath, Function4 onIllegal, Function2 onStarted);
    }

    /** Hears how a photo save ended. */
    interface ProcessCallback {
        void onSuccess(String outputPath);

        void onFailed(Exception error);
    }

    interface ProcessService {
        /** Copies the photo at srcPath to dstPath; the callback hears the outcome. */
        void savePhoto(String srcPath, String dstPath, boolean overwrite, ProcessCallback callback);
    }

    interface AbilityService {
        ProcessService processService();

        IAVEffectService effectService();
    }

    interface AVSettingsConfig {
        boolean needLoginBeforeRecord();
    }

    interface ConfigService {
        AVSettingsConfig avsettingsConfig();
    }

    /** A saved, unfinished creation: its type (2: a place rating video) and the id it belongs to. */
    final class Draft {
        public final int type;
        public final String id;

        public Draft(int type, String id) {
            this.type = type;
            this.id = id;
        }
    }

    interface DraftService {
        /** The draft of this type for this id, or null. */
        Draft queryDraft(int type, String id);

        void saveDraft(Draft draft);

        void removeDraft(Draft draft);
    }

    PublishService publishService();

    AbilityService abilityService();

    ConfigService configService();

    DraftService draftService();

    /** Loads the creation tools and hands them to loader. */
    void asyncService(AsyncServiceLoader loader);
}
