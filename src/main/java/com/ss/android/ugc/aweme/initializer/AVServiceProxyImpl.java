package com.ss.android.ugc.aweme.initializer;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.core.util.Consumer;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;

import com.bytedance.android.livesdkapi.depend.model.live.LiveAction;
import com.bytedance.ies.ugc.appcontext.AppContextHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.aweme.base.api.exception.captcha.CaptchaParams;
import com.ss.android.ugc.aweme.base.widget.CanCancelRadioButton;
import com.ss.android.ugc.aweme.challenge.presenter.ChallengeDetailRequester;
import com.ss.android.ugc.aweme.challenge.recommend.model.RecommendHashTag;
import com.ss.android.ugc.aweme.location.LocationRequester;
import com.ss.android.ugc.aweme.poi.IPOIService;
import com.ss.android.ugc.aweme.poi.services.POIService;
import com.ss.android.ugc.aweme.port.in.AVConverterFactory;
import com.ss.android.ugc.aweme.port.in.CaptchaPort;
import com.ss.android.ugc.aweme.port.in.ChallengePort;
import com.ss.android.ugc.aweme.port.in.ISyncShareService;
import com.ss.android.ugc.aweme.port.in.LivePort;
import com.ss.android.ugc.aweme.port.in.LocationProvider;
import com.ss.android.ugc.aweme.port.in.PermissionApi;
import com.ss.android.ugc.aweme.port.in.PoiPort;
import com.ss.android.ugc.aweme.port.in.PortCallback;
import com.ss.android.ugc.aweme.port.in.SettingViewKit;
import com.ss.android.ugc.aweme.setting.serverpush.presenter.PushSettingPresenter;
import com.ss.android.ugc.aweme.shortvideo.AVConverter;
import com.ss.android.ugc.aweme.shortvideo.AVConverterParams;
import com.ss.android.ugc.aweme.shortvideo.ChallengeItem;
import com.ss.android.ugc.aweme.story.shootvideo.setting.ActionPanel;
import com.ss.android.ugc.aweme.threadpool.ExecutorProvider;

import java.util.Map;

/**
 * What the host app lends the creation tools (the AV tool), each behind the tool's port: the captcha,
 * challenges, permission rows, places, location, setting rows, live callbacks, the sync-share button,
 * phone binding and the model converters. Its nested services hold no anonymous classes: their
 * helpers are the AVServiceProxyImpl$... classes beside it.
 */
public class AVServiceProxyImpl {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final CaptchaServiceImpl captchaService = new CaptchaServiceImpl();
    private final ChallengeServiceImpl challengeService = new ChallengeServiceImpl();
    private final PermissionServiceImpl permissionService = new PermissionServiceImpl();
    private final PoiServiceProxy poiService = new PoiServiceProxy();
    private final LocationServiceImpl locationService = new LocationServiceImpl();
    private final SettingViewServiceImpl settingViewService = new SettingViewServiceImpl();
    private final LoginResultHandler loginResultHandler = new LoginResultHandler();

    public CaptchaPort getCaptchaService() {
        return captchaService;
    }

    public ChallengePort getChallengeService() {
        return challengeService;
    }

    public PermissionServiceImpl getPermissionService() {
        return permissionService;
    }

    public PoiPort getPoiService() {
        return poiService;
    }

    public LocationServiceImpl getLocationService() {
        return locationService;
    }

    public SettingViewKit.Factory getSettingViewService() {
        return settingViewService;
    }

    public LoginResultHandler getLoginResultHandler() {
        return loginResultHandler;
    }

    /** A callback that does nothing, for a port that needs one. */
    public PortCallback getEmptyCallback() {
        return EmptyPortCallback.instance;
    }

    /** The live SDK's callback of an action, told to the tool's callback when the action is done. */
    public LiveAction.Callback getLiveActionCallback(LivePort.Callback callback) {
        return new ForwardingCallback(callback);
    }

    /** Lets callback decide whether the sync-share button may be turned off. */
    public void bindSyncShareButton(CanCancelRadioButton button, ISyncShareService.ShareCancelCallback callback) {
        button.setCancelChecker(new ShareCancelChecker(callback));
    }

    public AVConverterFactory getAVConverter() {
        return AVConverterProvider.instance;
    }

    /** The converter factory's body: a converter for params. */
    static AVConverter _lambda$getAVConverter$1$AVServiceProxyImpl(AVConverterParams params) {
        return new AVConverter(params);
    }

    /** Shows the captcha over the main page; with no main page shown the captcha fails at once. */
    public static class CaptchaServiceImpl implements CaptchaPort {
        @Override
        public void showCaptcha(CaptchaParams params, Callback callback) {
            AVServiceProxyImpl$CaptchaServiceImpl$1 task = new AVServiceProxyImpl$CaptchaServiceImpl$1(this, params, callback);
            if (!task.runOn(AppContextHolder.getTopActivity())) {
                callback.onFailure();
            }
        }
    }

    public static class ChallengeServiceImpl implements ChallengePort {
        public static ChangeQuickRedirect changeQuickRedirect;
        /** The EventCenter event of a recommended hashtag. */
        public static final String RECOMMEND_HASHTAG_EVENT = "recommend_hashtag";

        @Override
        public RequestSender createChallengeDetailSender(Consumer<ChallengeItem> consumer) {
            return new ChallengeRequestSender(new ChallengeDetailRequester(new ChallengeDetailConsumer(consumer)));
        }

        @Override
        public void observeRecommendHashTag(Fragment fragment, LiveData<RecommendHashTag> hashTags) {
            hashTags.observe(fragment, new AVServiceProxyImpl$ChallengeServiceImpl$$Lambda$0(fragment));
        }
    }

    /** Permission rows' changes go to the server's settings through a PushSettingPresenter. */
    public static class PermissionServiceImpl {
        public PermissionApi.PermissionManager createPermissionManager() {
            return new AVServiceProxyImpl$PermissionServiceImpl$2(this, new PushSettingPresenter());
        }
    }

    public static class PoiServiceProxy implements PoiPort {
        public static ChangeQuickRedirect changeQuickRedirect;

        /** Opens the place search; the place picked goes to listener as a sticker's place. */
        @Override
        public void selectPoi(Activity activity, OnPoiSelectedListener listener) {
            IPOIService.PoiSelectCallback callback = new AVServiceProxyImpl$PoiServiceProxy$1(this, listener);
            callback.onStart();
            POIService.createIPOIServicebyMonsterPlugin(false)
                    .getPOISearchDialog(activity, new Bundle(),
                            (event, poi, logExtra) -> callback.onPoiSelected(new IPOIService.SelectParams(), poi, logExtra))
                    .show();
        }

        /** Reports the publish event off the main thread. */
        @Override
        public void mobPoiPublishEvent(Map params) {
            ExecutorProvider.getTaskExecutor().execute(new PoiEventPublisher(params));
        }
    }

    public static class LocationServiceImpl {
        public static ChangeQuickRedirect changeQuickRedirect;

        /** A requester that reads the stored location once and tells listener. */
        public LocationRequester createLocationRequester(Context context, LocationProvider.LocationListener listener) {
            return new LocationFetcher(context, listener);
        }
    }

    /** The host's setting rows: the story settings' action panel. */
    public static class SettingViewServiceImpl implements SettingViewKit.Factory {
        @Override
        public SettingViewKit.SettingView create(Activity activity) {
            return new AVServiceProxyImpl$SettingViewServiceImpl$1(this, new ActionPanel(activity));
        }
    }
}
