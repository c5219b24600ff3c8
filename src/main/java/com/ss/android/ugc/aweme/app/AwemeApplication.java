/*
 * Sets up process-wide state when the application starts. First it fills the app-context SDK,
 * through AppContextManager with APP_ID and then the SDK's AppContextHolder. Next it initialises
 * the ServiceManager registry. Then, section by section (goods, store, poi, account, effects,
 * tools, social, app), it binds service interfaces to implementations, runs factory calls,
 * installs each section's local server and registers route strings with SmartRouter. Live host
 * implementations go to LiveServiceManager, a second registry. In the app section it also
 * subscribes itself to the event bus, so onToast can show the toasts that pages post.
 */
package com.ss.android.ugc.aweme.app;

import android.app.Application;

import com.bytedance.ies.ugc.appcontext.AppContextHolder;
import com.bytedance.ies.ugc.appcontext.AppContextManager;
import com.bytedance.ies.ugc.aweme.network.local.PoiServer;
import com.ss.android.ugc.aweme.AccountService;
import com.ss.android.ugc.aweme.awemeservice.AwemeService;
import com.ss.android.ugc.aweme.component.music.MusicService;
import com.ss.android.ugc.aweme.di.BulletServiceImpl;
import com.ss.android.ugc.aweme.framework.services.ServiceManager;
import com.ss.android.ugc.aweme.out.AVExternalServiceImpl;
import com.ss.android.ugc.aweme.poi.PoiServiceImpl;
import com.ss.android.ugc.aweme.poi.services.POIService;
import com.ss.android.ugc.aweme.services.FoundationAVService;
import com.ss.android.ugc.aweme.services.IFoundationAVService;
import com.ss.android.ugc.aweme.services.UserService;
import com.bytedance.ies.ugc.aweme.network.local.ToolsServer;
import com.ss.android.ugc.tools.effect.fetch.EffectFetcher;

/**
 * The app's start: fills the app-context holders that the code reads and the one service registry,
 * where each part registers its implementations.
 */
public class AwemeApplication extends Application {
    /** The app id that AppContextManager hands out. */
    public static final int APP_ID = 1128;

    @Override
    public void onCreate() {
        super.onCreate();
        // Both context holders are filled before the registry and every binding below, so code
        // that runs during those calls can read them.
        AppContextManager.init(this, APP_ID);
        // This AppContextHolder is the SDK class from the import, which shadows the app's own
        // AppContextHolder in this package. The app's class only reads from the SDK, so it sees
        // what this call stores.
        AppContextHolder.init(this);
        // The registry is initialised before the first bind, which follows straight after.
        ServiceManager.get().init(this);
        // The project's own services, each registered under its interface by its factory.
        ServiceManager.get().bind(IFoundationAVService.class, new FoundationAVService(this));
        // Each create...byMonsterPlugin(false) call here and further down is a bare statement. Its
        // return value is dropped, so the call matters only for what it does when run.
        AccountService.createIAccountServicebyMonsterPlugin(false);
        AwemeService.getService(false);
        AVExternalServiceImpl.createIExternalServicebyMonsterPlugin(false);
        PoiServiceImpl.createIPoiServicebyMonsterPlugin(false);
        MusicService.createIMusicServicebyMonsterPlugin(false);
        BulletServiceImpl.createIBulletServicebyMonsterPlugin(false);
        UserService.createIUserServicebyMonsterPlugin(false);
        // Each part's services and its server handlers (LocalServer), a section a part.
        // goods
        com.bytedance.ies.ugc.aweme.network.local.GoodsServer.install();
        // SmartRouter.register ties a route string to an activity class. Some routes come from
        // constants, as here, and others are literals, such as the seeding route below.
        com.bytedance.router.SmartRouter.register(com.ss.android.ugc.aweme.commerce.sdk.anchorv3.AnchorSchemaHelper.ANCHOR_SCHEMA,
                com.ss.android.ugc.aweme.commerce.sdk.anchorv3.AnchorV3Activity.class);
        // store
        ServiceManager.get().bind(com.bytedance.android.ec.host.api.service.IECHostService.class,
                new com.bytedance.android.ec.host.impl.ECHostService());
        // Each store binding pairs a service interface with a new instance created right here, one
        // instance per interface.
        ServiceManager.get().bind(com.ss.android.ugc.aweme.commerce.service.env.ICommerceMainService.class,
                new com.ss.android.ugc.aweme.commerce.service.env.CommerceMainService());
        ServiceManager.get().bind(com.ss.android.ugc.aweme.commerce.service.CommerceService2.class,
                new com.ss.android.ugc.aweme.commerce.service.CommerceServiceImpl2());
        ServiceManager.get().bind(com.ss.android.ugc.aweme.commerce.service.display.ShoppingTagService.class,
                new com.ss.android.ugc.aweme.commerce.sdk.display.ShoppingTagServiceImpl());
        com.bytedance.ies.ugc.aweme.network.local.StoreServer.install();
        com.bytedance.router.SmartRouter.register("//commerce/seeding",
                com.ss.android.ugc.aweme.commerce.sdk.seeding.ui.SeedingLabelActivity.class);
        // poi
        POIService.createIPOIServicebyMonsterPlugin(false);
        PoiServer.install();
        com.bytedance.router.SmartRouter.register(com.ss.android.ugc.aweme.poi.ui.detail.PoiDetailActivity.ROUTE,
                com.ss.android.ugc.aweme.poi.ui.detail.PoiDetailActivity.class);
        // Two more poi-section routes, both given as literals. The aweme detail route points at
        // DetailPoiPanelActivity.
        com.bytedance.router.SmartRouter.register("//coupon/detail", com.ss.android.ugc.aweme.commercialize.coupon.views.CouponDetailActivity.class);
        com.bytedance.router.SmartRouter.register("//aweme/detail", com.ss.android.ugc.aweme.detail.panel.DetailPoiPanelActivity.class);
        // account
        com.bytedance.ies.ugc.aweme.network.local.AccountServer.install();
        // AccountModuleService is the only binding in this section built with the Application. The
        // other four are constructed without arguments.
        ServiceManager.get().bind(com.ss.android.ugc.aweme.IAccountModuleService.class,
                new com.ss.android.ugc.aweme.account.AccountModuleService(this));
        ServiceManager.get().bind(com.ss.android.ugc.aweme.main.service.CustomerServiceLauncher.class,
                new com.ss.android.ugc.aweme.main.service.CustomerServiceLauncher());
        ServiceManager.get().bind(com.ss.android.ugc.aweme.main.service.WebPageService.class,
                new com.ss.android.ugc.aweme.main.service.WebPageService());
        ServiceManager.get().bind(com.ss.android.ugc.aweme.main.service.UpdateService.class,
                new com.ss.android.ugc.aweme.main.service.UpdateService());
        ServiceManager.get().bind(com.ss.android.ugc.aweme.verification.VerifyService.class,
                new com.ss.android.ugc.aweme.verification.FaceLivenessVerifyService());
        // effects
        com.bytedance.ies.ugc.aweme.network.local.EffectsServer.install();
        // AVEnv.application is a static field. It is set here, ahead of the effect bindings and
        // factory calls that follow it.
        com.ss.android.ugc.aweme.port.in.AVEnv.application = this;
        ServiceManager.get().bind(com.ss.android.ugc.aweme.services.external.ability.IAVEffectService.class,
                new com.ss.android.ugc.aweme.external.effect.AVEffectServiceImpl());
        com.ss.android.ugc.aweme.services.RetrofitService.createIRetrofitServicebyMonsterPlugin(false);
        com.ss.android.ugc.aweme.effectplatforn.EffectPlatformFactory.createIEffectPlatformFactorybyMonsterPlugin(false);
        // Installs a global text-layout callback, a new TextLayoutRenderer, once at start.
        com.ss.android.vesdk.TextRenderHooks.setTextLayoutCallback(new com.ss.android.ugc.asve.text.TextLayoutRenderer());
        ServiceManager.get().bind(com.bytedance.android.xr.xrsdk_api.base.env.CoverMoreClickListener.class,
                new com.ss.android.ugc.aweme.xrtc.impl.env.XrEnvImpl());
        ServiceManager.get().bind(com.bytedance.android.xferrari.event.listener.XQEventListener.class,
                new com.ss.android.ugc.aweme.xrtc.impl.event.EventReporter());
        // The custom sticker's cut-out runs on the device here (infoSticker.customsticker.ContourSubscriber).
        com.ss.android.ugc.aweme.port.in.AppProvider.getInstance().getCutoutSettings().setCutoutEnabled(true);
        // tools
        ToolsServer.install();
        com.bytedance.router.SmartRouter.register(com.ss.android.ugc.aweme.music.router.MusicRouter.ROUTE_MUSIC,
                com.ss.android.ugc.aweme.choosemusic.activity.OnlineMusicFragmentActivity.class);
        com.bytedance.router.SmartRouter.register(com.ss.android.ugc.aweme.music.ui.MusicDetailFragment.ROUTE,
                com.ss.android.ugc.aweme.tools.MusicDetailActivity.class);
        // The factory builds the effect platform with this Application, and it is wrapped before
        // binding, so EffectFetcher lookups return the wrapper.
        ServiceManager.get().bind(EffectFetcher.class, new com.ss.android.ugc.aweme.effectplatform.EffectPlatformWrapper(
                com.ss.android.ugc.aweme.effectplatform.EffectPlatformFactory.create(this)));
        // A constructor reference needs a functional-interface target type. The cast supplies one,
        // so ActionPanel::new is bound as a SettingViewKit.Factory, and likewise
        // StoryPermissionPresenter::new as a PermissionService on the next binding.
        ServiceManager.get().bind(com.ss.android.ugc.aweme.port.in.SettingViewKit.Factory.class,
                (com.ss.android.ugc.aweme.port.in.SettingViewKit.Factory) com.ss.android.ugc.aweme.story.shootvideo.setting.ActionPanel::new);
        ServiceManager.get().bind(com.ss.android.ugc.aweme.port.in.AccountServices.PermissionService.class,
                (com.ss.android.ugc.aweme.port.in.AccountServices.PermissionService) com.ss.android.ugc.aweme.story.shootvideo.setting.StoryPermissionPresenter::new);
        // Runs only after the two port.in bindings just above it.
        com.ss.android.ugc.aweme.port.in.AccountServices.ensureInitialized();
        // social
        com.bytedance.ies.ugc.aweme.network.local.SocialServer.install();
        com.ss.android.ugc.aweme.challenge.ChallengeDetailServiceImpl.createIChallengeDetailServicebyMonsterPlugin(false);
        // Bound to the instance that getInstance(false) returns, not to a new object.
        ServiceManager.get().bind(com.ss.android.ugc.aweme.familiar.service.ISyncDuoshanService.class,
                com.ss.android.ugc.aweme.familiar.service.SyncDuoshanServiceImpl.getInstance(false));
        ServiceManager.get().bind(com.ss.android.ugc.aweme.visionsearch.params.ServiceProvider.class,
                new com.ss.android.ugc.aweme.discover.ui.visionsearch.VisionSearchServiceImpl());
        ServiceManager.get().bind(com.ss.android.ugc.aweme.visionsearch.params.ImageLoader.class,
                new com.ss.android.ugc.aweme.discover.ui.visionsearch.VisionImageLoaderImpl());
        ServiceManager.get().bind(com.ss.android.ugc.aweme.services.external.ability.IAVCameraService.class,
                new com.ss.android.ugc.aweme.external.camera.AVCameraServiceImpl());
        ServiceManager.get().bind(com.ss.android.ugc.aweme.services.external.ability.IAVProcessService.class,
                new com.ss.android.ugc.aweme.external.process.AVProcessServiceImpl());
        // Live host implementations go to LiveServiceManager, a registry separate from
        // ServiceManager. This section makes six such registrations.
        com.bytedance.livesdk.LiveServiceManager.registerService(
                com.bytedance.android.livehostapi.foundation.flavor.douyin.IHostAppForDouyin.class,
                new com.ss.android.ugc.aweme.live.livehostimpl.LiveHostAppImpl());
        com.bytedance.livesdk.LiveServiceManager.registerService(com.ss.android.ugc.aweme.live.HostActivityProvider.class,
                new com.ss.android.ugc.aweme.live.HostActivityProvider());
        com.bytedance.livesdk.LiveServiceManager.registerService(com.bytedance.android.livehostapi.business.IHostBusiness.class,
                new com.ss.android.ugc.aweme.live.livehostimpl.HostBusinessImpl());
        com.bytedance.livesdk.LiveServiceManager.registerService(
                com.bytedance.android.livehostapi.foundation.lifecycle.IHostLifecycle.class,
                new com.ss.android.ugc.aweme.live.livehostimpl.HostLifecycleRelay());
        com.bytedance.livesdk.LiveServiceManager.registerService(
                com.bytedance.android.livehostapi.platform.IHostEffectResource.class,
                new com.ss.android.ugc.aweme.live.livehostimpl.EffectResourceLoader());
        com.bytedance.livesdk.LiveServiceManager.registerService(com.bytedance.android.livehostapi.foundation.IHostWebSocket.class,
                new com.ss.android.ugc.aweme.live.livehostimpl.HostWebSocketImpl());
        // app
        com.bytedance.ies.ugc.aweme.network.local.AppServer.install();
        // Subscribes this Application so that onToast gets called. onToast is not marked sticky,
        // so a ToastEvent posted before this line never reaches it.
        com.ss.android.ugc.aweme.utils.EventBusUtils.register(this);
        com.ss.android.ugc.aweme.app.services.storydownload.StoryDownloadService.createIStoryDownloadServicebyMonsterPlugin(false);
        com.ss.android.ugc.aweme.watermark.WaterMarkServiceImpl.createIWaterMarkServicebyMonsterPlugin(false);
        ServiceManager.get().bind(com.ss.android.ugc.aweme.shortvideo.ShortVideoSettings.class,
                new com.ss.android.ugc.aweme.common.service.SharedPrefServiceFactory());
        ServiceManager.get().bind(com.ss.android.ugc.aweme.initializer.AVServiceProxyImpl.class,
                new com.ss.android.ugc.aweme.initializer.AVServiceProxyImpl());
        ServiceManager.get().bind(com.ss.android.ugc.aweme.feed.share.ShareCommandService.class,
                new com.ss.android.ugc.aweme.feed.share.ShareCommandServiceImpl());
        ServiceManager.get().bind(com.ss.android.ugc.aweme.forward.service.ForwardService.class,
                new com.ss.android.ugc.aweme.forward.service.ForwardServiceImpl());
    }

    /** The toasts that pages post on the event bus (the enterprise verification's result). */
    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void onToast(com.ss.android.ugc.aweme.profile.event.ToastEvent e) {
        // ThreadMode.MAIN delivers the event on the main thread, where the Toast is made. The
        // Application is the context, so the toast does not depend on any activity being open.
        android.widget.Toast.makeText(this, e.getMessage(), android.widget.Toast.LENGTH_SHORT).show();
    }
}
